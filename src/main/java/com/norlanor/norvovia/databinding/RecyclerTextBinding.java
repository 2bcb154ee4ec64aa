/*
 * Holds public references to a label text view and a RecyclerView, supplied by a subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final AppCompatTextView labelTextView;
    public final RecyclerView recyclerView;

    /**
     * The recycler view comes before the label in the parameters, the reverse of the field order.
     */
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatTextView labelTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.labelTextView = labelTextView;
    }
}
