/*
 * Gives typed access to the ImageView in the action_bar_video layout, either by inflating that
 * layout or by binding a view already built from it. The calls without a component argument fill
 * in DataBindingUtil's default component and forward to the component variants. Those variants
 * hand the layout id to ViewDataBinding and cast the result to this type.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoImage;

  protected ActionBarVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoIm) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor parameter videoIm is stored in videoImage; the field is final, so the
    // reference cannot be swapped later.
    this.videoImage = videoIm;
  }

  public static ActionBarVideoBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarVideoBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was laid out from action_bar_video.
    return (ActionBarVideoBinding)ViewDataBinding.bind(component, view, R.layout.action_bar_video);
  }

  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarVideoBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarVideoBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and does not
    // receive the view.
    return (ActionBarVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so attaching getRoot() is left to the caller.
    return (ActionBarVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_video, null, false, component);
  }
}
