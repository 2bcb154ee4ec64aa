/*
 * Connects an inflated purchase bar layout to the ProductOptionSheetBinding base. A static table
 * maps six ids to slots 1 to 6, mapBindings fills a seven-slot array from the root LinearLayout,
 * and the constructor casts those slots into two buttons, an options container and three text
 * views in the base. Nothing is bound from data; a dirty flag under this object's monitor records
 * whether a rebind is pending.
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

import com.norlanor.norvovia.R;

public class PurchaseBarBinding extends ProductOptionSheetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts nonzero, so hasPendingBindings() returns true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the six ids take slots 1 to 6.
        sViewsWithIds.put(R.id.optionsContainer, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.totalPriceLabel, 3);
        sViewsWithIds.put(R.id.totalPrice, 4);
        sViewsWithIds.put(R.id.cart, 5);
        sViewsWithIds.put(R.id.purchase, 6);
    }

    public PurchaseBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchaseBarBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Order: cart button (5), options container (1), purchase button (6), then title (2),
        // total price (4) and total price label (3). Cart and purchase are both AppCompatButton,
        // so swapping slots 5 and 6 would not fail but would put each button in the other's field.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5],
                (LinearLayout) bindings[1], (AppCompatButton) bindings[6],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        this.mRoot = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag writes its own.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so only the flag is reset.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This 64-bit read shares the monitor with the writers so that it sees a complete
            // value.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind() is reached only after the flags are 1 and the lock is released.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this path never requests a rebind.
    return false;
  }
}
