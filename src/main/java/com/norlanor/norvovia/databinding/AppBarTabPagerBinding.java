/*
 * Holds final references to an app bar, its tab strip, a centered-title toolbar and a ViewPager
 * under one binding root. An instance is only made through a subclass, since the class is abstract
 * and the constructor is protected.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class AppBarTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * All four widget arguments differ in type, so a swapped pair fails to compile rather than
   * landing in the wrong field.
   */
  protected AppBarTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TabLayout tabLayout, CenteredTitleToolbar toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
