/*
 * Moves values from a CommonBottomViewModel into the bottom strip's views and sends clicks on
 * xhnHaoLayout back to the model. The constructor maps the inflated tree into a 15-slot array,
 * assigns each slot to a view field, then calls invalidateAll so the first executeBindings writes
 * every view. setViewModel and invalidateAll only mark bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads each model
 * field once, then applies texts, visibility and images. Bit 0x1 means the model changed; bit 0x2
 * means full invalidation, which also installs the click listener.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.widget.VocAppCompatTextView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.generated.callback.OnClickListener;

public class NewsListItemCommonBottomViewBindingImpl extends NewsListItemCommonBottomViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag; view_pic_left goes to slot 14, which
        // becomes dividerVew.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pic_left, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bound views with no public field: slot 3 shows xhnHaoAccountName and slot 5 shows adTag.
     */
    @NonNull
    private final VocAppCompatTextView mboundView3;
    @NonNull
    private final VocAppCompatTextView mboundView5;
    /**
     * Click listener for xhnHaoLayout; the id 1 it carries comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NewsListItemCommonBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, indices 0 to 14; mapBindings fills the slots from the layout's
        // tagged views and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NewsListItemCommonBottomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Slot indices choose
        // each view: for example, bindings[4] is avatarImage and bindings[1] is xhnHaoLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that were used to locate each view so they no longer carry mapping data.
        this.avatarImage.setTag(null);
        this.classNameText.setTag(null);
        this.commentNumberText.setTag(null);
        this.readNumberText.setTag(null);
        this.readIcon.setTag(null);
        this.tagText.setTag(null);
        this.publishTimeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (cn.com.elrotor.mobile.base.widget.VocAppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (cn.com.elrotor.mobile.base.widget.VocAppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.witnessLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.xhnHaoLayout.setTag(null);
        this.classIcon.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 alone lies inside the 0x3 mask, so
                // executeBindings rewrites every view and also reattaches the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is recognised; any other id returns false and changes nothing. A
        // null value is accepted and clears the model.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommonBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonBottomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending full invalidation (0x2) survives alongside the model-change
            // bit.
            mDirtyFlags |= 0x1L;
        }
        // Announces the viewModel property change to this binding's property listeners.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (field count 0), so no change callback ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen in one locked step. A setViewModel during binding
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCloseViewVISIBLEViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelClassName = null;
        java.lang.String commentNumberViewModelCommentNumber = null;
        long viewModelPublishTime = 0;
        java.lang.String readNumberText2ReadNumber = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsWitnessViewBottom = false;
        java.lang.String tagTextTagText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowClose = false;
        java.lang.String adTagTextAdTag = null;
        int avatarImageViewModelXhnHaoAccountAvatarEmptyViewGONEViewVISIBLE = 0;
        boolean authorNameValueTextViewModelXhnHaoAccountNameEmpty = false;
        int viewModelXhnHaoAccountNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String authorNameValueTextViewModelXhnHaoAccountName = null;
        java.lang.String publishTimeTextJavaLangString = null;
        java.lang.String viewModelXhnHaoAccountAvatar = null;
        boolean viewModelIsShowReadNumber = false;
        boolean viewModelIsShowClassName = false;
        boolean viewModelIsShowXhnHao = false;
        boolean viewModelXhnHaoAccountAvatarEmpty = false;
        boolean viewModelAdTagEmpty = false;
        boolean viewModelAdTagNotEmpty = false;

        // Read once, so the whole pass works from one model even if setViewModel runs meanwhile.
        cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: strings null, flags false and
                // publishTime 0. TextUtils.isEmpty(null) is true, so the name and avatar checks
                // below hide their views.
                if (viewModel != null) {
                    // read viewModel.commentNumber
                    commentNumberViewModelCommentNumber = viewModel.commentNumber;
                    // read viewModel.xhnHaoAccountAvatar
                    viewModelXhnHaoAccountAvatar = viewModel.xhnHaoAccountAvatar;
                    // read viewModel.isWitnessViewBottom
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsWitnessViewBottom = viewModel.isWitnessViewBottom;
                    // read viewModel.publishTime
                    viewModelPublishTime = viewModel.publishTime;
                    // read viewModel.isShowReadNumber()
                    viewModelIsShowReadNumber = viewModel.isShowReadNumber();
                    // read viewModel.tag
                    tagTextTagText = viewModel.tag;
                    // read viewModel.isShowClose
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowClose = viewModel.isShowClose;
                    // read viewModel.adTag
                    adTagTextAdTag = viewModel.adTag;
                    // read viewModel.isShowClassName()
                    viewModelIsShowClassName = viewModel.isShowClassName();
                    // read viewModel.publishTimeStr
                    publishTimeTextJavaLangString = viewModel.publishTimeStr;
                    // read viewModel.xhnHaoAccountName
                    authorNameValueTextViewModelXhnHaoAccountName = viewModel.xhnHaoAccountName;
                    // read viewModel.className
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClassName = viewModel.className;
                    // read viewModel.isShowXhnHao()
                    viewModelIsShowXhnHao = viewModel.isShowXhnHao();
                    // read viewModel.readNumber
                    readNumberText2ReadNumber = viewModel.readNumber;
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowClose) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.xhnHaoAccountAvatar)
                    viewModelXhnHaoAccountAvatarEmpty = TextUtils.isEmpty(viewModelXhnHaoAccountAvatar);
                    // read viewModel.isShowClose ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCloseViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowClose) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(viewModel.adTag)
                    viewModelAdTagEmpty = TextUtils.isEmpty(adTagTextAdTag);
                    // read TextUtils.isEmpty(viewModel.xhnHaoAccountName)
                    authorNameValueTextViewModelXhnHaoAccountNameEmpty = TextUtils.isEmpty(authorNameValueTextViewModelXhnHaoAccountName);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelXhnHaoAccountAvatarEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(authorNameValueTextViewModelXhnHaoAccountNameEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read !TextUtils.isEmpty(viewModel.adTag)
                    viewModelAdTagNotEmpty = !viewModelAdTagEmpty;
                    // read TextUtils.isEmpty(viewModel.xhnHaoAccountAvatar) ? View.GONE : View.VISIBLE
                    avatarImageViewModelXhnHaoAccountAvatarEmptyViewGONEViewVISIBLE = ((viewModelXhnHaoAccountAvatarEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(viewModel.xhnHaoAccountName) ? View.GONE : View.VISIBLE
                    viewModelXhnHaoAccountNameEmptyViewGONEViewVISIBLE = ((authorNameValueTextViewModelXhnHaoAccountNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }


        // Runs for either bit. avatarImage and mboundView3 both follow whether the account name is
        // empty: a name "x" makes both VISIBLE, and null or "" makes both GONE. classIcon follows
        // the avatar string instead, and loadImage receives that same string.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarImage.setVisibility(viewModelXhnHaoAccountNameEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.classNameText, androidxDatabindingViewDataBindingSafeUnboxViewModelClassName);
            CommonBindingAdapters.textViewVisibility(this.classNameText, viewModelIsShowClassName);
            CommonBindingAdapters.setCommentNumber(this.commentNumberText, commentNumberViewModelCommentNumber);
            CommonBindingAdapters.setReadNumber(this.readNumberText, readNumberText2ReadNumber);
            CommonBindingAdapters.imageViewVisibility(this.readIcon, viewModelIsShowReadNumber);
            CommonBindingAdapters.setTagText(this.tagText, tagTextTagText);
            // publishTimeStamp receives both the numeric publishTime and the publishTimeStr
            // string.
            CommonBindingAdapters.publishTimeStamp(this.publishTimeText, viewModelPublishTime, publishTimeTextJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView3, authorNameValueTextViewModelXhnHaoAccountName);
            this.mboundView3.setVisibility(viewModelXhnHaoAccountNameEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, adTagTextAdTag);
            // For example, adTag "x" passes true here with text "x"; a null or "" adTag passes
            // false.
            CommonBindingAdapters.textViewVisibility(this.mboundView5, viewModelAdTagNotEmpty);
            CommonBindingAdapters.setViewVisibility(this.witnessLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsWitnessViewBottom);
            // closeIcon follows isShowClose directly: true gives VISIBLE and false gives GONE.
            this.closeIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCloseViewVISIBLEViewGONE);
            CommonBindingAdapters.setViewVisibility(this.xhnHaoLayout, viewModelIsShowXhnHao);
            this.classIcon.setVisibility(avatarImageViewModelXhnHaoAccountAvatarEmptyViewGONEViewVISIBLE);
            CommonBindingAdapters.loadImage(this.classIcon, viewModelXhnHaoAccountAvatar);
        }
        // Only a full invalidation attaches the listener. setViewModel alone (0x1) skips this,
        // since mCallback1 never changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.xhnHaoLayout.setOnClickListener(this.mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time, so a click reaches the latest model, and with no model
        // the click is dropped. sourceId is not checked because mCallback1 is the only callback.
        CommonBottomViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onXhnHaoClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
