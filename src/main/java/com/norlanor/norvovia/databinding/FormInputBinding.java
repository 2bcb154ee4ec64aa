/*
 * Holds the twenty views of a form screen as public final fields. These are back, next, search and
 * submit buttons, a layout guideline, and for each of name, phone, email, address and detail an
 * edit text, a LinearLayout container and a TextView label. There is no bind or inflate helper
 * here, so a subclass must build the instance from views it has already found.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FormInputBinding extends ViewDataBinding {
  public final AppCompatButton backButton;

  public final AppCompatButton nextButton;

  public final AppCompatEditText nameEditText;

  public final AppCompatEditText phoneEditText;

  public final AppCompatEditText emailEditText;

  public final AppCompatEditText addressEditText;

  public final AppCompatEditText detailEditText;

  public final AppCompatButton searchButton;

  /**
   * A Guideline only positions constraint anchors inside its ConstraintLayout and draws nothing,
   * so code should not expect it to show content.
   */
  public final Guideline guideline;

  public final LinearLayout nameLayout;

  public final LinearLayout phoneLayout;

  public final LinearLayout emailLayout;

  public final LinearLayout addressLayout;

  public final LinearLayout detailLayout;

  public final AppCompatButton submitButton;

  public final TextView nameLabelView;

  public final TextView phoneLabelView;

  public final TextView emailLabelView;

  public final TextView addressLabelView;

  public final TextView detailLabelView;

  /**
   * Arguments arrive in the same order as the fields are declared, and each is stored unchanged.
   * Several share a type, for example five AppCompatEditText in a row, so a swap compiles silently
   * and only shows up as the wrong view being used.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton backButton, AppCompatButton nextButton, AppCompatEditText nameEditText,
      AppCompatEditText phoneEditText, AppCompatEditText emailEditText,
      AppCompatEditText addressEditText, AppCompatEditText detailEditText,
      AppCompatButton searchButton, Guideline guideline, LinearLayout nameLayout,
      LinearLayout phoneLayout, LinearLayout emailLayout, LinearLayout addressLayout,
      LinearLayout detailLayout, AppCompatButton submitButton, TextView nameLabelView,
      TextView phoneLabelView, TextView emailLabelView, TextView addressLabelView,
      TextView detailLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.emailEditText = emailEditText;
    this.addressEditText = addressEditText;
    this.detailEditText = detailEditText;
    this.searchButton = searchButton;
    this.guideline = guideline;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
    this.addressLayout = addressLayout;
    this.detailLayout = detailLayout;
    this.submitButton = submitButton;
    this.nameLabelView = nameLabelView;
    this.phoneLabelView = phoneLabelView;
    this.emailLabelView = emailLabelView;
    this.addressLabelView = addressLabelView;
    this.detailLabelView = detailLabelView;
  }
}
