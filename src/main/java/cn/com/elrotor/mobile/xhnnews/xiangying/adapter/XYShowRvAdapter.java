/*
 * Binds each XiangYing post to a row: author name, text, view count, like count and an optional
 * picture. The like area is marked selected when XiangYingShowMode reports the post as liked. Taps
 * on the like area go to the adapter's item-child click listener. updateSupport and updateHits let
 * the screen change a row already on screen after a like or an open, without rebinding it.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The posts of a XiangYing class: author, text, picture, views and likes (shown liked once the
 * user liked it, as XY_zan keeps it).
 */
public class XYShowRvAdapter extends BaseQuickAdapter<XiangYingShowBean.XYShowDataBean.XYShowValue, BaseViewHolder> {
    private final Activity activity;

    public XYShowRvAdapter(int layoutResId, List<XiangYingShowBean.XYShowDataBean.XYShowValue> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, XiangYingShowBean.XYShowDataBean.XYShowValue item) {
        // A null username shows as blank, and a post with empty content shows its title instead.
        helper.setText(R.id.xiangying_show_item_name, item.username == null ? "" : item.username)
                .setText(R.id.xiangying_show_item_content, TextUtils.isEmpty(item.content) ? item.title : item.content)
                .setText(R.id.xiangying_show_item_hits, String.valueOf(item.getVhits()))
                .setText(R.id.xiangying_show_item_zan, item.support)
                .addOnClickListener(R.id.xiangying_show_item_zan_ll);
        ImageView picture = helper.getView(R.id.xiangying_show_item_pic);
        // Rows are recycled, so visibility is set in both cases. Otherwise a row without a picture
        // could keep an image from an earlier post.
        picture.setVisibility(TextUtils.isEmpty(item.pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.pic)) {
            CommonTools.loadImage(activity, item.pic, picture);
        }
        // The liked state is read again on every bind, so a recycled row never keeps another
        // post's state.
        helper.getView(R.id.xiangying_show_item_zan_ll).setSelected(XiangYingShowMode.Companion.isZan(activity, item.id));
    }

    /** The like area (view) shows the new count, liked. */
    public void updateSupport(String support, View view) {
        view.setSelected(true);
        ((TextView) view.findViewById(R.id.xiangying_show_item_zan)).setText(support);
    }

    /** The row (view) of the post at position shows one view more. */
    public void updateHits(int position, int vhits, View view) {
        // The count passed in is the one before this view. Storing vhits + 1 in the data keeps a
        // later rebind in step: for example, 5 becomes 6 in both the data and the text.
        getData().get(position).vhits = vhits + 1;
        TextView hits = view.findViewById(R.id.xiangying_show_item_hits);
        // If the row has no hits view, only the data changes.
        if (hits != null) {
            hits.setText(String.valueOf(vhits + 1));
        }
    }
}
