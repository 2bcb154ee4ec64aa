/*
 * Binds a LinearLayout root holding a header text view and a RecyclerView, as the concrete
 * TodayRecommendProductItemBinding. viewsWithIds maps R.id.header to slot 1 and R.id.recyclerView
 * to slot 2, so mapBindings with size 3 puts the root at slot 0 and these two after it. With no
 * variables, a rebind only resets dirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class HeaderListBinding extends TodayRecommendProductItemBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Each slot number here must match the index cast in the private constructor; swapping
        // them would hand the RecyclerView to the text view parameter and fail that cast.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
    }
    private final android.widget.LinearLayout rootView;

    public HeaderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private HeaderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Slot 0 holds the root, kept privately because the superclass has no field for it.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // This clear must come before setRootTag, or it would erase the root tag just set.
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
