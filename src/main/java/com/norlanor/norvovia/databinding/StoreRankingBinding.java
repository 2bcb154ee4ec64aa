/*
 * Binds a layout that pairs a nested VeilListBinding header with a FixedSizedRecyclerView for a
 * ranking list. Callers create it with inflate, which uses the default component and a
 * caller-supplied parent.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public abstract class StoreRankingBinding extends ViewDataBinding {

  protected StoreRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VeilListBinding includedHeader, FixedSizedRecyclerView rankingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
     this.rankingList = rankingList;
  }

  public final VeilListBinding includedHeader;

  /**
   * The list is a FixedSizedRecyclerView, a type from this app.
   */
  public final FixedSizedRecyclerView rankingList;

  public static StoreRankingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so the caller only needs the inflater and parent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreRankingBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the new view is added to root right away or left for the caller
    // to add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store_ranking, root, attachToRoot, bindingComponent);
  }
}
