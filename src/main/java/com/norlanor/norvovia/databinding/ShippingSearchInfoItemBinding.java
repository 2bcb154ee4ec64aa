/*
 * Gives typed access to an item layout's root and two text views. bind attaches an instance to a
 * view already inflated from item_shipping_search_info, using either the default component or a
 * given one.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ShippingSearchInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the views in this parameter order. The two texts share a type, so swapping them
   * compiles but mislabels them.
   */
  protected ShippingSearchInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ShippingSearchInfoItemBinding bind(@NonNull View view) {
    // Uses the app-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShippingSearchInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_shipping_search_info; the result is cast to this
    // abstract type.
    return (ShippingSearchInfoItemBinding)ViewDataBinding.bind(component, view, R.layout.item_shipping_search_info);
  }
}
