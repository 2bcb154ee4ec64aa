/*
 * Holds a toolbar, a title text view and a RecyclerView for a list screen. The protected
 * constructor forwards the binding component, root view and int to ViewDataBinding, then stores
 * the three views a subclass passes in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    /**
     * A plain RecyclerView, so the caller must attach its adapter and layout manager.
     */
    public final RecyclerView list;
    
    public final CenteredTitleToolbar toolbar;
    
    protected RecyclerToolbarBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final RecyclerView list, final CenteredTitleToolbar toolbar) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.list = list;
        this.toolbar = toolbar;
    }
}
