/*
 * Holds the ten views of the item_my_coupon layout as public fields: a container, one image and
 * eight text views. bind wraps a view already inflated from that layout and returns this binding
 * with each view in its field.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class MyCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final AppCompatImageView couponImage;

  @NonNull
  public final AppCompatTextView conditionText;

  @NonNull
  public final AppCompatTextView usageText;

  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final AppCompatTextView expiryText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Arguments are stored in the order given. Eight of them share the AppCompatTextView type, so
   * swapping two in a caller still compiles but puts text in the wrong view.
   */
  protected MyCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout couponContainer, AppCompatTextView discountText,
      AppCompatTextView titleText, AppCompatTextView periodText, AppCompatImageView couponImage,
      AppCompatTextView conditionText, AppCompatTextView usageText, AppCompatTextView codeText,
      AppCompatTextView expiryText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponContainer = couponContainer;
    this.discountText = discountText;
    this.titleText = titleText;
    this.periodText = periodText;
    this.couponImage = couponImage;
    this.conditionText = conditionText;
    this.usageText = usageText;
    this.codeText = codeText;
    this.expiryText = expiryText;
    this.statusText = statusText;
  }

  @NonNull
  public static MyCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyCouponItemBinding)ViewDataBinding.bind(component, view, R.layout.item_my_coupon);
  }
}
