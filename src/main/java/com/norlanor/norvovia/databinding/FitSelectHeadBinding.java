/*
 * Binds an already inflated header view, exposing its single AppCompatTextView through titleText.
 * Both bind methods lead to ViewDataBinding.bind with the same layout id.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FitSelectHeadBinding extends ViewDataBinding {

  protected FitSelectHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public final AppCompatTextView titleText;

  public static FitSelectHeadBinding bind(View view) {
    // Uses the default binding component, so callers need no component of their own.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FitSelectHeadBinding bindWithComponent(View view,
      Object bindingComponent) {
    // The cast assumes the view was inflated from this layout; a view from another layout yields a
    // different binding type.
    return (FitSelectHeadBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_fit_select_head);
  }
}
