/*
 * Base binding type for the title grid layout. It exposes the grid view, row layout, image view
 * and title text view, holds the TitleGridViewModel that drives them, and provides static inflate
 * and bind methods. A view model is set through the abstract setViewModel, which
 * TitleGridViewBindingImpl implements by storing mViewModel and scheduling a rebind.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

public abstract class TitleGridViewBinding extends ViewDataBinding {
  @Bindable
  protected TitleGridViewModel mViewModel;

  @NonNull
  public final OtherGridView gridView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final VocTextView titleView;

  /**
   * Returns null until a view model is set.
   */
  @Nullable
  public TitleGridViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the value in mViewModel and request a rebind so the views pick it
   * up.
   */
  public abstract void setViewModel(@Nullable TitleGridViewModel viewModel);

  protected TitleGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OtherGridView gridView, LinearLayout llOne, AppCompatImageView imageView, VocTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.llOne = llOne;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_grid_view, root, attachToRoot, component);
  }

  @NonNull
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_grid_view, null, false, component);
  }

  public static TitleGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a title_grid_view layout for this cast to hold.
    return (TitleGridViewBinding)bind(component, view, R.layout.title_grid_view);
  }
}
