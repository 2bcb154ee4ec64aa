/*
 * Holds the three image views of a <merge> layout for product thumbnails and inflates that layout
 * through the data binding library; a concrete subclass supplies the found views to the protected
 * constructor. Because the layout has no root of its own, its children land directly inside the
 * parent, so a parent is needed at inflate time.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Base binding of layout/representative_products_view.xml (a <merge> layout); ThreeImagesBindingImpl fills it.
 */
public abstract class RepresentativeProductsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage; // firstImage again, by the name RepresentativeProductsView reads
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdImage;

    protected RepresentativeProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView firstImage
            , androidx.appcompat.widget.AppCompatImageView secondImage
            , androidx.appcompat.widget.AppCompatImageView thirdImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        // thumbnailImage and firstImage refer to one view, so a change made through either name
        // shows on the same image.
        this.thumbnailImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /** Inflates the <merge> layout into parent, which it is always attached to. */
    @NonNull
    public static RepresentativeProductsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing true is required, because LayoutInflater rejects a <merge> layout unless it has
        // a non-null parent and attaches to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.representative_products_view, parent, true, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RepresentativeProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The same <merge> rule applies here: inflation only succeeds with a non-null parent and
        // attachToParent set to true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.representative_products_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
