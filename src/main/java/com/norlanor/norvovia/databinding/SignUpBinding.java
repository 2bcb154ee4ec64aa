/*
 * Holds the ten views of a sign-up form. These are five TextInputEditText fields, a
 * PhoneNumberInputEditText, a LinearLayout container, a next button, an error text and a
 * ChipGroup. It has no inflate or bind method, so instances come only through a subclass
 * constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.customview.PhoneNumberInputEditText;

public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final PhoneNumberInputEditText phoneInput;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView errorText;

  /**
   * The checked chip is read from the group itself, for example through getCheckedChipId when
   * single selection is on.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextInputEditText memoInput;

  /**
   * Five parameters share the TextInputEditText type, so their order must follow the field order
   * exactly or inputs land in the wrong fields.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText passwordInput,
      LinearLayout formContainer, TextInputEditText confirmInput,
      PhoneNumberInputEditText phoneInput, AppCompatButton nextButton,
      AppCompatTextView errorText, ChipGroup chipGroup, TextInputEditText memoInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.formContainer = formContainer;
    this.confirmInput = confirmInput;
    this.phoneInput = phoneInput;
    this.nextButton = nextButton;
    this.errorText = errorText;
    this.chipGroup = chipGroup;
    this.memoInput = memoInput;
  }
}
