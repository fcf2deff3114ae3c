package cn.com.elrotor.mobile.base.model;

/**
 * Result of a callback-style model request: onSuccess or onFailure with the result, then onFinish.
 */
public interface BaseCallbackInterface<T> {
    void onSuccess(T model);

    void onFailure(T model);

    void onFinish();
}
