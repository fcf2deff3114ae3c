/*
 * Binds one setting_item layout: a RelativeLayout root with a content LinearLayout, two
 * ImageViews, a SwitchButton, two VocTextViews and a plain View. The three-argument inflate takes
 * a parent for layout parameters and attaches only on request, then hands the tree to bind, which
 * accepts it only if all seven children are present. Each holder is immutable, so a new row needs
 * a new inflate or bind.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imRightArrow;

  @NonNull
  public final ImageView itemCheckbox;

  /**
   * Declared as the library SwitchButton type, so the view under push_switch_btn must be that
   * class or a subclass, or the implied cast in bind throws.
   */
  @NonNull
  public final SwitchButton pushSwitchButton;

  /**
   * Refers to the root view, not a child; bind fills it by casting.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VocTextView settingItemCache;

  @NonNull
  public final VocTextView settingItemTitle;

  @NonNull
  public final View underView;

  private SettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imRightArrow,
      @NonNull ImageView itemCheckbox, @NonNull SwitchButton pushSwitchButton,
      @NonNull RelativeLayout container, @NonNull VocTextView settingItemCache,
      @NonNull VocTextView settingItemTitle, @NonNull View underView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imRightArrow = imRightArrow;
    this.itemCheckbox = itemCheckbox;
    this.pushSwitchButton = pushSwitchButton;
    this.container = container;
    this.settingItemCache = settingItemCache;
    this.settingItemTitle = settingItemTitle;
    this.underView = underView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; parent.addView below does the attaching and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // All seven lookups go through rootView in this order; with item_checkbox and under_view
      // both absent, the exception names item_checkbox.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.im_right_arrow;
      ImageView imRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imRightArrow == null) {
        break missingId;
      }

      id = R.id.item_checkbox;
      ImageView itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.push_switch_btn;
      SwitchButton pushSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchButton == null) {
        break missingId;
      }

      // The cast is placed after four successful lookups, so a wrong root type surfaces only once
      // those children are found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.setting_item_cache;
      VocTextView settingItemCache = ViewBindings.findChildViewById(rootView, id);
      if (settingItemCache == null) {
        break missingId;
      }

      id = R.id.setting_item_title;
      VocTextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTitle == null) {
        break missingId;
      }

      id = R.id.under_view;
      View underView = ViewBindings.findChildViewById(rootView, id);
      if (underView == null) {
        break missingId;
      }

      return new SettingItemBinding((RelativeLayout) rootView, contentLayout, imRightArrow,
          itemCheckbox, pushSwitchButton, container, settingItemCache, settingItemTitle,
          underView);
    }
    // The break leaves id at the last value assigned, which is always the failed lookup because
    // each assignment directly precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
