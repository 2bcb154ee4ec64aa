/*
 * Binds a merge layout whose top-level views arrive as an array, which mapBindings scans into five
 * slots. Those slots are handed to the CouponProductItemBinding constructor in order: a check box
 * at slot 0 and four text views at slots 1 to 4. The first top-level view serves as the root
 * passed to the superclass. Like the other bindings it holds no variables and only tracks a dirty
 * flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/coupon_select_product_item.xml (a <merge> layout: its top-level views come as an array). */
public class CheckableItemBinding extends CouponProductItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.priceText, 2);
    sViewsWithIds.put(R.id.discountText, 3);
    sViewsWithIds.put(R.id.stockText, 4);
  }

  // status
  private long mDirtyFlags = -1;

  public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CheckableItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // The order of the five casts must follow the slot numbers above: 0 check box, 1 title, 2
    // price, 3 discount, 4 stock; swapping them passes views to the wrong constructor parameters.
    super(bindingComponent, root[0], 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
    // Slot 0 is not in sViewsWithIds, so the check box was found through its layout tag, which is
    // cleared once mapping is done.
    this.checkBox.setTag(null);
    // The array overload tags each top-level view with this binding, since a merge layout has no
    // single root to hold it.
    setRootTag(root);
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
