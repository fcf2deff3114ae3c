/*
 * Pager adapter that shows one cover image per live item, and tapping a page opens that item's
 * player page URL through a routed web page. Pages are inflated on demand in instantiateItem and
 * removed in destroyItem. setData refills the same list object the adapter was built with.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LivePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<LiveListViewModel> liveList;
    private Context context;

    public LivePagerAdapter(Context context, List<LiveListViewModel> liveList) {
        this.liveList = liveList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void openPlayerPage(int position, View v) {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withString("url",liveList.get(position).getPlayerPageUrl())
                .navigation();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return liveList.size();
    }


    /**
     * POSITION_NONE makes the pager treat every existing page as gone on each
     * notifyDataSetChanged, so all pages are rebuilt instead of keeping old covers.
     */
    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_live_pager_view, container, false);
        ImageView cover = view.findViewById(R.id.live_cover);

        CommonTools.loadImage(context, liveList.get(position).getCover(), cover, R.drawable.default_pic, R.drawable.default_pic);
        // The position is captured when the page is made, so a tap reads whatever item sits at
        // that index in the list at tap time.
        view.setOnClickListener((v) -> LivePagerAdapter.this.openPlayerPage(position, v));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so a view matches only
        // its own object.
        return view.equals(o);
    }

    public void setData(List<LiveListViewModel> liveList) {
        // The constructor's list is cleared and refilled in place, so it must be mutable and stays
        // shared with the caller. No change is notified here, so the caller must call
        // notifyDataSetChanged for the pages to update.
        this.liveList.clear();
        this.liveList.addAll(liveList);
    }

}
