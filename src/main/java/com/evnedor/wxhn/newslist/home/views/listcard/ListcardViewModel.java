/*
 * Data for a card that holds a list of child item models. The title is kept both as a plain field
 * and as observable LiveData, next to a subtitle, a more-link URL and a class id.
 */
package com.evnedor.wxhn.newslist.home.views.listcard;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;

public class ListcardViewModel extends BaseViewModel {
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public String title;
    public String subtitle;
    public String moreUrl;
    /**
     * The children are typed as the base model, so one card can mix item kinds.
     */
    public ArrayList<BaseViewModel> items = new ArrayList<>();
    public int classId;
    /** The kind of card: 28 the 24-hour list, 32 the city list. */
    public int itemCount;
}
