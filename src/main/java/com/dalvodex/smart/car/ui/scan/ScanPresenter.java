/*
 * Turns a scanned string into a server request and hands the result back to ScanView. The scanned
 * text itself is the request URL: Retrofit's @Url uses an absolute URL as is and resolves a
 * relative one against the base URL. The call runs on the IO scheduler and delivers its result on
 * the main thread. Each subscription joins a CompositeDisposable that onDestroy clears, so a late
 * reply does not reach a destroyed view.
 */
package com.dalvodex.smart.car.ui.scan;

import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ScanPresenter implements IScanPresenter {

    private ScanView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ScanPresenter(ScanView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void getScanResult(String result) {
        Observable<ResponseMessage<String>> observable = RetrofitHelper.createApi(ScanService.class,"http://parking.example/api/").getScan(result);
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> response) throws Exception {

                        // Only return code "000000" reaches the view. Other codes produce no view
                        // call, and only a thrown error shows the retry message.
                        if (response.getReturnCode().equals("000000")) {
                            view.showResponse(response.getDoc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage("请求失败，请稍后重试");
                    }
                }));
    }


}
