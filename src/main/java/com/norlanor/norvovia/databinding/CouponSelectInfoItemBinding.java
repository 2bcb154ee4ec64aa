/*
 * Gives typed access to a LinearLayout container and a TextView label in one list-item layout. It
 * creates that layout through inflate, which forwards to inflateWithComponent with the default
 * binding component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class CouponSelectInfoItemBinding extends ViewDataBinding {

  /**
   * Stores both views once. The fields are final, so they cannot be reassigned after construction.
   */
  protected CouponSelectInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
     this.label = label;
  }

  public final LinearLayout container;

  public final TextView label;

  public static CouponSelectInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which may be null if no default was set, on to
    // the deprecated overload.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponSelectInfoItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root as its child.
    return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_select_info_list_item_background_view, root, attachToRoot, bindingComponent);
  }
}
