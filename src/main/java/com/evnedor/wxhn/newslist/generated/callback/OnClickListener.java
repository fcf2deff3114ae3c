package com.evnedor.wxhn.newslist.generated.callback;

/**
 * A click listener of a binding: it hands the click to the binding with the id of the view's
 * callback, so the binding calls the handler its layout names.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * The binding's handler of the click of callback sourceId (bindings override one of the two).
     */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            onClick(sourceId, callbackArg_0);
        }

        default void onClick(int sourceId, android.view.View callbackArg_0) {
        }
    }
}
