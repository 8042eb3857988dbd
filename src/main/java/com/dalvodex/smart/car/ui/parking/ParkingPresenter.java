/*
 * Fetches one parking lot's detail over Retrofit and RxJava. The request runs on the io scheduler,
 * and results and failures come back on the Android main thread as showDetail or showMessage. Each
 * subscription is tracked so that onDestroy can cancel it.
 */
package com.dalvodex.smart.car.ui.parking;

import com.dalvodex.smart.car.entity.ParkingResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ParkingPresenter implements IParkingPresenter {

    private ParkingView view;
    /**
     * clear in onDestroy disposes these subscriptions without disposing the container, so later
     * requests can still be added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ParkingPresenter(ParkingView view) {
        this.view = view;
    }

    @Override
    public void getDetail(int parkId, double lat, double lng) {
        // A service proxy is built per call from a fixed base URL.
        ParkingService service = RetrofitHelper.createApi(ParkingService.class, "http://service.example/api/");
        disposables.add(service.getDetail(parkId, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<ParkingResponse>>() {
                    @Override
                    public void accept(ResponseMessage<ParkingResponse> response) throws Exception {
                        // Only a return code equal to "000000" is shown; any other code leaves the
                        // view untouched.
                        if (response.getReturnCode().equals("000000"))
                        {
                            view.showDetail(response.getDoc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer keeps RxJava from sending failures to its global
                    // error handler; the view tells the user.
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
