/*
 * Binds a layout with only a root slot and keeps two nullable variables, selected and imageUrl,
 * each with its own dirty bit. setVariable maps ids 21 and 56 to their setters. Each setter stores
 * the value, ORs in its bit under the lock and requests a rebind. executeBindings reads neither
 * value and only clears all bits, so the stored values change no view and are returned only by the
 * getters.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/item_coupon_selection.xml (root in slot 0). */
public class ItemCouponSelectionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The map stays empty, so only the root gets a slot.
    sViewsWithIds = new SparseIntArray();
  }

  @Nullable
  private java.lang.Boolean mSelected;
  @Nullable
  private java.lang.String mImageUrl;

  // status
  private long mDirtyFlags = -1;

  public ItemCouponSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemCouponSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies above the two variable bits (0x1 for selected, 0x2 for imageUrl), so invalidating
      // does not look like either setter ran. After construction the flags are 0x4, and a later
      // setSelected makes them 0x5.
      mDirtyFlags = 0x4L;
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
    // Only ids 21 and 56 return true; any other id returns false. A non-null value of the wrong
    // type throws ClassCastException at the cast.
    if (21 == variableId) {
      setSelected((java.lang.Boolean) variable);
      return true;
    }
    if (56 == variableId) {
      setImageUrl((java.lang.String) variable);
      return true;
    }
    return false;
  }

  public void setSelected(@Nullable java.lang.Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      // OR keeps the bits already set: calling setSelected and then setImageUrl before a pass
      // leaves 0x3.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

  public void setImageUrl(@Nullable java.lang.String imageUrl) {
    this.mImageUrl = imageUrl;
    synchronized(this) {
      // Each setter marks only its own bit, so the two variables can be told apart while a pass is
      // pending.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.String getImageUrl() {
    return mImageUrl;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every bit at once, including the 0x4 set by invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCouponSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation uses the default component, so no custom DataBindingComponent reaches this binding
    // through this path.
    return ViewDataBinding.<ItemCouponSelectionBinding>inflateInternal(inflater, R.layout.item_coupon_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponSelectionBinding bind(@NonNull View view) {
    return (ItemCouponSelectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_coupon_selection);
  }
}
