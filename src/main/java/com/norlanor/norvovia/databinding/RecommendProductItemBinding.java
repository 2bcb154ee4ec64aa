/*
 * Exposes the image and name views of a recommended product row and attaches to a view that is
 * already inflated. bind(View) uses the default DataBindingComponent, and the two-argument form
 * binds against item_recommend_product.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class RecommendProductItemBinding extends ViewDataBinding {

    public final AppCompatImageView productImage;
    public final AppCompatTextView productName;
    protected RecommendProductItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView productImage
        , AppCompatTextView productName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productName = productName;
    }

    public static RecommendProductItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendProductItemBinding bind(View root, Object bindingComponent) {
        // The cast assumes root came from item_recommend_product.
        return (RecommendProductItemBinding)bind(bindingComponent, root, R.layout.item_recommend_product);
    }

}
