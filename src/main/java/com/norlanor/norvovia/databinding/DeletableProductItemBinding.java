/*
 * Holds typed references to the views of one deletable product row: an image, a title, sub and
 * detail texts, a check box and two dividers. The static bind methods attach this binding to a row
 * view that was already inflated from deletable_product_item, rather than inflating a new one.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class DeletableProductItemBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    public final View divider;
    public final androidx.appcompat.widget.AppCompatImageView image;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView subText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * divider and bottomDivider are both plain View, so passing them in swapped order would
     * compile but move changes to the wrong line.
     */
    protected DeletableProductItemBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatImageView image
            , androidx.appcompat.widget.AppCompatTextView titleText
            , View divider
            , androidx.appcompat.widget.AppCompatTextView subText
            , androidx.appcompat.widget.AppCompatCheckBox checkBox
            , androidx.appcompat.widget.AppCompatTextView detailText
            , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.image = image;
        this.titleText = titleText;
        this.divider = divider;
        this.subText = subText;
        this.checkBox = checkBox;
        this.detailText = detailText;
        this.bottomDivider = bottomDivider;
    }

    public static DeletableProductItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeletableProductItemBinding bind(View view, Object bindingComponent) {
        // The view must be the root of the deletable_product_item layout; the layout id lets the
        // library check the view's tag and pick the matching binding before the cast.
        return (DeletableProductItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.deletable_product_item);
    }
}
