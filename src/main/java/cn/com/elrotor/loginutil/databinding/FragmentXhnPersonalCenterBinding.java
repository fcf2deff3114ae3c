/*
 * Declares the abstract data binding type for fragment_xhn_personal_center, holding twenty final
 * view references passed in through the protected constructor. It extends ViewDataBinding rather
 * than implementing ViewBinding. Inflation and binding therefore go through that library's
 * inflateInternal and bind helpers, which return the binding object registered for the layout id.
 * The non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones that take the component explicitly.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;

public abstract class FragmentXhnPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerIcon;

  /**
   * Only stored here; nothing in this class configures the list or its scrolling.
   */
  @NonNull
  public final ScrollDisabledRecyclerView recyclerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final VocTextView subtitleText;

  @NonNull
  public final VocTextView infoText;

  @NonNull
  public final VocTextView statusText;

  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final LinearLayout fourthRowLayout;

  @NonNull
  public final LinearLayout fifthRowLayout;

  @NonNull
  public final VocTextView footerText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollDisabledRecyclerView secondRecyclerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Typed as plain View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View divider;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; each view
   * argument is stored in the field of the same name, so subclasses must pass views in this
   * parameter order.
   */
  protected FragmentXhnPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout headerLayout, ImageView headerIcon,
      ScrollDisabledRecyclerView recyclerView, ImageView iconView, LinearLayout contentLayout,
      VocTextView titleText, VocTextView subtitleText, VocTextView infoText, VocTextView statusText,
      LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout,
      LinearLayout fourthRowLayout, LinearLayout fifthRowLayout, VocTextView footerText,
      RelativeLayout bottomLayout, ScrollDisabledRecyclerView secondRecyclerView,
      ViewFlipper viewFlipper, RelativeLayout overlayLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.statusText = statusText;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.fifthRowLayout = fifthRowLayout;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.viewFlipper = viewFlipper;
    this.overlayLayout = overlayLayout;
    this.divider = divider;
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns a ViewDataBinding; the cast succeeds only if
    // the binding registered for this layout id is of this type.
    return (FragmentXhnPersonalCenterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_xhn_personal_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached variant: passes a null root and false, so the tree is neither attached nor given
    // parent layout params.
    return (FragmentXhnPersonalCenterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_xhn_personal_center, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id, so the view must come from
    // fragment_xhn_personal_center for the cast to hold.
    return (FragmentXhnPersonalCenterBinding)bind(component, view, R.layout.fragment_xhn_personal_center);
  }
}
