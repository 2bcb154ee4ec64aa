/*
 * Holds typed references to the three id-bearing views of a shipping list row, plus a nullable
 * ShippingModel item, and tracks pending work in the bit mask mDirtyFlags. The public constructor
 * maps the view tree into four slots. The private constructor copies slots 1 to 3 into the fields
 * and then calls invalidateAll, so a new binding starts out pending. setVariable and setItem set a
 * bit under the instance lock and request a rebind. executeBindings clears the mask, which is the
 * only thing hasPendingBindings reads. inflate builds the binding from a new view, and bind builds
 * it from a view that already exists.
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

/** Binding of layout/shipping_list_item.xml (root in slot 0). */
public class ShippingListItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array, with slot 0 kept for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clSelect, 1);
    sViewsWithIds.put(R.id.tvModify, 2);
    sViewsWithIds.put(R.id.tvRemove, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSelect;
  @NonNull
  public final android.widget.TextView tvModify;
  @NonNull
  public final android.widget.TextView tvRemove;
  @Nullable
  private com.norlanor.norvovia.models.shipping.ShippingModel mItem;

  // status
  private long mDirtyFlags = -1;

  public ShippingListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root plus clSelect, tvModify and tvRemove. sIncludes is null because
    // the layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ShippingListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class there are no observable fields to watch, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.clSelect = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.tvModify = (android.widget.TextView) bindings[2];
    this.tvRemove = (android.widget.TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation and replaces any bits set earlier instead of adding to
      // them.
      mDirtyFlags = 0x2L;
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
    // Only variable id 28 is accepted and passed to setItem. Any other id returns false, so the
    // caller learns that the variable does not belong to this binding.
    if (28 == variableId) {
      setItem((com.norlanor.norvovia.models.shipping.ShippingModel) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable com.norlanor.norvovia.models.shipping.ShippingModel item) {
    // The field is written before the lock is taken, so only the flag update is guarded. For
    // example, flags are 0x2 after construction, setItem makes them 0x3, and executeBindings
    // resets them to 0.
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.norlanor.norvovia.models.shipping.ShippingModel getItem() {
    return mItem;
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

  @NonNull
  public static ShippingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ShippingListItemBinding>inflateInternal(inflater, R.layout.shipping_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShippingListItemBinding bind(@NonNull View view) {
    return (ShippingListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shipping_list_item);
  }
}
