/*
 * Exposes the views of the permissions notice dialog layout and inflates it.
 * inflate(LayoutInflater) supplies the default DataBindingComponent to the second form. That form
 * inflates dialog_permissions_notice through ViewDataBinding.inflateInternal and casts the result
 * to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PermissionsNoticeDialogBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView closeText;
    protected PermissionsNoticeDialogBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton confirmButton
        , AppCompatTextView titleText
        , AppCompatTextView messageText
        , AppCompatTextView closeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.closeText = closeText;
    }

    public static PermissionsNoticeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionsNoticeDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that gets no layout params
        // from a parent, so the caller must place getRoot() itself.
        return (PermissionsNoticeDialogBinding)inflateInternal(inflater, R.layout.dialog_permissions_notice, null, false, bindingComponent);
    }

}
