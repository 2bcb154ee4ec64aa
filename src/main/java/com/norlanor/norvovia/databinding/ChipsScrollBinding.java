/*
 * Gives typed access to a chips input screen: a chips field, icon and close images, a divider, a
 * linear container, a list, a title, a toolbar and a scroll view, all inside two constraint
 * layouts. A concrete subclass locates the views and passes them to the constructor, which stores
 * each in a final field for callers to read.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ChipsScrollBinding extends ViewDataBinding {
    public final com.pchmn.materialchips.ChipsInput chipsInput;
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final View divider;
    public final LinearLayout linearContainer;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final ScrollView scrollView;

    /**
     * Parameters follow their own order, not the field order. Because iconImage and closeImage
     * share a type, as do rootContainer and contentLayout, swapping either pair still compiles but
     * wires the wrong views to the fields.
     */
    protected ChipsScrollBinding(Object bindingComponent, View root, int localFieldCount
            , com.pchmn.materialchips.ChipsInput chipsInput
            , androidx.appcompat.widget.AppCompatImageView iconImage
            , View divider
            , LinearLayout linearContainer
            , androidx.constraintlayout.widget.ConstraintLayout rootContainer
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatImageView closeImage
            , ScrollView scrollView
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed values
        // from it; the views are stored only after this call returns.
        super(bindingComponent, root, localFieldCount);
        this.chipsInput = chipsInput;
        this.iconImage = iconImage;
        this.divider = divider;
        this.linearContainer = linearContainer;
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
        this.closeImage = closeImage;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
