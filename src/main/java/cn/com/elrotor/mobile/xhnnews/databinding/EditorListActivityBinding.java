/*
 * Gives typed access to the editor_list_activity layout: the static inflate methods inflate it,
 * bind wraps a view already inflated from it, and both return the binding class the data-binding
 * mapper registers for that layout id. The constructor stores the resolved FrameLayout, so callers
 * reach it as editorList without a lookup.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for editor_list_activity: the frame that holds the editor's list. It declares no variables.
 */
public abstract class EditorListActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout editorList;

  protected EditorListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout editorList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorList = editorList;
  }

  @NonNull
  public static EditorListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the inflated tree is
    // added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_activity, root, attachToRoot, component);
  }

  public static EditorListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorListActivityBinding)bind(component, view, R.layout.editor_list_activity);
  }
}
