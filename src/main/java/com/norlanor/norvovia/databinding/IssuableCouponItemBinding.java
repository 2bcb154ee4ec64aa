/*
 * Gives typed access to the views of an already inflated issuable_coupon_item layout: nine text
 * views, an icon image, and top and bottom divider Views. A concrete subclass passes these to the
 * protected constructor, which stores each one once. The static bind overloads are how callers get
 * an instance from an existing view rather than by inflating one.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class IssuableCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView couponTitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView conditionText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView limitText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * Nine parameters share the AppCompatTextView type, so each argument's position must match the
   * field it lands in. A swap compiles and shows text in the wrong view.
   */
  protected IssuableCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView couponTitleText, AppCompatImageView iconImage,
      AppCompatTextView discountText, AppCompatTextView conditionText, AppCompatTextView dateText,
      AppCompatTextView limitText, AppCompatTextView statusText, AppCompatTextView subtitleText,
      AppCompatTextView titleText, View bottomDivider, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponTitleText = couponTitleText;
    this.iconImage = iconImage;
    this.discountText = discountText;
    this.conditionText = conditionText;
    this.dateText = dateText;
    this.limitText = limitText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  /**
   * Forwards to the two-argument overload with the default binding component.
   */
  @NonNull
  public static IssuableCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an issuable_coupon_item inflation. The runtime resolves the
   * binding for that layout id, and the cast fails if another binding type comes back.
   */
  @Deprecated
  @NonNull
  public static IssuableCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IssuableCouponItemBinding)ViewDataBinding.bind(component, view, R.layout.issuable_coupon_item);
  }
}
