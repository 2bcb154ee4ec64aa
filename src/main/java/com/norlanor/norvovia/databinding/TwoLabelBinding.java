/*
 * Holds a title and a subtitle text view, set once through the protected constructor and read
 * through final public fields; imageView goes to the superclass as its local field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    protected TwoLabelBinding(Object bindingComponent, View rootView, int imageView,
                              AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, rootView, imageView);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
