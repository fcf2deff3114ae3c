/*
 * Wraps an UltraViewPager that fills its parent, loops endlessly and draws pages from its own copy
 * of the banner list. Callers place getBannerView in their layout and call startAutoPlay to turn
 * pages every 4000 ms. setBannerList swaps the data and rewinds to the first page. Each page is a
 * FrameLayout with a cropped picture and a caption at the bottom, and a tap starts the banner's
 * router through IntentUtil.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

/**
 * The 专题 head's banner: its pictures turn by themselves, each with its name; a tap opens the
 * banner's link.
 */
public class ZhuantiBannerView {
    private static final int AUTO_PLAY_MILLIS = 4000;
    private final Context context;
    /**
     * The pager keeps its own list, so a caller that changes its list later only affects the pages
     * through setBannerList.
     */
    private final ArrayList<Zhuanti_banner> bannerList = new ArrayList<>();
    private final UltraViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();

    public ZhuantiBannerView(Context context, ArrayList<Zhuanti_banner> bannerList) {
        this.context = context;
        this.bannerList.addAll(bannerList);
        viewPager = new UltraViewPager(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setInfiniteLoop(true);
        viewPager.setAdapter(adapter);
    }

    public View getBannerView() {
        return viewPager;
    }

    public void setBannerList(ArrayList<Zhuanti_banner> list) {
        bannerList.clear();
        bannerList.addAll(list);
        adapter.notifyDataSetChanged();
        // After the swap the pager returns to the first page, so an index past the end of a
        // shorter list is never kept.
        viewPager.setCurrentItem(0);
    }

    public void startAutoPlay() {
        // Nothing scrolls until this is called; the constructor only sets up the loop.
        viewPager.setAutoScroll(AUTO_PLAY_MILLIS);
    }

    private void open(Zhuanti_banner banner) {
        BaseRouter router = banner.getRouter();
        // zt is copied from the banner onto the router before it is started.
        router.zt = banner.zt;
        IntentUtil.startActivityByRouter(context, router);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the view and the key are the same
            // object.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged. Without
            // it, pages at existing positions would keep showing the old banners.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Zhuanti_banner banner = bannerList.get(position);
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // CommonTools loads the picture into the cropped image that fills the page.
            CommonTools.loadImage(context, banner.ImgUrl, image);
            TextView name = new TextView(context);
            name.setText(banner.ADName);
            name.setTextColor(0xFFFFFFFF);
            // The caption is white on black at 0x66 alpha, about 40% opaque, so it stays readable
            // over light pictures.
            name.setBackgroundColor(0x66000000);
            name.setPadding(24, 8, 24, 8);
            FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.gravity = android.view.Gravity.BOTTOM;
            page.addView(name, nameParams);
            page.setOnClickListener(v -> open(banner));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page added in instantiateItem is removed here, which keeps the container from
            // filling with stale pages.
            container.removeView((View) object);
        }
    }
}
