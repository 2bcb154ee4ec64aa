/*
 * Gives typed access to the views of a password form: a text input inside its layout, a submit
 * button, a message line and a toolbar. A concrete subclass locates these views and hands them to
 * the constructor, which stores each one in a final field.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPasswordResetBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final TextView messageText;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar;

    /**
     * The toolbar comes before the message text in this argument list, unlike the field order, so
     * subclasses must follow the parameter list and not the field list.
     */
    protected ActivityPasswordResetBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatButton submitButton
            , com.google.android.material.textfield.TextInputEditText inputEdit
            , com.google.android.material.textfield.TextInputLayout inputLayout
            , com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar
            , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.titleToolbar = titleToolbar;
        this.messageText = messageText;
    }
}
