/*
 * Abstract base that stores one veil list view as recyclerFrame and passes the component, root and
 * local field count straight to ViewDataBinding; subclasses supply the view through the
 * constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps one VeilRecyclerFrameView, the library view that shows a placeholder over a list.
 */
public abstract class ContentShimmerSpecialPriceProductBinding extends ViewDataBinding {
    @NonNull
    public final com.skydoves.androidveil.VeilRecyclerFrameView recyclerFrame;

    protected ContentShimmerSpecialPriceProductBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.skydoves.androidveil.VeilRecyclerFrameView recyclerFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerFrame = recyclerFrame;
    }

}
