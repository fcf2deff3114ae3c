/*
 * Maps layout resource ids to the binding classes of this module's 22 layouts, so the data binding
 * library can build a binding for an inflated view. getDataBinder turns a layout id into a small
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string against
 * the one that layout expects before it constructs the matching BindingImpl. getLayoutId goes the
 * other way, from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variable ids through InnerBrLookup. Layouts not listed here yield null or 0, and
 * collectDependencies returns the mappers of the other modules that sit alongside this one.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.databinding.ActivityDingyueSearchBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsDetailBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsPaperV2BindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivitySecondaryColumnBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.BannerBarBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.BenHot24ItemLayoutBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.EditorListActivityBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentBenHot24LayoutBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentNewsIndicatorBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentPersonalHomeBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXhnhPersonalBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXinHuNanHaoPersonalBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemHuatiBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemInfoBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemNocommentBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemShareBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemWebviewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.TitleGridViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.XzzFragmentMvpNewsListBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ZhuantiExpandableParentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * mean "layout not handled here"; each index is also a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDINGYUESEARCH = 1;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 2;

  private static final int LAYOUT_ACTIVITYNEWSPAPERV2 = 3;

  private static final int LAYOUT_ACTIVITYRECOMMENDEDVIDEOS = 4;

  private static final int LAYOUT_ACTIVITYSECONDARYCOLUMN = 5;

  private static final int LAYOUT_ACTIVITYXHNHHOME = 6;

  private static final int LAYOUT_BANNERBAR = 7;

  private static final int LAYOUT_BENHOT24ITEMLAYOUT = 8;

  private static final int LAYOUT_EDITORLISTACTIVITY = 9;

  private static final int LAYOUT_FRAGMENTBENHOT24LAYOUT = 10;

  private static final int LAYOUT_FRAGMENTNEWSINDICATOR = 11;

  private static final int LAYOUT_FRAGMENTPERSONALHOME = 12;

  private static final int LAYOUT_FRAGMENTXHNHPERSONAL = 13;

  private static final int LAYOUT_FRAGMENTXINHUNANHAOPERSONAL = 14;

  private static final int LAYOUT_NEWSDETAILITEMHUATI = 15;

  private static final int LAYOUT_NEWSDETAILITEMINFO = 16;

  private static final int LAYOUT_NEWSDETAILITEMNOCOMMENT = 17;

  private static final int LAYOUT_NEWSDETAILITEMSHARE = 18;

  private static final int LAYOUT_NEWSDETAILITEMWEBVIEW = 19;

  private static final int LAYOUT_TITLEGRIDVIEW = 20;

  private static final int LAYOUT_XZZFRAGMENTMVPNEWSLIST = 21;

  /**
   * 22 is the highest index, and it matches the capacity given to both lookup tables below.
   */
  private static final int LAYOUT_ZHUANTIEXPANDABLEPARENTITEM = 22;

  /**
   * R.layout ids are large and not contiguous, so this sparse array maps them to the dense indices
   * above; the static block fills it once and the methods below only read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each layout appears once here and once in InnerLayoutIdLookup. Adding a layout needs a new
    // constant, an entry in both tables and a new case in getDataBinder; if the entry here is
    // missing, lookups for that layout fall through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dingyue_search, LAYOUT_ACTIVITYDINGYUESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_paper_v2, LAYOUT_ACTIVITYNEWSPAPERV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommended_videos, LAYOUT_ACTIVITYRECOMMENDEDVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secondary_column, LAYOUT_ACTIVITYSECONDARYCOLUMN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xhnh_home, LAYOUT_ACTIVITYXHNHHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_bar, LAYOUT_BANNERBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ben_hot_24_item_layout, LAYOUT_BENHOT24ITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_list_activity, LAYOUT_EDITORLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ben_hot24_layout, LAYOUT_FRAGMENTBENHOT24LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_indicator, LAYOUT_FRAGMENTNEWSINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_home, LAYOUT_FRAGMENTPERSONALHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xhnh_personal, LAYOUT_FRAGMENTXHNHPERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xin_hu_nan_hao_personal, LAYOUT_FRAGMENTXINHUNANHAOPERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_huati, LAYOUT_NEWSDETAILITEMHUATI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_info, LAYOUT_NEWSDETAILITEMINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_nocomment, LAYOUT_NEWSDETAILITEMNOCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_share, LAYOUT_NEWSDETAILITEMSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_webview, LAYOUT_NEWSDETAILITEMWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_grid_view, LAYOUT_TITLEGRIDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xzz_fragment_mvp_news_list, LAYOUT_XZZFRAGMENTMVPNEWSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhuanti_expandable_parent_item, LAYOUT_ZHUANTIEXPANDABLEPARENTITEM);
  }

  /**
   * Each call builds a new list of eight mapper instances, the base adapters mapper plus one per
   * other module; the capacity 8 equals the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.video.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnmedia.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xiangwen.DataBinderMapperImpl());
    result.add(new com.evnedor.wxhn.newslist.DataBinderMapperImpl());
    result.add(new com.elrotor.xhn.social_sdk_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the variable name for a BR id; for example 2 gives "viewModel". Any id outside 0 to 3
   * returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id comes back as 0, the SparseIntArray default, so a layout from another
    // module skips the tag check and the switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present before the switch runs. A view with no tag can't be matched to a
      // binding, so this throws instead of returning null, but only for layouts this mapper
      // recognises.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one string its layout expects, and only the "_0" form
      // is listed for every layout. Any other tag, such as "layout/banner_bar_1", throws
      // IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDINGYUESEARCH: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // instead of throwing ClassCastException, and the case then throws
          // IllegalArgumentException.
          if ("layout/activity_dingyue_search_0".equals(tag)) {
            return new ActivityDingyueSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dingyue_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if ("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSPAPERV2: {
          if ("layout/activity_news_paper_v2_0".equals(tag)) {
            return new ActivityNewsPaperV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_paper_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDEDVIDEOS: {
          if ("layout/activity_recommended_videos_0".equals(tag)) {
            return new ActivityRecommendedVideosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommended_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDARYCOLUMN: {
          if ("layout/activity_secondary_column_0".equals(tag)) {
            return new ActivitySecondaryColumnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_secondary_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXHNHHOME: {
          if ("layout/activity_xhnh_home_0".equals(tag)) {
            return new ActivityXhnhHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_xhnh_home is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERBAR: {
          if ("layout/banner_bar_0".equals(tag)) {
            return new BannerBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_bar is invalid. Received: " + tag);
        }
        // The tag keeps the underscores of the resource name exactly: ben_hot_24_item_layout
        // expects "layout/ben_hot_24_item_layout_0", while fragment_ben_hot24_layout below has no
        // underscore before 24.
        case  LAYOUT_BENHOT24ITEMLAYOUT: {
          if ("layout/ben_hot_24_item_layout_0".equals(tag)) {
            return new BenHot24ItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ben_hot_24_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORLISTACTIVITY: {
          if ("layout/editor_list_activity_0".equals(tag)) {
            return new EditorListActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for editor_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBENHOT24LAYOUT: {
          if ("layout/fragment_ben_hot24_layout_0".equals(tag)) {
            return new FragmentBenHot24LayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ben_hot24_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSINDICATOR: {
          if ("layout/fragment_news_indicator_0".equals(tag)) {
            return new FragmentNewsIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALHOME: {
          if ("layout/fragment_personal_home_0".equals(tag)) {
            return new FragmentPersonalHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXHNHPERSONAL: {
          if ("layout/fragment_xhnh_personal_0".equals(tag)) {
            return new FragmentXhnhPersonalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xhnh_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXINHUNANHAOPERSONAL: {
          if ("layout/fragment_xin_hu_nan_hao_personal_0".equals(tag)) {
            return new FragmentXinHuNanHaoPersonalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xin_hu_nan_hao_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMHUATI: {
          if ("layout/news_detail_item_huati_0".equals(tag)) {
            return new NewsDetailItemHuatiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_huati is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMINFO: {
          if ("layout/news_detail_item_info_0".equals(tag)) {
            return new NewsDetailItemInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMNOCOMMENT: {
          if ("layout/news_detail_item_nocomment_0".equals(tag)) {
            return new NewsDetailItemNocommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_nocomment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMSHARE: {
          if ("layout/news_detail_item_share_0".equals(tag)) {
            return new NewsDetailItemShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_share is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMWEBVIEW: {
          if ("layout/news_detail_item_webview_0".equals(tag)) {
            return new NewsDetailItemWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEGRIDVIEW: {
          if ("layout/title_grid_view_0".equals(tag)) {
            return new TitleGridViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_grid_view is invalid. Received: " + tag);
        }
        case  LAYOUT_XZZFRAGMENTMVPNEWSLIST: {
          if ("layout/xzz_fragment_mvp_news_list_0".equals(tag)) {
            return new XzzFragmentMvpNewsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for xzz_fragment_mvp_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHUANTIEXPANDABLEPARENTITEM: {
          if ("layout/zhuanti_expandable_parent_item_0".equals(tag)) {
            return new ZhuantiExpandableParentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhuanti_expandable_parent_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every mapped
    // index either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id; 0 is the answer for any tag this module
   * does not own.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/banner_bar_0" returns R.layout.banner_bar, while "layout/banner_bar_1" is
    // not a key, gives null and becomes 0. tmpVal is unboxed only after the null check, which
    // avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant taking several root views, where the tag of the first view decides. A null or empty
   * array returns null before any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and 0-means-unknown rule as the single-view getDataBinder above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view method, a recognised layout whose first view has no tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a recognised layout with a tagged first view still ends at
      // return null: none of the 22 layouts is bound through this multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Keeping this table in a nested class means it is initialised on the first convertBrIdToString
   * call rather than when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * BR ids: 0 is reserved for "_all"; 1 to 3 are the variable names bound in this module's
     * layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "data");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, initialised on first use like InnerBrLookup. Its keys are
   * the same tag strings that getDataBinder checks, so a change to one must be made in both.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 22 equals the number of entries put in the static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every key follows the pattern "layout/" + resource name + "_0", which pairs it with
      // exactly one R.layout id.
      sKeys.put("layout/activity_dingyue_search_0", R.layout.activity_dingyue_search);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_paper_v2_0", R.layout.activity_news_paper_v2);
      sKeys.put("layout/activity_recommended_videos_0", R.layout.activity_recommended_videos);
      sKeys.put("layout/activity_secondary_column_0", R.layout.activity_secondary_column);
      sKeys.put("layout/activity_xhnh_home_0", R.layout.activity_xhnh_home);
      sKeys.put("layout/banner_bar_0", R.layout.banner_bar);
      sKeys.put("layout/ben_hot_24_item_layout_0", R.layout.ben_hot_24_item_layout);
      sKeys.put("layout/editor_list_activity_0", R.layout.editor_list_activity);
      sKeys.put("layout/fragment_ben_hot24_layout_0", R.layout.fragment_ben_hot24_layout);
      sKeys.put("layout/fragment_news_indicator_0", R.layout.fragment_news_indicator);
      sKeys.put("layout/fragment_personal_home_0", R.layout.fragment_personal_home);
      sKeys.put("layout/fragment_xhnh_personal_0", R.layout.fragment_xhnh_personal);
      sKeys.put("layout/fragment_xin_hu_nan_hao_personal_0", R.layout.fragment_xin_hu_nan_hao_personal);
      sKeys.put("layout/news_detail_item_huati_0", R.layout.news_detail_item_huati);
      sKeys.put("layout/news_detail_item_info_0", R.layout.news_detail_item_info);
      sKeys.put("layout/news_detail_item_nocomment_0", R.layout.news_detail_item_nocomment);
      sKeys.put("layout/news_detail_item_share_0", R.layout.news_detail_item_share);
      sKeys.put("layout/news_detail_item_webview_0", R.layout.news_detail_item_webview);
      sKeys.put("layout/title_grid_view_0", R.layout.title_grid_view);
      sKeys.put("layout/xzz_fragment_mvp_news_list_0", R.layout.xzz_fragment_mvp_news_list);
      sKeys.put("layout/zhuanti_expandable_parent_item_0", R.layout.zhuanti_expandable_parent_item);
    }
  }
}
