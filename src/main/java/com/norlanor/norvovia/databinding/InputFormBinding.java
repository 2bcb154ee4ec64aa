/*
 * Exposes the views of a form with name, email and password inputs, each with a TextInputLayout,
 * plus a submit button and a toolbar. A subclass resolves these views and passes them to the
 * protected constructor. That constructor hands root and the observed-field count to
 * ViewDataBinding, then stores each reference in a final field.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class InputFormBinding extends ViewDataBinding {

    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final AppCompatButton submitButton;
    public final CenteredTitleToolbar toolbar;
    protected InputFormBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText nameInput
        , TextInputLayout nameLayout
        , TextInputEditText emailInput
        , TextInputEditText passwordInput
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , AppCompatButton submitButton
        , CenteredTitleToolbar toolbar
        ) {
        // The parameters mix inputs and layouts: the email and password inputs come before both of
        // their layouts. A subclass must follow this order exactly, because swapping the email and
        // password arguments still passes the type check.
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

}
