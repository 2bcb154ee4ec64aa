/*
 * Exposes the views of a screen with a toolbar, a title text, a count text, a check box and a
 * RecyclerView list. A subclass passes them to the protected constructor; titleText and countText
 * share a type, so swapping those two arguments compiles but wires the wrong views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatCheckBox checkBox;
    public final RecyclerView list;
    public final CenteredTitleToolbar toolbar;
    public final AppCompatTextView countText;
    protected ListToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatCheckBox checkBox
        , RecyclerView list
        , CenteredTitleToolbar toolbar
        , AppCompatTextView countText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.list = list;
        this.toolbar = toolbar;
        this.countText = countText;
    }

}
