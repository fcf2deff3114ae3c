/*
 * Finds the data-binding class for a view inflated from one of this module's eight layouts. The
 * static table turns an R.layout id into a local number from 1 to 8, and the view's tag picks the
 * binding to build. getLayoutId does the reverse, from tag to layout id. convertBrIdToString names
 * binding variables. collectDependencies returns the mappers of four other modules, so the
 * framework can ask them about layouts this table lacks.
 */
package cn.com.elrotor.loginutil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.databinding.ActivityPersonalHomepageLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.FragmentXhnPersonalCenterBindingImpl;
import cn.com.elrotor.loginutil.databinding.ItemFunctionviewLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.MoreFocusLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBindingImpl;
import cn.com.elrotor.loginutil.databinding.PersonalFocusFragmentBindingImpl;
import cn.com.elrotor.loginutil.databinding.PersonalFocusItemLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.XhncloudPersonalCenterFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPERSONALHOMEPAGE = 1;

  private static final int LAYOUT_FRAGMENTXHNPERSONALCENTER = 2;

  private static final int LAYOUT_ITEMFUNCTIONVIEW = 3;

  private static final int LAYOUT_MOREFOCUS = 4;

  private static final int LAYOUT_NEWSETTINGACTIVITY = 5;

  private static final int LAYOUT_PERSONALFOCUSFRAGMENT = 6;

  private static final int LAYOUT_PERSONALFOCUSITEM = 7;

  private static final int LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT = 8;

  /**
   * Holds one entry for each of the eight layouts; a new layout needs an entry here, a LAYOUT_
   * constant, a switch case and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_homepage_layout, LAYOUT_ACTIVITYPERSONALHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xhn_personal_center, LAYOUT_FRAGMENTXHNPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_functionview_layout, LAYOUT_ITEMFUNCTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_focus_layout, LAYOUT_MOREFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_setting_activity, LAYOUT_NEWSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_focus_fragment, LAYOUT_PERSONALFOCUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_focus_item_layout, LAYOUT_PERSONALFOCUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xhncloud_personal_center_fragment, LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new com.elrotor.xhn.social_sdk_library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the tag check and the switch and ends at null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module whose root view carries no tag fails at once, before any case is
      // tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERSONALHOMEPAGE: {
          // The tag must match this exact string, including the "_0" suffix. For example,
          // R.layout.more_focus_layout maps to 4, tag "layout/more_focus_layout_0" builds
          // MoreFocusLayoutBindingImpl, and any other tag throws IllegalArgumentException.
          if("layout/activity_personal_homepage_layout_0".equals(tag)) {
            return new ActivityPersonalHomepageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_homepage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXHNPERSONALCENTER: {
          if("layout/fragment_xhn_personal_center_0".equals(tag)) {
            return new FragmentXhnPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xhn_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTIONVIEW: {
          if("layout/item_functionview_layout_0".equals(tag)) {
            return new ItemFunctionviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_functionview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREFOCUS: {
          if("layout/more_focus_layout_0".equals(tag)) {
            return new MoreFocusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_focus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSETTINGACTIVITY: {
          if("layout/new_setting_activity_0".equals(tag)) {
            return new NewSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALFOCUSFRAGMENT: {
          if("layout/personal_focus_fragment_0".equals(tag)) {
            return new PersonalFocusFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_focus_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALFOCUSITEM: {
          if("layout/personal_focus_item_layout_0".equals(tag)) {
            return new PersonalFocusItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_focus_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT: {
          if("layout/xhncloud_personal_center_fragment_0".equals(tag)) {
            return new XhncloudPersonalCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xhncloud_personal_center_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read for its tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so once the tag check passes, every layout id ends at null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/new_setting_activity_0" gives R.layout.new_setting_activity, and a tag
    // not in the map gives 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 to 2 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids: 0 is "_all", 1 is "viewModel" and 2 is "functionModel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "functionModel");
    }
  }

  /**
   * As a nested static class, it is initialized only when sKeys is first used, so this map is
   * built on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its keys must stay identical to the tag strings that getDataBinder compares against, or a
     * tag will resolve one way and fail the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_personal_homepage_layout_0", R.layout.activity_personal_homepage_layout);
      sKeys.put("layout/fragment_xhn_personal_center_0", R.layout.fragment_xhn_personal_center);
      sKeys.put("layout/item_functionview_layout_0", R.layout.item_functionview_layout);
      sKeys.put("layout/more_focus_layout_0", R.layout.more_focus_layout);
      sKeys.put("layout/new_setting_activity_0", R.layout.new_setting_activity);
      sKeys.put("layout/personal_focus_fragment_0", R.layout.personal_focus_fragment);
      sKeys.put("layout/personal_focus_item_layout_0", R.layout.personal_focus_item_layout);
      sKeys.put("layout/xhncloud_personal_center_fragment_0", R.layout.xhncloud_personal_center_fragment);
    }
  }
}
