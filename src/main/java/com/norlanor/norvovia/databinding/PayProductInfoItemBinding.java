/*
 * Holds 27 views of a product information layout. These are five ConstraintLayouts, fifteen text
 * views, an image pager with its page indicator, a like image, a custom price view, a rating bar,
 * a guideline and a divider. It has no inflate or bind method, so instances come only through a
 * subclass constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanor.norvovia.customview.ProductPriceTextView;

import me.relex.circleindicator.CircleIndicator3;

public abstract class PayProductInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView brandText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView salePriceText;

  /**
   * A Guideline is a zero-size helper that other views in the ConstraintLayout are positioned
   * against; it draws nothing.
   */
  @NonNull
  public final Guideline middleGuide;

  /**
   * Pages come from whatever adapter the caller sets on this ViewPager2.
   */
  @NonNull
  public final ViewPager2 imagePager;

  /**
   * The indicator is a separate view, and nothing here links it to imagePager. It shows no pages
   * until setViewPager is called with the pager.
   */
  @NonNull
  public final CircleIndicator3 pageIndicator;

  @NonNull
  public final AppCompatTextView reviewCountText;

  @NonNull
  public final AppCompatTextView shippingText;

  @NonNull
  public final AppCompatTextView deliveryText;

  @NonNull
  public final AppCompatImageView likeImage;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Uses the custom ProductPriceTextView type, unlike originalPriceText and salePriceText, which
   * are plain text views.
   */
  @NonNull
  public final ProductPriceTextView priceText;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final AppCompatTextView optionText;

  @NonNull
  public final ConstraintLayout reviewLayout;

  /**
   * The displayed rating is set on this view directly, for example through setRating.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final ConstraintLayout sellerLayout;

  @NonNull
  public final AppCompatTextView sellerText;

  @NonNull
  public final AppCompatTextView sellerRatingText;

  @NonNull
  public final AppCompatTextView returnText;

  @NonNull
  public final AppCompatTextView exchangeText;

  /**
   * Typed as a plain View, not a text view.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments map to fields strictly by position. Fifteen of them are AppCompatTextViews and five
   * are ConstraintLayouts, so a shuffled call can still compile.
   */
  protected PayProductInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, AppCompatTextView nameText,
      AppCompatTextView brandText, AppCompatTextView originalPriceText,
      AppCompatTextView discountText, AppCompatTextView salePriceText, Guideline middleGuide,
      ViewPager2 imagePager, CircleIndicator3 pageIndicator, AppCompatTextView reviewCountText,
      AppCompatTextView shippingText, AppCompatTextView deliveryText,
      AppCompatImageView likeImage, AppCompatTextView badgeText, ProductPriceTextView priceText,
      ConstraintLayout optionLayout, AppCompatTextView optionText,
      ConstraintLayout reviewLayout, AppCompatRatingBar ratingBar, AppCompatTextView ratingText,
      ConstraintLayout sellerLayout, AppCompatTextView sellerText,
      AppCompatTextView sellerRatingText, AppCompatTextView returnText,
      AppCompatTextView exchangeText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.brandText = brandText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.salePriceText = salePriceText;
    this.middleGuide = middleGuide;
    this.imagePager = imagePager;
    this.pageIndicator = pageIndicator;
    this.reviewCountText = reviewCountText;
    this.shippingText = shippingText;
    this.deliveryText = deliveryText;
    this.likeImage = likeImage;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.reviewLayout = reviewLayout;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.sellerLayout = sellerLayout;
    this.sellerText = sellerText;
    this.sellerRatingText = sellerRatingText;
    this.returnText = returnText;
    this.exchangeText = exchangeText;
    this.divider = divider;
  }
}
