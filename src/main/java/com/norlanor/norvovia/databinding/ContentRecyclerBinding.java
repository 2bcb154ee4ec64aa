/*
 * Holds public references to a title, a description, an image and a FixedSizedRecyclerView for a
 * layout binding; a subclass supplies the views, and the base class receives the component, the
 * root and the observed-field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public abstract class ContentRecyclerBinding extends ViewDataBinding {
    public final AppCompatTextView descriptionTextView;
    public final AppCompatImageView imageView;
    public final FixedSizedRecyclerView recyclerView;
    public final AppCompatTextView titleTextView;

    /**
     * Parameters come in a different order from the fields, so a subclass must pass each view in
     * the parameter that carries its name.
     */
    protected ContentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleTextView, FixedSizedRecyclerView recyclerView, AppCompatTextView descriptionTextView, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.recyclerView = recyclerView;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
    }
}
