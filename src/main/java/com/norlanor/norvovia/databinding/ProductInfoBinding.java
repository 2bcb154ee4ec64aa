/*
 * Gives typed access to the parts of a product info view: two ConstraintLayouts, a Flow helper
 * that arranges tag views, a thumbnail, an action button and price and discount texts. A subclass
 * finds the views and passes them through the protected constructor into final fields.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final Flow tagFlow;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView discountText;

    /**
     * Parameter order (rootLayout, tagFlow, thumbnail, footerLayout, ...) differs from the field
     * order above; a subclass must pass views in this order, since two parameters share the
     * ConstraintLayout type and a swap would not be caught by the compiler.
     */
    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Flow tagFlow, AppCompatImageView thumbnail,
            ConstraintLayout footerLayout, AppCompatButton actionButton,
            AppCompatTextView priceText, AppCompatTextView discountText) {
        // The base class is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tagFlow = tagFlow;
        this.thumbnail = thumbnail;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.discountText = discountText;
    }
}
