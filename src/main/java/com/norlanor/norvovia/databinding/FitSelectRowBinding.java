/*
 * Wraps an already inflated item_fit_select_row view that holds one text view. bind passes the
 * default binding component to bindWithComponent, which looks up the binding for that layout id
 * and casts it.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FitSelectRowBinding extends ViewDataBinding {
    
    public final AppCompatTextView nameText;
    
    protected FitSelectRowBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView nameText) {
        super(bindingComponent, root, modifyId);
        this.nameText = nameText;
    }
    
    /**
     * Unlike inflate, this works on a view that already exists, for example a recycled list row.
     */
    public static FitSelectRowBinding bind(final View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FitSelectRowBinding bindWithComponent(final View root, final Object component) {
        // The cast throws ClassCastException when the binding returned for this layout id is of
        // another type.
        return (FitSelectRowBinding)bind(component, root, R.layout.item_fit_select_row);
    }
}
