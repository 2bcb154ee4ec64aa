/*
 * Abstract base for the product info list item layout, holding seven view references: a divider, a
 * thumbnail image and five text views. Subclasses supply the mapped views through the protected
 * constructor, which stores them once the ViewDataBinding superclass is set up. Callers get an
 * instance through either inflate overload, and the three-argument one delegates to the
 * four-argument one with the default component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductInfoListItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView productInfoListItemTitleText;

  @NonNull
  public final AppCompatTextView productListItemDualPriceText;

  @NonNull
  public final AppCompatTextView productListItemNameText;

  @NonNull
  public final AppCompatImageView productListItemThumbImage;

  @NonNull
  public final AppCompatTextView purchaseOrderProductSubText;

  @NonNull
  public final AppCompatTextView wishCountLabel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it;
   * the view arguments are stored as given, without checks.
   */
  protected ProductInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView productInfoListItemTitleText,
      AppCompatTextView productListItemDualPriceText, AppCompatTextView productListItemNameText,
      AppCompatImageView productListItemThumbImage, AppCompatTextView purchaseOrderProductSubText,
      AppCompatTextView wishCountLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.productInfoListItemTitleText = productInfoListItemTitleText;
    this.productListItemDualPriceText = productListItemDualPriceText;
    this.productListItemNameText = productListItemNameText;
    this.productListItemThumbImage = productListItemThumbImage;
    this.purchaseOrderProductSubText = purchaseOrderProductSubText;
    this.wishCountLabel = wishCountLabel;
  }

  @NonNull
  public static ProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ProductInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.product_info_list_item under root, attaching it only when attachToRoot is
    // true and root is non-null, and returns the binding made for that layout, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.product_info_list_item, root, attachToRoot, component);
  }
}
