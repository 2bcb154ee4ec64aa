/*
 * Connects an inflated layout to the view fields of ItemNewProductBinding. The public constructor
 * collects the views into a nine-slot array. The private constructor casts each slot to its view
 * type, passes it up, and then schedules the first rebind. No variable or observable field is
 * bound, so every rebind only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class BrandPinItemBinding extends
        ItemNewProductBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BrandPinItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills nine slots. Slot 0 is the root layout, and slots 1 to 8 come from the
        // ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
            sIncludes, sViewsWithIds));
    }
    private BrandPinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.view_pager is slot 1 but goes last, and R.id.price, slot 7, goes fourth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is no longer needed once the views are mapped, so it is cleared.
        // setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.pin, 2);
        sViewsWithIds.put(R.id.storeName, 3);
        sViewsWithIds.put(R.id.brandLabel, 4);
        sViewsWithIds.put(R.id.productName, 5);
        sViewsWithIds.put(R.id.newLabel, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.shippingStatusLabel, 8);
    }
    /**
     * All bits start set, but this initializer runs before the constructor body, so the
     * invalidateAll call there replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any variable id, so the caller learns that no variable was accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
