/*
 * Holds the text view of a tag chip and inflates content_coordi_tag_chip, using the default
 * DataBindingComponent unless one is passed. The layout is inflated with no parent and no
 * attachment, so each call yields a detached chip that the caller must add to a container.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class TagChipBinding extends ViewDataBinding {

    public final AppCompatTextView tagText;
    protected TagChipBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView tagText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tagText = tagText;
    }

    public static TagChipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TagChipBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TagChipBinding)inflateInternal(inflater, R.layout.content_coordi_tag_chip, null, false, bindingComponent);
    }

}
