/*
 * Gives typed, final access to the eleven views of a basket product row: a select checkbox, an add
 * button, a divider, an image and seven text views. Callers get an instance by binding a row view
 * that is already inflated; this class has no inflate factories and no variables.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ItemBasketProductBinding extends ViewDataBinding {
  public final AppCompatCheckBox selectCheckBox;

  public final AppCompatButton addButton;

  public final View dividerView;

  public final AppCompatTextView nameText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView originalPriceText;

  public final AppCompatImageView thumbnailImage;

  public final AppCompatTextView discountText;

  public final AppCompatTextView quantityText;

  public final AppCompatTextView optionText;

  public final AppCompatTextView deliveryText;

  /**
   * Only stores the references; the local field count goes straight up to ViewDataBinding, and a
   * subclass resolves the views from the layout.
   */
  protected ItemBasketProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox selectCheckBox, AppCompatButton addButton, View dividerView,
      AppCompatTextView nameText, AppCompatTextView priceText,
      AppCompatTextView originalPriceText, AppCompatImageView thumbnailImage,
      AppCompatTextView discountText, AppCompatTextView quantityText, AppCompatTextView optionText,
      AppCompatTextView deliveryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.addButton = addButton;
    this.dividerView = dividerView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.thumbnailImage = thumbnailImage;
    this.discountText = discountText;
    this.quantityText = quantityText;
    this.optionText = optionText;
    this.deliveryText = deliveryText;
  }

  @NonNull
  public static ItemBasketProductBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBasketProductBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for R.layout.item_basket_product from the given
    // view, and the cast assumes the binding made for that layout is this class.
    return (ItemBasketProductBinding) ViewDataBinding.bind(component, view, R.layout.item_basket_product);
  }
}
