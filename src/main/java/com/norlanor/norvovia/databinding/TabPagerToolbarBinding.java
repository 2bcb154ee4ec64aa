/*
 * Holds a tab strip, a centered-title toolbar and a ViewPager under one binding root. With no
 * inflate or bind helper here, an instance comes only from a subclass calling the protected
 * constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class TabPagerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three arguments differ in type, so a misordered call fails to compile.
   */
  protected TabPagerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, CenteredTitleToolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
