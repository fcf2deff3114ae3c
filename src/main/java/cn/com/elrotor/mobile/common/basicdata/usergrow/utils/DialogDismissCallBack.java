package cn.com.elrotor.mobile.common.basicdata.usergrow.utils;

/**
 * Told when a user-growth prompt is done with (closed, or not shown at all).
 */
public interface DialogDismissCallBack {
    void onDismiss();
}
