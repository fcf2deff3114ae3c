/*
 * Bottom dialog that shows the comment list for one news item. The two-argument constructor stores
 * the news id and comment type in the dialog's arguments as well as in fields. onViewCreated
 * restores them from the arguments and adds a CommentFragment with its top and bottom-right parts
 * hidden. The close button dismisses the dialog, and the height comes from a dimension resource.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel;

public class CommentListPopupDialog extends BaseBottomDialog {
    private String newsId;
    private int commentType;

    /**
     * Used when the dialog is re-created; the fields are then filled from the arguments in
     * onViewCreated.
     */
    public CommentListPopupDialog(){
    }

    /**
     * The news id and type are kept in fields and in this dialog's arguments, and copied into the
     * child fragment's arguments in onViewCreated.
     */
    public CommentListPopupDialog(String newsId,int commentType){
        this.newsId = newsId;
        this.commentType = commentType;
        Bundle args = new Bundle();
        args.putString("news_id", newsId);
        args.putInt("zt", commentType);
        setArguments(args);
    }

    /**
     * Lets CommentModel act on the error id first, then shows the bean's message as a toast.
     */
    private void handleError(BaseBean cacheAndError) { // 处理传进来的错误id，显示错误信息
        CommentModel.Companion.handleErrorCode(getContext(),cacheAndError.errorID);
        MyToast.show(getContext(), cacheAndError.message);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, the layout is added to the container, and btn_close is found
        // through the returned view.
        View contentView = inflater.inflate(R.layout.dialog_comment_list_layout,container,true);
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.comment_pop_height);
    }

    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Fields do not survive recreation, so they are read back here; without arguments they
        // keep null and 0.
        Bundle args = getArguments();
        if (args != null) {
            newsId = args.getString("news_id");
            commentType = args.getInt("zt");
        }
        // When re-created, the child fragment manager has already restored the comment list.
        if (getChildFragmentManager().findFragmentById(R.id.fl_comment_dialog) != null) {
            return;
        }
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zt",commentType);
        bundle.putString("news_id",newsId);
        bundle.putBoolean("isShowTop",false);// 是否显示Top
        bundle.putBoolean("isShowBottomRight",false);//是否显示BottomRight
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The tag carries the news id, for example "CommentFragment-42", so each item's list can
        // be told apart in the child manager.
        transaction.add(R.id.fl_comment_dialog,fragment,"CommentFragment-"+newsId);
        // Allowing state loss avoids an exception when this runs after state is saved; in that
        // case the added fragment may not be restored.
        transaction.commitAllowingStateLoss();
    }

}
