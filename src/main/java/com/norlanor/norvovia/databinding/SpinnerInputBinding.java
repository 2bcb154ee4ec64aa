/*
 * Holds typed references to a spinner beside a text input and its layout. A concrete subclass
 * finds the three views and passes them to the constructor, whose argument order (edit text,
 * spinner, then layout) must be kept.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerInputBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final androidx.appcompat.widget.AppCompatSpinner spinner;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    protected SpinnerInputBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textfield.TextInputEditText inputEdit
            , androidx.appcompat.widget.AppCompatSpinner spinner
            , com.google.android.material.textfield.TextInputLayout inputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.spinner = spinner;
        this.inputLayout = inputLayout;
    }
}
