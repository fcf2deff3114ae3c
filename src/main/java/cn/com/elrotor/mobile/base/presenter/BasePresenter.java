/*
 * ViewModel-based presenter that holds a view interface between attachView and detachView and can
 * register itself with the RxBus singleton. detachView also unregisters it from RxBus if bindRxBus
 * was called.
 */
package cn.com.elrotor.mobile.base.presenter;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.composebase.rxbus.RxBus;

/**
 * 基类Presenter
 */

public class BasePresenter<T extends BaseViewInterface> extends ViewModel implements BasePresenterInterface<T>, LifecycleObserver {
    public T view = null;// Presenter持有View接口实现类的引用
    protected boolean isUseCacheData = true;//是否使用缓存数据
    /**
     * Set by bindRxBus and reset by unBindRxBus, so unregistering happens only after a
     * registration.
     */
    private boolean initRxBus = false; // 是否已经开启了RxBus监听

    // Presenter框架中绑定view到Presenter类中
    @Override
    public void attachView(T view) {
        this.view = view;
    }

    public void bindRxBus() {
        initRxBus = true;
        // RxBus注册
        RxBus mRxbus =  RxBus.getInstance();
        mRxbus.register(this);
    }

    // Presenter框架中解绑定view
    @Override
    public void detachView() {
        this.view = null;
        unBindRxBus();
    }

    public void unBindRxBus() {
        if (initRxBus) {
            initRxBus = !initRxBus;
            // RxBus注销
            RxBus mRxbus = RxBus.getInstance();
            mRxbus.unregister(this);
        }
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

}
