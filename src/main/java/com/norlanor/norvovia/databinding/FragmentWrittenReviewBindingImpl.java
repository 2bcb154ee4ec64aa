/*
 * Binds the written review layout, mapping an empty-state text, a review list and a
 * SmartRefreshLayout by id, and passing them to the parent class. There are no variables or
 * observable fields, so one dirty bit covers the whole layout and a rebind only clears it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/fragment_written_review.xml (root in slot 0). */
public class FragmentWrittenReviewBindingImpl extends WrittenReviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyText, 1);
    sViewsWithIds.put(R.id.reviewList, 2);
    // refreshLayout is found by id at slot 3, separate from the root. Slot 0 stays the root, so
    // the array size is 4.
    sViewsWithIds.put(R.id.refreshLayout, 3);
  }

  // status
  private long mDirtyFlags = -1;

  public FragmentWrittenReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentWrittenReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a field count of 0, the three views go to the parent in slot order 1, 2, 3.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 alone marks the layout dirty, and executeBindings resets it to zero.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
