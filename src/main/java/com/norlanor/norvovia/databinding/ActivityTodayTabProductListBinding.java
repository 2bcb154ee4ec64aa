/*
 * Declares the fields of a product list screen binding, two of them nested bindings and the rest
 * views, each set once by the constructor from what a subclass passes.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a product list screen. Two of its members are nested bindings, not views.
 */
public abstract class ActivityTodayTabProductListBinding extends ViewDataBinding {
    /**
     * This is a nested binding, and the views of its included part are reached through its own
     * fields.
     */
    @NonNull
    public final VeilFrameBinding header;
    @NonNull
    public final SubCategoryItemBinding textItemBinding;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * countText and emptyText share AppCompatTextView, so passing them in swapped order compiles
     * and wires the wrong text.
     */
    @NonNull
    public final AppCompatTextView countText;
    /**
     * listView and filterList are both RecyclerView, so swapping them in a subclass call compiles
     * and wires the wrong list.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ProductRecyclerView productList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final CenteredTitleToolbar toolbar;

    /**
     * The two nested bindings come first, and toolbar is last.
     */
    protected ActivityTodayTabProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VeilFrameBinding header, SubCategoryItemBinding textItemBinding,
            LinearLayout contentLayout, AppCompatTextView countText, RecyclerView listView,
            ProductRecyclerView productList, SmartRefreshLayout refreshLayout,
            AppCompatTextView emptyText, RecyclerView filterList, CenteredTitleToolbar toolbar) {
        // The count is forwarded unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned here exactly once; @NonNull is not checked at runtime,
        // so a null argument is stored as it is.
        this.header = header;
        this.textItemBinding = textItemBinding;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.listView = listView;
        this.productList = productList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.filterList = filterList;
        this.toolbar = toolbar;
    }
}
