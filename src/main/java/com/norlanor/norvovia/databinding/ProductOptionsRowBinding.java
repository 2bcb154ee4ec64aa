/*
 * Typed access to one spinner row laid out by product_options_spinner_row, made of three plain
 * TextViews. inflate passes the default binding component to inflateWithComponent, which inflates
 * the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductOptionsRowBinding extends ViewDataBinding {
    
    public final TextView firstText;
    
    public final TextView secondText;
    
    public final TextView thirdText;
    
    /**
     * The three TextViews share one type and are assigned by position, so their order here decides
     * which view each field holds.
     */
    protected ProductOptionsRowBinding(final Object bindingComponent, final View root, final int modifyId, final TextView firstText, final TextView secondText, final TextView thirdText) {
        super(bindingComponent, root, modifyId);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    
    /**
     * When attachToRoot is true and root is not null the row is added to root. Otherwise root only
     * supplies layout parameters.
     */
    public static ProductOptionsRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ProductOptionsRowBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ProductOptionsRowBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // ProductOptionsRowBinding.
        return (ProductOptionsRowBinding)inflateInternal(inflater, R.layout.product_options_spinner_row, root, attachToRoot, component);
    }
}
