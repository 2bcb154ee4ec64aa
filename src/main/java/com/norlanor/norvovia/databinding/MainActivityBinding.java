/*
 * Holds final references to a content view, a bottom navigation view, a toolbar and a view pager,
 * each assigned once in the constructor from views that a subclass locates in its inflated layout.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends
        ViewDataBinding
{
    public final android.view.View contentView;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager viewPager;

    /**
     * Parameters run in the same order as the fields. The local field count is passed straight
     * through to ViewDataBinding.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View contentView
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.appcompat.widget.Toolbar toolbar
        , com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
