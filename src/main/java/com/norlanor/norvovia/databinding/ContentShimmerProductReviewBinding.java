/*
 * Wraps a layout whose only referenced view is a VeilRecyclerFrameView, a recycler that can show
 * placeholder veils while content loads. A subclass supplies that view to the constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class ContentShimmerProductReviewBinding extends ViewDataBinding {
  public final VeilRecyclerFrameView veilRecyclerView;

  protected ContentShimmerProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VeilRecyclerFrameView veilRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.veilRecyclerView = veilRecyclerView;
  }
}
