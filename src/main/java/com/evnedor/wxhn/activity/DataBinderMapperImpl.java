/*
 * Resolves the data-binding layouts of this app module to their generated binding classes, and
 * answers the reverse lookups the data-binding library asks of a module mapper. A layout resource
 * ID is first turned into a local constant from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against the one expected tag string before the matching binding is
 * built. getLayoutId and convertBrIdToString read two lazily loaded tables, and
 * collectDependencies lists the mapper of each library module so that their layouts can be
 * resolved as well. The three tables and the tag strings in getDataBinder describe the same eight
 * layouts and must be changed together.
 */
package com.evnedor.wxhn.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.databinding.ActivityMainBindingImpl;
import com.evnedor.wxhn.activity.databinding.ActivityMainV2BindingImpl;
import com.evnedor.wxhn.activity.databinding.FragmentH5ServiceBindingImpl;
import com.evnedor.wxhn.activity.databinding.LocationPromptPopupWindowBindingImpl;
import com.evnedor.wxhn.activity.databinding.MainFragmentViewLayoutBindingImpl;
import com.evnedor.wxhn.activity.databinding.PopupLocationWindowItemBindingImpl;
import com.evnedor.wxhn.activity.databinding.UpdateWindowLayoutBindingImpl;
import com.evnedor.wxhn.activity.databinding.WelcomeViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAINV2 = 2;

  private static final int LAYOUT_FRAGMENTH5SERVICE = 3;

  private static final int LAYOUT_LOCATIONPROMPTPOPUPWINDOW = 4;

  private static final int LAYOUT_MAINFRAGMENTVIEWLAYOUT = 5;

  private static final int LAYOUT_POPUPLOCATIONWINDOWITEM = 6;

  private static final int LAYOUT_UPDATEWINDOWLAYOUT = 7;

  private static final int LAYOUT_WELCOMEVIEWLAYOUT = 8;

  /**
   * Maps each R.layout ID to one of the eight constants above. Its initial capacity of 8 matches
   * the eight entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.activity_main_v2, LAYOUT_ACTIVITYMAINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.fragment_h5_service, LAYOUT_FRAGMENTH5SERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.location_prompt_popup_window, LAYOUT_LOCATIONPROMPTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.main_fragment_view_layout, LAYOUT_MAINFRAGMENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.popup_location_window_item, LAYOUT_POPUPLOCATIONWINDOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.update_window_layout, LAYOUT_UPDATEWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnedor.wxhn.activity.R.layout.welcome_view_layout, LAYOUT_WELCOMEVIEWLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the 18 module mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.loginutil.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.local.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.pay.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.qiniu.short_video.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.video.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnmedia.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnmessage.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnnews.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnsearch.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xiangwen.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.zhengwu.DataBinderMapperImpl());
    result.add(new com.evnedor.wxhn.gaodemap.DataBinderMapperImpl());
    result.add(new com.evnedor.wxhn.newslist.DataBinderMapperImpl());
    result.add(new com.example.benshipin.DataBinderMapperImpl());
    result.add(new com.elrotor.xhn.social_sdk_library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout ID outside this module, the lookup gives 0, the whole switch is skipped, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag is treated as an error and throws, rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal this exact string. For example, a view tagged
          // "layout/activity_main_v2_0" passed with R.layout.activity_main throws
          // IllegalArgumentException, and the message names the tag that was received.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINV2: {
          if("layout/activity_main_v2_0".equals(tag)) {
            return new ActivityMainV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTH5SERVICE: {
          if("layout/fragment_h5_service_0".equals(tag)) {
            return new FragmentH5ServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_h5_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPROMPTPOPUPWINDOW: {
          if("layout/location_prompt_popup_window_0".equals(tag)) {
            return new LocationPromptPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_prompt_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTVIEWLAYOUT: {
          if("layout/main_fragment_view_layout_0".equals(tag)) {
            return new MainFragmentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLOCATIONWINDOWITEM: {
          if("layout/popup_location_window_item_0".equals(tag)) {
            return new PopupLocationWindowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_location_window_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEWINDOWLAYOUT: {
          if("layout/update_window_layout_0".equals(tag)) {
            return new UpdateWindowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_window_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMEVIEWLAYOUT: {
          if("layout/welcome_view_layout_0".equals(tag)) {
            return new WelcomeViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_view_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a listed layout, only the first
    // view's tag is checked for null, and no binding is built from a view array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of getDataBinder's tag check. For example,
    // "layout/welcome_view_layout_0" gives R.layout.welcome_view_layout, while a null or unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binding-variable IDs 0 to 2 map to their names; any other ID gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested holder class, its table is filled only when convertBrIdToString first touches
   * sKeys, following Java's class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys here must stay identical to the tag strings compared in getDataBinder, or
     * getLayoutId and getDataBinder will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_main_0", com.evnedor.wxhn.activity.R.layout.activity_main);
      sKeys.put("layout/activity_main_v2_0", com.evnedor.wxhn.activity.R.layout.activity_main_v2);
      sKeys.put("layout/fragment_h5_service_0", com.evnedor.wxhn.activity.R.layout.fragment_h5_service);
      sKeys.put("layout/location_prompt_popup_window_0", com.evnedor.wxhn.activity.R.layout.location_prompt_popup_window);
      sKeys.put("layout/main_fragment_view_layout_0", com.evnedor.wxhn.activity.R.layout.main_fragment_view_layout);
      sKeys.put("layout/popup_location_window_item_0", com.evnedor.wxhn.activity.R.layout.popup_location_window_item);
      sKeys.put("layout/update_window_layout_0", com.evnedor.wxhn.activity.R.layout.update_window_layout);
      sKeys.put("layout/welcome_view_layout_0", com.evnedor.wxhn.activity.R.layout.welcome_view_layout);
    }
  }
}
