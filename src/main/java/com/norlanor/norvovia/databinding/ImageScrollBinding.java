/*
 * Wires a layout whose root is a SmartRefreshLayout, containing a NestedScrollView that holds an
 * image view, to PointLevelBinding. mapBindings fills a three-slot array, putting the root in slot
 * 0 and the two ids in slots 1 and 2. There is no separate root field because the refresh layout
 * passed as slot 0 is the root, and the single dirty flag is set on construction and cleared by
 * the first pass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageScrollBinding extends PointLevelBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The scroll view goes to slot 1 and the image inside it to slot 2.
   */
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    viewIdMap.put(com.norlanor.norvovia.R.id.scrollView, 1);
    viewIdMap.put(com.norlanor.norvovia.R.id.image, 2);
  }

  public ImageScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private ImageScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as the refresh layout, so the superclass's refreshLayout field and the root
    // view are the same object.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        );
    // Clears the root's lookup tag through refreshLayout, since it is the root.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 sets flag 0, the only flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    // Nothing is bound, so executing only zeroes the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are known, so the answer is always false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
