/*
 * Typed access to a phone number entry screen: a plain text input inside a material
 * TextInputLayout field, a custom phone number input and a submit button. Around these sit a
 * toolbar and text views for label, hint, error, counter, description and footer. The protected
 * constructor forwards the binding component, root view and int to ViewDataBinding, then stores
 * the eleven views a subclass passes in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.PhoneNumberInputEditText;

public abstract class PhoneInputFormBinding extends ViewDataBinding {
    
    /**
     * inputEditText and phoneInput are two separate input fields, so code reading the number must
     * choose the right one.
     */
    public final TextInputEditText inputEditText;
    
    public final TextInputLayout inputLayout;
    
    public final AppCompatButton submitButton;
    
    /**
     * Seven fields share the AppCompatTextView type, so they are told apart only by name.
     */
    public final AppCompatTextView label;
    
    public final PhoneNumberInputEditText phoneInput;
    
    public final AppCompatTextView hintText;
    
    public final AppCompatTextView errorText;
    
    public final AppCompatTextView counterText;
    
    public final AppCompatTextView descriptionText;
    
    public final CenteredTitleToolbar toolbar;
    
    public final AppCompatTextView footerText;
    
    /**
     * Arguments are assigned by position, so a subclass must keep this exact order. Mixing up two
     * text views, such as errorText and hintText, would compile but show each message in the wrong
     * place.
     */
    protected PhoneInputFormBinding(final Object bindingComponent, final View root, final int modifyId, final TextInputEditText inputEditText, final TextInputLayout inputLayout, final AppCompatButton submitButton, final AppCompatTextView label, final PhoneNumberInputEditText phoneInput, final AppCompatTextView hintText, final AppCompatTextView errorText, final AppCompatTextView counterText, final AppCompatTextView descriptionText, final CenteredTitleToolbar toolbar, final AppCompatTextView footerText) {
        super(bindingComponent, root, modifyId);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.label = label;
        this.phoneInput = phoneInput;
        this.hintText = hintText;
        this.errorText = errorText;
        this.counterText = counterText;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
}
