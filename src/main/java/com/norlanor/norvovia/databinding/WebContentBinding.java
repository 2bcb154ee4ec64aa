/*
 * Holds a CenteredTitleToolbar and a WebView for a web content screen. With no inflate or bind
 * method, instances come only through a subclass constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class WebContentBinding extends ViewDataBinding {
  @NonNull
  public final CenteredTitleToolbar toolbar;

  /**
   * JavaScript stays disabled in this WebView until its settings turn it on.
   */
  @NonNull
  public final WebView webView;

  protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredTitleToolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
