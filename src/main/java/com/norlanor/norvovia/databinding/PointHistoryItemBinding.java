/*
 * Exposes the five text views of a point history list row and attaches the binding to a row view
 * that is already inflated. bind(View) supplies the default DataBindingComponent to the
 * two-argument form, which binds against item_point_history and casts the result.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PointHistoryItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView noteText;
    protected PointHistoryItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView dateText
        , AppCompatTextView valueText
        , AppCompatTextView noteText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

    public static PointHistoryItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointHistoryItemBinding bind(View root, Object bindingComponent) {
        // Passing a view inflated from any other layout makes this cast fail.
        return (PointHistoryItemBinding)bind(bindingComponent, root, R.layout.item_point_history);
    }

}
