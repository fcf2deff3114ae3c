/*
 * Declares the typed view fields for the personal center layout on top of the data binding
 * runtime, plus the static entry points that produce an instance. Callers use bind on an already
 * inflated view or one of the inflate overloads; every overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with this layout id, and the result is cast to this type. The
 * class is abstract, and its fields are filled only through the protected constructor, which a
 * subclass calls with the views it has located. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent into the deprecated component-taking ones, which form the
 * shared path.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

/**
 * Abstract, so instances come from the data binding runtime through the static methods below,
 * which cast whatever it returns for this layout id to this type.
 */
abstract public class XhncloudPersonalCenterFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned exactly once in the constructor, so a reference a
     * caller reads stays the same for the binding's whole lifetime.
     */
    @NonNull
    public final ImageView aboutIm;
    @NonNull
    public final RelativeLayout aboutNewhn;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView centerHeadImg;
    @NonNull
    public final ImageView changeInfoIm;
    @NonNull
    public final RelativeLayout changeInfoLayout;
    @NonNull
    public final LinearLayout changeInfoUnderline;
    @NonNull
    public final ImageView cloudIm;
    @NonNull
    public final RelativeLayout duanshipinLayout;
    @NonNull
    public final ImageView feedbackIm;
    @NonNull
    public final RelativeLayout feedbackLayout;
    @NonNull
    public final ImageView im24hor;
    @NonNull
    public final ImageView im24horArrow;
    @NonNull
    public final ImageView imAboutArrow;
    @NonNull
    public final ImageView imChangeInfoArrow;
    @NonNull
    public final ImageView imCloudArrow;
    @NonNull
    public final ImageView imFeedbackArrow;
    @NonNull
    public final ImageView imJifenArrow;
    @NonNull
    public final ImageView imPrivacyArrow;

    @NonNull
    public final ImageView imTuiguangdashi;
    @NonNull
    public final ImageView imTuiguangdashiArrow;
    @NonNull
    public final ImageView imUserAgreementArrow;
    @NonNull
    public final ImageView imWzCommentArrow;
    @NonNull
    public final ImageView jifenIm;
    @NonNull
    public final RelativeLayout jifenLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView loginArrow;
    @NonNull
    public final VocTextView loginText;
    @NonNull
    public final RelativeLayout myBaoliaoLayout;
    @NonNull
    public final RelativeLayout myCommentLayout;
    @NonNull
    public final LinearLayout myJifenLayout;
    @NonNull
    public final VocTextView myJifenTv;
    @NonNull
    public final RelativeLayout myPushlistLayout;
    @NonNull
    public final LinearLayout myPushlistUnderline;
    @NonNull
    public final ImageView privacyIm;
    @NonNull
    public final RelativeLayout privacyLayout;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final RelativeLayout shoucangLayout;
    @NonNull
    public final ImageView signBtn;
    @NonNull
    public final ImageView signedBtn;
    @NonNull
    public final LinearLayout signContainer;
    @NonNull
    public final RelativeLayout tuiguangdashiLayout;
    @NonNull
    public final LinearLayout tuiguangdashiUnderline;
    @NonNull
    public final VocTextView tv24hor;
    @NonNull
    public final VocTextView tvAbout;
    @NonNull
    public final VocTextView tvChangeInfo;
    @NonNull
    public final VocTextView tvCloud;
    @NonNull
    public final VocTextView tvFeedback;
    @NonNull
    public final VocTextView tvJifen;
    @NonNull
    public final VocTextView tvPrivacy;
    @NonNull
    public final VocTextView tvTuiguangdashi;
    @NonNull
    public final VocTextView tvUserAgreement;
    @NonNull
    public final VocTextView tvWzComment;
    @NonNull
    public final ImageView userAgreementIm;
    @NonNull
    public final RelativeLayout userAgreementLayout;
    @NonNull
    public final ViewFlipper vfSignBtn;
    @NonNull
    public final ImageView wzCommentIm;
    @NonNull
    public final RelativeLayout wzCommentLayout;
    @NonNull
    public final LinearLayout wzCommentUnderline;

    /**
     * Every view arrives as a positional argument and is copied into the field of the same name,
     * so a subclass must pass the views in exactly this order; two neighbouring arguments of the
     * same type swapped by mistake still compile and bind the wrong views without any error.
     */
    protected XhncloudPersonalCenterFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView aboutIm, RelativeLayout aboutNewhn, View bottomLine,
            ImageView centerHeadImg, ImageView changeInfoIm, RelativeLayout changeInfoLayout,
            LinearLayout changeInfoUnderline, ImageView cloudIm, RelativeLayout duanshipinLayout,
            ImageView feedbackIm, RelativeLayout feedbackLayout, ImageView im24hor,
            ImageView im24horArrow, ImageView imAboutArrow, ImageView imChangeInfoArrow,
            ImageView imCloudArrow, ImageView imFeedbackArrow, ImageView imJifenArrow,
            ImageView imPrivacyArrow, ImageView imTuiguangdashi,
            ImageView imTuiguangdashiArrow, ImageView imUserAgreementArrow,
            ImageView imWzCommentArrow, ImageView jifenIm, RelativeLayout jifenLayout,
            LinearLayout linearLayout, ImageView loginArrow, VocTextView loginText,
            RelativeLayout myBaoliaoLayout, RelativeLayout myCommentLayout,
            LinearLayout myJifenLayout, VocTextView myJifenTv, RelativeLayout myPushlistLayout,
            LinearLayout myPushlistUnderline, ImageView privacyIm, RelativeLayout privacyLayout,
            RelativeLayout settingLayout, RelativeLayout shoucangLayout, ImageView signBtn,
            ImageView signedBtn, LinearLayout signContainer, RelativeLayout tuiguangdashiLayout,
            LinearLayout tuiguangdashiUnderline, VocTextView tv24hor, VocTextView tvAbout,
            VocTextView tvChangeInfo, VocTextView tvCloud, VocTextView tvFeedback,
            VocTextView tvJifen, VocTextView tvPrivacy, VocTextView tvTuiguangdashi,
            VocTextView tvUserAgreement, VocTextView tvWzComment, ImageView userAgreementIm,
            RelativeLayout userAgreementLayout, ViewFlipper vfSignBtn, ImageView wzCommentIm,
            RelativeLayout wzCommentLayout, LinearLayout wzCommentUnderline) {
        // The binding component, root view and count of observed local fields go to
        // ViewDataBinding, which drives rebinding; the assignments below only store references and
        // do no lookup of their own.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutIm = aboutIm;
        this.aboutNewhn = aboutNewhn;
        this.bottomLine = bottomLine;
        this.centerHeadImg = centerHeadImg;
        this.changeInfoIm = changeInfoIm;
        this.changeInfoLayout = changeInfoLayout;
        this.changeInfoUnderline = changeInfoUnderline;
        this.cloudIm = cloudIm;
        this.duanshipinLayout = duanshipinLayout;
        this.feedbackIm = feedbackIm;
        this.feedbackLayout = feedbackLayout;
        this.im24hor = im24hor;
        this.im24horArrow = im24horArrow;
        this.imAboutArrow = imAboutArrow;
        this.imChangeInfoArrow = imChangeInfoArrow;
        this.imCloudArrow = imCloudArrow;
        this.imFeedbackArrow = imFeedbackArrow;
        this.imJifenArrow = imJifenArrow;
        this.imPrivacyArrow = imPrivacyArrow;
        this.imTuiguangdashi = imTuiguangdashi;
        this.imTuiguangdashiArrow = imTuiguangdashiArrow;
        this.imUserAgreementArrow = imUserAgreementArrow;
        this.imWzCommentArrow = imWzCommentArrow;
        this.jifenIm = jifenIm;
        this.jifenLayout = jifenLayout;
        this.linearLayout = linearLayout;
        this.loginArrow = loginArrow;
        this.loginText = loginText;
        this.myBaoliaoLayout = myBaoliaoLayout;
        this.myCommentLayout = myCommentLayout;
        this.myJifenLayout = myJifenLayout;
        this.myJifenTv = myJifenTv;
        this.myPushlistLayout = myPushlistLayout;
        this.myPushlistUnderline = myPushlistUnderline;
        this.privacyIm = privacyIm;
        this.privacyLayout = privacyLayout;
        this.settingLayout = settingLayout;
        this.shoucangLayout = shoucangLayout;
        this.signBtn = signBtn;
        this.signedBtn = signedBtn;
        this.signContainer = signContainer;
        this.tuiguangdashiLayout = tuiguangdashiLayout;
        this.tuiguangdashiUnderline = tuiguangdashiUnderline;
        this.tv24hor = tv24hor;
        this.tvAbout = tvAbout;
        this.tvChangeInfo = tvChangeInfo;
        this.tvCloud = tvCloud;
        this.tvFeedback = tvFeedback;
        this.tvJifen = tvJifen;
        this.tvPrivacy = tvPrivacy;
        this.tvTuiguangdashi = tvTuiguangdashi;
        this.tvUserAgreement = tvUserAgreement;
        this.tvWzComment = tvWzComment;
        this.userAgreementIm = userAgreementIm;
        this.userAgreementLayout = userAgreementLayout;
        this.vfSignBtn = vfSignBtn;
        this.wzCommentIm = wzCommentIm;
        this.wzCommentLayout = wzCommentLayout;
        this.wzCommentUnderline = wzCommentUnderline;
    }

    public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view) {
        // Delegates with the default component, so bind(view) is the same call as bind(view,
        // DataBindingUtil.getDefaultComponent()).
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet bind(view) delegates here with the default component.
     */
    @Deprecated
    public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The runtime chooses the binding by the layout id passed here; the cast holds as long as
        // the binding registered for that id is this type.
        return (XhncloudPersonalCenterFragmentBinding) ViewDataBinding.bind(component, view,
                R.layout.xhncloud_personal_center_fragment);
    }

    @NonNull
    public static XhncloudPersonalCenterFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload below, which inflates with no parent and no
        // attach and then binds with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XhncloudPersonalCenterFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Only fills in the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the three-argument inflate delegates here with the default component.
     */
    @Deprecated
    @NonNull
    public static XhncloudPersonalCenterFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and binds the result; every inflate path ends either here or in the variant below.
        return (XhncloudPersonalCenterFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.xhncloud_personal_center_fragment, root, attachToRoot, component);
    }

    /**
     * Marked deprecated, yet the one-argument inflate delegates here with the default component.
     */
    @Deprecated
    @NonNull
    public static XhncloudPersonalCenterFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument path with a null root and attachToRoot false, so the
        // inflated view has no parent and its root layout params are not resolved against a
        // container.
        return (XhncloudPersonalCenterFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.xhncloud_personal_center_fragment, null, false, component);
    }
}
