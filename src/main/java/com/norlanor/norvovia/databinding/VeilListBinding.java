/*
 * Holds one VeilRecyclerFrameView from a layout as a public field, stored by the protected
 * constructor after ViewDataBinding is set up with root and field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class VeilListBinding extends ViewDataBinding {

    public final VeilRecyclerFrameView veilList;
    protected VeilListBinding(Object bindingComponent, View root, int localFieldCount
        , VeilRecyclerFrameView veilList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.veilList = veilList;
    }

}
