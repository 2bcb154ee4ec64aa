/*
 * Binds the image-crop screen. mapBindings gathers the root LinearLayout, the toolbar and the
 * CropImageView into a three-slot array, and the private constructor hands the two child views to
 * the parent and registers this binding on the root. No data is bound, so the dirty flag only
 * records whether executeBindings has run since the last invalidate.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageBindingImpl extends ImageCropBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_crop, 2);
  }

  // views
  private final LinearLayout rootLayout;

  // status
  private long dirtyFlags = -1;

  public CropImageBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The size 3 covers root slot 0, plus the toolbar at 1 and the crop view at 2.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
  private CropImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The crop view in slot 2 is passed before the toolbar in slot 1, following the parent
      // constructor's order.
      super(bindingComponent, root, 0
      , (CropImageView) bindings[2]
      , (Toolbar) bindings[1]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * No variables exist, so each id is rejected.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
