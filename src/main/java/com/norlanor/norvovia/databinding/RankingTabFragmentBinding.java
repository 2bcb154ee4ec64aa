/*
 * Holds the views of the fragment_ranking_tab layout, including a nested SearchBarBinding, and
 * inflates it in two steps. The three-argument inflate supplies the default component, and the
 * four-argument one hands the layout id to ViewDataBinding.inflateInternal.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.BannerIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RankingTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @Nullable
  public final SearchBarBinding contentBinding;

  @NonNull
  public final BannerIndicatorView bannerIndicator;

  /**
   * bannerPager and topPager share the LoopingViewPager type; in the constructor topPager comes
   * second and bannerPager fifth, so only position keeps them apart.
   */
  @NonNull
  public final LoopingViewPager bannerPager;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tabPager;

  @NonNull
  public final LoopingViewPager topPager;

  /**
   * The nested binding arrives eighth among the view arguments, between refreshLayout and
   * tabLayout, and is stored as given.
   */
  protected RankingTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LoopingViewPager topPager, ConstraintLayout headerLayout,
      BannerIndicatorView bannerIndicator, LoopingViewPager bannerPager,
      RecyclerView rankingList, SmartRefreshLayout refreshLayout, SearchBarBinding contentBinding,
      TabLayout tabLayout, ViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.topPager = topPager;
    this.headerLayout = headerLayout;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.rankingList = rankingList;
    this.refreshLayout = refreshLayout;
    this.contentBinding = contentBinding;
    this.tabLayout = tabLayout;
    this.tabPager = tabPager;
  }

  @NonNull
  public static RankingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RankingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters for its top view.
    return inflateInternal(inflater, R.layout.fragment_ranking_tab, root, attachToRoot, component);
  }
}
