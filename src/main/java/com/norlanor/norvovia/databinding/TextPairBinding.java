/*
 * Holds two text views of a layout as public fields. Both are TextView, so a subclass must pass
 * them in order, because a swap would compile and bind the wrong views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstText
        , TextView secondText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
