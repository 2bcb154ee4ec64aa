/*
 * Holds typed references to the title, subtitle, confirm and cancel texts of a bottom sheet, and
 * creates them by inflating dialog_period_bottom_sheet. The one-argument inflate passes the
 * default component to the two-argument one. That overload inflates with no parent and casts the
 * result to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PeriodBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelText;

    protected PeriodBottomSheetBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView confirmText
        , androidx.appcompat.widget.AppCompatTextView cancelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }
    @NonNull
    public static PeriodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null if none was ever set; the overload below accepts null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PeriodBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable java.lang.Object component) {
        // With a null parent and attachToRoot false, the root's layout_ attributes from the XML
        // have no parent to apply to. The caller must add the returned root view to a dialog or
        // container itself.
        return (PeriodBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_period_bottom_sheet, null, false, component);
    }
}
