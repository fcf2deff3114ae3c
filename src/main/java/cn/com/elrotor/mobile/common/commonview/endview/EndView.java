/*
 * A fixed footer text view for the end of a list. Everything is set in the constructor, and
 * setData changes nothing.
 */
package cn.com.elrotor.mobile.common.commonview.endview;

import android.content.Context;
import android.view.Gravity;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import android.annotation.SuppressLint;
import android.widget.TextView;
import cn.com.elrotor.mobile.common.R;

/**
 * Shows the end of a list ("没有更多了").
 */
@SuppressLint("AppCompatCustomView")
public class EndView extends TextView implements IView<BaseViewModel> {

    public EndView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // x9 is read in pixels, and the vertical padding is double the horizontal. For example,
        // 10px gives 10 left and right and 20 top and bottom.
        int padding = getResources().getDimensionPixelOffset(R.dimen.x9);
        setPadding(padding, padding * 2, padding, padding * 2);
        setText(R.string.list_end_text);
    }

    /**
     * The text is fixed at construction, so the model passed in is never read.
     */
    @Override
    public void setData(BaseViewModel data) {
    }
}
