/*
 * Holds typed references to a phone form's views: a text input and its layout, a phone number
 * input, two check boxes, a submit button, a toolbar and several text views. A concrete subclass
 * locates the views and passes them to the constructor, which stores each one in a final field for
 * callers to read.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhoneFormBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatCheckBox agreeCheckBox;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final com.norlanor.norvovia.customview.PhoneNumberInputEditText phoneInput;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final androidx.appcompat.widget.AppCompatTextView subText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatCheckBox optInCheckBox;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar;
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * Parameters match the field order one for one. With seven AppCompatTextView parameters and
     * two AppCompatCheckBox ones, a wrong order still compiles but can swap, for example,
     * agreeCheckBox and optInCheckBox.
     */
    protected PhoneFormBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textfield.TextInputEditText inputEdit
            , com.google.android.material.textfield.TextInputLayout inputLayout
            , androidx.appcompat.widget.AppCompatButton submitButton
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatCheckBox agreeCheckBox
            , androidx.appcompat.widget.AppCompatTextView nameText
            , com.norlanor.norvovia.customview.PhoneNumberInputEditText phoneInput
            , androidx.appcompat.widget.AppCompatTextView hintText
            , androidx.appcompat.widget.AppCompatTextView subText
            , androidx.appcompat.widget.AppCompatTextView labelText
            , androidx.appcompat.widget.AppCompatCheckBox optInCheckBox
            , androidx.appcompat.widget.AppCompatTextView statusText
            , com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar
            , androidx.appcompat.widget.AppCompatTextView footerText
    ) {
        // The superclass constructor runs first, so the view fields are unset until it returns;
        // localFieldCount tells ViewDataBinding how many observed values to track.
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.nameText = nameText;
        this.phoneInput = phoneInput;
        this.hintText = hintText;
        this.subText = subText;
        this.labelText = labelText;
        this.optInCheckBox = optInCheckBox;
        this.statusText = statusText;
        this.titleToolbar = titleToolbar;
        this.footerText = footerText;
    }
}
