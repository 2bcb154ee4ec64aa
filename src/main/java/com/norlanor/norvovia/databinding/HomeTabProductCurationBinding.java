/*
 * Binds a layout that exposes its root and five views found by id as public fields: a container,
 * two lists, a text view and a plain view. It declares no variables or observed fields, so the
 * binding only collects and holds these views, and a rebind just clears the dirty flag.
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
 * Binding of home_tab_product_curation, used by ui/viewholders/home/HomeTabProductCurationViewHolder.
 */
public class HomeTabProductCurationBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the root in slot 0, and mapBindings writes each found view into the slot
    // its id maps to.
    sViewsWithIds.put(R.id.clMore, 1);
    sViewsWithIds.put(R.id.rvItems, 2);
    sViewsWithIds.put(R.id.rvSelection, 3);
    sViewsWithIds.put(R.id.tvCount, 4);
    sViewsWithIds.put(R.id.vSelection, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSelection;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.view.View vSelection;

  private long mDirtyFlags = -1L;

  public HomeTabProductCurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is root slot 0 plus id slots 1 to 5; adding an id means raising this count so the new
    // slot fits in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HomeTabProductCurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast assumes the layout's view with that id has the declared type; another widget type
    // throws ClassCastException here, and a missing id leaves the field null.
    this.clMore = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rvItems = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.rvSelection = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.tvCount = (android.widget.TextView) bindings[4];
    this.vSelection = (android.view.View) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and requests the first rebind.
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
      // No expression is bound, so this only marks the binding clean until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
