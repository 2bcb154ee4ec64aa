/*
 * Holds references to the views of a review summary layout. These are an average text; a rating
 * bar with its rating and description texts; five star rows and four option rows, each made of a
 * label, a ProgressBar and a count; and several description texts, dividers and ConstraintLayouts.
 * The class is abstract and has no inflate or bind factory, so it comes into being only through a
 * subclass calling the protected constructor, which stores each view once. Some texts are
 * AppCompatTextView and others plain TextView, which decides the type a caller works with for each
 * field.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Every field is public final, so code that fills the summary reads the views directly, and none
 * can be replaced after construction.
 */
public abstract class ReviewSummaryBinding extends ViewDataBinding {
  /**
   * averageText, colorText and deliveryText open both the field list and the constructor's view
   * arguments, ahead of the star rows.
   */
  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final AppCompatTextView colorText;

  @NonNull
  public final AppCompatTextView deliveryText;

  /**
   * Five-star row: a label, a ProgressBar and a count. The four rows that follow repeat the same
   * TextView, ProgressBar, TextView triple for four, three, two and one star, in that order.
   */
  @NonNull
  public final TextView fiveStarLabel;

  @NonNull
  public final ProgressBar fiveStarProgress;

  @NonNull
  public final TextView fiveStarCount;

  @NonNull
  public final TextView fourStarLabel;

  @NonNull
  public final ProgressBar fourStarProgress;

  @NonNull
  public final TextView fourStarCount;

  @NonNull
  public final TextView threeStarLabel;

  @NonNull
  public final ProgressBar threeStarProgress;

  @NonNull
  public final TextView threeStarCount;

  @NonNull
  public final TextView twoStarLabel;

  @NonNull
  public final ProgressBar twoStarProgress;

  @NonNull
  public final TextView twoStarCount;

  @NonNull
  public final TextView oneStarLabel;

  @NonNull
  public final ProgressBar oneStarProgress;

  @NonNull
  public final TextView oneStarCount;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references, so hiding
   * detailGroup hides those views together rather than one by one.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView satisfactionText;

  /**
   * Rating block: a description text, an AppCompatRatingBar, a rating text and a divider typed as
   * a bare View.
   */
  @NonNull
  public final TextView ratingDescText;

  @NonNull
  public final AppCompatRatingBar ratingView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View ratingDivider;

  /**
   * The option rows use the same label, ProgressBar and count triple as the star rows, four times
   * from first to fourth.
   */
  @NonNull
  public final TextView firstOptionLabel;

  @NonNull
  public final ProgressBar firstOptionProgress;

  @NonNull
  public final TextView firstOptionCount;

  @NonNull
  public final TextView secondOptionLabel;

  @NonNull
  public final ProgressBar secondOptionProgress;

  @NonNull
  public final TextView secondOptionCount;

  @NonNull
  public final TextView thirdOptionLabel;

  @NonNull
  public final ProgressBar thirdOptionProgress;

  @NonNull
  public final TextView thirdOptionCount;

  @NonNull
  public final TextView fourthOptionLabel;

  @NonNull
  public final ProgressBar fourthOptionProgress;

  @NonNull
  public final TextView fourthOptionCount;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The color, delivery and price description texts are plain TextView, unlike colorText,
   * deliveryText and priceText, which are AppCompatTextView.
   */
  @NonNull
  public final TextView colorDescText;

  @NonNull
  public final TextView deliveryDescText;

  @NonNull
  public final TextView priceDescText;

  /**
   * topDivider, firstDivider to thirdDivider, and bottomDivider are typed as View, so only View
   * methods apply without a cast.
   */
  @NonNull
  public final View topDivider;

  /**
   * summaryLayout and layout are both ConstraintLayouts. The field named layout is declared last
   * and taken as the last constructor argument.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * satisfactionDescText sits apart from satisfactionText, after the dividers, so it is easy to
   * misplace when editing the argument list.
   */
  @NonNull
  public final TextView satisfactionDescText;

