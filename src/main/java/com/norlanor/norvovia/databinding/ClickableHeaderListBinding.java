/*
 * Wraps a layout made of an included header layout and a recycler view for
 * ItemTodayNewProductBinding. It keeps the included binding in step with this one: invalidating,
 * checking for pending work and executing bindings each handle this object's flags first and then
 * pass on to headerBinding.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ClickableHeaderListBinding extends
        ItemTodayNewProductBinding
{
    private final android.widget.LinearLayout rootLayout;

    public ClickableHeaderListBinding(DataBindingComponent bindingComponent, View root)
    {
        // Three slots: the root in slot 0, the included layout's binding in slot 1 and
        // R.id.recyclerView in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private ClickableHeaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // The 1 is the local field count passed to ViewDataBinding. Slot 1 holds a binding object
        // rather than a view, which is why it is cast to SingleTextBinding.
        super(bindingComponent, root, 1
            , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[1]
            , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[2]
            );
        // This must follow super(...), where headerBinding gets its value. It registers this
        // binding as the container of the included one.
        setContainedBinding(headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With one local field declared, the invalidate-all marker is 0x2 (1 shifted by the
            // field count) instead of 0x1.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        executeBindingsOn(headerBinding);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, index 0, directly includes content_clickable_header, and that layout's binding
        // fills slot 1.
        sIncludes.setIncludes(0, new String[] {"content_clickable_header"}, new int[] {1}, new int[] {com.norlanor.norvovia.R.layout.content_clickable_header});
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
