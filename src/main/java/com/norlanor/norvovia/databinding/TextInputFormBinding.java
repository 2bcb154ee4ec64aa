/*
 * Holds typed references for a form with five TextInputEditText fields (email, password, name,
 * phone and code) and five matching TextInputLayout fields. It also holds submit, cancel and
 * verify buttons and a toolbar. A subclass supplies all fourteen views through the protected
 * constructor, and no bind or inflate helper is defined here.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputFormBinding extends ViewDataBinding {
    /**
     * Text is read from the edit fields, while errors and hints belong on the matching layout
     * field, because TextInputLayout is the class that shows them.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton verifyButton;
    /**
     * The layout fields pair with the edit fields by name. codeEdit, the partner of codeLayout,
     * comes last in both field and argument order rather than next to it.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout codeLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeEdit;

    /**
     * Five TextInputEditText, five TextInputLayout and three AppCompatButton arguments share
     * types, so a swapped pair still compiles. Each argument is stored in the field of the same
     * name.
     */
    protected TextInputFormBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.google.android.material.textfield.TextInputEditText emailEdit
        , com.google.android.material.textfield.TextInputEditText passwordEdit
        , androidx.appcompat.widget.AppCompatButton submitButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , com.google.android.material.textfield.TextInputEditText nameEdit
        , com.google.android.material.textfield.TextInputEditText phoneEdit
        , androidx.appcompat.widget.AppCompatButton verifyButton
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , com.google.android.material.textfield.TextInputLayout codeLayout
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , com.google.android.material.textfield.TextInputEditText codeEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.verifyButton = verifyButton;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.codeLayout = codeLayout;
        this.toolbar = toolbar;
        this.codeEdit = codeEdit;
    }

}
