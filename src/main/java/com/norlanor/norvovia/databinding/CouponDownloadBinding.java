/*
 * Gives typed access to the four views of the fragment_coupon_download layout: a title, a
 * select-all check box, the coupon list and a refresh layout. The inflate methods inflate that
 * layout and return its binding in one step.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CouponDownloadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final FixedSizedRecyclerView couponList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Protected, so instances come only from a subclass; each argument is stored unchanged in the
   * field of the same name.
   */
  protected CouponDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatCheckBox selectAllCheckBox,
      FixedSizedRecyclerView couponList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.selectAllCheckBox = selectAllCheckBox;
    this.couponList = couponList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CouponDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CouponDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_coupon_download, root, attachToRoot, component);
  }
}
