/*
 * Inflates the view_order_status_guide layout and exposes every view in it as a public final
 * field. The views fall into numbered sets: eight icon images ic1 to ic8; eleven steps, each made
 * of an icon, a sub icon and a text; header texts for three steps; shipping step texts with three
 * dividers; order-paid and estimated-shipping-date texts for store and user steps; and several
 * ConstraintLayouts. A subclass passes all of them to the protected constructor in one fixed
 * order. Callers reach the binding through the three-argument inflate, which adds the default
 * component and forwards to the four-argument form.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Being abstract, it is only built by a subclass, and each field is assigned exactly once in the
 * constructor.
 */
public abstract class ViewOrderStatusGuideBinding extends ViewDataBinding {
  /**
   * ic1 to ic8 are eight image views with no matching text field in this class.
   */
  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView ic2;

  @NonNull
  public final AppCompatImageView ic3;

  @NonNull
  public final AppCompatImageView ic4;

  @NonNull
  public final AppCompatImageView ic5;

  @NonNull
  public final AppCompatImageView ic6;

  @NonNull
  public final AppCompatImageView ic7;

  @NonNull
  public final AppCompatImageView ic8;

  /**
   * regularStep1Group is declared just before steps 1 and 2, and regularStep2Group just before
   * steps 3 to 7.
   */
  @NonNull
  public final ConstraintLayout regularStep1Group;

  /**
   * Each step n from 1 to 11 has stepIconN, stepSubIconN and stepTextN in that order. Steps 8 to
   * 11 are declared further down, after the shipping texts, and the constructor keeps that same
   * split.
   */
  @NonNull
  public final AppCompatImageView stepIcon1;

  @NonNull
  public final AppCompatImageView stepSubIcon1;

  @NonNull
  public final AppCompatTextView stepText1;

  @NonNull
  public final AppCompatImageView stepIcon2;

  @NonNull
  public final AppCompatImageView stepSubIcon2;

  @NonNull
  public final AppCompatTextView stepText2;

  @NonNull
  public final ConstraintLayout regularStep2Group;

  @NonNull
  public final AppCompatImageView stepIcon3;

  @NonNull
  public final AppCompatImageView stepSubIcon3;

  @NonNull
  public final AppCompatTextView stepText3;

  @NonNull
  public final AppCompatImageView stepIcon4;

  @NonNull
  public final AppCompatImageView stepSubIcon4;

  @NonNull
  public final AppCompatTextView stepText4;

  @NonNull
  public final AppCompatImageView stepIcon5;

  @NonNull
  public final AppCompatImageView stepSubIcon5;

  @NonNull
  public final AppCompatTextView stepText5;

  @NonNull
  public final AppCompatImageView stepIcon6;

  @NonNull
  public final AppCompatImageView stepSubIcon6;

  @NonNull
  public final AppCompatTextView stepText6;

  @NonNull
  public final AppCompatImageView stepIcon7;

  @NonNull
  public final AppCompatImageView stepSubIcon7;

  @NonNull
  public final AppCompatTextView stepText7;

  /**
   * Paid-at texts exist for store steps 1 and 2 only. Store step 3 has only an estimated shipping
   * date text, which is declared later.
   */
  @NonNull
  public final AppCompatTextView storeStep1OrderPaidAtText;

  @NonNull
  public final AppCompatTextView storeStep2OrderPaidAtText;

  /**
   * divider1 comes right before the three step header texts, and divider2 and divider3 sit inside
   * the shipping text runs.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatTextView step1HeaderText;

  @NonNull
  public final AppCompatTextView step2HeaderText;

  @NonNull
  public final AppCompatTextView step3HeaderText;

  /**
   * Shipping step 1 has texts 1 to 4, with divider2 declared after the second. Shipping step 3 has
   * texts 01 to 06, with divider3 after 04, plus separate texts 1 and 2 declared later. These are
   * all distinct fields, so shippingStep3Text1 and shippingStep3Text01 are different views.
   */
  @NonNull
  public final AppCompatTextView shippingStep1Text1;

  @NonNull
  public final AppCompatTextView shippingStep1Text2;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView shippingStep1Text3;

  @NonNull
  public final AppCompatTextView shippingStep1Text4;

  /**
   * Shipping step 2 has texts 1 and 2 here and a further shippingStep2Text with no digit, declared
   * later.
   */
  @NonNull
  public final AppCompatTextView shippingStep2Text1;

  @NonNull
  public final AppCompatTextView shippingStep2Text2;

  @NonNull
  public final AppCompatTextView shippingStep3Text01;

  @NonNull
  public final AppCompatTextView shippingStep3Text02;

  @NonNull
  public final AppCompatTextView shippingStep3Text03;

  @NonNull
  public final AppCompatTextView shippingStep3Text04;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatTextView shippingStep3Text05;

  @NonNull
  public final AppCompatTextView shippingStep3Text06;

