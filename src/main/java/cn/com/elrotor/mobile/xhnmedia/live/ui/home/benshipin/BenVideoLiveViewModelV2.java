/*
 * Saved-state view model for the V2 live home list; the handle goes straight to the base class,
 * and the model is built from the base params' from field.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin;

import androidx.lifecycle.SavedStateHandle;

import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenVideoLiveHomeModelV2;
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListViewModel;

public class BenVideoLiveViewModelV2 extends BaseNewsListViewModel {
    public BenVideoLiveViewModelV2(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public BenVideoLiveHomeModelV2 createModel() {
        return new BenVideoLiveHomeModelV2(this, params.from);
    }
}
