/*
 * Abstract binding holding a single text view, stored in a final field after the superclass
 * receives the component, root view and field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;

    protected TextOnlyBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatTextView text) {
        super(component, view, fieldCount);
        this.text = text;
    }
}
