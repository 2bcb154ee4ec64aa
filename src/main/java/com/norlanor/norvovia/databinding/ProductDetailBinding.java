/*
 * Holds typed references to a large layout: a header, tag and info groups, price, discount and
 * delivery texts, four nested item bindings, an image pager with a page indicator, rating and like
 * and share counters, option and size groups with radio buttons, and a footer. A subclass that
 * maps the layout passes everything to the single constructor. The constructor stores each
 * reference in a public final field, and the class adds no behaviour beyond that storage.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanor.norvovia.customview.ProductPriceTextView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Abstract, so an instance exists only through a subclass, and that subclass's constructor call
 * decides which view fills each field.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayoutCompat tagLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView deliveryText;

  @NonNull
  public final AppCompatTextView reviewCountText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView brandText;

  /**
   * A Guideline only positions other children of its ConstraintLayout and draws nothing. It is
   * moved through its layout parameters, not through visibility or content.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The four item fields are nested bindings, not views, so their views are reached through each
   * binding's own fields.
   */
  @NonNull
  public final ConstraintImageTextBinding firstItem;

  @NonNull
  public final ConstraintImageTextBinding secondItem;

  @NonNull
  public final ConstraintImageTextBinding thirdItem;

  @NonNull
  public final ConstraintImageTextBinding fourthItem;

  /**
   * ViewPager2 shows nothing until an adapter is set. The indicator reflects its pages only after
   * it is attached to this pager.
   */
  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView reviewText;

  @NonNull
  public final AppCompatImageView likeImage;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatTextView shareCountText;

  /**
   * Typed as the app's ProductPriceTextView, so that class's own methods can be called without a
   * cast.
   */
  @NonNull
  public final ProductPriceTextView salePriceText;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final AppCompatTextView optionText;

  @NonNull
  public final ConstraintLayout sizeLayout;

  /**
   * RadioGroup keeps single selection only among buttons that are its direct children; whether
   * these four buttons are its children is set by the layout.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioButton fourthRadio;

  /**
   * The checked button can be read from the group's checked id instead of testing each radio
   * field.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView footerTitleText;

  @NonNull
  public final AppCompatTextView footerPriceText;

  @NonNull
  public final AppCompatTextView footerDeliveryText;

  @NonNull
  public final AppCompatTextView footerActionText;

  /**
   * Typed as a plain View, so only generic operations such as visibility apply.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * The parameter order is the contract with the subclass. Long runs share a type, such as
   * AppCompatTextView, ConstraintLayout and RadioButton, so an argument placed one position off
   * still compiles but fills the wrong field.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView imageView, AppCompatTextView subtitleText,
      ConstraintLayout headerLayout, LinearLayoutCompat tagLayout, ConstraintLayout infoLayout,
      AppCompatTextView priceText, AppCompatTextView originalPriceText,
      AppCompatTextView discountText, AppCompatTextView deliveryText,
      AppCompatTextView reviewCountText, AppCompatImageView badgeImage,
      AppCompatTextView brandText, Guideline guideline, ConstraintImageTextBinding firstItem,
      ConstraintImageTextBinding secondItem, ConstraintImageTextBinding thirdItem,
      ConstraintImageTextBinding fourthItem, ViewPager2 imagePager, CircleIndicator3 indicator,
      AppCompatTextView ratingText, AppCompatTextView reviewText, AppCompatImageView likeImage,
      AppCompatTextView likeCountText, AppCompatImageView shareImage,
      AppCompatTextView shareCountText, ProductPriceTextView salePriceText,
      ConstraintLayout optionLayout, AppCompatTextView optionText, ConstraintLayout sizeLayout,
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
      RadioButton fourthRadio, RadioGroup radioGroup, AppCompatRatingBar ratingBar,
      AppCompatTextView countText, ConstraintLayout footerLayout,
      AppCompatTextView footerTitleText, AppCompatTextView footerPriceText,
      AppCompatTextView footerDeliveryText, AppCompatTextView footerActionText, View bottomDivider) {
    // Java runs the base constructor first, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.tagLayout = tagLayout;
    this.infoLayout = infoLayout;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.deliveryText = deliveryText;
    this.reviewCountText = reviewCountText;
    this.badgeImage = badgeImage;
    this.brandText = brandText;
    this.guideline = guideline;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.imagePager = imagePager;
    this.indicator = indicator;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.likeImage = likeImage;
    this.likeCountText = likeCountText;
    this.shareImage = shareImage;
    this.shareCountText = shareCountText;
    this.salePriceText = salePriceText;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.sizeLayout = sizeLayout;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.radioGroup = radioGroup;
    this.ratingBar = ratingBar;
    this.countText = countText;
    this.footerLayout = footerLayout;
    this.footerTitleText = footerTitleText;
    this.footerPriceText = footerPriceText;
    this.footerDeliveryText = footerDeliveryText;
    this.footerActionText = footerActionText;
    this.bottomDivider = bottomDivider;
  }
}
