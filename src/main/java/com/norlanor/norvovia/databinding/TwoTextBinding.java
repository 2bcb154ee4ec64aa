/*
 * Stores a title text view and a subtitle text view that a subclass passes in, after forwarding
 * the binding component, root view and int to ViewDataBinding.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a two-line text layout. ActivityCoordiDetailBinding nests it as infoBinding.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final AppCompatTextView subText;
    
    /**
     * Both text views share one type and are assigned by position, so swapping them would compile
     * but exchange title and subtitle.
     */
    protected TwoTextBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final AppCompatTextView subText) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.subText = subText;
    }
}
