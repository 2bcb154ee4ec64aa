/*
 * Binds a dialog layout that holds a title, a message, a confirm text, two divider views, a
 * WebView and a FrameLayout container. The constructor stores each view in a final public field.
 * inflate forwards to inflateWithComponent with the default component, which inflates the layout
 * through ViewDataBinding.inflateInternal.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PopupNoticeDialogBinding extends ViewDataBinding {

  /**
   * The seven views arrive in the same order as the fields below, so each argument maps to the
   * field of the same name.
   */
  protected PopupNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View topDivider, AppCompatTextView messageText,
      AppCompatTextView confirmText, View bottomDivider, WebView contentWebView,
      FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
     this.topDivider = topDivider;
     this.messageText = messageText;
     this.confirmText = confirmText;
     this.bottomDivider = bottomDivider;
     // The WebView's settings are not changed here; any setup is left to the caller.
     this.contentWebView = contentWebView;
     this.containerLayout = containerLayout;
  }

  public final AppCompatTextView titleText;

  public final View topDivider;

  public final AppCompatTextView messageText;

  public final AppCompatTextView confirmText;

  public final View bottomDivider;

  public final WebView contentWebView;

  public final FrameLayout containerLayout;

  public static PopupNoticeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() so the caller does not need a binding
    // component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupNoticeDialogBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // A non-null root lets the layout's root parameters come from that parent; passing
    // attachToRoot true also adds the view to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popup_notice_dialog, root, attachToRoot, bindingComponent);
  }
}
