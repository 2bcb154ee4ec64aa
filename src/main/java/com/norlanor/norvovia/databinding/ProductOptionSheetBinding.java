/*
 * Gives typed access to the fragment_product_option_bottom_sheet layout: cancel and confirm
 * buttons, a LinearLayout container, and text views for price, quantity and name. inflate creates
 * the layout and its binding together and optionally attaches the view to a parent.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductOptionSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * A plain LinearLayout, so any views placed in it are stacked along its single orientation.
   */
  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The two buttons share one type and the three text views another, so argument order must match
   * the field order.
   */
  protected ProductOptionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, LinearLayout optionContainer, AppCompatButton confirmButton,
      AppCompatTextView priceText, AppCompatTextView quantityText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.optionContainer = optionContainer;
    this.confirmButton = confirmButton;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.nameText = nameText;
  }

  @NonNull
  public static ProductOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProductOptionSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_option_bottom_sheet, root, attachToRoot, component);
  }
}
