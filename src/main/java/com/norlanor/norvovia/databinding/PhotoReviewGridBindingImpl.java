/*
 * Binds the photo review grid screen: a top bar background view, an exit button, a title and a
 * FixedSizedRecyclerView under a root ConstraintLayout. mapBindings fills five slots from
 * sViewsWithIds, and the private constructor casts them into the parent's fields and registers the
 * binding on the root. With no variables, executeBindings only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public class PhotoReviewGridBindingImpl extends ActivityPhotoReviewGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_photo_review_grid_top_bar_background, 1);
    sViewsWithIds.put(R.id.iv_exit, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  // status
  private long dirtyFlags = -1;

  public PhotoReviewGridBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Size 5 is the root slot plus the four mapped ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
  private PhotoReviewGridBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Passed as exit button, recycler, title, background (slots 2, 4, 3, 1), matching the
      // parent's parameter order. A wrong slot fails its cast at runtime.
      super(bindingComponent, root, 0
      , (AppCompatImageButton) bindings[2]
      , (FixedSizedRecyclerView) bindings[4]
      , (TextView) bindings[3]
      , (View) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
