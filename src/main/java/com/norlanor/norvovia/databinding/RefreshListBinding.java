/*
 * Holds references for a refreshable list screen: a toolbar, title and action texts, a content
 * layout, a SmartRefreshLayout, a RecyclerView, and headerBar, a nested
 * ContentShimmerProductReviewBinding. It is abstract and only stores what a subclass passes. No
 * inflate helper is declared here, so construction goes through subclasses.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final ContentShimmerProductReviewBinding headerBar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * headerBar is a child binding, not a view; the subclass creates it and passes it first, ahead
     * of the views. titleText and actionText share a type, so swapping them compiles but binds the
     * wrong view.
     */
    protected RefreshListBinding(Object component, View view
            , int fieldCount
            , com.norlanor.norvovia.databinding.ContentShimmerProductReviewBinding headerBar
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , androidx.appcompat.widget.AppCompatTextView actionText
            , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar)
    {
        super(component, view, fieldCount);
        this.headerBar = headerBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.actionText = actionText;
        this.toolbar = toolbar;
    }

}
