/*
 * Holds typed, non-null references to the views of one page layout, so callers reach them without
 * findViewById lookups. A concrete subclass supplies every view through the protected constructor.
 * That constructor passes the binding component, root view and local field count up to
 * ViewDataBinding, then stores each view in a public final field. Nothing here inflates a layout,
 * so an instance exists only through such a subclass, and its fields never change after
 * construction.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BasePageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headerText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView detailText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    @NonNull
    public final android.view.View separator;

    /**
     * Arguments are positional, so a subclass must keep this exact order. Swapping two arguments
     * of the same type, such as two of the many AppCompatTextView ones, would compile and silently
     * bind the wrong view to a field.
     */
    protected BasePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout linearLayout
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView valueText
        , androidx.appcompat.widget.AppCompatTextView detailText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , android.view.View separator
    ) {
        // Java requires this call before the field stores. _localFieldCount tells ViewDataBinding
        // how many observable fields it tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.separator = separator;
    }

}
