/*
 * Gives typed access to the views of the fragment_coordi_tab layout: an app bar with a looping
 * pager and a banner indicator, a refreshable list, a title and a nested search bar binding. The
 * static inflate methods build the view tree from that layout and return the binding, and the
 * short form fills in the app-wide default binding component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norlanor.norvovia.R;

public abstract class CoordiTabFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final com.norlanor.norvovia.customview.BannerIndicatorView bannerIndicator;
    public final ConstraintLayout contentLayout;
    /**
     * Binding of the included search bar layout, so its own views are reached through this object
     * rather than directly.
     */
    public final SearchBarBinding includedLayout;
    public final com.kenilt.loopingviewpager.widget.LoopingViewPager loopingViewPager;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected CoordiTabFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , com.kenilt.loopingviewpager.widget.LoopingViewPager loopingViewPager
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.norlanor.norvovia.customview.BannerIndicatorView bannerIndicator
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , SearchBarBinding includedLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.loopingViewPager = loopingViewPager;
        this.rootLayout = rootLayout;
        this.bannerIndicator = bannerIndicator;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
     * layout parameters, as with LayoutInflater.
     */
    public static CoordiTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoordiTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because the data binding library returns this layout's own binding
        // type from inflateInternal; any other type would fail here with a ClassCastException.
        return (CoordiTabFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_coordi_tab, root, attachToRoot, bindingComponent);
    }
}
