/*
 * Typed access to a form with a spinner, two material text inputs, a confirm button, a message
 * text, a toolbar and two plain Views. The protected constructor forwards the binding component,
 * root view and int to ViewDataBinding, then stores the nine views a subclass passes in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    
    public final AppCompatButton confirmButton;
    
    public final LinearLayout container;
    
    public final AppCompatSpinner spinner;
    
    /**
     * Two inputs of the same type, told apart only by position and name, so code reading them must
     * not swap them.
     */
    public final TextInputEditText firstInput;
    
    public final TextInputEditText secondInput;
    
    public final CenteredTitleToolbar toolbar;
    
    public final TextView messageText;
    
    /**
     * divider and separator are plain Views that draw lines and hold no state.
     */
    public final View divider;
    
    public final View separator;
    
    /**
     * Arguments are assigned by position, so a subclass must keep this order.
     */
    protected SpinnerFormBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatButton confirmButton, final LinearLayout container, final AppCompatSpinner spinner, final TextInputEditText firstInput, final TextInputEditText secondInput, final CenteredTitleToolbar toolbar, final TextView messageText, final View divider, final View separator) {
        super(bindingComponent, root, modifyId);
        this.confirmButton = confirmButton;
        this.container = container;
        this.spinner = spinner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.divider = divider;
        this.separator = separator;
    }
}
