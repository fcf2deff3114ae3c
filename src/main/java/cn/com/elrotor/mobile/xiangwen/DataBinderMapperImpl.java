/*
 * Maps this module's data-binding layouts to their binding classes. Given a layout id,
 * getDataBinder checks that the root view's tag matches that layout and builds its binding.
 * getLayoutId maps a tag back to its layout id. convertBrIdToString gives the name of a bindable
 * variable id. Layouts this mapper does not know return null or 0, so that the mappers listed in
 * collectDependencies can be asked instead.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXiangwenMessageLayoutBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's data-binding mapper: each of its binding layouts (tagged "layout/<name>_0") to
 * its binding class; other layouts are left to the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the one mapper that is consulted for layouts this module does not map.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag on the root view shows which layout the view was inflated from; each branch compares
    // it to the tag expected for its layout id.
    Object tag = view.getTag();
    // Each branch pairs one layout id with one tag. The view for activity_xiang_wen_complaint_list
    // must carry the tag "layout/activity_xiang_wen_complaint_list_0", or the call throws.
    if (layoutId == R.layout.activity_xiang_wen_complaint_list) {
      if ("layout/activity_xiang_wen_complaint_list_0".equals(tag)) {
        return new ActivityXiangWenComplaintListBindingImpl(component, view);
      }
      // A matching layout id with any other tag, including null, throws instead of returning a
      // binding for the wrong view.
      throw new IllegalArgumentException("The tag for activity_xiang_wen_complaint_list is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_xiang_wen_city_complaint) {
      if ("layout/activity_xiang_wen_city_complaint_0".equals(tag)) {
        return new ActivityXiangWenCityComplaintBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_xiang_wen_city_complaint is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_xiang_wen_interact) {
      if ("layout/activity_xiang_wen_interact_0".equals(tag)) {
        return new ActivityXiangWenInteractBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_xiang_wen_interact is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_xiang_wen_my_message) {
      if ("layout/activity_xiang_wen_my_message_0".equals(tag)) {
        return new ActivityXiangWenMyMessageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_xiang_wen_my_message is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_xiang_wen_comment) {
      if ("layout/activity_xiang_wen_comment_0".equals(tag)) {
        return new ActivityXiangWenCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_xiang_wen_comment is invalid. Received: " + tag);
    }
    // The same check applies to every layout below; only the layout and binding class change.
    if (layoutId == R.layout.activity_reporter_action) {
      if ("layout/activity_reporter_action_0".equals(tag)) {
        return new ActivityReporterActionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_reporter_action is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.complaint_view) {
      if ("layout/complaint_view_0".equals(tag)) {
        return new ComplaintViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for complaint_view is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.huati_view) {
      if ("layout/huati_view_0".equals(tag)) {
        return new HuatiViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for huati_view is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_xiangwen_message_layout) {
      if ("layout/item_xiangwen_message_layout_0".equals(tag)) {
        return new ItemXiangwenMessageLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_xiangwen_message_layout is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_xw_city_view) {
      if ("layout/item_xw_city_view_0".equals(tag)) {
        return new ItemXwCityViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_xw_city_view is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_xw_comment_view) {
      if ("layout/item_xw_comment_view_0".equals(tag)) {
        return new ItemXwCommentViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_xw_comment_view is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_xw_interact_view) {
      if ("layout/item_xw_interact_view_0".equals(tag)) {
        return new ItemXwInteractViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_xw_interact_view is invalid. Received: " + tag);
    }
    // An id none of the branches matches gives null, not an exception, so the dependency mappers
    // can handle it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A view with no tag maps to no layout.
    if (tag == null) {
      return 0;
    }
    // Reverses the checks in getDataBinder: each tag that method accepts returns its own layout
    // id.
    if ("layout/activity_xiang_wen_complaint_list_0".equals(tag)) {
      return R.layout.activity_xiang_wen_complaint_list;
    }
    if ("layout/activity_xiang_wen_city_complaint_0".equals(tag)) {
      return R.layout.activity_xiang_wen_city_complaint;
    }
    if ("layout/activity_xiang_wen_interact_0".equals(tag)) {
      return R.layout.activity_xiang_wen_interact;
    }
    if ("layout/activity_xiang_wen_my_message_0".equals(tag)) {
      return R.layout.activity_xiang_wen_my_message;
    }
    if ("layout/activity_xiang_wen_comment_0".equals(tag)) {
      return R.layout.activity_xiang_wen_comment;
    }
    if ("layout/activity_reporter_action_0".equals(tag)) {
      return R.layout.activity_reporter_action;
    }
    if ("layout/complaint_view_0".equals(tag)) {
      return R.layout.complaint_view;
    }
    if ("layout/huati_view_0".equals(tag)) {
      return R.layout.huati_view;
    }
    if ("layout/item_xiangwen_message_layout_0".equals(tag)) {
      return R.layout.item_xiangwen_message_layout;
    }
    if ("layout/item_xw_city_view_0".equals(tag)) {
      return R.layout.item_xw_city_view;
    }
    if ("layout/item_xw_comment_view_0".equals(tag)) {
      return R.layout.item_xw_comment_view;
    }
    if ("layout/item_xw_interact_view_0".equals(tag)) {
      return R.layout.item_xw_interact_view;
    }
    // 0 means the tag matches none of this module's layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id it does not hold, so only 0 and 1 have names here.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The nested class holds the table that names each bindable variable id: 0 is "_all" and 1 is
   * "viewModel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }
}
