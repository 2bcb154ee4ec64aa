/*
 * Binds a layout holding two parallel option rows and a Guideline. Each row has a checkbox, a
 * container, a title, a subtitle, a price and a divider. The constructor stores all thirteen views
 * in final fields. inflate creates the layout without a parent.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SubscribeSpecialPriceBinding extends ViewDataBinding {

  protected SubscribeSpecialPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox,
      LinearLayout firstContainer, AppCompatTextView firstTitle, AppCompatTextView firstSubtitle,
      AppCompatTextView firstPrice, View firstDivider, LinearLayout secondContainer,
      AppCompatTextView secondTitle, AppCompatTextView secondSubtitle,
      AppCompatTextView secondPrice, View secondDivider, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
     this.secondCheckBox = secondCheckBox;
     this.firstContainer = firstContainer;
     this.firstTitle = firstTitle;
     this.firstSubtitle = firstSubtitle;
     this.firstPrice = firstPrice;
     this.firstDivider = firstDivider;
     this.secondContainer = secondContainer;
     this.secondTitle = secondTitle;
     this.secondSubtitle = secondSubtitle;
     this.secondPrice = secondPrice;
     this.secondDivider = secondDivider;
     // The Guideline is a ConstraintLayout helper and draws nothing.
     this.guideline = guideline;
  }

  /**
   * The first and second checkboxes do not interact here. Any rule that checking one unchecks the
   * other must be enforced by the caller.
   */
  public final AppCompatCheckBox firstCheckBox;

  public final AppCompatCheckBox secondCheckBox;

  public final LinearLayout firstContainer;

  public final AppCompatTextView firstTitle;

  public final AppCompatTextView firstSubtitle;

  public final AppCompatTextView firstPrice;

  /**
   * A plain View, so any view type in the layout fits this field.
   */
  public final View firstDivider;

  public final LinearLayout secondContainer;

  public final AppCompatTextView secondTitle;

  public final AppCompatTextView secondSubtitle;

  public final AppCompatTextView secondPrice;

  public final View secondDivider;

  public final Guideline guideline;

  /**
   * Takes no parent, so the result must be attached by the caller.
   */
  public static SubscribeSpecialPriceBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeSpecialPriceBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with null root and attachToRoot false, so the root view gets no parent
    // LayoutParams.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_subscribe_special_price_bottom_sheet, null, false, bindingComponent);
  }
}
