/*
 * Holds the share list RecyclerView and the title text of a share bottom sheet, and inflates that
 * layout through the static inflate overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class ShareBottomSheetBinding extends ViewDataBinding {

    public final RecyclerView shareList;
    public final AppCompatTextView titleText;

    protected ShareBottomSheetBinding(Object bindingComponent, View rootView, int imageView,
                                      RecyclerView shareList, AppCompatTextView titleText) {
        super(bindingComponent, rootView, imageView);

        this.shareList = shareList;
        this.titleText = titleText;
    }

    public static ShareBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Uses the default DataBindingComponent; attach decides whether the inflated root is added
        // to root, which otherwise only supplies layout parameters.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attach, Object component) {
        // inflateInternal inflates fragment_share_bottom_sheet and returns its binding, typed by
        // this method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_bottom_sheet, root, attach, component);
    }
}
