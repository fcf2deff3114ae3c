/*
 * Renders the row of share buttons under a news article and turns each tap into a share action on
 * the bound view model. setDataToView shows or hides the third slot from a boolean resource and
 * binds the four image buttons to the poster, WEIXIN, WEIXIN_CIRCLE and SINA handlers, each of
 * which calls share with a fixed type code. share checks the model, prepares a ShareNewPopupView
 * with the model's title, content, image and url, runs the chosen action and logs a Monitor event.
 */
package cn.com.elrotor.mobile.xhnnews.detail.share;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemShareBinding;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView;

public class NewsDetailShareView extends BaseViewImpl<NewsDetailItemShareBinding, NewsDetailShareViewModel> {


    public NewsDetailShareView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_detail_item_share;
    }

    @Override
    public void setDataToView(NewsDetailShareViewModel model) {

        Context context = getContext();
        Resources resources = context.getResources();
        // isShowSina comes from resources, so it can differ per build or resource qualifier; when
        // false, the third slot is GONE and takes no space.
        boolean isShowSina = resources.getBoolean(R.bool.isShowSina);

        if (isShowSina) {
            dataBinding.shareLayoutThree.setVisibility(View.VISIBLE);
        } else {
            dataBinding.shareLayoutThree.setVisibility(View.GONE);
        }

        // Button names and type codes do not follow the same order: shareImageOne posts a poster
        // event (0), shareImageFour shares to WEIXIN (1), shareImageTwo to WEIXIN_CIRCLE (2), and
        // shareImageThree to SINA (3).
        dataBinding.shareImageOne.setOnClickListener(v -> onHaibaoClick(model, v));
        dataBinding.shareImageFour.setOnClickListener(v -> onWeixinClick(model, v));
        dataBinding.shareImageTwo.setOnClickListener(v -> onWeixinCircleClick(model, v));
        dataBinding.shareImageThree.setOnClickListener(v -> onSinaClick(model, v));
    }

    @Override
    public void onRootClick(View v) {

    }

    private void onHaibaoClick(NewsDetailShareViewModel model, View v) {
        share(model, 0);
    }

    private void onWeixinClick(NewsDetailShareViewModel model, View v) {
        share(model, 1);
    }

    private void onWeixinCircleClick(NewsDetailShareViewModel model, View v) {
        share(model, 2);
    }

    private void onSinaClick(NewsDetailShareViewModel model, View v) {
        share(model, 3);
    }


    /**
     * type is one of the codes 0 to 3 set by the click handlers; any other value builds the popup
     * but neither shares nor logs.
     */
    private void share(NewsDetailShareViewModel model, int type) {
        // An empty or null url counts as no data, so the toast is shown instead of sharing.
        if (model != null && !TextUtils.isEmpty(model.url)) {
            ShareNewPopupView shareNewPopupView = new ShareNewPopupView(
                    getContext(),
                    true,
                    true,
                    true,
                    false,
                    true,
                    0,
                    null);
            // content is trimmed, so it must be non-null once url is present; the fourth argument
            // is always an empty string.
            shareNewPopupView.setShareData(model.title, model.content.trim(), model.imageUrl, "", model.url);

            switch (type) {
                case 0:
                    //生成海报
                    RxBus.getInstance().post(new SharePosterEvent());
                    // Every branch logs the same url, title and from=newsdetail parameters, and
                    // only the event name differs, so analytics can tell the channels apart.
                    Monitor.getInstance().onEvent("share_dialog_haibao", Monitor.buildParams(
                            new Pair<>("url", model.url),
                            new Pair<>("title", model.title),
                            new Pair<>("from", "newsdetail")
                    ));
                    break;
                case 1:
                    shareNewPopupView.shareTo(SHARE_MEDIA.WEIXIN);
                    Monitor.getInstance().onEvent("share_dialog_weixin", Monitor.buildParams(
                            new Pair<>("url", model.url),
                            new Pair<>("title", model.title),
                            new Pair<>("from", "newsdetail")
                    ));
                    break;
                case 2:
                    shareNewPopupView.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    Monitor.getInstance().onEvent("share_dialog_weixin_circle", Monitor.buildParams(
                            new Pair<>("url", model.url),
                            new Pair<>("title", model.title),
                            new Pair<>("from", "newsdetail")
                    ));
                    break;
                case 3:
                    shareNewPopupView.shareTo(SHARE_MEDIA.SINA);
                    Monitor.getInstance().onEvent("share_dialog_sina", Monitor.buildParams(
                            new Pair<>("url", model.url),
                            new Pair<>("title", model.title),
                            new Pair<>("from", "newsdetail")
                    ));
                    break;
            }
        } else {
            MyToast.show(getContext(), "无数据分享");
        }
    }

}
