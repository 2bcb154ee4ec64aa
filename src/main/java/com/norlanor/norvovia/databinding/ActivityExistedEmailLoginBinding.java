/*
 * Holds typed references to the views of an email and password form: two text inputs, a confirm
 * and a cancel button, and a toolbar. It is abstract and only stores what a subclass constructor
 * hands it. The superclass first receives the component, the root view and the observable field
 * count, and every reference is final, so it is fixed once construction ends.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExistedEmailLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final com.google.android.material.textfield.TextInputEditText textInput;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order
     * above: textInput comes first and toolbar last. The two TextInputEditText parameters and the
     * two buttons share a type, so swapping them still compiles but wires the wrong view.
     */
    protected ActivityExistedEmailLoginBinding(Object component, View view
            , int fieldCount
            , com.google.android.material.textfield.TextInputEditText textInput

            , androidx.appcompat.widget.AppCompatButton confirmButton
            , androidx.appcompat.widget.AppCompatButton cancelButton
            , com.google.android.material.textfield.TextInputEditText passwordInput
            , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar)
    {
        super(component, view, fieldCount);
        this.textInput = textInput;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
    }

}
