/*
 * Gives typed access to the views of a form with email, password and name inputs, each inside its
 * own TextInputLayout, plus a submit button and a toolbar. A subclass finds the views and passes
 * them to the protected constructor, which stores them in final fields that callers read directly.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ActivityPasswordChangeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final CenteredTitleToolbar toolbar;

    /**
     * The edit texts come before their layouts in this parameter list, while the fields declare
     * the layouts first, so a subclass must follow the parameter order, not the field order.
     */
    protected ActivityPasswordChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, TextInputEditText emailInput,
            TextInputEditText passwordInput, TextInputEditText nameInput,
            TextInputLayout emailLayout, TextInputLayout passwordLayout,
            TextInputLayout nameLayout, CenteredTitleToolbar toolbar) {
        // The base class keeps the root view and component before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
    }
}
