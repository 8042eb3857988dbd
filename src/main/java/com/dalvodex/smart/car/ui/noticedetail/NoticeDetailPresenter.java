/*
 * Fetches one notice over Retrofit and RxJava and hands it to the view. The request runs on the io
 * scheduler and its outcome is delivered on the Android main thread. Every subscription is kept in
 * a CompositeDisposable that onDestroy clears.
 */
package com.dalvodex.smart.car.ui.noticedetail;

import com.dalvodex.smart.car.entity.NoticeDetail;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailPresenter implements INoticeDetailPresenter {

    private NoticeDetailView view;
    /**
     * Holds each request subscription so onDestroy can cancel them together; clear rather than
     * dispose keeps the container usable for later getDetail calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NoticeDetailPresenter(NoticeDetailView view) {
        this.view = view;
    }

    @Override
    public void getDetail(int id) {
        // A new service proxy is built on each call against a fixed base URL.
        NoticeDetailService service = RetrofitHelper.createApi(NoticeDetailService.class, "http://service.example/api/");
        disposables.add(service.getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<NoticeDetail>>() {
                    @Override
                    public void accept(ResponseMessage<NoticeDetail> response) throws Exception {
                        // Only a return code equal to the string "000000" reaches showDetail;
                        // other codes end the request without any view call.
                        if (response.getReturnCode().equals("000000"))
                        {
                            view.showDetail(response.getDoc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer keeps RxJava from routing a failure to its
                    // global error handler; the view tells the user.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage("请求失败，请稍后重试");
                    }
                }));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
