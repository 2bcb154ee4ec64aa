/*
 * Declares final fields for two texts, two buttons, a toolbar and a guide text in a dialog layout.
 * The constructor stores them for a subclass to supply. The class has no inflate or bind methods
 * of its own.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class RefundDialogBinding extends ViewDataBinding {

  protected RefundDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstText, AppCompatTextView secondText,
      AppCompatButton confirmButton, AppCompatButton cancelButton, CenteredTitleToolbar toolbar,
      AppCompatTextView guideText) {
    // Passes the component, root and local field count straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned in the order they are declared below, and none can change afterward.
    this.firstText = firstText;
     this.secondText = secondText;
     this.confirmButton = confirmButton;
     this.cancelButton = cancelButton;
     this.toolbar = toolbar;
     this.guideText = guideText;
  }

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatButton confirmButton;

  public final AppCompatButton cancelButton;

  /**
   * A CenteredTitleToolbar, a type from this app.
   */
  public final CenteredTitleToolbar toolbar;

  public final AppCompatTextView guideText;
}
