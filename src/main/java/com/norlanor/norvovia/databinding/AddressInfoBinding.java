/*
 * Binds an address-info layout whose root is a LinearLayout holding two TextViews, one for a road
 * address and one for a number address, and hands those views to ShippingSearchInfoItemBinding's
 * constructor. The public constructor has mapBindings walk the view tree into a three-slot array,
 * and the private one casts the slots into the superclass fields. invalidateAll schedules one
 * rebind, and because there are no variables or observed fields, executeBindings only clears the
 * dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class AddressInfoBinding extends ShippingSearchInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the array from mapBindings: slot 0 is the root layout, 1 the
        // road-address view and 2 the number-address view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_road_address, 1);
        sViewsWithIds.put(R.id.tv_number_address, 2);
    }

    private long mDirtyFlags;

    public AddressInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddressInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the superclass constructor order, so
        // the number view at slot 2 comes before the road view at slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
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
