/*
 * Holds direct references to the six views of an action card layout (a button, a divider, an icon
 * and three text views), all assigned once in the constructor and exposed as final public fields.
 * Instances come only through a subclass, since the type is abstract and its constructor
 * protected.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final View divider;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView tertiaryText;

    protected ActionCardBinding(Object bindingComponent, View rootView, int imageView,
                                AppCompatButton actionButton, View divider,
                                AppCompatImageView iconImage, AppCompatTextView primaryText,
                                AppCompatTextView secondaryText, AppCompatTextView tertiaryText) {
        // imageView goes to ViewDataBinding as its local field count, the number of observable
        // fields the binding watches, not as a view.
        super(bindingComponent, rootView, imageView);

        this.actionButton = actionButton;
        this.divider = divider;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
