/*
 * Holds direct references to one screen's views: a check box, three buttons, an image, a spinner,
 * two text input fields, a toolbar, three labels and three divider views. A concrete subclass
 * finds these views in the inflated layout and passes them to the constructor. The constructor
 * stores each one in a public final field, so code that works with the screen reads the views
 * without any lookup.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

/**
 * Abstract, so an instance exists only through a subclass, and that subclass's constructor call
 * decides which view fills each field.
 */
public abstract class ActivityClaimVirtualAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextInputEditText textField;

  @NonNull
  public final TextInputEditText secondTextField;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The parameter order is the contract with the subclass. Several neighbours share a type, such
   * as the three buttons, the two input fields and the three dividers, so passing two of them in
   * swapped positions still compiles but wires the wrong view to a field.
   */
  protected ActivityClaimVirtualAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatButton thirdButton, ImageView imageView, AppCompatSpinner spinner,
      TextInputEditText textField, TextInputEditText secondTextField, CenteredTitleToolbar toolbar,
      TextView firstText, TextView secondText, TextView thirdText, View topDivider,
      View middleDivider, View bottomDivider) {
    // Java runs the base constructor before any field is assigned; the local field count tells the
    // base how many observable fields it may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.imageView = imageView;
    this.spinner = spinner;
    this.textField = textField;
    this.secondTextField = secondTextField;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }
}
