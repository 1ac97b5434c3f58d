/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers from the Activity's current
 * permission state (ContextCompat.checkSelfPermission) without showing any system dialog. The
 * observables are evaluated when subscribed and emit synchronously on the subscribing thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** True when the permission is currently granted to the Activity. */
    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every given permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per given name, in order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> result = new ArrayList<>();
                for (String permission : permissions) {
                    boolean granted = isGranted(permission);
                    boolean rationale = !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    result.add(new Permission(permission, granted, rationale));
                }
                return Observable.fromIterable(result);
            }
        });
    }
}
