/*
 * Binds one favorite-store item row, passing all eight views, including the root LinearLayout in
 * slot 0, to FavoriteStoreItemBinding, so this class holds no view fields. The id map assigns
 * slots 1 to 7 to an inner LinearLayout, a photo, three text views, a delete button and a new-item
 * count. No data is bound, so the binding cycle only sets and clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class StoreFavoritesItemBinding extends FavoriteStoreItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // This inner LinearLayout is in slot 1 and is separate from the root in slot 0, even though
    // both are LinearLayouts.
    viewIdMap.put(R.id.lo_store_favorites_item_root, 1);
    viewIdMap.put(R.id.iv_store_favorites_photo_mean_store, 2);
    viewIdMap.put(R.id.tv_store_favorites_store_name, 3);
    viewIdMap.put(R.id.tv_store_favorites_notice, 4);
    viewIdMap.put(R.id.tv_store_favorites_store_tag, 5);
    viewIdMap.put(R.id.btn_store_favorites_delete_check, 6);
    viewIdMap.put(R.id.tv_store_favorites_new_item_count, 7);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public StoreFavoritesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The highest slot used is 7, so eight slots are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private StoreFavoritesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass order: the delete button (6), photo (2), root (0), inner
    // layout (1), then new-item count (7), notice (4), store name (3) and tag (5).
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[6]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    ((View) bindings[0]).setTag(null);
    // This runs after the root's tag has been cleared through a cast of bindings[0], because there
    // is no local field for the root.
    setRootTag(root);
    invalidateAll();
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled, so this returns false for each one.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
