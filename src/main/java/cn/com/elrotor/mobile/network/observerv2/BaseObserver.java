package cn.com.elrotor.mobile.network.observerv2;

import android.os.Handler;
import android.os.Looper;

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the result of an Rx request to an MvvmNetworkObserver on the main thread, failures as
 * ResponseThrowable. The request is disposed with the model, when one is given.
 */
public class BaseObserver<T> implements Observer<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MvvmBaseModel<?, ?> model;
    private final MvvmNetworkObserver<T> observer;

    public BaseObserver(MvvmBaseModel<?, ?> model, MvvmNetworkObserver<T> observer) {
        this.model = model;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        MAIN.post(() -> observer.onSuccess(t, false));
    }

    @Override
    public void onError(Throwable e) {
        MAIN.post(() -> observer.onError(ExceptionHandle.toResponseThrowable(e)));
    }

    @Override
    public void onComplete() {
    }
}
