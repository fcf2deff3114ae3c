/*
 * A row view that inflates its own layout into itself, keeps three text views, and fills them from
 * the item model on each setData call.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * A row of the reporters' actions: the title, then the date and the status.
 */
public class ComplaintBriefView extends LinearLayout implements IView<ComplaintBriefRecyclerViewItemViewModel> {
    private final TextView title;
    private final TextView date;
    private final TextView status;

    public ComplaintBriefView(Context context) {
        super(context);
        // Attaching to this LinearLayout makes the layout's root views its children, so the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_complaint_brief_view, this, true);
        // The layout must define tvTitle, tvTime and tvState; a missing id leaves its field null,
        // and setData then throws.
        title = findViewById(R.id.tvTitle);
        date = findViewById(R.id.tvTime);
        status = findViewById(R.id.tvState);
    }

    @Override
    public void setData(ComplaintBriefRecyclerViewItemViewModel data) {
        // Only title, date and status are shown; the model's type, id and image are not read here.
        title.setText(data.title);
        date.setText(data.date);
        status.setText(data.status);
    }
}
