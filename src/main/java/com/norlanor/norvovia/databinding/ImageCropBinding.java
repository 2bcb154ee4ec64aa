/*
 * Holds final references to a crop image view and a toolbar, passed in once through the
 * constructor by a subclass that has located them in its layout.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageCropBinding extends
        ViewDataBinding
{
    public final com.theartofdev.edmodo.cropper.CropImageView cropImageView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Views arrive in the same order as the fields they fill.
     */
    protected ImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.theartofdev.edmodo.cropper.CropImageView cropImageView
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
    }
}
