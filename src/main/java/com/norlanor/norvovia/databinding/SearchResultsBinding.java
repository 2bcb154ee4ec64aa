/*
 * Concrete binding for a search results layout, built on ChipsScrollBinding, with no layout
 * variables to bind. The public constructor has ViewDataBinding.mapBindings walk the root view and
 * fill a 12-slot array, using sViewsWithIds to place each view with an id at a fixed index. The
 * private constructor casts those slots into the parent's fields and keeps slot 0 as rootLayout.
 * mDirtyFlags tracks pending work: it starts fully set, invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it, since there is nothing to bind.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;
import com.pchmn.materialchips.ChipsInput;

public class SearchResultsBinding extends ChipsScrollBinding {
  /**
   * There are no included layouts, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0 of the bindings array, which has no entry in sViewsWithIds.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public SearchResultsBinding(@Nullable DataBindingComponent component,
      @NonNull View root) {
    // 12 slots: eleven views with ids at indexes 1 to 11, plus slot 0 for the root.
    this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    // The write happens under the same lock that hasPendingBindings and executeBindings use. A
    // value of 1 is non-zero, so pending bindings are reported until the next pass.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released and schedules a pass that calls executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no variables or expressions to apply, so the pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private SearchResultsBinding(@Nullable DataBindingComponent component,
      @NonNull View root, @NonNull Object[] bindings) {
    // Passes 0 observed local fields. The casts follow the parent constructor's parameter order,
    // not index order: bindings[2], the view with id chips_input_coordi, goes first as a
    // ChipsInput, and bindings[1], the toolbar, goes last. A wrong index throws ClassCastException
    // or binds the wrong view.
    super(component, root, 0
            , (ChipsInput) bindings[2], (AppCompatImageView) bindings[3]
            , (View) bindings[8], (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[6], (RecyclerView) bindings[10]
            , (AppCompatImageView) bindings[4], (ScrollView) bindings[5]
            , (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[9]
            , (Toolbar) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag once mapping has read it.
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can be found from the view later.
    setRootTag(root);
    // Marks everything dirty and requests the first rebind.
    invalidateAll();
  }

  static {
    // Runs at class initialization, before any constructor can pass the table to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.chips_input_coordi, 2);
    sViewsWithIds.put(R.id.clear, 3);
    sViewsWithIds.put(R.id.search, 4);
    sViewsWithIds.put(R.id.searchGuideContainer, 5);
    sViewsWithIds.put(R.id.keywordContainer, 6);
    sViewsWithIds.put(R.id.searchResultsContainer, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.sort, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.emptyView, 11);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no layout variables, so every variable id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so every change is
    // ignored.
    return false;
  }
}
