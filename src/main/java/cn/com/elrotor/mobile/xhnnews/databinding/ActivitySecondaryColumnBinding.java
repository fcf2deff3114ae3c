/*
 * Holds typed references to the secondary-column layout's root, two frame containers and a divider
 * view. Static methods produce an instance either by inflating that layout or by attaching to an
 * already inflated view. Each overload without a component argument passes the default component
 * to the overload that takes one, which does the actual inflate or bind.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class ActivitySecondaryColumnBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final View line2;

  /**
   * Subclasses pass the resolved views by position, so this parameter order (root, first frame,
   * divider, second frame) must stay in step with every caller. Swapping the two FrameLayouts
   * would compile but put the wrong container in each field.
   */
  protected ActivitySecondaryColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearRoot, FrameLayout frameFirst, View line2,
      FrameLayout frameSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRoot = linearRoot;
    this.frameFirst = frameFirst;
    this.line2 = line2;
    this.frameSecond = frameSecond;
  }

  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned view is unattached, so the caller
    // must add getRoot() to its own hierarchy.
    return (ActivitySecondaryColumnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_secondary_column, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondaryColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySecondaryColumnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_secondary_column, root, attachToRoot, bindingComponent);
  }

  public static ActivitySecondaryColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondaryColumnBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so the view must come from the activity_secondary_column
    // layout.
    return (ActivitySecondaryColumnBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_secondary_column);
  }
}
