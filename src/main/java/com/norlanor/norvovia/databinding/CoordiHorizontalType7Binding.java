/*
 * Binds a horizontal coordi item layout that shows a like image and two price texts, and exposes
 * those three views for the holder to set. The constructor fills them from slots 1 to 3 of the
 * mapped array, tags the root and requests a rebind. No variables exist, so setVariable rejects
 * all ids and executeBindings only clears the dirty mask.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of coordi_horizontal_type7, used by ui/viewholders/v2/CoordiHorizontalType7ViewHolder.
 */
public class CoordiHorizontalType7Binding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgLike, 1);
    sViewsWithIds.put(R.id.tvDiscountPrice, 2);
    sViewsWithIds.put(R.id.tvTotalPrice, 3);
  }

  @NonNull
  public final android.widget.ImageView imgLike;

  @NonNull
  public final android.widget.TextView tvDiscountPrice;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  /**
   * Begins at -1, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  public CoordiHorizontalType7Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root at 0 plus the three ids registered above. The count must grow if
    // an id is added to sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CoordiHorizontalType7Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgLike = (android.widget.ImageView) bindings[1];
    this.tvDiscountPrice = (android.widget.TextView) bindings[2];
    this.tvTotalPrice = (android.widget.TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
