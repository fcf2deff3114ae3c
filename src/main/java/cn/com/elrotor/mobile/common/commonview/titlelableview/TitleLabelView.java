package cn.com.elrotor.mobile.common.commonview.titlelableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.R;

/**
 * Shows a section title of a list (TitleLabelViewModel): its text, the divider line above it and
 * the mark before it when the model asks for them.
 */
@SuppressLint("ViewConstructor")
public class TitleLabelView extends android.widget.LinearLayout implements IView<BaseViewModel> {
    private final android.widget.TextView titleView;
    private final View topLine;
    private final View mark;

    public TitleLabelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.title_label_view, this);
        titleView = findViewById(R.id.title_label_text);
        topLine = findViewById(R.id.title_label_top_line);
        mark = findViewById(R.id.title_label_mark);
    }

    @Override
    public void setData(BaseViewModel data) {
        TitleLabelViewModel model = (TitleLabelViewModel) data;
        titleView.setText(model.title);
        topLine.setVisibility(model.showTopLine ? VISIBLE : GONE);
        mark.setVisibility(model.showMark ? VISIBLE : GONE);
    }
}
