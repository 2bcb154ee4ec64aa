/*
 * Holds typed references to a photo image and its delete button in a photo_with_delete_btn_item
 * row, and returns that holder for a row view that is already inflated. The one-argument bind
 * forwards to the two-argument one with the default component.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PhotoDeleteItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView photoImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView deleteButton;

    protected PhotoDeleteItemBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView photoImage
        , androidx.appcompat.widget.AppCompatImageView deleteButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.photoImage = photoImage;
        this.deleteButton = deleteButton;
    }
    public static PhotoDeleteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhotoDeleteItemBinding bind(@NonNull View view,
        @Nullable java.lang.Object component) {
        // The view must be the root of photo_with_delete_btn_item; the cast relies on the library
        // resolving that layout id to this binding type.
        return (PhotoDeleteItemBinding)bind(component, view, R.layout.photo_with_delete_btn_item);
    }


}
