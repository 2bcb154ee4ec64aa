/*
 * Holds a typed reference to a single action button, set once by a subclass through the protected
 * constructor. No bind or inflate helper exists here, so instances come only from that subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;

    protected SingleButtonBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
