/*
 * Wraps a layout whose only exposed view is a VeilRecyclerFrameView from the androidveil library,
 * which a subclass passes to the protected constructor after ViewDataBinding is set up.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VeilFrameBinding extends ViewDataBinding {

    @NonNull
    public final com.skydoves.androidveil.VeilRecyclerFrameView recyclerFrame;

    protected VeilFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.skydoves.androidveil.VeilRecyclerFrameView recyclerFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerFrame = recyclerFrame;
    }

}
