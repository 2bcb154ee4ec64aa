/*
 * Connects an inflated payment result layout to the ProductGridToolbarBinding base. A static table
 * maps seven ids to slots 1 to 7, mapBindings fills an eight-slot array from the root
 * ConstraintLayout, and the constructor casts each slot into its base field. No variables or
 * fields are bound; the dirty flag under this object's monitor only tracks pending rebinds.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;

public class PayResultBinding extends ProductGridToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() returns true from construction on. invalidateAll() sets it to 1,
     * and only executeBindings() brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Seven ids fill slots 1 to 7 after the root's slot 0; the count given to mapBindings must
        // leave room for the highest slot, 7.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_pay_result_title, 2);
        sViewsWithIds.put(R.id.lo_pay_info_root, 3);
        sViewsWithIds.put(R.id.tv_buyer_info_title, 4);
        sViewsWithIds.put(R.id.lo_buyer_info_root, 5);
        sViewsWithIds.put(R.id.tv_purchase_together_title, 6);
        sViewsWithIds.put(R.id.productRecyclerView, 7);
    }

    public PayResultBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 is the root slot plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PayResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor: the two LinearLayouts (slots 5 and 3) first,
        // then the recycler view (7), the toolbar (1) and three text views (4, 2, 6). The three
        // text views share a type, so a slot mix-up among them would not fail but would put each
        // into the wrong field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5],
                (LinearLayout) bindings[3], (ProductRecyclerView) bindings[7],
                (CenteredTitleToolbar) bindings[1], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores the binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass as the last step of construction, after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only resets the flag to 0.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because a non-volatile long is not guaranteed to be read atomically.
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
        // requestRebind() runs after the lock is released, with the flags already at 1.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change triggers a rebind.
    return false;
  }
}
