/*
 * Holds the views of a product list screen that has a refresh layout, a toolbar and two product
 * lists, for a subclass to supply through the protected constructor. The constructor passes the
 * root and local field count to ViewDataBinding, then stores each reference in a public final
 * field. Callers reach the views directly, and the set is fixed after construction.
 */
package com.norlanor.norvovia.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ProductListScreenBinding extends ViewDataBinding {

    /**
     * Refers to the binding of an included layout rather than to a single view, so that layout's
     * own views are reached through it.
     */
    public final VeilFrameBinding includedHeader;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final com.norlanor.norvovia.customview.ProductRecyclerView productList;
    public final com.norlanor.norvovia.customview.ProductRecyclerView relatedProductList;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    /**
     * Order matters: productList and relatedProductList share ProductRecyclerView, four
     * AppCompatTextViews share a type and so do two ConstraintLayouts, so a subclass passing them
     * out of order compiles but wires the wrong views.
     */
    protected ProductListScreenBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.norlanor.norvovia.databinding.VeilFrameBinding includedHeader
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.LinearLayout contentLayout
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.appcompat.widget.AppCompatTextView countText
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , com.norlanor.norvovia.customview.ProductRecyclerView productList
        , com.norlanor.norvovia.customview.ProductRecyclerView relatedProductList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.appcompat.widget.AppCompatTextView footerText
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.topLayout = topLayout;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.productList = productList;
        this.relatedProductList = relatedProductList;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }
}
