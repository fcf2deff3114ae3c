/*
 * Marks a message type as read through a single UpdateMessageTypeReadStatusModel shared by all
 * callers and created when the class loads. Its listener only logs the outcome at error level,
 * success or failure, so callers get no result back.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.util.Log;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;

public class MessageTypeUtil {
    private static IBaseModelListener<BaseBean> readListener = new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, BaseBean baseBean, PagingResult... paged) {
            Log.e("UpdateMessagesRead", "Update message read status successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... paged) {
            // A failure with no bean logs an empty string.
            Log.e("UpdateMessagesRead", baseBean == null ? "" : baseBean.toString());
        }
    };

    private static UpdateMessageTypeReadStatusModel updateReadStatusModel = new UpdateMessageTypeReadStatusModel(readListener);

    public static void markMessageTypeRead(String type) {
        updateReadStatusModel.updateReadStatus(type);
    }
}
