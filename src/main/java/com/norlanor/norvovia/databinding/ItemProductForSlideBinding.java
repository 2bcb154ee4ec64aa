/*
 * Typed view holder for a product card used in sliding lists, with all fields final. It holds
 * thumbnail and badge images, a price view, a name, a rating bar, a content container, and four
 * count or status texts. An instance is obtained by binding an existing view, while
 * ViewDataBinding handles the tags and rebinding.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductPriceTextView;

public abstract class ItemProductForSlideBinding extends ViewDataBinding {
  public final AppCompatImageView thumbnailImage;

  public final AppCompatImageView badgeImage;

  public final ProductPriceTextView priceView;

  public final AppCompatTextView nameText;

  public final AppCompatRatingBar ratingBar;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView reviewCountText;

  public final AppCompatTextView likeCountText;

  public final AppCompatTextView wishCountText;

  public final AppCompatTextView soldOutText;

  /**
   * Takes ten view references plus the local field count, which goes straight to ViewDataBinding;
   * the fields are set once and never change.
   */
  protected ItemProductForSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, AppCompatImageView badgeImage,
      ProductPriceTextView priceView, AppCompatTextView nameText, AppCompatRatingBar ratingBar,
      ConstraintLayout contentLayout, AppCompatTextView reviewCountText,
      AppCompatTextView likeCountText, AppCompatTextView wishCountText,
      AppCompatTextView soldOutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.priceView = priceView;
    this.nameText = nameText;
    this.ratingBar = ratingBar;
    this.contentLayout = contentLayout;
    this.reviewCountText = reviewCountText;
    this.likeCountText = likeCountText;
    this.wishCountText = wishCountText;
    this.soldOutText = soldOutText;
  }

  @NonNull
  public static ItemProductForSlideBinding bind(@NonNull View view) {
    // Convenience form that supplies DataBindingUtil's default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductForSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as R.layout.item_product_for_slide and casts the result; the component
    // argument is typed Object and may be null, as its annotation allows.
    return (ItemProductForSlideBinding) ViewDataBinding.bind(component, view, R.layout.item_product_for_slide);
  }
}
