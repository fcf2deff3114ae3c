/*
 * Shows video channels as a row of tabs above a ViewPager of child list pages. init sets up the
 * pager, binds the tab strip to it, shows a loading tip and asks the presenter for channels. The
 * presenter's callbacks either replace the channel list, rebuild the tab views and reset the
 * adapter, or show the error and empty tips. currentPosition is updated while paging, so changes
 * in this fragment's visibility can be passed on as onResume and onPause to the cached child page.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoContract.View {

    ViewPager viewPager;
    DslTabLayout tabLayout;
    private VideoTabLayoutAdapter tabAdapter;
    /**
     * Replaced with a fresh copy on each usable response, so it never shares a list with the
     * presenter's result or with the adapter.
     */
    private ArrayList<VideoChannel> channels = new ArrayList<>();

    /**
     * Index last reported by onPageScrolled; setUserVisibleHint uses it to pick the child page to
     * pause or resume.
     */
    public int currentPosition = 0;

    private void applyChannels() {
        // Skips the whole update once the fragment is no longer added to its activity, so a late
        // response does not touch its views or child fragment manager.
        if (!isAdded()) {
            return;
        }
        addTabViews();
        tabAdapter.setChannels(channels);
        // Setting the adapter again after setChannels makes the pager rebuild its pages for the
        // new list rather than keep the old count.
        viewPager.setAdapter(tabAdapter);
    }

    private void initTabLayout() {
        tabLayout = (DslTabLayout) findViewById(R.id.tabLayout);
        // Must run after initViewPager, since it links the tab strip to the viewPager field
        // assigned there.
        ViewPager1Delegate.install(viewPager, tabLayout);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        // Keeps up to three pages on each side of the current one alive while paging.
        viewPager.setOffscreenPageLimit(3);
        tabAdapter = new VideoTabLayoutAdapter(getChildFragmentManager(), new ArrayList<>());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //用于onPause.onResume方法回调
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // viewPager.getCurrentItem()就是position的值
                if (tabAdapter.getCachedFragment(viewPager, position) != null) {
                    // 由于这里会回调多次，因此必须要做判断空.
                    tabAdapter.getCachedFragment(viewPager, position).setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void retryLoad() {
        presenter.requestChannels();
    }

    private void addTabViews() {
        // An empty list keeps the existing tabs rather than clearing them.
        if (!(channels.size() > 0)) {
            return;
        }
        tabLayout.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            final VideoChannel channel = channels.get(i);
            TextView tabView;
            tabView = (TextView) View.inflate(mContext, R.layout.item_media_video_tablayout_view, null);
            tabView.setText(channel.title);
            tabLayout.addView(tabView);
            if (i == 0) {
                // Layout params are only present after addView, which is why the first tab's left
                // margin is set after the tab is added.
                DslTabLayout.LayoutParams layoutParams = (DslTabLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.x13), 0, 0, 0);
                tabView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showChannels(List<VideoChannel> videoChannels) {
        // A null list leaves the current tabs as they are, but the loading tip is hidden either
        // way.
        if (videoChannels != null) {
            channels = new ArrayList<>();
            channels.addAll(videoChannels);
            applyChannels();
            Logcat.D(videoChannels.toString());
        }
        getTips().hideLoading();
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(getContext(), this);
    }

    @Override
    public void showChannelsWithMessage(List<VideoChannel> videoChannels, String message) {
        // A failure can still carry a list; if it is non-empty the tabs are rebuilt and showError
        // gets false, otherwise it gets true.
        if (videoChannels != null && videoChannels.size() > 0) {
            channels = new ArrayList<>();
            channels.addAll(videoChannels);
            applyChannels();
            getTips().showError(false);
        } else {
            getTips().showError(true);
        }
        // The message, if any, is toasted in both cases.
        if (!TextUtils.isEmpty(message)) {
            MyToast.show(mContext, message);
        }
    }

    @Override
    public void init() {
        initViewPager();
        initTabLayout();
        // The retry action of the tips view repeats the same presenter request.
        initTips(findViewById(R.id.ll_video_content), this::retryLoad);
        getTips().showLoading(true);
        presenter.requestChannels();
    }

    @Override
    public void onNoData() {
        getTips().showEmpty();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null == tabAdapter) {
            // 由于setUserVisibleHint会比initView还有创先执行.因此这里需要做一个空判断.
            return;
        }
        // Passes this fragment's visibility on to the page at currentPosition as onResume or
        // onPause.
        if (tabAdapter.getCachedFragment(viewPager, currentPosition) != null) {
            // 由于这里会回调多次，因此必须要做判断空.
            if (isVisibleToUser) {
                tabAdapter.getCachedFragment(viewPager, currentPosition).onResume();
            } else {
                tabAdapter.getCachedFragment(viewPager, currentPosition).onPause();
            }
        }

    }
}
