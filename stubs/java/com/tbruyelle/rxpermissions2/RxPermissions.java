// Stand-in for RxPermissions (that library is not served): it hands the request on to AndPermission,
// which asks the user for the permissions not yet granted.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Collections;
import java.util.List;

public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits one Permission for each name, in order, then completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> AndPermission.with(mActivity).runtime().permission(permissions)
                .onGranted(granted -> emit(emitter, permissions, Collections.emptyList()))
                .onDenied(denied -> emit(emitter, permissions, denied))
                .start());
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, List<String> denied) {
        for (String name : permissions) {
            emitter.onNext(new Permission(name, !denied.contains(name)));
        }
        emitter.onComplete();
    }
}
