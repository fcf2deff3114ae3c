/*
 * Maps this module's layout resource ids and root tags to their binding classes, and its bindable
 * ids to names. getDataBinder turns a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the inflated root's tag and builds the matching BindingImpl.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads InnerBrLookup, whose entries mirror BR's constants. A layout added
 * here needs an entry in both tables and a case in the switch, or one direction of the mapping
 * misses it.
 */
package cn.com.elrotor.mobile.xhnmedia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentMediaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This module's data-binding mapper: its binding layouts by their root's tag
 * "layout/<name>_0"; other layouts are left to the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Names the data-binding library's base-adapters mapper as the one dependency, so lookups this
   * class answers with null or 0 can be tried there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENTMEDIA = 1;

  private static final int LAYOUT_WITNESSDETAILVIEWV2 = 2;

  private static final int LAYOUT_FRAGMENTVIDEOLIVE = 3;

  private static final int LAYOUT_ACTIVITYVIDEOLIVING = 4;

  private static final int LAYOUT_ACTIVITYLIVENOTICE = 5;

  private static final int LAYOUT_ITEMLIVEVIEW = 6;

  private static final int LAYOUT_ITEMLIVEREVIEWHEADVIEW = 7;

  private static final int LAYOUT_ITEMLIVEREVIEWVIEW = 8;

  private static final int LAYOUT_ACTIVITYBENMINEBAOLIAO = 9;

  private static final int LAYOUT_FRAGMENTBENKEPERSONALLIST = 10;

  private static final int LAYOUT_ACTIVITYBENKEPERSONAL = 11;

  /**
   * Capacity 11 matches the eleven layouts put below; the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.witness_detail_view_v2, LAYOUT_WITNESSDETAILVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_live, LAYOUT_FRAGMENTVIDEOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_living, LAYOUT_ACTIVITYVIDEOLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_notice, LAYOUT_ACTIVITYLIVENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_view, LAYOUT_ITEMLIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_review_head_view, LAYOUT_ITEMLIVEREVIEWHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_review_view, LAYOUT_ITEMLIVEREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ben_mine_baoliao, LAYOUT_ACTIVITYBENMINEBAOLIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_benke_personal_list, LAYOUT_FRAGMENTBENKEPERSONALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ben_ke_personal, LAYOUT_ACTIVITYBENKEPERSONAL);
  }

  /**
   * Returns a binding only for this module's layouts; any other layout id yields null, while a
   * known layout whose root lacks the expected tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_live_view gives 6 here, and a root tagged layout/item_live_view_0
    // then yields an ItemLiveViewBindingImpl over that view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported apart from a wrong one, so the two failures carry different
      // exception types and messages.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTMEDIA: {
          // The tag must equal this exact string; calling equals on the literal means a tag that
          // is not a String simply fails the match and reaches the throw.
          if ("layout/fragment_media_0".equals(tag)) {
            return new FragmentMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
        }
        case LAYOUT_WITNESSDETAILVIEWV2: {
          if ("layout/witness_detail_view_v2_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for witness_detail_view_v2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIDEOLIVE: {
          if ("layout/fragment_video_live_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_live is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVIDEOLIVING: {
          if ("layout/activity_video_living_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ActivityVideoLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_living is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLIVENOTICE: {
          if ("layout/activity_live_notice_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ActivityLiveNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_notice is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVEVIEW: {
          if ("layout/item_live_view_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVEREVIEWHEADVIEW: {
          if ("layout/item_live_review_head_view_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveReviewHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_review_head_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVEREVIEWVIEW: {
          if ("layout/item_live_review_view_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveReviewViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_review_view is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBENMINEBAOLIAO: {
          if ("layout/activity_ben_mine_baoliao_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenMineBaoliaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ben_mine_baoliao is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBENKEPERSONALLIST: {
          if ("layout/fragment_benke_personal_list_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.FragmentBenkePersonalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_benke_personal_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBENKEPERSONAL: {
          if ("layout/activity_ben_ke_personal_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenKePersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ben_ke_personal is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, since every local number from 1 to 11 has a
    // case that returns or throws.
    return null;
  }

  /**
   * Always null, so any multi-view request is left to the dependency mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value callers receive for no layout.
    if (tag == null) {
      return 0;
    }
    // Touching sKeys first loads InnerLayoutIdLookup, so its map is filled on the first tag lookup
    // rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each key is the same tag string getDataBinder compares against, paired with the resource
      // id INTERNAL_LAYOUT_ID_LOOKUP maps from.
      sKeys.put("layout/fragment_media_0", R.layout.fragment_media);
      sKeys.put("layout/witness_detail_view_v2_0", R.layout.witness_detail_view_v2);
      sKeys.put("layout/fragment_video_live_0", R.layout.fragment_video_live);
      sKeys.put("layout/activity_video_living_0", R.layout.activity_video_living);
      sKeys.put("layout/activity_live_notice_0", R.layout.activity_live_notice);
      sKeys.put("layout/item_live_view_0", R.layout.item_live_view);
      sKeys.put("layout/item_live_review_head_view_0", R.layout.item_live_review_head_view);
      sKeys.put("layout/item_live_review_view_0", R.layout.item_live_review_view);
      sKeys.put("layout/activity_ben_mine_baoliao_0", R.layout.activity_ben_mine_baoliao);
      sKeys.put("layout/fragment_benke_personal_list_0", R.layout.fragment_benke_personal_list);
      sKeys.put("layout/activity_ben_ke_personal_0", R.layout.activity_ben_ke_personal);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, e.g. 4 gives null while 2 gives
    // viewModel.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Keys and names must stay in step with BR's constants, or a variable id would be named
     * wrongly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "media");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "witness");
    }
  }
}
