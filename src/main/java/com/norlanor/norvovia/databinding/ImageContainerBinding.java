/*
 * Holds a ConstraintLayout and the image view it contains. The constructor forwards the binding
 * component, root view and int to ViewDataBinding, then stores both views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageContainerBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    
    public final AppCompatImageView imageView;
    
    /**
     * A subclass supplies both views; this class neither inflates nor looks them up.
     */
    protected ImageContainerBinding(final Object bindingComponent, final View root, final int modifyId, final ConstraintLayout rootLayout, final AppCompatImageView imageView) {
        super(bindingComponent, root, modifyId);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
