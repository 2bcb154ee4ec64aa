/*
 * Binds a layout with an id-mapped ConstraintLayout and an included header layout, and accepts a
 * typed item and an untyped view-model. mapBindings fills a three-slot array: slot 1 comes from
 * the id table and slot 2, a ProductCategoryHeaderBinding, from the include table. The header is
 * linked as a contained binding, and invalidation, pending checks and execution are all forwarded
 * to it. executeBindings() reads neither variable; it only clears the flag and runs the header's
 * bindings.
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
 * Binding of prd_category_search_filter, used by ui/viewholders/product_category/PrdCategorySearchFilterViewHolder.
 */
public class PrdCategorySearchFilterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Places one product_category_header include under the slot-0 root, with its binding in slot
    // 2. Together with clBrandFilter in slot 1, this gives the array length of 3.
    sIncludes.setIncludes(0, new String[] {"product_category_header"}, new int[] {2}, new int[] {R.layout.product_category_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clBrandFilter, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBrandFilter;
  @NonNull
  public final ProductCategoryHeaderBinding layoutFilterScroll;

  private long mDirtyFlags = -1L;

  public PrdCategorySearchFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PrdCategorySearchFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clBrandFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.layoutFilterScroll = (ProductCategoryHeaderBinding) bindings[2];
    setContainedBinding(this.layoutFilterScroll);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The header is invalidated before this binding requests a rebind, so both are marked by the
    // time the rebind runs.
    layoutFilterScroll.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Queried after the lock is released, so this object's lock is not held while the child is
    // checked.
    if (layoutFilterScroll.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutFilterScroll);
  }

  @Nullable
  private category.PrdCategorySearchFilterUiModel mItem;
  @Nullable
  private java.lang.Object mViewModel;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 28 is routed to the typed setItem(), and id 59 is stored as-is. A variable of the wrong
    // type for id 28 makes the cast throw ClassCastException.
    if (28 == variableId) {
      setItem((category.PrdCategorySearchFilterUiModel) variable);
      return true;
    }
    if (59 == variableId) {
      mViewModel = variable;
      return true;
    }
    return false;
  }

  public void setItem(@Nullable category.PrdCategorySearchFilterUiModel item) {
    this.mItem = item;
    // Requests a rebind without setting any bit in mDirtyFlags.
    requestRebind();
  }

  @Nullable
  public category.PrdCategorySearchFilterUiModel getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
