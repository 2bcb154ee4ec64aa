/*
 * Pairs a centered-title toolbar with a WebView under one binding root. With no inflate or bind
 * helper, instances come only from a subclass calling the protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final WebView webView;

  protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredTitleToolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
