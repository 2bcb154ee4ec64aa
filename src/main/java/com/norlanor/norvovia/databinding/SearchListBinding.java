/*
 * Holds a list container, a FixedSizedRecyclerView, an AppCompat SearchView and a TextView under
 * one binding root. There are no inflate or bind helpers, so instances come only from a subclass
 * calling the protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FixedSizedRecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView emptyText;

  /**
   * All four arguments differ in type, so a misordered call does not compile.
   */
  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, FixedSizedRecyclerView recyclerView, SearchView searchView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.emptyText = emptyText;
  }
}
