/*
 * Shows a strip of newspaper tabs and a web view that displays the selected paper's page. onCreate
 * requests the paper list with this activity as the network observer. onSuccess rebuilds one image
 * tab per paper and selects the first. Clicks and the refresh button go through selectPaper, which
 * loads web URLs into the web view and records currentPaper. The tabs' view tags hold the paper
 * objects themselves, and selectPaper matches a tab to a paper by comparing those references.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.NewsPaperBean;
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsPaperV2Binding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 * @Description 报纸
 */
@Route(path = "/newspaperxhn/")
public class NewsPaperActivitV2 extends BaseSlideBackActivity implements View.OnClickListener, MvvmNetworkObserver<NewsPaperBean> {

    private ActivityNewsPaperV2Binding binding;

    private TipsHelper tipsHelper;
    /**
     * The paper whose URL was last loaded into the web view. It stays null until an http or https
     * paper is selected, so a refresh before then does nothing.
     */
    private NewsPaperBean.NewsPaper currentPaper;

    /**
     * Accepts an Object because it is fed view tags; any non-paper value, including null, is
     * ignored. For a web URL it loads the page and swaps every tab image to its checked or plain
     * variant; other URLs are handed to SchemeUtil.
     */
    private void selectPaper(Object object) {
        if (object instanceof NewsPaperBean.NewsPaper) {
            final NewsPaperBean.NewsPaper newsPaper = (NewsPaperBean.NewsPaper) object;
            // 如果是URL，加载URL，否则交给SchemeUtil处理
            if (newsPaper.url != null && (newsPaper.url.startsWith("http://") || newsPaper.url.startsWith("https://"))) {
                for (int i = 0; i < binding.paperLayout.getChildCount(); i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) binding.paperLayout.getChildAt(i);
                    // Reference comparison works because each tag was set to the same object taken
                    // from the response list.
                    if (newsPaper == relativeLayout.getTag()) {
                        binding.webView.loadUrl(newsPaper.url);
                        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
                        CommonBindingAdapters.loadImage(imageView, ((NewsPaperBean.NewsPaper) relativeLayout.getTag()).checkedImage);
                        currentPaper = newsPaper;
                    } else {
                        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
                        CommonBindingAdapters.loadImage(imageView, ((NewsPaperBean.NewsPaper) relativeLayout.getTag()).image);
                    }

                }
            } else {
                // This branch leaves the tab images and currentPaper as they were.
                SchemeUtil.openIfAllowed(newsPaper.url);
            }
        }

    }

    @Override
    public void onSuccess(NewsPaperBean newsPaperBean, boolean isFromCache) {
        // An empty or missing list keeps the existing tabs untouched.
        if (newsPaperBean != null && newsPaperBean.data != null && newsPaperBean.data.list.size() > 0) {
            List<NewsPaperBean.NewsPaper> newsPaperList = newsPaperBean.data.list;
            binding.paperLayout.removeAllViews();
            for (final NewsPaperBean.NewsPaper newsPaper : newsPaperList) {
                RelativeLayout relativeLayout = new RelativeLayout(this);
                // Width 0 with weight 1 gives every tab an equal share of the strip, so three
                // papers take a third each.
                LinearLayout.LayoutParams relativeLayoutLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                relativeLayout.setTag(newsPaper);
                relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
                relativeLayout.setClickable(true);
                relativeLayout.setOnClickListener(this);
                ImageView imageView = new ImageView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x56), ViewGroup.LayoutParams.MATCH_PARENT);
                // -1 is RelativeLayout.TRUE, which turns the centering rule on.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                imageView.setLayoutParams(layoutParams);
                // Only the first list entry starts with the checked image; the rest start plain.
                boolean isChecked = newsPaperBean.data.list.indexOf(newsPaper) == 0;
                CommonBindingAdapters.loadImage(imageView, isChecked ? newsPaper.checkedImage : newsPaper.image);
                imageView.requestLayout();
                relativeLayout.addView(imageView);
                binding.paperLayout.addView(relativeLayout);
                if (isChecked) {
                    // The tab is added before selection because selectPaper walks the strip's
                    // current children. With three papers, selection runs while only the first tab
                    // exists, so the two tabs added later keep their plain images.
                    selectPaper(newsPaper);
                }
            }
        }
        // Runs even when nothing was shown, so the loading state always ends on success.
        tipsHelper.hideLoading();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();

        } else if (id == R.id.iv_refresh_r) {
            // Reloads the current paper's URL and re-checks its tab; a null currentPaper is
            // skipped by the instanceof test.
            selectPaper(currentPaper);
        } else {
            // Paper tabs reach this branch, and their tags carry the paper to select.
            selectPaper(v.getTag());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_paper_v2);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(NewsPaperActivitV2.this, true, false,
                binding.getRoot());
        // Passing this activity to BaseObserver routes the result to onSuccess or onError.
        XhnRmtApi.createService(XhnRmtApiInterface.class).getNewsPaperList(BaseApplication.sAppId).subscribe(new BaseObserver(null, this));
        binding.commonLeft.setOnClickListener(this);
        // The retry action repeats the same list request with this activity as observer.
        tipsHelper = new DefaultTipsHelper(this, binding.webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                XhnRmtApi.createService(XhnRmtApiInterface.class).getNewsPaperList(BaseApplication.sAppId).subscribe(new BaseObserver(null, NewsPaperActivitV2.this));
            }
        });
        tipsHelper.showLoading(true);
        binding.ivRefreshR.setOnClickListener(this);
        JSObject jsObject = new JSObject(binding.webView);
        // Pages loaded here can reach JSObject under the name vmobile.
        binding.webView.addJavascriptInterface(jsObject, "vmobile");
        binding.webView.requestFocus();
        binding.webView.requestFocusFromTouch();
    }

    @Override
    public void onError(ResponseThrowable responseThrowable) {
        // Only a toast is shown; the tabs and the web view keep their prior contents.
        MyToast.show(responseThrowable.getMessage());
    }
}
