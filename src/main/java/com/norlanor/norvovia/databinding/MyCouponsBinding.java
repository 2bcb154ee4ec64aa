/*
 * Binds a coupon list screen made of a title, a FixedSizedRecyclerView of coupons and a
 * SmartRefreshLayout, which provides pull-to-refresh. Instances are created by inflating
 * R.layout.fragment_my_coupons with either the default component or an explicit one.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyCouponsBinding extends ViewDataBinding {
  public final AppCompatTextView titleTextView;

  public final FixedSizedRecyclerView couponRecyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected MyCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTextView, FixedSizedRecyclerView couponRecyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.couponRecyclerView = couponRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static MyCouponsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCouponsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // for it. root and attachToRoot behave as they do in LayoutInflater.
    return inflateInternal(inflater, R.layout.fragment_my_coupons, root, attachToRoot, component);
  }
}
