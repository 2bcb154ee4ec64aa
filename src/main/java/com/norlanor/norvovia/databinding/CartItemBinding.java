/*
 * Maps an eleven-view item layout onto the fields of ItemBasketProductBinding. Views are located
 * once through sViewsWithIds, cast to their widget types and handed to the superclass, and the
 * binding is then marked dirty for one rebind. Since no expression reads data, later rebinds leave
 * the views untouched and only reset the dirty flags. Content has to be written to the views
 * directly by whoever holds the binding.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class CartItemBinding extends
        ItemBasketProductBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CartItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // Twelve slots are needed: the root in slot 0 plus eleven id-mapped views in slots 1 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }
    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // The slot order differs from the argument order. R.id.check, slot 1, goes first as the
        // check box. R.id.divider, slot 11, goes third as a plain View. Changing a cast without
        // checking the table below breaks the mapping.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call sets the single dirty bit and asks for a rebind, so hasPendingBindings reports
        // true until the scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings write them under.
     * A check from another thread therefore sees a consistent value.
     */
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
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a layout id and each value is the slot index mapBindings stores that view
        // under.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.productImage, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.option, 5);
        sViewsWithIds.put(R.id.saleBadge, 6);
        sViewsWithIds.put(R.id.totalCount, 7);
        sViewsWithIds.put(R.id.sold_out, 8);
        sViewsWithIds.put(R.id.prevPrice, 9);
        sViewsWithIds.put(R.id.price, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered because the local field count is 0. Returning false means
    // a field change never triggers a rebind.
    return false;
  }
}