  @NonNull
  public final AppCompatImageView stepIcon8;

  @NonNull
  public final AppCompatImageView stepSubIcon8;

  @NonNull
  public final AppCompatTextView stepText8;

  @NonNull
  public final AppCompatImageView stepIcon9;

  @NonNull
  public final AppCompatImageView stepSubIcon9;

  @NonNull
  public final AppCompatTextView stepText9;

  /**
   * storeStep3Group is declared between steps 9 and 10, not beside the store step date texts.
   */
  @NonNull
  public final ConstraintLayout storeStep3Group;

  @NonNull
  public final AppCompatImageView stepIcon10;

  @NonNull
  public final AppCompatImageView stepSubIcon10;

  @NonNull
  public final AppCompatTextView stepText10;

  @NonNull
  public final AppCompatImageView stepIcon11;

  @NonNull
  public final AppCompatImageView stepSubIcon11;

  @NonNull
  public final AppCompatTextView stepText11;

  @NonNull
  public final AppCompatTextView shippingStep3Text1;

  @NonNull
  public final AppCompatTextView shippingStep3Text2;

  /**
   * regularStep1BundleText is declared far from regularStep1Group and is a separate text field.
   */
  @NonNull
  public final AppCompatTextView regularStep1BundleText;

  @NonNull
  public final AppCompatTextView shippingStep2Text;

  /**
   * Estimated shipping date texts for store steps 1 to 3.
   */
  @NonNull
  public final AppCompatTextView storeStep1EstimatedShippingDateText;

  @NonNull
  public final AppCompatTextView storeStep2EstimatedShippingDateText;

  @NonNull
  public final AppCompatTextView storeStep3EstimatedShippingDateText;

  /**
   * Order-paid texts for user steps 1 to 3, completing the set that store steps have only for
   * steps 1 and 2.
   */
  @NonNull
  public final AppCompatTextView userStep1OrderPaidAtText;

  @NonNull
  public final AppCompatTextView userStep2OrderPaidAtText;

  @NonNull
  public final AppCompatTextView userStep3OrderPaidAtText;

