/*
 * Holds the views of an edit form (two text inputs, four buttons and a toolbar) as public final
 * fields that callers use directly. A subclass resolves these views and passes them to the
 * protected constructor. That constructor sets up ViewDataBinding with the root and the
 * observed-field count, then stores each reference once.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class EditFormBinding extends ViewDataBinding {

    public final TextInputEditText inputField;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final TextInputEditText secondInput;
    public final AppCompatButton fourthButton;
    public final CenteredTitleToolbar toolbar;
    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText inputField
        , AppCompatButton firstButton
        , AppCompatButton secondButton
        , AppCompatButton thirdButton
        , TextInputEditText secondInput
        , AppCompatButton fourthButton
        , CenteredTitleToolbar toolbar
        ) {
        // The four buttons share a type, so only argument order decides which field each one
        // fills.
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.secondInput = secondInput;
        this.fourthButton = fourthButton;
        this.toolbar = toolbar;
    }

}
