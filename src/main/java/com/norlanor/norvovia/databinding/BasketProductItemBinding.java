/*
 * Exposes six views of an item layout: a CheckBox, a ConstraintLayout (clOption), two ImageViews,
 * a TextView and a plain View named vCenterClickArea. The constructor maps seven slots and casts
 * slots 1 to 6 into final fields in id-map order. It then tags the root and marks the binding
 * dirty. No variables are bound, so executeBindings only clears the flag.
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
 * Binding of t3, used by ui/viewholders/v2/basket/BasketProductItemViewHolder.
 */
public class BasketProductItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in all: the root in slot 0 plus six views with ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check, 1);
    sViewsWithIds.put(R.id.clOption, 2);
    sViewsWithIds.put(R.id.delete, 3);
    sViewsWithIds.put(R.id.productImage, 4);
    sViewsWithIds.put(R.id.productName, 5);
    sViewsWithIds.put(R.id.vCenterClickArea, 6);
  }

  @NonNull
  public final android.widget.CheckBox check;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOption;

  @NonNull
  public final android.widget.ImageView delete;

  @NonNull
  public final android.widget.ImageView productImage;

  @NonNull
  public final android.widget.TextView productName;

  /**
   * Typed as a plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final android.view.View vCenterClickArea;

  private long mDirtyFlags = -1L;

  public BasketProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BasketProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts follow the slot numbers in the id map. The two ImageView slots, 3 and 4, could be
    // swapped without any error, so their numbers must match the ids.
    this.check = (android.widget.CheckBox) bindings[1];
    this.clOption = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.delete = (android.widget.ImageView) bindings[3];
    this.productImage = (android.widget.ImageView) bindings[4];
    this.productName = (android.widget.TextView) bindings[5];
    this.vCenterClickArea = (android.view.View) bindings[6];
    ((View) bindings[0]).setTag(null);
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
  protected void executeBindings() {
    synchronized(this) {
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
