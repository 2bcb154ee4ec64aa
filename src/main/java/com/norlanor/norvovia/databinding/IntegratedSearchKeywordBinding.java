/*
 * Holds typed references to the views of a search keyword layout: a ConstraintLayout, a
 * RecyclerView, a TextView and ten LinearLayouts. The static map assigns each id a slot, and
 * mapBindings walks the inflated tree to fill a 14-element array. The private constructor copies
 * slots 1 to 13 into the public final fields. No variables are accepted, so the only state after
 * that is the dirty bit, set by invalidateAll at construction and cleared by executeBindings
 * without any view writes.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of integrated_search_keyword, used by
 * ui/viewholders/integrated_search_keyword/IntegratedSearchKeywordDefaultViewHolder.
 */
public class IntegratedSearchKeywordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids are listed alphabetically, and the slot numbers follow that order, so llOnePopular is
    // slot 6 and llTwoPopular is slot 11.
    sViewsWithIds.put(R.id.clRecentKeyword, 1);
    sViewsWithIds.put(R.id.llEightPopular, 2);
    sViewsWithIds.put(R.id.llFivePopular, 3);
    sViewsWithIds.put(R.id.llFourPopular, 4);
    sViewsWithIds.put(R.id.llNinePopular, 5);
    sViewsWithIds.put(R.id.llOnePopular, 6);
    sViewsWithIds.put(R.id.llSevenPopular, 7);
    sViewsWithIds.put(R.id.llSixPopular, 8);
    sViewsWithIds.put(R.id.llTenPopular, 9);
    sViewsWithIds.put(R.id.llThreePopular, 10);
    sViewsWithIds.put(R.id.llTwoPopular, 11);
    sViewsWithIds.put(R.id.rvRecentKeyword, 12);
    sViewsWithIds.put(R.id.tvRecentAllDelete, 13);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRecentKeyword;

  @NonNull
  public final android.widget.LinearLayout llEightPopular;

  @NonNull
  public final android.widget.LinearLayout llFivePopular;

  @NonNull
  public final android.widget.LinearLayout llFourPopular;

  @NonNull
  public final android.widget.LinearLayout llNinePopular;

  @NonNull
  public final android.widget.LinearLayout llOnePopular;

  @NonNull
  public final android.widget.LinearLayout llSevenPopular;

  @NonNull
  public final android.widget.LinearLayout llSixPopular;

  @NonNull
  public final android.widget.LinearLayout llTenPopular;

  @NonNull
  public final android.widget.LinearLayout llThreePopular;

  @NonNull
  public final android.widget.LinearLayout llTwoPopular;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentKeyword;

  @NonNull
  public final android.widget.TextView tvRecentAllDelete;

  private long mDirtyFlags = -1L;

  public IntegratedSearchKeywordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots are needed, the root at 0 plus 13 ids at 1 to 13; this count has to grow with
    // any id added to the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private IntegratedSearchKeywordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast index must match the slot given to that id in the static block. A mismatch assigns
    // the wrong view, or throws ClassCastException when the types differ, for example a
    // LinearLayout slot cast to ConstraintLayout.
    this.clRecentKeyword = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.llEightPopular = (android.widget.LinearLayout) bindings[2];
    this.llFivePopular = (android.widget.LinearLayout) bindings[3];
    this.llFourPopular = (android.widget.LinearLayout) bindings[4];
    this.llNinePopular = (android.widget.LinearLayout) bindings[5];
    this.llOnePopular = (android.widget.LinearLayout) bindings[6];
    this.llSevenPopular = (android.widget.LinearLayout) bindings[7];
    this.llSixPopular = (android.widget.LinearLayout) bindings[8];
    this.llTenPopular = (android.widget.LinearLayout) bindings[9];
    this.llThreePopular = (android.widget.LinearLayout) bindings[10];
    this.llTwoPopular = (android.widget.LinearLayout) bindings[11];
    this.rvRecentKeyword = (androidx.recyclerview.widget.RecyclerView) bindings[12];
    this.tvRecentAllDelete = (android.widget.TextView) bindings[13];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the dirty bit at 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The same lock guards every access to mDirtyFlags, so a reader never sees a partly written
    // long.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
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
    // No view is written, because the binding has no variables to read.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
