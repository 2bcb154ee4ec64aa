/*
 * Declares the view fields and inflate entry points of a satisfaction-rating layout: a divider, a
 * rating bar, a text view and a fourth view. A concrete subclass passes these views in through the
 * protected constructor. Callers get an instance from one of the two inflate methods. The overload
 * without a component uses the default one from DataBindingUtil.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ViewSatisfactionRatingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingTextView;

  @NonNull
  public final View view;

  /**
   * The local field count is passed to ViewDataBinding unchanged, and the four views are stored as
   * they are received.
   */
  protected ViewSatisfactionRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatRatingBar ratingBar, AppCompatTextView ratingTextView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.ratingBar = ratingBar;
    this.ratingTextView = ratingTextView;
    this.view = view;
  }

  @NonNull
  public static ViewSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ViewSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.view_satisfaction_rating through inflateInternal and returns its
    // binding as this type. attachToRoot decides whether the new views are added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_satisfaction_rating, root, attachToRoot, component);
  }
}
