/*
 * Wraps an already inflated itemview_sub_category row that holds one title text view. bind passes
 * the default binding component to bindWithComponent, which looks up the binding for that layout
 * id and casts it.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SubCategoryItemBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    protected SubCategoryItemBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
    }
    
    /**
     * Works on an existing view, such as a recycled row, and does not inflate anything.
     */
    public static SubCategoryItemBinding bind(final View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SubCategoryItemBinding bindWithComponent(final View root, final Object component) {
        // The cast throws ClassCastException when the binding for this layout id is of another
        // type.
        return (SubCategoryItemBinding)bind(component, root, R.layout.itemview_sub_category);
    }
}
