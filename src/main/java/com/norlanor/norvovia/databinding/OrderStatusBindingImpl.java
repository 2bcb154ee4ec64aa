/*
 * Binds a constraint layout of five rows (pay, ship wait, shipping, ship done, claim) to typed
 * fields, with no data variables. Each row is a container with a title and a value text view. The
 * id table gives each row three consecutive slots, mapping fills sixteen slots, and the private
 * constructor passes fifteen views to the superclass while keeping the root.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderStatusBindingImpl extends PriceInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Each row takes a container, title and value triple, in slots 1–3, 4–6, 7–9, 10–12 and
        // 13–15 in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payContainer, 1);
        sViewsWithIds.put(R.id.payTitle, 2);
        sViewsWithIds.put(R.id.pay, 3);
        sViewsWithIds.put(R.id.shipWaitContainer, 4);
        sViewsWithIds.put(R.id.shipWaitTitle, 5);
        sViewsWithIds.put(R.id.shipWait, 6);
        sViewsWithIds.put(R.id.shipIngContainer, 7);
        sViewsWithIds.put(R.id.shipIngTitle, 8);
        sViewsWithIds.put(R.id.shipIng, 9);
        sViewsWithIds.put(R.id.shipDoneContainer, 10);
        sViewsWithIds.put(R.id.shipDoneTitle, 11);
        sViewsWithIds.put(R.id.shipDone, 12);
        sViewsWithIds.put(R.id.claimContainer, 13);
        sViewsWithIds.put(R.id.claimTitle, 14);
        sViewsWithIds.put(R.id.claim, 15);
    }

    public OrderStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root at 0 plus the fifteen ids, the last one at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private OrderStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the claim row first (value 15, container 13, title 14), then
        // pay, ship done, shipping and ship wait, each ordered as value, container, title. Any
        // edit to the id table must be mirrored here index by index.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The root from slot 0 matches none of the superclass parameters, so it is held privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used because the local field count is 0; any nonzero value counts as
            // pending.
            mDirtyFlags = 1;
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
