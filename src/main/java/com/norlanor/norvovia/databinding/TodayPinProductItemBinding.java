/*
 * Holds a pinned-product item made of an included header, exposed as a SingleTextBinding, and a
 * RecyclerView of products. It binds to a view already inflated from item_today_pin_product.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class TodayPinProductItemBinding extends ViewDataBinding {
  /**
   * The header's views are reached through this nested binding's own fields.
   */
  public final SingleTextBinding headerBinding;

  public final RecyclerView productRecyclerView;

  protected TodayPinProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTextBinding headerBinding, RecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.productRecyclerView = productRecyclerView;
  }

  public static TodayPinProductItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayPinProductItemBinding bind(View view, Object component) {
    // The cast is only valid for views inflated from R.layout.item_today_pin_product.
    return (TodayPinProductItemBinding)bind(component, view, R.layout.item_today_pin_product);
  }
}
