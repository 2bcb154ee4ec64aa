/*
 * Connects an inflated coupon card layout to the MyCouponItemBinding base. A static table maps ten
 * ids to slots 1 to 10, mapBindings fills an eleven-slot array from the root CardView, and the
 * constructor casts each slot into its base field. No data is bound; a dirty flag under this
 * object's monitor only records whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ItemMyCouponBindingImpl extends MyCouponItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CardView mRoot;
    /**
     * Nonzero at start, so hasPendingBindings() returns true until executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ten ids fill slots 1 to 10; slot 0 stays for the root CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discountValue, 1);
        sViewsWithIds.put(R.id.actionButtonContainer, 2);
        sViewsWithIds.put(R.id.viewAll, 3);
        sViewsWithIds.put(R.id.issueCoupon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.priceLimitGte, 6);
        sViewsWithIds.put(R.id.maxDiscountedPrice, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.description, 10);
    }

    public ItemMyCouponBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMyCouponBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The argument order comes from the base constructor: actionButtonContainer (slot 2) first
        // and viewAll (slot 3) last. Eight of the views are AppCompatTextView, so passing two of
        // them in swapped order would compile and run but put each text view in the wrong field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[9],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3]);
        // Slot 0 is the root card itself; its plain tag is cleared before setRootTag writes the
        // binding's tag.
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate; the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this long read consistent with the writes in the other two methods.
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
        // requestRebind() runs after the lock is released.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this path never asks for a rebind.
    return false;
  }
}
