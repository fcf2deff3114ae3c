/*
 * Binds a NewsDetailInfoViewModel to the news detail info layout. It sets the media avatar and
 * account name, the topic title and its colored tag, whether the media and topic rows are shown,
 * and a focused state. The constructor maps the layout's views into an array, passes them to the
 * base binding and calls invalidateAll to schedule a first pass. setViewModel and changes to the
 * view model's focused ObservableBoolean set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views that depend on them.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.TitleTag;

import java.util.List;

public class NewsDetailItemInfoBindingImpl extends NewsDetailItemInfoBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 8
     * to 18 follow slots 0 to 7, which hold the expression-bound views, so the array size of 19
     * passed to mapBindings must reach past the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_news_title, 8);
        sViewsWithIds.put(R.id.ll_news_channel, 9);
        sViewsWithIds.put(R.id.tv_news_channel, 10);
        sViewsWithIds.put(R.id.iv_news_channel_arrow, 11);
        sViewsWithIds.put(R.id.tv_news_time, 12);
        sViewsWithIds.put(R.id.tv_news_read, 13);
        sViewsWithIds.put(R.id.ll_news_toutiaoshoulu, 14);
        sViewsWithIds.put(R.id.ll_news_huati, 15);
        sViewsWithIds.put(R.id.detail_zbtj_ll, 16);
        sViewsWithIds.put(R.id.update_data_id2, 17);
        sViewsWithIds.put(R.id.detail_zbtj_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The slot 7 text view, whose text executeBindings sets to the topic title.
     */
    @NonNull
    private final cn.com.elrotor.mobile.base.widget.VocTextView mboundView7;
    /**
     * Dirty bits: 0x1 means the focused ObservableBoolean changed, 0x2 means a view model was set
     * and 0x4 means invalidateAll ran. The starting value of -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public NewsDetailItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for tagged views and for the ids in sViewsWithIds and returns
        // them in a 19-slot array, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NewsDetailItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks, matching the single registration
        // id 0 used for the focused ObservableBoolean.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[13]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
            );
        // Clears the binding tags that the layout put on the expression-bound views, now that
        // fields hold them.
        this.detailZbtjLayout.setTag(null);
        this.avatarView.setTag(null);
        this.mediaLayout.setTag(null);
        this.topicLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvNewsTag.setTag(null);
        this.tvNewsTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough because it passes both the 0x7 and 0x6 checks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set, so the caller can tell this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes both masks in executeBindings, so a new view model refreshes every
            // bound view and moves the focused listener to the new observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot the focused ObservableBoolean is registered under
                // in executeBindings. Any other id returns false and schedules nothing.
                return onChangeViewModelFocused((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFocused(androidx.databinding.ObservableBoolean ViewModelFocused, int fieldId) {
        // Only a whole-object change marks bit 0x1, and ObservableBoolean.set reports its changes
        // this way. Returning true tells the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being updated sets new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getFocused()
        androidx.databinding.ObservableBoolean ViewModelFocused = null;
        // viewModel.getMedia().getAvatar()
        java.lang.String ViewModelMediaAvatar = null;
        // viewModel.getMedia().getAccount_name()
        java.lang.String ViewModelMediaAccount_name = null;
        // viewModel.getNews()
        cn.com.elrotor.mobile.common.db.tables.News_detail ViewModelNews = null;
        // viewModel
        cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel viewModel = mViewModel;
        // viewModel.getTopic().getTitle_tag().getColor()
        java.lang.String ViewModelTopicTitleTagColor = null;
        // viewModel.getTopic().getTitle_tag().getText()
        java.lang.String ViewModelTopicTitleTagText = null;
        // viewModel.getTopic().getTitle_tag()
        TitleTag ViewModelTopicTitleTag = null;
        // viewModel.getNews().is_topic
        int ViewModelNewsIs_topic = 0;
        // viewModel.getMedia()
        cn.com.elrotor.mobile.xhnnews.detail.bean.Media ViewModelMedia = null;
        // viewModel.getNews().is_media == 1
        boolean ViewModelNewsIs_mediaInt1 = false;
        // viewModel.getTopic().getTitle()
        java.lang.String ViewModelTopicTitle = null;
        // viewModel.getTopic()
        cn.com.elrotor.mobile.xhnnews.detail.bean.Topic ViewModelTopic = null;
        // viewModel.getTopic().getTitle_tag().getColors()
        List<java.lang.String> ViewModelTopicTitleTagColors = null;
        // viewModel.getFocused().get()
        boolean viewModelFocusedGet = false;
        // viewModel.getNews().is_topic == 1
        boolean ViewModelNewsIs_topicInt1 = false;
        // viewModel.getNews().is_media
        int ViewModelNewsIs_media = 0;
        // viewModelNewsIs_mediaInt1 ? View.VISIBLE : View.GONE
        int ViewModelNewsIs_mediaDetailItemInfoVISIBLEViewGONE = 0;
        // viewModelNewsIs_topicInt1 ? View.VISIBLE : View.GONE
        int ViewModelNewsIs_topicDetailItemInfoVISIBLEViewGONE = 0;
        // !TextUtils.isEmpty(viewModelTopicTitleTagText)
        boolean ViewModelTopicTitleTagTextNotEmpty = false;
        // viewModelTopicTitleTagTextNotEmpty ? View.VISIBLE : View.GONE
        int ViewModelTopicTitleTagTextNotEmptyViewVISIBLEViewGONE = 0;

        // Example: a focused change alone gives dirtyFlags 0x1, which passes 0x7 but fails 0x6.
        // Only the focused value is read again and only setFocused runs. A new view model gives
        // 0x2, which passes both masks.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        // With a null view model every local keeps its default of null, 0 or
                        // false. Both rows and the tag are then hidden and loadAvatar receives
                        // null.
                        if (viewModel != null) {
                            // read viewModel.getTopic()
                            ViewModelTopic = viewModel.getTopic();
                            // read viewModel.getNews()
                            ViewModelNews = viewModel.getNews();
                            // read viewModel.getMedia()
                            ViewModelMedia = viewModel.getMedia();
                        }


                        // Each nested object is read only when it is present. A missing topic,
                        // news record, media or title tag leaves its values null or 0.
                        if (ViewModelTopic != null) {
                            // read viewModelTopic.title
                            ViewModelTopicTitle = ViewModelTopic.getTitle();
                            // read viewModelTopic.title_tag
                            ViewModelTopicTitleTag = ViewModelTopic.getTitle_tag();
                        }
                        if (ViewModelNews != null) {
                            // read viewModelNews.is_topic
                            ViewModelNewsIs_topic = ViewModelNews.is_topic;
                            // read viewModelNews.is_media
                            ViewModelNewsIs_media = ViewModelNews.is_media;
                        }
                        if (ViewModelMedia != null) {
                            // read viewModel.getMedia().account_name
                            ViewModelMediaAccount_name = ViewModelMedia.getAccount_name();
                            // read viewModel.getMedia().avatar
                            ViewModelMediaAvatar = ViewModelMedia.getAvatar();
                        }
                        if (ViewModelTopicTitleTag != null) {
                            // read viewModelTopic.title_tag colors, color and text
                            ViewModelTopicTitleTagColors = ViewModelTopicTitleTag.getColors();
                            ViewModelTopicTitleTagColor = ViewModelTopicTitleTag.getColor();
                            ViewModelTopicTitleTagText = ViewModelTopicTitleTag.getText();
                        }


                        // read viewModelNews.is_topic == 1
                        ViewModelNewsIs_topicInt1 = (ViewModelNewsIs_topic) == (1);
                        // read viewModelNews.is_media == 1
                        ViewModelNewsIs_mediaInt1 = (ViewModelNewsIs_media) == (1);
                        if((dirtyFlags & 0x6L) != 0) {
                            if(ViewModelNewsIs_topicInt1) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        if((dirtyFlags & 0x6L) != 0) {
                            if(ViewModelNewsIs_mediaInt1) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read viewModelNewsIs_topicInt1 ? View.VISIBLE : View.GONE
                        ViewModelNewsIs_topicDetailItemInfoVISIBLEViewGONE = ((ViewModelNewsIs_topicInt1) ? (View.VISIBLE) : (View.GONE));
                        // read viewModelNewsIs_mediaInt1 ? View.VISIBLE : View.GONE
                        ViewModelNewsIs_mediaDetailItemInfoVISIBLEViewGONE = ((ViewModelNewsIs_mediaInt1) ? (View.VISIBLE) : (View.GONE));
                        // read !TextUtils.isEmpty(viewModelTopicTitleTagText)
                        ViewModelTopicTitleTagTextNotEmpty = !TextUtils.isEmpty(ViewModelTopicTitleTagText);
                        if((dirtyFlags & 0x6L) != 0) {
                            if(ViewModelTopicTitleTagTextNotEmpty) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                        // read viewModelTopicTitleTagTextNotEmpty ? View.VISIBLE : View.GONE
                        ViewModelTopicTitleTagTextNotEmptyViewVISIBLEViewGONE = ((ViewModelTopicTitleTagTextNotEmpty) ? (View.VISIBLE) : (View.GONE));
                }

                // The focused observable is read for any dirty bit, including a focused-only
                // change, so both the registration and the value stay current.
                if (viewModel != null) {
                    // read viewModel.getFocused()
                    ViewModelFocused = viewModel.getFocused();
                }
                // Registers a listener on the current ObservableBoolean under local id 0,
                // replacing the listener on any earlier instance. Passing null, from a missing
                // view model or focused field, only removes the registration.
                updateRegistration(0, ViewModelFocused);
                if (ViewModelFocused != null) {
                    // read viewModel.getFocused().get()
                    viewModelFocusedGet = ViewModelFocused.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives false when there is no focused observable.
            cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsInfoBindingAdapter.setFocused(this.detailZbtjLayout, viewModelFocusedGet);
        }
        // These views depend only on the view model, so a focused-only change (0x1) skips them and
        // they keep their previous state.
        if ((dirtyFlags & 0x6L) != 0) {
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadAvatar(this.avatarView, ViewModelMediaAvatar);
            this.mediaLayout.setVisibility(ViewModelNewsIs_mediaDetailItemInfoVISIBLEViewGONE);
            // Only a value of exactly 1 shows a row. For example, is_topic 1 makes topicLayout
            // VISIBLE, while 0 or 2 makes it GONE. is_media drives mediaLayout the same way.
            this.topicLayout.setVisibility(ViewModelNewsIs_topicDetailItemInfoVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView7, ViewModelTopicTitle);
            // tvNewsTag is GONE when the tag text is null or "" by TextUtils.isEmpty, but the tag
            // adapter on the next line still receives the text and colors.
            this.tvNewsTag.setVisibility(ViewModelTopicTitleTagTextNotEmptyViewVISIBLEViewGONE);
            cn.com.elrotor.mobile.common.views.GradientDrawableUtil.bindNewsDetailTitleTag(this.tvNewsTag, ViewModelTopicTitleTagText, ViewModelTopicTitleTagColor, ViewModelTopicTitleTagColors);
            // tvNewsTitle shows the media account name. The topic title goes to mboundView7.
            TextViewBindingAdapter.setText(this.tvNewsTitle, ViewModelMediaAccount_name);
        }
    }
}
