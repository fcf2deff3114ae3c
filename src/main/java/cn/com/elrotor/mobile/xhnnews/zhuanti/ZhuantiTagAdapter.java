/*
 * Shows each string of the list as one tag using item_zhuanti_tag, and registers its name view for
 * child clicks, so taps reach the adapter's item-child click listener with the tapped position.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题详情页 tag标签适配器
 */

public class ZhuantiTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ZhuantiTagAdapter(List<String> data) {
        super(R.layout.item_zhuanti_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String itemData) {
        helper.setText(R.id.tv_zhuanti_tag_name,itemData).addOnClickListener(R.id.tv_zhuanti_tag_name);
    }
}
