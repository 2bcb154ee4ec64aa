/*
 * Connects an inflated shipping address form to the SignUpBinding base. A static table maps ten
 * ids to slots 1 to 10, mapBindings fills an eleven-slot array from the root LinearLayout, and the
 * constructor casts each slot into its base field: five text inputs, a phone input, a chip group,
 * a button, a text view and a result container. No data is bound; a dirty flag under this object's
 * monitor only tracks pending rebinds.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.PhoneNumberInputEditText;

public class ShippingAddressBinding extends SignUpBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * -1 is nonzero, so hasPendingBindings() returns true until executeBindings() clears it. invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10; slot 0 is the root.
        sViewsWithIds.put(R.id.shippingInfoChipGroup, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.zipCode, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.addressSearchResultContainer, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.addressDetails, 8);
        sViewsWithIds.put(R.id.addressNickname, 9);
        sViewsWithIds.put(R.id.settingButton, 10);
    }

    public ShippingAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ShippingAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, starting with slots 7, 8 and 9 and
        // ending with 1 and 4. Five fields are TextInputEditText (slots 7, 8, 9, 2 and 4), so a
        // wrong slot among them compiles and runs but puts the wrong input in a field; slot 3
        // alone is cast to PhoneNumberInputEditText.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[7], (TextInputEditText) bindings[8], (TextInputEditText) bindings[9], (LinearLayout) bindings[6],
                (TextInputEditText) bindings[2], (PhoneNumberInputEditText) bindings[3], (AppCompatButton) bindings[5], (AppCompatTextView) bindings[10], (ChipGroup) bindings[1], (TextInputEditText) bindings[4]);
        this.mRoot = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores the binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first rebind as the last constructor step, after every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because a non-volatile long read is not guaranteed to be atomic.
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind() runs after the flags are set and the lock is released.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so nothing triggers a rebind here.
    return false;
  }
}
