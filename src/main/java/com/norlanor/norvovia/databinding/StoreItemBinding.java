/*
 * Gives typed access to a store row with a thumbnail, a badge image, a name and an info text, for
 * the item_store layout. Callers bind to an already inflated view through bind, or a subclass
 * passes the views to the protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class StoreItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView storeName;
    @NonNull
    public final AppCompatTextView storeInfoText;

    /**
     * Both image views share one type, as do both text views, so passing them in the wrong order
     * would compile but swap the fields.
     */
    protected StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView thumbnail, AppCompatImageView badgeImage,
            AppCompatTextView storeName, AppCompatTextView storeInfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.storeName = storeName;
        this.storeInfoText = storeInfoText;
    }

    @NonNull
    public static StoreItemBinding bind(@NonNull View root) {
        // Delegates with DataBindingUtil's default component, null unless one was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StoreItemBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        // root must come from item_store; the cast assumes the library returns this layout's
        // binding class.
        return (StoreItemBinding)bind(_bindingComponent, root, R.layout.item_store);
    }
}
