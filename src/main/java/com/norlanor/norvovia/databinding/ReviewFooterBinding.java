package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReviewFooterBinding extends ReviewGuideButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ReviewFooterBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ReviewFooterBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed as the single root view the superclass constructor expects, so roots
        // must not be empty.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.backgroundView.setTag(null);
        this.titleView.setTag(null);
        this.messageTextView.setTag(null);
        this.iconImageView.setTag(null);
        setRootTag(roots);
        // rebind dirty flags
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
