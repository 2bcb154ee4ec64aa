package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds a layout whose only view is its OrderProductItemView root, reached as orderProductView.
 */
public class OrderProductItemBinding extends OrderItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 so r() is true even before the constructor's t() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public OrderProductItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OrderProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norlanor.norvovia.customview.order.OrderProductItemView) bindings[0]
            );
        this.orderProductView.setTag(null);
        D(root);
        // rebind dirty flags
        t();
    }

    /**
     * Clears every bit under the lock, after which r() returns false.
     */
    @Override
    protected void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean r() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void t() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        A();
    }

}
