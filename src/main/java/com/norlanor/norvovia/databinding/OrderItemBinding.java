/*
 * Wraps an order list item whose one referenced view is an OrderProductItemView. It binds to an
 * already inflated item_order view using the default or a given component.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.order.OrderProductItemView;

public abstract class OrderItemBinding extends ViewDataBinding {
  public final OrderProductItemView orderProductView;

  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderProductItemView orderProductView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderProductView = orderProductView;
  }

  public static OrderItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from R.layout.item_order.
    return (OrderItemBinding)bind(component, view, R.layout.item_order);
  }
}
