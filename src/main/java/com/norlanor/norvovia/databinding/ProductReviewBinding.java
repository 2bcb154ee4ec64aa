/*
 * Wires a list screen with a toolbar, a count label, a sort label, a refreshable RecyclerView and
 * a shimmer placeholder include to RefreshListBinding. The root ConstraintLayout is slot 0, and a
 * second ConstraintLayout in slot 1 holds an include of content_shimmer_product_review whose
 * binding goes to slot 2. The remaining ids fill slots 3 to 8. The included binding is linked as a
 * contained binding, and invalidation, pending checks and execution each pass through to it after
 * this binding's own flag.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProductReviewBinding extends RefreshListBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final android.util.SparseIntArray viewIdMap;

  static {
    // Nine entries to match the slot array; setIncludes(1, ...) states that the view in slot 1
    // holds the include, whose binding belongs in slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    includedLayouts.setIncludes(1
        , new String[] {"content_shimmer_product_review"}
        , new int[] {2}
        , new int[] {com.norlanor.norvovia.R.layout.content_shimmer_product_review});
    // Ids start at slot 3, after the root, the content container and the included binding.
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(com.norlanor.norvovia.R.id.toolbar, 3);
    viewIdMap.put(com.norlanor.norvovia.R.id.orderContainer, 4);
    viewIdMap.put(com.norlanor.norvovia.R.id.count, 5);
    viewIdMap.put(com.norlanor.norvovia.R.id.sort, 6);
    viewIdMap.put(com.norlanor.norvovia.R.id.refreshLayout, 7);
    viewIdMap.put(com.norlanor.norvovia.R.id.recyclerView, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

  public ProductReviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots, numbered 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private ProductReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers the one included binding, which owns dirty bit 0. Slot 2
    // must be cast to the included layout's binding class, and the two text views at slots 5 and 6
    // share a type, so their order must follow the superclass.
    super(bindingComponent, root, 1
        , (com.norlanor.norvovia.databinding.ContentShimmerProductReviewBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[3]
        );
    // Makes this binding the container of the included one, so its rebind requests route through
    // here.
    setContainedBinding(this.headerBar);
    this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootContainer.setTag(null);
    // The content container in slot 1 is the view that holds the include, so its lookup tag is
    // cleared as well.
    this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is bit 1, this binding's own flag. Bit 0 belongs to the included binding, which is
        // invalidated directly instead.
        mDirtyFlags = 0x2L;
    }
    headerBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True if this binding or the included one has pending flags; with own flags at 0, the result
    // rests on headerBar alone.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets this binding's flags, then runs the included binding's pending work in the same pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(headerBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): headerBar
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so false for any id.
    return false;
  }

  /**
   * No field change triggers a rebind, so the local field for the include never marks this binding
   * dirty by itself.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
