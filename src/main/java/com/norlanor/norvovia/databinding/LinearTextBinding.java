/*
 * Binds a layout that is given as an array of root views. mapBindings fills two slots from those
 * roots, a text view and a linear layout, and both go to the base class; the first root serves as
 * the binding's root. No expressions are bound, and the dirty flag only tracks whether the first
 * pass has run.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearTextBinding extends CouponSelectInfoItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is mapped by id, so both slots are filled from the layout's own markings.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * root must hold the layout's root views, and at least one, because the private constructor
   * reads root[0]. The count of 2 covers the label and the container.
   */
  public LinearTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @UiThread
  private LinearTextBinding(DataBindingComponent element, View[] root,
      Object[] objs) {
    // Only root[0] becomes the base class's root. objs[1] and objs[0] must line up with the base's
    // container and label parameters.
    super(element, root[0], 0
        , (LinearLayout) objs[1]
        , (TextView) objs[0]
        );
    // start initialize views
    this.container.setTag(null);
    // Clears the mapping tag on the label, as was just done for the container.
    this.label.setTag(null);
    // end initialize views

    setRootTag(root);

    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
