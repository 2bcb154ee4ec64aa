/*
 * Builds the binding for a fast-shipping product row: a linear root holding an included clickable
 * header and a product recycler view. ViewDataBinding maps the inflated tree into three slots
 * using the static include and id tables. The private constructor then casts those slots into the
 * parent's fields. Invalidation and pending checks cover both this binding and the header, which
 * is registered as a contained binding.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ItemTodayFastShippingProductBindingImpl extends ItemTodayFastShippingProductBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Declares that slot 1, inside the root at slot 0, holds the included
        // content_clickable_header layout, so mapBindings creates a child binding for it rather
        // than storing a plain view.
        includes.setIncludes(0
            , new String[] {"content_clickable_header"}
            , new int[] {1}
            , new int[] {R.layout.content_clickable_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerView, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public ItemTodayFastShippingProductBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ItemTodayFastShippingProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[1]
                , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[2]
                );
        this.setContainedBinding(contentHeader);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's pending bindings right away, because this binding has no variables of
        // its own to apply.
        executeBindingsOn(contentHeader);
    }

    /**
     * Returns true if there is a pending binding that has not yet been executed,
     * here or in the included header.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind refreshes both layouts.
        contentHeader.invalidateAll();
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
