/*
 * Connects a three-text row layout with a RelativeLayout root to its ProductOptionsRowBinding
 * parent. Three ids map to slots 1 to 3, which reach the superclass in the same order, so slot n
 * is its n-th view. Without variables or observed fields, binding only tracks a dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class SpOptionItemBindingImpl extends ProductOptionsRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block and then only read.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_sp_option_name, 1);
        viewIdMap.put(R.id.tv_sp_option_price, 2);
        viewIdMap.put(R.id.tv_sp_option_stock_count, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public SpOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: slot 0 for the root plus one for each of the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includes, viewIdMap));
    }
    private SpOptionItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Here slot order and parameter order agree: name, price, then stock count. The casts
        // require TextView or a subclass in the layout.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        // The root must be a RelativeLayout or this cast fails.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables, so a pass just marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until a pass has run after the latest invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses.
            this.dirtyFlags = 1L;
        }
        // Runs executeBindings later rather than at once.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused because the layout has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is no change to handle.
    return false;
  }
}
