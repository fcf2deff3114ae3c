/*
 * Builds banner pages for a ViewPager from a list of XY_home_head. Each page is inflated from
 * item_xiangying_banner and filled with its title and picture, and a tap opens the head's router
 * target. The page view itself is the key object returned to the pager. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head;

import java.util.ArrayList;

/**
 * The XiangYing home's banner: a page per picture with its title; a tap opens it.
 */
public class XYBannerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The list is kept as passed in, so the count and positions read it directly. A change to the
     * list needs notifyDataSetChanged.
     */
    private final ArrayList<XY_home_head> data;

    public XYBannerAdapter(Context context, ArrayList<XY_home_head> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        XY_home_head head = data.get(position);
        // The page is inflated without attaching, so the page view itself is returned; it is added
        // to the container by hand just below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_xiangying_banner, container, false);
        ((TextView) page.findViewById(R.id.xiangying_banner_title)).setText(head.title);
        CommonTools.loadImage(context, head.pic, (ImageView) page.findViewById(R.id.xiangying_banner_pic));
        // The router is built at tap time from the head bound to this position.
        page.setOnClickListener(v -> IntentUtil.startActivityByRouter(context, head.getRouter()));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
