/*
 * Binds a product filter layout with a ConstraintLayout root: a title, a sold-out check box, a
 * category chip group, a price label, a RangeSeekBar, a guide line and two action text views. The
 * public constructor maps the tree into an eleven-slot array, and the private one casts each slot
 * to the type the parent binding expects, clears the root's tag, records the binding on the root
 * and schedules a rebind. executeBindings only resets the dirty flag, because no variables or
 * observed fields are declared.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.norlanor.norvovia.R;

public class FilterBinding extends ProductFilterDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids fill slots 1 through 10; slot 0 is kept for the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.filterTitleTextView, 1);
        sViewsWithIds.put(R.id.filterSeeSoldOutProductCheckBox, 2);
        sViewsWithIds.put(R.id.categoryFilterTitleTextView, 3);
        sViewsWithIds.put(R.id.categoryChipGroup, 4);
        sViewsWithIds.put(R.id.tv_detail_filter_price_title, 5);
        sViewsWithIds.put(R.id.priceFilterTextView, 6);
        sViewsWithIds.put(R.id.priceSeekBar, 7);
        sViewsWithIds.put(R.id.v_bottom_guide_line, 8);
        sViewsWithIds.put(R.id.detailFilterInitTextView, 9);
        sViewsWithIds.put(R.id.detailFilterAcceptTextView, 10);
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 is the highest slot, 10, plus one; adding a view id means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // R.id.priceSeekBar maps to 7, so bindings[7] is cast to RangeSeekBar, and slot 8 is
        // passed as a plain View.
        super(bindingComponent, root, 0, (ChipGroup) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9], (AppCompatCheckBox) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (RangeSeekBar) bindings[7], (AppCompatTextView) bindings[5], (View) bindings[8]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means pending. The constructor's invalidateAll() leaves it at 1 until executeBindings()
            // clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which returns the flag to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells the caller that no variable with this id exists on this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
