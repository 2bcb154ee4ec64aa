/*
 * Exposes the 29 views of the view_paid_info layout: 28 AppCompatTextViews and one plain divider
 * View. Going by their names, the text views cover order, product, payment, buyer, refund, coupon
 * and point, delivery and cancellation details. inflate builds the layout and returns this
 * binding, and callers reach each view through its public final field.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PaidInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView orderDateText;

  @NonNull
  public final AppCompatTextView orderNumberText;

  @NonNull
  public final AppCompatTextView productNameText;

  @NonNull
  public final AppCompatTextView optionText;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView shippingFeeText;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final AppCompatTextView payMethodText;

  @NonNull
  public final AppCompatTextView cardNameText;

  @NonNull
  public final AppCompatTextView cardNumberText;

  @NonNull
  public final AppCompatTextView receiptText;

  @NonNull
  public final AppCompatTextView paymentStatusText;

  @NonNull
  public final AppCompatTextView paymentDateText;

  @NonNull
  public final AppCompatTextView buyerNameText;

  @NonNull
  public final AppCompatTextView buyerPhoneText;

  @NonNull
  public final AppCompatTextView buyerAddressText;

  @NonNull
  public final AppCompatTextView memoText;

  /**
   * Typed as a plain View rather than a text view, so text methods are not available on it without
   * a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The three refund fields come right after the divider, in both the field list and the
   * constructor parameters.
   */
  @NonNull
  public final AppCompatTextView refundText;

  @NonNull
  public final AppCompatTextView refundAmountText;

  @NonNull
  public final AppCompatTextView refundDateText;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView pointText;

  @NonNull
  public final AppCompatTextView deliveryCompanyText;

  @NonNull
  public final AppCompatTextView trackingNumberText;

  @NonNull
  public final AppCompatTextView trackingStatusText;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Every parameter except divider is an AppCompatTextView, so the compiler cannot catch a swapped
   * argument. For example, a caller passing views out of order could fill priceText with the view
   * meant for totalText. Keep the parameter order in step with the field list.
   */
  protected PaidInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView orderDateText, AppCompatTextView orderNumberText,
      AppCompatTextView productNameText, AppCompatTextView optionText,
      AppCompatTextView quantityText, AppCompatTextView priceText,
      AppCompatTextView discountText, AppCompatTextView shippingFeeText,
      AppCompatTextView totalText, AppCompatTextView payMethodText,
      AppCompatTextView cardNameText, AppCompatTextView cardNumberText,
      AppCompatTextView receiptText, AppCompatTextView paymentStatusText,
      AppCompatTextView paymentDateText, AppCompatTextView buyerNameText,
      AppCompatTextView buyerPhoneText, AppCompatTextView buyerAddressText,
      AppCompatTextView memoText, View divider, AppCompatTextView refundText,
      AppCompatTextView refundAmountText, AppCompatTextView refundDateText,
      AppCompatTextView couponText, AppCompatTextView pointText,
      AppCompatTextView deliveryCompanyText, AppCompatTextView trackingNumberText,
      AppCompatTextView trackingStatusText, AppCompatTextView cancelText) {
    // Stores each argument in its same-named final field, so the view each field points at cannot
    // change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderDateText = orderDateText;
    this.orderNumberText = orderNumberText;
    this.productNameText = productNameText;
    this.optionText = optionText;
    this.quantityText = quantityText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.shippingFeeText = shippingFeeText;
    this.totalText = totalText;
    this.payMethodText = payMethodText;
    this.cardNameText = cardNameText;
    this.cardNumberText = cardNumberText;
    this.receiptText = receiptText;
    this.paymentStatusText = paymentStatusText;
    this.paymentDateText = paymentDateText;
    this.buyerNameText = buyerNameText;
    this.buyerPhoneText = buyerPhoneText;
    this.buyerAddressText = buyerAddressText;
    this.memoText = memoText;
    this.divider = divider;
    this.refundText = refundText;
    this.refundAmountText = refundAmountText;
    this.refundDateText = refundDateText;
    this.couponText = couponText;
    this.pointText = pointText;
    this.deliveryCompanyText = deliveryCompanyText;
    this.trackingNumberText = trackingNumberText;
    this.trackingStatusText = trackingStatusText;
    this.cancelText = cancelText;
  }

  @NonNull
  public static PaidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PaidInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_paid_info, root, attachToRoot, component);
  }
}
