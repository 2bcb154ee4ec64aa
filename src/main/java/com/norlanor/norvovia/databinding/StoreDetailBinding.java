/*
 * Holds typed references for a store detail screen. These are a toolbar, a pull-to-refresh
 * container, a nested scroll view, a thumbnail view with previous and next images, a follow
 * button, tabs with a view pager, a frame container, a root layout and two nested bindings. A
 * subclass supplies all thirteen through the protected constructor. No bind or inflate helper is
 * defined here, so instances come only from that subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StoreDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A nested binding of type PayProductInfoItemBinding, not a view. Its inner views are reached
     * through its fields, and its root through getRoot().
     */
    @NonNull
    public final com.norlanor.norvovia.databinding.PayProductInfoItemBinding stateView;
    /**
     * A FrameLayout, so children placed in it overlap unless given gravity or margins.
     */
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton followButton;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView prevImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextImage;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.norlanor.norvovia.customview.StoreThumbnailView thumbnailView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.WrapContentViewPager viewPager;
    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    /**
     * Also a nested binding, typed ProductDetailBinding, so its views are reached through it
     * rather than directly.
     */
    @NonNull
    public final com.norlanor.norvovia.databinding.ProductDetailBinding bottomBar;

    /**
     * Arguments follow field order. The two nested bindings and eleven views are stored as given,
     * with no null check in this class.
     */
    protected StoreDetailBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.norlanor.norvovia.databinding.PayProductInfoItemBinding stateView
        , android.widget.FrameLayout container
        , androidx.appcompat.widget.AppCompatButton followButton
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.appcompat.widget.AppCompatImageView prevImage
        , androidx.appcompat.widget.AppCompatImageView nextImage
        , androidx.core.widget.NestedScrollView scrollView
        , com.norlanor.norvovia.customview.StoreThumbnailView thumbnailView
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.norlanor.norvovia.customview.WrapContentViewPager viewPager
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , com.norlanor.norvovia.databinding.ProductDetailBinding bottomBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.stateView = stateView;
        this.container = container;
        this.followButton = followButton;
        this.refreshLayout = refreshLayout;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.scrollView = scrollView;
        this.thumbnailView = thumbnailView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
    }

}
