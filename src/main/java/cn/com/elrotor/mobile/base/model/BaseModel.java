package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * Base of the callback-style models: they work with the application context.
 */
public class BaseModel {
    protected Context context = BaseApplication.INSTANCE;

    /** Takes the context the model works with (as its application context). */
    public void create(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The screen that used the model is gone: a model that holds something lets it go here. */
    public void destroy() {
    }
}
