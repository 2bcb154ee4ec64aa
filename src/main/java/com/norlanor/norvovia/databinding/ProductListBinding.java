/*
 * Exposes the views of a product list screen: a toolbar, title and count texts, a
 * SmartRefreshLayout around a ProductRecyclerView, and an included VeilFrameBinding. The protected
 * constructor takes the included part as a ready binding object rather than a view. A subclass
 * must therefore resolve that nested binding first and pass it in with the other views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ProductListBinding extends ViewDataBinding {

    /**
     * Unlike the other fields, this holds a whole binding, whose own fields give access to the
     * included layout's views.
     */
    public final VeilFrameBinding includedBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout infoLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView countText;
    public final ProductRecyclerView productList;
    public final SmartRefreshLayout refreshLayout;
    public final CenteredTitleToolbar toolbar;
    public final View divider;
    protected ProductListBinding(Object bindingComponent, View root, int localFieldCount
        , VeilFrameBinding includedBar
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , LinearLayout infoLayout
        , ConstraintLayout contentLayout
        , AppCompatTextView countText
        , ProductRecyclerView productList
        , SmartRefreshLayout refreshLayout
        , CenteredTitleToolbar toolbar
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedBar = includedBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.productList = productList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }

}