  /**
   * storeContainer, titleText and descriptionText are the last fields and the last constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout storeContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  protected ViewOrderStatusGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ic1, AppCompatImageView ic2,
      AppCompatImageView ic3, AppCompatImageView ic4, AppCompatImageView ic5,
      AppCompatImageView ic6, AppCompatImageView ic7, AppCompatImageView ic8,
      ConstraintLayout regularStep1Group, AppCompatImageView stepIcon1,
      AppCompatImageView stepSubIcon1, AppCompatTextView stepText1, AppCompatImageView stepIcon2,
      AppCompatImageView stepSubIcon2, AppCompatTextView stepText2,
      ConstraintLayout regularStep2Group, AppCompatImageView stepIcon3,
      AppCompatImageView stepSubIcon3, AppCompatTextView stepText3, AppCompatImageView stepIcon4,
      AppCompatImageView stepSubIcon4, AppCompatTextView stepText4, AppCompatImageView stepIcon5,
      AppCompatImageView stepSubIcon5, AppCompatTextView stepText5, AppCompatImageView stepIcon6,
      AppCompatImageView stepSubIcon6, AppCompatTextView stepText6, AppCompatImageView stepIcon7,
      AppCompatImageView stepSubIcon7, AppCompatTextView stepText7,
      AppCompatTextView storeStep1OrderPaidAtText, AppCompatTextView storeStep2OrderPaidAtText,
      View divider1, AppCompatTextView step1HeaderText, AppCompatTextView step2HeaderText,
      AppCompatTextView step3HeaderText, AppCompatTextView shippingStep1Text1,
      AppCompatTextView shippingStep1Text2, View divider2, AppCompatTextView shippingStep1Text3,
      AppCompatTextView shippingStep1Text4, AppCompatTextView shippingStep2Text1,
      AppCompatTextView shippingStep2Text2, AppCompatTextView shippingStep3Text01,
      AppCompatTextView shippingStep3Text02, AppCompatTextView shippingStep3Text03,
      AppCompatTextView shippingStep3Text04, View divider3,
      AppCompatTextView shippingStep3Text05, AppCompatTextView shippingStep3Text06,
      AppCompatImageView stepIcon8, AppCompatImageView stepSubIcon8, AppCompatTextView stepText8,
      AppCompatImageView stepIcon9, AppCompatImageView stepSubIcon9, AppCompatTextView stepText9,
      ConstraintLayout storeStep3Group, AppCompatImageView stepIcon10,
      AppCompatImageView stepSubIcon10, AppCompatTextView stepText10,
      AppCompatImageView stepIcon11, AppCompatImageView stepSubIcon11,
      AppCompatTextView stepText11, AppCompatTextView shippingStep3Text1,
      AppCompatTextView shippingStep3Text2, AppCompatTextView regularStep1BundleText,
      AppCompatTextView shippingStep2Text,
      AppCompatTextView storeStep1EstimatedShippingDateText,
      AppCompatTextView storeStep2EstimatedShippingDateText,
      AppCompatTextView storeStep3EstimatedShippingDateText,
      AppCompatTextView userStep1OrderPaidAtText, AppCompatTextView userStep2OrderPaidAtText,
      AppCompatTextView userStep3OrderPaidAtText, ConstraintLayout storeContainer,
      AppCompatTextView titleText, AppCompatTextView descriptionText) {
    // Java requires the superclass constructor to run first. It receives the component, the root
    // view and the local field count before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.ic6 = ic6;
    this.ic7 = ic7;
    this.ic8 = ic8;
    this.regularStep1Group = regularStep1Group;
    this.stepIcon1 = stepIcon1;
    this.stepSubIcon1 = stepSubIcon1;
    this.stepText1 = stepText1;
    this.stepIcon2 = stepIcon2;
    this.stepSubIcon2 = stepSubIcon2;
    this.stepText2 = stepText2;
    this.regularStep2Group = regularStep2Group;
    this.stepIcon3 = stepIcon3;
    this.stepSubIcon3 = stepSubIcon3;
    this.stepText3 = stepText3;
    this.stepIcon4 = stepIcon4;
    this.stepSubIcon4 = stepSubIcon4;
    this.stepText4 = stepText4;
    this.stepIcon5 = stepIcon5;
    this.stepSubIcon5 = stepSubIcon5;
    this.stepText5 = stepText5;
    this.stepIcon6 = stepIcon6;
    this.stepSubIcon6 = stepSubIcon6;
    this.stepText6 = stepText6;
    this.stepIcon7 = stepIcon7;
    this.stepSubIcon7 = stepSubIcon7;
    this.stepText7 = stepText7;
    this.storeStep1OrderPaidAtText = storeStep1OrderPaidAtText;
    this.storeStep2OrderPaidAtText = storeStep2OrderPaidAtText;
    this.divider1 = divider1;
    this.step1HeaderText = step1HeaderText;
    this.step2HeaderText = step2HeaderText;
    this.step3HeaderText = step3HeaderText;
    this.shippingStep1Text1 = shippingStep1Text1;
    this.shippingStep1Text2 = shippingStep1Text2;
    this.divider2 = divider2;
    this.shippingStep1Text3 = shippingStep1Text3;
    this.shippingStep1Text4 = shippingStep1Text4;
    this.shippingStep2Text1 = shippingStep2Text1;
    this.shippingStep2Text2 = shippingStep2Text2;
    this.shippingStep3Text01 = shippingStep3Text01;
    this.shippingStep3Text02 = shippingStep3Text02;
    this.shippingStep3Text03 = shippingStep3Text03;
    this.shippingStep3Text04 = shippingStep3Text04;
    this.divider3 = divider3;
    this.shippingStep3Text05 = shippingStep3Text05;
    this.shippingStep3Text06 = shippingStep3Text06;
    this.stepIcon8 = stepIcon8;
    this.stepSubIcon8 = stepSubIcon8;
    this.stepText8 = stepText8;
    this.stepIcon9 = stepIcon9;
    this.stepSubIcon9 = stepSubIcon9;
    this.stepText9 = stepText9;
    this.storeStep3Group = storeStep3Group;
    this.stepIcon10 = stepIcon10;
    this.stepSubIcon10 = stepSubIcon10;
    this.stepText10 = stepText10;
    this.stepIcon11 = stepIcon11;
    this.stepSubIcon11 = stepSubIcon11;
    this.stepText11 = stepText11;
    this.shippingStep3Text1 = shippingStep3Text1;
    this.shippingStep3Text2 = shippingStep3Text2;
    this.regularStep1BundleText = regularStep1BundleText;
    this.shippingStep2Text = shippingStep2Text;
    this.storeStep1EstimatedShippingDateText = storeStep1EstimatedShippingDateText;
    this.storeStep2EstimatedShippingDateText = storeStep2EstimatedShippingDateText;
    this.storeStep3EstimatedShippingDateText = storeStep3EstimatedShippingDateText;
    this.userStep1OrderPaidAtText = userStep1OrderPaidAtText;
    this.userStep2OrderPaidAtText = userStep2OrderPaidAtText;
    this.userStep3OrderPaidAtText = userStep3OrderPaidAtText;
    this.storeContainer = storeContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(), so both overloads end in the same
   * inflation call.
   */
  @NonNull
  public static ViewOrderStatusGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_order_status_guide through the data binding runtime. With a null parent
   * nothing is attached; with a non-null parent and attachToParent true, the root is added to it.
   * The cast throws ClassCastException if another binding type comes back.
   */
  @Deprecated
  @NonNull
  public static ViewOrderStatusGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ViewOrderStatusGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_order_status_guide, parent, attachToParent, component);
  }
}
