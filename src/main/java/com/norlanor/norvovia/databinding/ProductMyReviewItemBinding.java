/*
 * Holds typed references to a review item's views, among them a nested binding for the evaluation
 * part and several texts, images and dividers. bind attaches an instance to a view already
 * inflated from product_my_review_item, using either the default component or a given one. The
 * constructor only stores what the subclass passes in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductMyReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * A nested binding rather than a view, so its views are reached through its own fields.
   */
  @NonNull
  public final ReviewEvaluationInfoItemBinding reviewContent;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView writerText;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as a plain TextView while its neighbours are AppCompatTextView, so only TextView methods
   * are available without a cast.
   */
  @NonNull
  public final TextView ratingText;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final AppCompatTextView replyText;

  /**
   * The order is the contract with the subclass. There are two plain View dividers and several
   * AppCompatTextView parameters, so swapped arguments of the same type compile but fill the wrong
   * fields.
   */
  protected ProductMyReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatImageView thumbnailImage, AppCompatTextView nameText,
      AppCompatTextView priceText, ReviewEvaluationInfoItemBinding reviewContent, View separatorView,
      AppCompatTextView dateText, AppCompatTextView writerText, ConstraintLayout containerLayout,
      TextView ratingText, AppCompatImageView photoImage, AppCompatTextView replyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.thumbnailImage = thumbnailImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.reviewContent = reviewContent;
    this.separatorView = separatorView;
    this.dateText = dateText;
    this.writerText = writerText;
    this.containerLayout = containerLayout;
    this.ratingText = ratingText;
    this.photoImage = photoImage;
    this.replyText = replyText;
  }

  @NonNull
  public static ProductMyReviewItemBinding bind(@NonNull View view) {
    // Uses the app-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductMyReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of product_my_review_item; the result is cast to this
    // abstract type.
    return (ProductMyReviewItemBinding)ViewDataBinding.bind(component, view, R.layout.product_my_review_item);
  }
}
