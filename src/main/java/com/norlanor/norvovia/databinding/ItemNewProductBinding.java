/*
 * Exposes the eight views of a new-product item (three images, four text views and a click-aware
 * pager) as final fields, and binds an existing row view to them through bind.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager;

public abstract class ItemNewProductBinding extends ViewDataBinding {
  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final AppCompatImageView thirdImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView brandText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView discountText;

  public final ClickableNoSwipeableViewPager imagePager;

  /**
   * Assigns each constructor argument to its matching public field; nothing else runs, so the
   * views are usable as soon as the subclass constructor returns.
   */
  protected ItemNewProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage,
      AppCompatTextView titleText, AppCompatTextView brandText, AppCompatTextView priceText,
      AppCompatTextView discountText, ClickableNoSwipeableViewPager imagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.imagePager = imagePager;
  }

  @NonNull
  public static ItemNewProductBinding bind(@NonNull View view) {
    // Short form that supplies the default component from DataBindingUtil.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.item_new_product on the view and narrows it to this type;
    // the view must come from that layout for the cast to hold.
    return (ItemNewProductBinding) ViewDataBinding.bind(component, view, R.layout.item_new_product);
  }
}
