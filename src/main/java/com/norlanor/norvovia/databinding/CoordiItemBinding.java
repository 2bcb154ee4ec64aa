/*
 * Binds a ConstraintLayout item with seven id-tagged views: an image, a title, a tag container
 * with a Flow helper, a divider and two image overlays. They are passed to the superclass in its
 * parameter order, which is not the slot order. The constructor maps the tree once, tags the root
 * with this binding and requests a first rebind. With no variables or observed fields, each rebind
 * just clears the dirty flags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class CoordiItemBinding extends CoordiLikeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.coordiTags, 3);
        sViewsWithIds.put(R.id.flow, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.iv_coordi_like_deleted_background, 6);
        sViewsWithIds.put(R.id.iv_coordi_like_edit_check, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;

    /**
     * -1L sets all 64 bits. invalidateAll then replaces it with 0x1, and executeBindings with 0.
     */
    private long mDirtyFlags = -1L;
    public CoordiItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CoordiItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 3 (coordiTags) comes first, then
        // slot 5 (divider) and slot 4 (flow). Each cast must match the view class the id has in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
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
            mDirtyFlags = 0;
        }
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
