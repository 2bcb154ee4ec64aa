/*
 * Holds the views of the dialog_my_product_filter layout, which are text labels, a chip group, a
 * check box, a range seek bar and a divider, and inflates it only without a parent.
 * inflate(LayoutInflater) adds the default component and calls inflate(LayoutInflater, Object),
 * which passes a null root to ViewDataBinding.inflateInternal.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.norlanor.norvovia.R;

public abstract class ProductFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView applyText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView maxPriceText;

  @NonNull
  public final AppCompatTextView minPriceText;

  @NonNull
  public final AppCompatTextView resetText;

  @NonNull
  public final AppCompatCheckBox soldOutCheckBox;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RangeSeekBar priceRangeBar;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final View divider;

  /**
   * Six AppCompatTextView arguments sit among the ten views: titleText, resetText and applyText
   * are adjacent, and minPriceText comes before maxPriceText. Exchanging two of them compiles and
   * swaps what the fields point at.
   */
  protected ProductFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ChipGroup chipGroup, AppCompatTextView titleText,
                                       AppCompatTextView resetText, AppCompatTextView applyText,
                                       AppCompatCheckBox soldOutCheckBox, AppCompatTextView minPriceText,
                                       AppCompatTextView maxPriceText, RangeSeekBar priceRangeBar,
                                       AppCompatTextView priceText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.titleText = titleText;
    this.resetText = resetText;
    this.applyText = applyText;
    this.soldOutCheckBox = soldOutCheckBox;
    this.minPriceText = minPriceText;
    this.maxPriceText = maxPriceText;
    this.priceRangeBar = priceRangeBar;
    this.priceText = priceText;
    this.divider = divider;
  }

  @NonNull
  public static ProductFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ProductFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    // With a null root and attachToRoot false the view tree comes back unattached. LayoutInflater
    // then has no parent to build layout parameters from, so the top view's layout_ attributes are
    // not applied and the caller decides where the tree goes.
    return inflateInternal(inflater, R.layout.dialog_my_product_filter, null, false, component);
  }

}
