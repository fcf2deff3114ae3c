package cn.com.elrotor.mobile.network.observer;

import android.os.Handler;
import android.os.Looper;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The callback-style observer of an Rx request: onSuccess with the response, or onFailure with
 * a BaseBean that carries the error code and message; both on the main thread.
 */
public abstract class NetworkObserver<T> implements Observer<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The model or screen the request was made for.
     */
    protected final Object owner;

    public NetworkObserver(Object owner) {
        this.owner = owner;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean errorBean);

    /** Called last, after onSuccess or onFailure. */
    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        MAIN.post(() -> onSuccess(t));
    }

    @Override
    public void onError(Throwable e) {
        ResponseThrowable error = ExceptionHandle.toResponseThrowable(e);
        MAIN.post(() -> {
            onFailure(new BaseBean(0, error.code, error.getMessage()));
            onFinish();
        });
    }

    @Override
    public void onComplete() {
        MAIN.post(this::onFinish);
    }
}
