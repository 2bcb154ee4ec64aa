/*
 * Binds an inflated layout and exposes five ConstraintLayouts found by id as fields. No variables
 * or expressions are bound, so this binding writes nothing to those views and its methods only
 * set, test and clear a dirty flag.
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
 * Binding of product_detail_review_tab_summary, used by
 * ui/viewholders/product_detail/review/ProductDetailReviewTabSummaryViewHolder.
 */
public class ProductDetailReviewTabSummaryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to indexes 1 through 5 of the bindings array in the order listed; index 0 is the
    // root.
    sViewsWithIds.put(R.id.clBodyMore, 1);
    sViewsWithIds.put(R.id.clPhotoThumb1, 2);
    sViewsWithIds.put(R.id.clPhotoThumb2, 3);
    sViewsWithIds.put(R.id.clPhotoThumb3, 4);
    sViewsWithIds.put(R.id.clPhotoThumb4, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBodyMore;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb4;

  /**
   * The constructor's invalidateAll sets it to 0x1; zero means no pending rebind.
   */
  private long mDirtyFlags = -1L;

  public ProductDetailReviewTabSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is one more than the highest index above, the extra slot being the root; adding a
    // mapped view means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ProductDetailReviewTabSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clBodyMore = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // The numbered fields take indexes 2 to 5 in order, matching the static block; a mismatch
    // would hand a field the wrong view.
    this.clPhotoThumb1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.clPhotoThumb2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.clPhotoThumb3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.clPhotoThumb4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for its first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    synchronized(this) {
      // With nothing to evaluate, the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
