/*
 * Exposes the single image view of the sale store image slider layout and inflates it.
 * inflate(LayoutInflater) supplies the default DataBindingComponent. The two-argument form
 * inflates fragment_sale_store_image_slider with no parent and unattached, so the caller must add
 * getRoot() itself.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SaleImageSliderBinding extends ViewDataBinding {

    public final AppCompatImageView imageSlider;
    protected SaleImageSliderBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView imageSlider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageSlider = imageSlider;
    }

    public static SaleImageSliderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaleImageSliderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SaleImageSliderBinding)inflateInternal(inflater, R.layout.fragment_sale_store_image_slider, null, false, bindingComponent);
    }

}
