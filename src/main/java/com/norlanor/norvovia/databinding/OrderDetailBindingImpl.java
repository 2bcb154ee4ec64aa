/*
 * Binds a constraint layout with a toolbar, a linear container, three custom order item views and
 * a fixed-size recycler view to typed fields, with no data variables. Mapping fills seven slots
 * from the id table. The private constructor hands six views to the superclass and keeps the root,
 * then one rebind pass clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class OrderDetailBindingImpl extends OrderDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.orderProductItemView, 3);
        sViewsWithIds.put(R.id.orderStatusItemView, 4);
        sViewsWithIds.put(R.id.orderInfoItemView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and ids 1 through 6; views not found in the inflated tree
        // stay null in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the indices run 2, 5, 3, 4, 6, 1.
        // Moving an id to another slot in the table means changing the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.norlanor.norvovia.customview.order.OrderInfoItemView) bindings[5]
            , (com.norlanor.norvovia.customview.order.OrderProductItemView) bindings[3]
            , (com.norlanor.norvovia.customview.order.OrderStatusItemView) bindings[4]
            , (com.norlanor.norvovia.customview.FixedSizedRecyclerView) bindings[6]
            , (CenteredTitleToolbar) bindings[1]
            );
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
