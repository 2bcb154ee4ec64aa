/*
 * Wraps a product item layout whose ConstraintLayout root is passed to the superclass along with
 * seven views, so rootLayout here is an inherited field rather than one declared in this class.
 * mapBindings fills an eight-slot array, with the root at 0 and the ids at 1 to 7. No variables
 * are accepted, and executeBindings only clears the dirty bit that invalidateAll sets.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ProductItemBinding extends DeletableProductItemBinding {

    private static final IncludedLayouts includes = null;
    /**
     * R.id.productDeleteBackground takes slot 6 and R.id.productSelectedCheckBox slot 7; both
     * reach the superclass together with the image, the text views and the info background.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.v_product_info_background, 2);
        viewsWithIds.put(R.id.storeName, 3);
        viewsWithIds.put(R.id.productName, 4);
        viewsWithIds.put(R.id.price, 5);
        viewsWithIds.put(R.id.productDeleteBackground, 6);
        viewsWithIds.put(R.id.productSelectedCheckBox, 7);
    }
    private long dirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[2]
            );
        // rootLayout is not declared in this class; it comes from the superclass, which receives
        // the root as its first view argument in the call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is all a rebind does here; a later invalidateAll sets the bit again
            // and requests another pass.
            this.dirtyFlags = 0;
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
