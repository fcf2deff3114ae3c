/*
 * Renders one function row from a FunctionModel. The constructor inflates a data-bound layout into
 * this LinearLayout, and setData later fills the icon, an optional badge image, the title and an
 * optional subtitle, and installs a click handler. When the model brings no listener of its own, a
 * click opens model.url through the web route and applies a scale-in transition to the current
 * foreground activity. Two helper methods build lists of ShareModel entries from parallel arrays:
 * one for share targets and one for article functions. setData relies on the binding that the
 * constructor creates.
 */
package cn.com.elrotor.loginutil.activity.xhn.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel;
import cn.com.elrotor.loginutil.databinding.ItemFunctionviewLayoutBinding;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionView extends LinearLayout implements IView<FunctionModel>, View.OnClickListener {
    private ItemFunctionviewLayoutBinding binding;
    /**
     * shareIcons, shareNames and shareMedias are read with the same index in getItems, so all
     * three must keep the same length and order. functionNames and functionIcons pair up the same
     * way in getFunctionItems.
     */
    int[] shareIcons={R.drawable.logo_wechat,R.drawable.logo_wechatmoments,R.drawable.logo_qq,R.drawable.logo_qzone,R.drawable.logo_sinaweibo,R.drawable.logo_poster_share,R.drawable.logo_copylink};
    String[] shareNames= new String[]{"微信","朋友圈","QQ","QQ空间","微博","海报分享","复制链接"};
    String[] functionNames= new String[]{"收藏","字号设置","举报"};
    int[] functionIcons={R.drawable.logo_collect, R.drawable.logo_font_size, R.drawable.logo_report};
    // null entries are share targets handled outside the Umeng SDK (poster, copy link)
    SHARE_MEDIA[] shareMedias={SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA,null,null};
    public FunctionView(Context context) {
        super(context);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so addView attaches the inflated root on the next line. Passing
        // this as the parent still lets the root's layout params be built for a LinearLayout.
        binding =DataBindingUtil.inflate(
                layoutInflater, R.layout.item_functionview_layout,this, false) ;
        addView(binding.getRoot());
    }

    /**
     * Builds one ShareModel per function name and always passes a null media. If functionNames
     * were longer than functionIcons, the loop would throw ArrayIndexOutOfBoundsException.
     */
    public List<ShareModel> getFunctionItems() {
        List<ShareModel> list=new ArrayList<>();
        for (int i = 0; i < functionNames.length; i++) {
            ShareModel shareModel=new ShareModel(functionNames[i],functionIcons[i],null);
            list.add(shareModel);
        }
        return list;
    }

    /**
     * Index i picks the name, icon and media together. For example, i = 5 yields the sixth name
     * with logo_poster_share and a null media, and i = 6 pairs logo_copylink with null.
     */
    public List<ShareModel> getItems() {
        List<ShareModel> list=new ArrayList<>();
        for (int i = 0; i < shareNames.length; i++) {
            ShareModel shareModel=new ShareModel(shareNames[i],shareIcons[i],shareMedias[i]);
            list.add(shareModel);
        }
        return list;
    }

    @Override
    public void setData(FunctionModel model) {
        // A listener supplied by the model replaces the default navigation entirely. Either
        // listener is set on the binding root, not on this view.
        if(model.clickListener!=null){
            binding.getRoot().setOnClickListener(model.clickListener);
        }else{
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty url makes the click do nothing.
                    if (!TextUtils.isEmpty(model.url)) {
                        ARouter.getInstance().build("/social_sdk_library/web")
                                .withBoolean("bAnim", true)
                                .withString("url", model.url)
                                .navigation();
                        // Called right after navigation() so the transition applies to the
                        // activity that was just started.
                        ForegroundManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
                    }
                }
            });
        }
        binding.funcIm.setImageResource(model.icon);
        // subImage is a resource id. Zero or a negative value hides the badge with GONE, so it
        // takes no space.
        if (model.subImage > 0) {
            binding.subImage.setImageResource(model.subImage);
            binding.subImage.setVisibility(View.VISIBLE);
        }else{
            binding.subImage.setVisibility(View.GONE);
        }
        binding.nameTv.setText(model.title);
        // Visibility is set in both branches, so calling setData again with another model never
        // leaves the previous subtitle or badge showing.
        if(!TextUtils.isEmpty(model.subTitle)) {
            binding.descTv.setVisibility(VISIBLE);
            binding.descTv.setText(model.subTitle);
        }else{
            binding.descTv.setVisibility(GONE);
        }
    }

    @Override
    public void setActionListener(IActionListener actionListener) {

    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
