/*
 * Holds references to a single-field input form: a text input and its TextInputLayout, left and
 * right buttons, and a toolbar. The abstract class only stores the views a subclass passes, after
 * the superclass is built with the component, root view and field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputLayoutFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton leftButton;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final androidx.appcompat.widget.AppCompatButton rightButton;
    public final com.google.android.material.textfield.TextInputEditText textInput;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    /**
     * Subclasses pass leftButton, rightButton, textInput, inputLayout and toolbar in that order,
     * which is not the field order. The two buttons share a type, so a swap compiles silently.
     */
    protected InputLayoutFormBinding(Object component, View view
            , int fieldCount
            , androidx.appcompat.widget.AppCompatButton leftButton
            , androidx.appcompat.widget.AppCompatButton rightButton
            , com.google.android.material.textfield.TextInputEditText textInput
            , com.google.android.material.textfield.TextInputLayout inputLayout
            , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar)
    {
        super(component, view, fieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.textInput = textInput;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }
}
