/*
 * Binds the my-products screen. Slot 0 is a main ConstraintLayout, and slot 1 is an overlay
 * ConstraintLayout that includes a shimmer layout whose binding sits in slot 2. Views in slots 3
 * to 11 come from the id map and are passed to ProductListBinding together with the included
 * binding. Pending state spans both bindings: invalidateAll, executeBindings and
 * hasPendingBindings each forward to includedBar as well as handling this binding's own dirty
 * flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class MyProductsBinding extends ProductListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // IncludedLayouts is sized 12, the same count passed to mapBindings, because the highest slot
    // used is 11.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    // Registers the include inside the view at slot 1: the layout content_shimmer_product_for_grid
    // is inflated there, and its binding is placed in slot 2.
    includedLayouts.setIncludes(1
        , new String[] {"content_shimmer_product_for_grid"}
        , new int[] {2}
        , new int[] {com.norlanor.norvovia.R.layout.content_shimmer_product_for_grid});
    // The id-mapped views start at slot 3, because slots 0 to 2 are taken by the two layouts and
    // the included binding.
    viewIdMap.put(R.id.toolbar, 3);
    viewIdMap.put(R.id.refreshLayout, 4);
    viewIdMap.put(R.id.myProductsInfoContainer, 5);
    viewIdMap.put(R.id.pinProductCountTextView, 6);
    viewIdMap.put(R.id.detailFilterTextView, 7);
    viewIdMap.put(R.id.v_info_bar_end_line, 8);
    viewIdMap.put(R.id.recyclerView, 9);
    viewIdMap.put(R.id.emptyView, 10);
    viewIdMap.put(R.id.deleteButton, 11);
  }

  // views
  @NonNull
  private final ConstraintLayout mainLayout;
  @NonNull
  private final ConstraintLayout overlayLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public MyProductsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private MyProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 here rather than 0, which reserves one field entry for this
    // binding's bookkeeping.
    super(bindingComponent, root, 1
      , (com.norlanor.norvovia.databinding.VeilFrameBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (android.widget.LinearLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[9]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
      , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[3]
      , (android.view.View) bindings[8]
      );
    // This registers the included binding as a child, so that settings such as the lifecycle owner
    // applied to this binding also reach it.
    setContainedBinding(this.includedBar);
    this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mainLayout.setTag(null);
    // The overlay in slot 1 is the parent of the include, and it is held in its own field next to
    // mainLayout.
    this.overlayLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.overlayLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Once its own flag is cleared, this runs any pending bindings of the included layout, so that
    // a single pass updates both.
    ViewDataBinding.executeBindingsOn(includedBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending while either this binding or its included binding has work
    // left.
    if (includedBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 2 sets bit 1 instead of bit 0; for hasPendingBindings, any nonzero value means
        // pending.
        dirtyFlags = 2;
    }
    // The child is invalidated first, then a single requestRebind is scheduled for both.
    includedBar.invalidateAll();
    requestRebind();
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
