/*
 * Gives a search screen typed access to its views. These include a search view, a tab layout with
 * a view pager, a filter item, a product list, count and empty-result texts, and plain views used
 * as spacers or dividers. A concrete subclass passes each inflated view to the protected
 * constructor. That constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores the references in final fields. No inflation or binding logic lives
 * here.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NorvoviaSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout listContainer;

    @NonNull
    public final com.norlanor.norvovia.customview.FilterItemView filterItem;

    @NonNull
    public final com.norlanor.norvovia.customview.ProductRecyclerView productList;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;

    @NonNull
    public final android.view.View topView;

    @NonNull
    public final android.view.View bottomView;

    @NonNull
    public final android.view.View spacer;

    @NonNull
    public final android.view.View dividerView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Views arrive in a fixed positional order. Several share a type (four plain View and two
     * AppCompatTextView), so reordering them in a subclass would compile yet bind the wrong view.
     */
    protected NorvoviaSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout listContainer
        , com.norlanor.norvovia.customview.FilterItemView filterItem
        , com.norlanor.norvovia.customview.ProductRecyclerView productList
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.SearchView searchView
        , androidx.appcompat.widget.AppCompatTextView emptyText
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.AppCompatTextView countText
        , android.view.View topView
        , android.view.View bottomView
        , android.view.View spacer
        , android.view.View dividerView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // Must come before the field stores. The count tells the superclass how many observable
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.filterItem = filterItem;
        this.productList = productList;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.tabLayout = tabLayout;
        this.countText = countText;
        this.topView = topView;
        this.bottomView = bottomView;
        this.spacer = spacer;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

}
