/*
 * Wraps an inflated coupon item layout. mapBindings walks the root view into a twelve-slot array.
 * The private constructor casts eleven of those slots and hands them to the superclass, and keeps
 * the root ConstraintLayout in its own field. Because no variables are accepted, the dirty flag
 * only tracks whether the rebind requested by invalidateAll has run through executeBindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class CouponItemBinding extends IssuableCouponItemBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * eleven ids take slots 1 to 11.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.tv_coupon_message, 2);
        viewsWithIds.put(R.id.tv_coupon_usable_price_limit_gte, 3);
        viewsWithIds.put(R.id.tv_coupon_discount_price_limit_lte, 4);
        viewsWithIds.put(R.id.description, 5);
        viewsWithIds.put(R.id.tv_coupon_issuable_time, 6);
        viewsWithIds.put(R.id.v_coupon_download_divider_line, 7);
        viewsWithIds.put(R.id.v_coupon_download_background, 8);
        viewsWithIds.put(R.id.tv_coupon_download_success, 9);
        viewsWithIds.put(R.id.iv_coupon_download, 10);
        viewsWithIds.put(R.id.tv_coupon_closing_message, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true before the first
     * executeBindings; invalidateAll then narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the root plus the eleven mapped ids. For example, R.id.title lands in
        // bindings[1] and is passed below as the third view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[10]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[8]
            , (View) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the rebind is requested only after every view field and the root tag are
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write into the views, so running bindings only
            // clears the flag, which makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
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
