package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ItemCoordiBindingImpl extends ItemCoordiBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordiImage, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.coordiTags, 3);
        sViewsWithIds.put(R.id.flow, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.count, 7);
        sViewsWithIds.put(R.id.iv_coordi_item_like, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ItemCoordiBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 is the slot count: one root plus the eight ids above. A new id needs a larger count
        // and a matching constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCoordiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is that of the superclass: coordiImage (1), coordiTags (3), count (7),
        // divider (5), flow (4), the like icon (8), like (6), title (2).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * True while any dirty bit is set; the check runs under the same lock as executeBindings() and invalidateAll().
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
