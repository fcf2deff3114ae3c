/*
 * Binds each XY_home_item to a row of the layout the caller passes in. The title comes from
 * getTitle and the picture is loaded through CommonTools into xiangying_item_pic. The caller
 * supplies and owns the data list.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The XiangYing home's items (its classes): picture and title.
 */
public class XiangYingRvAdapter extends BaseQuickAdapter<XY_home_item, BaseViewHolder> {

    public XiangYingRvAdapter(int layoutResId, List<XY_home_item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_home_item item) {
        helper.setText(R.id.xiangying_item_title, item.getTitle());
        // mContext is the context that BaseQuickAdapter holds for its views.
        CommonTools.loadImage(mContext, item.pic, (ImageView) helper.getView(R.id.xiangying_item_pic));
    }
}
