/*
 * Declares the view references for a product grid screen with a toolbar. A subclass passes the
 * seven views to the protected constructor, which forwards the root and local field count to
 * ViewDataBinding and stores each view in a public final field. Callers read views straight from
 * these fields and can't replace them.
 */
package com.norlanor.norvovia.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ProductGridToolbarBinding extends ViewDataBinding {

    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout bodyLayout;
    public final com.norlanor.norvovia.customview.ProductRecyclerView productList;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    /**
     * Parameters are positional, and two LinearLayouts and three AppCompatTextViews share a type,
     * so swapped arguments compile but bind the wrong views.
     */
    protected ProductGridToolbarBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout bodyLayout
        , com.norlanor.norvovia.customview.ProductRecyclerView productList
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView countText
        , androidx.appcompat.widget.AppCompatTextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.productList = productList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.countText = countText;
        this.emptyText = emptyText;
    }
}
