/*
 * Binds the sale tab fragment layout and exposes its views: an AppBarLayout; a looping banner
 * pager with its indicator and container; sort and filter labels and layouts; two product lists;
 * count, price, save and cancel texts; an empty layout; a SmartRefreshLayout; and bottom texts.
 * Two fields are child bindings rather than views, floatingHeader and tabHeader, so their views
 * are reached through them. inflate forwards the parent and attach flag with the default component
 * to inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts the
 * result. Every field is final and set only in the constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SaleTabBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bottomSubText;
    public final androidx.appcompat.widget.AppCompatTextView bottomText;
    public final com.kenilt.loopingviewpager.widget.LoopingViewPager bannerPager;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatTextView filterLabel;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.constraintlayout.widget.ConstraintLayout bannerContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout filterLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.BannerIndicatorView bannerIndicator;
    /**
     * productList is a plain RecyclerView while productRecyclerView is the custom
     * ProductRecyclerView. Both are stored, so calling code must pick the intended one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productList;
    public final androidx.appcompat.widget.AppCompatTextView saveText;
    @NonNull
    public final com.norlanor.norvovia.databinding.SearchBarBinding floatingHeader;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final com.norlanor.norvovia.databinding.VeilRecyclerBinding tabHeader;
    public final androidx.appcompat.widget.AppCompatTextView sortLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout sortLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.ProductRecyclerView productRecyclerView;

    /**
     * Twenty views and child bindings are passed, appBar first and bottomSubText last, in an order
     * unlike the field declarations. Eight parameters are AppCompatTextView and four are
     * ConstraintLayout, so a misordered subclass call compiles yet binds the wrong view.
     */
    protected SaleTabBinding(Object component, View view, int fieldCount
            , com.google.android.material.appbar.AppBarLayout appBar

            , com.kenilt.loopingviewpager.widget.LoopingViewPager bannerPager
            , androidx.constraintlayout.widget.ConstraintLayout bannerContainer
            , com.norlanor.norvovia.customview.BannerIndicatorView bannerIndicator
            , com.norlanor.norvovia.databinding.VeilRecyclerBinding tabHeader
            , androidx.appcompat.widget.AppCompatTextView sortLabel

            , androidx.appcompat.widget.AppCompatTextView filterLabel
            , androidx.constraintlayout.widget.ConstraintLayout filterLayout
            , androidx.constraintlayout.widget.ConstraintLayout sortLayout

            , androidx.recyclerview.widget.RecyclerView productList
            , androidx.appcompat.widget.AppCompatTextView countText
            , androidx.appcompat.widget.AppCompatTextView priceText
            , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
            , com.norlanor.norvovia.customview.ProductRecyclerView productRecyclerView
            , androidx.appcompat.widget.AppCompatTextView saveText
            , androidx.appcompat.widget.AppCompatTextView cancelText
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , com.norlanor.norvovia.databinding.SearchBarBinding floatingHeader
            , androidx.appcompat.widget.AppCompatTextView bottomText
            , androidx.appcompat.widget.AppCompatTextView bottomSubText)
    {
        super(component, view, fieldCount);
        this.appBar = appBar;
        this.bannerPager = bannerPager;
        this.bannerContainer = bannerContainer;
        this.bannerIndicator = bannerIndicator;
        this.tabHeader = tabHeader;
        this.sortLabel = sortLabel;
        this.filterLabel = filterLabel;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.productList = productList;
        this.countText = countText;
        this.priceText = priceText;
        this.emptyLayout = emptyLayout;
        this.productRecyclerView = productRecyclerView;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.refreshLayout = refreshLayout;
        this.floatingHeader = floatingHeader;
        this.bottomText = bottomText;
        this.bottomSubText = bottomSubText;
    }

    @NonNull
    public static SaleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SaleTabBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding chosen for fragment_sale_tab; the cast assumes that
        // binding extends this class.
        return (SaleTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sale_tab, root, attachToRoot, component);
    }

}
