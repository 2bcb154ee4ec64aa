/*
 * Holds the single image view of a layout as a public field, set once by a subclass through the
 * protected constructor after ViewDataBinding is initialised.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    protected ImageOnlyBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
