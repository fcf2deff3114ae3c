package cn.com.elrotor.mobile.base.presenter;

import androidx.lifecycle.LifecycleOwner;

/**
 * A presenter: bound to its view while the screen lives, told of the screen's creation and end.
 */
public interface BasePresenterInterface<T> {
    void attachView(T view);

    void detachView();

    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
