/*
 * Typed, final references to the newspaper screen's views, filled once by the concrete subclass
 * from its view lookup.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * Binding for activity_news_paper_v2: the back and refresh buttons, the row of paper tabs and the
 * paper's web view.
 */
public abstract class ActivityNewsPaperV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView commonLeft;

  @NonNull
  public final ImageView ivRefreshR;

  /**
   * A plain LinearLayout; its tab children are not among the views this binding resolves.
   */
  @NonNull
  public final LinearLayout paperLayout;

  @NonNull
  public final X5WebView webView;

  /**
   * commonLeft and ivRefreshR are both ImageViews, so their order here must match the subclass's
   * call or the two fields swap silently.
   */
  protected ActivityNewsPaperV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonLeft, ImageView ivRefreshR, LinearLayout paperLayout, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLeft = commonLeft;
    this.ivRefreshR = ivRefreshR;
    this.paperLayout = paperLayout;
    this.webView = webView;
  }
}
