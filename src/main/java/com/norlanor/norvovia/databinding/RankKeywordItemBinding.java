/*
 * Connects a ranking row's two text views, rank and keyword, to the fields of its base binding,
 * and binds no expressions. mapBindings fills three slots using the id table. The constructor
 * passes the two text views on, clears the root's mapping tag and schedules a first pass, and the
 * dirty flag only records whether that pass has run.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class RankKeywordItemBinding extends PopularKeywordsRankingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * rank takes slot 1 and keyword takes slot 2; slot 0 is read as the root layout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rank, 1);
    sViewsWithIds.put(R.id.keyword, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RankKeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 = root + two ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @UiThread
  private RankKeywordItemBinding(DataBindingComponent element, View root,
      Object[] objs) {
    // The base takes the keyword view first (slot 2) and the rank view second (slot 1), the
    // reverse of the slot numbers. Swapping these casts still compiles, because both are
    // AppCompatTextView.
    super(element, root, 0
        , (AppCompatTextView) objs[2]
        , (AppCompatTextView) objs[1]
        );
    // start initialize views
    this.rootLayout = (ConstraintLayout) objs[0];
    // Clears the tag that marked the root for mapping.
    this.rootLayout.setTag(null);
    // end initialize views

    setRootTag(root);

    // Replaces the initial -1 with 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
