package com.norlanor.norvovia.databinding;

import android.view.View;

/**
 * Binds a layout with several root views, so it is built from a View array rather than a single
 * root.
 */
public class ProductInfoBindingImpl extends ProductInfoListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Size 7 matches slots 0 to 6, all read below. With no id map, every slot comes from the
        // layout's own tags.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] stands in as the single root, so roots must not be empty. Slot order differs
        // from parameter order: the thumbnail is slot 0 but the fifth view argument.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // All seven slots are tagged views, so each tag is cleared once mapping is done.
        this.divider.setTag(null);
        this.priceText.setTag(null);
        this.productInfoName.setTag(null);
        this.subInfoText.setTag(null);
        this.productInfoThumbnail.setTag(null);
        this.subInfoLeftText.setTag(null);
        this.subInfoRightText.setTag(null);
        // The whole roots array is registered, not only roots[0].
        setRootTag(roots);
        t();
    }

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
            mDirtyFlags = 0x1L;
        }
        A();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
