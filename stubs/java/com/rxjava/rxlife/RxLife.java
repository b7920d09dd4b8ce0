// Stand-in for RxLife (no registry serves it): delivers on the main thread and stops when the
// owner is destroyed. The called members only.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {

    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        Observable<Object> destroyed = Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(event);
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        });
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }
}
