/*
 * Holds typed references to an app bar, a tab strip, a centered-title toolbar and a view pager,
 * the parts of a tabbed page. A concrete subclass finds them and passes them to the constructor in
 * that order.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar;
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , com.google.android.material.tabs.TabLayout tabLayout
            , com.norlanor.norvovia.customview.CenteredTitleToolbar titleToolbar
            , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // localFieldCount goes to ViewDataBinding first; the views are stored only after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.titleToolbar = titleToolbar;
        this.viewPager = viewPager;
    }
}
