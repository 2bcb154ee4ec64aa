/*
 * Binds the coupon product list screen layout to its view fields and to one included header
 * layout. The public constructor maps the inflated tree into a 14-slot array, using sViewsWithIds
 * for views with ids and sIncludes for the include. It then passes each slot to the superclass
 * constructor in a fixed order. No variables or observable fields are bound, so a binding pass
 * only clears the dirty flag and runs the included header's bindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCouponProductsBindingImpl extends ProductListScreenBinding {
  /**
   * Describes the one include: the view in slot 1 holds content_shimmer_product_for_grid, and that
   * layout's binding lands in slot 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  /**
   * Starts with every bit set, so the binding reads as pending until invalidateAll narrows it to
   * 0x2 and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    // Sized 14 to match the array length passed to mapBindings; slots 0 and 1 hold the two
    // root-level containers.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(
        1,
        new String[] {"content_shimmer_product_for_grid"},
        new int[] {2},
        new int[] {com.norlanor.norvovia.R.layout.content_shimmer_product_for_grid});
    // View ids and their indexes in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 13 follow these puts, and the casts in the private constructor must use the same
    // indexes.
    sViewsWithIds.put(com.norlanor.norvovia.R.id.toolbar, 3);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.refreshLayout, 4);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.mdsPickContainer, 5);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.labelMdsPick, 6);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.descriptionMdsPick, 7);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.mdsPickRecyclerView, 8);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.filterAndSortContainer, 9);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.filter, 10);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.sort, 11);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.recyclerView, 12);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.emptyView, 13);
  }

  public ActivityCouponProductsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityCouponProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count. Each cast fixes a slot's type, so moving a view or
    // renumbering an id means changing both this list and sViewsWithIds.
    super(bindingComponent, root, 1
        , (com.norlanor.norvovia.databinding.VeilFrameBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[8]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[12]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[3]
        );
    // Registers the header as a contained binding, so the header's rebind requests are routed
    // through this binding.
    this.setContainedBinding(includedHeader);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view, now that it is mapped.
    this.rootLayout.setTag(null);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
    this.coordinatorLayout.setTag(null);
    this.setRootTag(root);
    // Marks everything dirty and schedules the first binding pass through requestRebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
    // Runs the header's pending bindings in the same pass, since this binding has nothing of its
    // own to set.
    ViewDataBinding.executeBindingsOn(this.includedHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header alone still counts, so the header is checked once the binding's
    // own flags are clear.
    if (this.includedHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x2L;
    }
    // Invalidating the header too keeps hasPendingBindings true until the next pass reaches it.
    this.includedHeader.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist for this layout, so every call reports that the variable was not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }
}
