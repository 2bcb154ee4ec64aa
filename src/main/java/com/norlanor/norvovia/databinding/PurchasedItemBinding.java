/*
 * Gives typed access to a photo image and a cover image for the item_private_purchased layout,
 * binding to a view that has already been inflated.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PurchasedItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView photoImage;
    @NonNull
    public final AppCompatImageView coverImage;

    protected PurchasedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView photoImage, AppCompatImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.coverImage = coverImage;
    }

    @NonNull
    public static PurchasedItemBinding bind(@NonNull View root) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchasedItemBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        // root must be the top view of an item_private_purchased view; the cast assumes the
        // library returns this layout's binding class.
        return (PurchasedItemBinding)bind(_bindingComponent, root, R.layout.item_private_purchased);
    }
}
