/*
 * Holds a rating bar and the text view beside it. The constructor forwards the binding component,
 * root view and int to ViewDataBinding, then stores both views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBarBinding extends ViewDataBinding {
    
    public final AppCompatRatingBar ratingBar;
    
    public final TextView ratingText;
    
    /**
     * Nothing here links the bar's rating to the text, so callers set each one themselves.
     */
    protected RatingBarBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatRatingBar ratingBar, final TextView ratingText) {
        super(bindingComponent, root, modifyId);
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }
}
