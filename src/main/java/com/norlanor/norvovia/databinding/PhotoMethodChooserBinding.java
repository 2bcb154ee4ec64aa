/*
 * Inflates fragment_photo_method_chooser_bottom_sheet and exposes its title and description texts
 * as typed fields. Both inflate overloads take a parent and an attach flag. The shorter one fills
 * in the default component and delegates to the longer one.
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

public abstract class PhotoMethodChooserBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;

    protected PhotoMethodChooserBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    @NonNull
    public static PhotoMethodChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component may be null when none was set; the delegate accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoMethodChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable java.lang.Object component) {
        // When attachToRoot is true and root is given, the inflated views are added to root. With
        // root null the flag cannot attach, and the root's layout_ attributes are not applied.
        return (PhotoMethodChooserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_method_chooser_bottom_sheet, root, attachToRoot, component);
    }
}