  @NonNull
  public final ConstraintLayout layout;

  protected ReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView averageText, AppCompatTextView colorText, AppCompatTextView deliveryText,
      TextView fiveStarLabel, ProgressBar fiveStarProgress, TextView fiveStarCount,
      TextView fourStarLabel, ProgressBar fourStarProgress, TextView fourStarCount,
      TextView threeStarLabel, ProgressBar threeStarProgress, TextView threeStarCount,
      TextView twoStarLabel, ProgressBar twoStarProgress, TextView twoStarCount,
      TextView oneStarLabel, ProgressBar oneStarProgress, TextView oneStarCount,
      Group detailGroup, AppCompatImageView arrowImage, AppCompatTextView footerText,
      AppCompatTextView priceText, AppCompatTextView satisfactionText, TextView ratingDescText,
      AppCompatRatingBar ratingView, TextView ratingText, View ratingDivider,
      TextView firstOptionLabel, ProgressBar firstOptionProgress, TextView firstOptionCount,
      TextView secondOptionLabel, ProgressBar secondOptionProgress, TextView secondOptionCount,
      TextView thirdOptionLabel, ProgressBar thirdOptionProgress, TextView thirdOptionCount,
      TextView fourthOptionLabel, ProgressBar fourthOptionProgress, TextView fourthOptionCount,
      AppCompatTextView titleText, TextView colorDescText, TextView deliveryDescText,
      TextView priceDescText, View topDivider, ConstraintLayout summaryLayout, View firstDivider,
      View secondDivider, View thirdDivider, View bottomDivider, TextView satisfactionDescText,
      ConstraintLayout layout) {
    // Java requires the superclass constructor to run first, and the assignments after it only
    // copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageText = averageText;
    this.colorText = colorText;
    this.deliveryText = deliveryText;
    this.fiveStarLabel = fiveStarLabel;
    this.fiveStarProgress = fiveStarProgress;
    this.fiveStarCount = fiveStarCount;
    this.fourStarLabel = fourStarLabel;
    this.fourStarProgress = fourStarProgress;
    this.fourStarCount = fourStarCount;
    this.threeStarLabel = threeStarLabel;
    this.threeStarProgress = threeStarProgress;
    this.threeStarCount = threeStarCount;
    this.twoStarLabel = twoStarLabel;
    this.twoStarProgress = twoStarProgress;
    this.twoStarCount = twoStarCount;
    this.oneStarLabel = oneStarLabel;
    this.oneStarProgress = oneStarProgress;
    this.oneStarCount = oneStarCount;
    this.detailGroup = detailGroup;
    this.arrowImage = arrowImage;
    this.footerText = footerText;
    this.priceText = priceText;
    this.satisfactionText = satisfactionText;
    this.ratingDescText = ratingDescText;
    this.ratingView = ratingView;
    this.ratingText = ratingText;
    this.ratingDivider = ratingDivider;
    this.firstOptionLabel = firstOptionLabel;
    this.firstOptionProgress = firstOptionProgress;
    this.firstOptionCount = firstOptionCount;
    this.secondOptionLabel = secondOptionLabel;
    this.secondOptionProgress = secondOptionProgress;
    this.secondOptionCount = secondOptionCount;
    this.thirdOptionLabel = thirdOptionLabel;
    this.thirdOptionProgress = thirdOptionProgress;
    this.thirdOptionCount = thirdOptionCount;
    this.fourthOptionLabel = fourthOptionLabel;
    this.fourthOptionProgress = fourthOptionProgress;
    this.fourthOptionCount = fourthOptionCount;
    this.titleText = titleText;
    this.colorDescText = colorDescText;
    this.deliveryDescText = deliveryDescText;
    this.priceDescText = priceDescText;
    this.topDivider = topDivider;
    this.summaryLayout = summaryLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.bottomDivider = bottomDivider;
    this.satisfactionDescText = satisfactionDescText;
    this.layout = layout;
  }
}
