/*
 * Declares the typed binding for a review view with eighteen views exposed as final fields:
 * sixteen text views, a rating bar and a divider. It adds factories that inflate
 * R.layout.view_review_fast and return its binding. It only stores references; no variables or
 * expressions are declared here.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ViewReviewFastBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView contentText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView countText;

  public final AppCompatRatingBar ratingBar;

  public final AppCompatTextView optionText;

  public final AppCompatTextView sizeText;

  public final AppCompatTextView colorText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView originalPriceText;

  public final AppCompatTextView discountText;

  public final AppCompatTextView shippingText;

  public final AppCompatTextView writerText;

  public final AppCompatTextView createdAtText;

  public final View dividerView;

  public final AppCompatTextView likeText;

  public final AppCompatTextView replyText;

  /**
   * Parameter order fixes which argument each field receives; because most of the parameters share
   * one type, passing views in a different order still compiles and wires text views to the wrong
   * fields.
   */
  protected ViewReviewFastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView contentText,
      AppCompatTextView dateText, AppCompatTextView countText, AppCompatRatingBar ratingBar,
      AppCompatTextView optionText, AppCompatTextView sizeText, AppCompatTextView colorText,
      AppCompatTextView priceText, AppCompatTextView originalPriceText,
      AppCompatTextView discountText, AppCompatTextView shippingText,
      AppCompatTextView writerText, AppCompatTextView createdAtText, View dividerView,
      AppCompatTextView likeText, AppCompatTextView replyText) {
    // Passes the local field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
    this.dateText = dateText;
    this.countText = countText;
    this.ratingBar = ratingBar;
    this.optionText = optionText;
    this.sizeText = sizeText;
    this.colorText = colorText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.shippingText = shippingText;
    this.writerText = writerText;
    this.createdAtText = createdAtText;
    this.dividerView = dividerView;
    this.likeText = likeText;
    this.replyText = replyText;
  }

  @NonNull
  public static ViewReviewFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form that passes DataBindingUtil's default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReviewFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns its binding; when root is null, the view is created standalone and no parent layout
    // params are applied.
    return ViewDataBinding.<ViewReviewFastBinding>inflateInternal(inflater, R.layout.view_review_fast, root, attachToRoot, component);
  }
}
