/*
 * Binds one point-history row: a LinearLayout root holding five text views, which are passed to
 * PointHistoryItemBinding. The static id map fixes the slot of each text view, and the constructor
 * casts each slot into the superclass argument list. Because no variables or observable fields
 * exist, setVariable and onFieldChange always decline, and the bind cycle only flips the dirty
 * flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ItemPointHistoryBindingImpl extends PointHistoryItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Ids take slots 1 through 5 in this order, and slot 0 is the root, so mapBindings below is
    // sized 6.
    viewIdMap.put(R.id.date, 1);
    viewIdMap.put(R.id.name, 2);
    viewIdMap.put(R.id.expireDate, 3);
    viewIdMap.put(R.id.price, 4);
    viewIdMap.put(R.id.point, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public ItemPointHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private ItemPointHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass constructor's parameter order, not index order. For
    // example, bindings[3] (R.id.expireDate) is second and bindings[2] (R.id.name) is third, so
    // reordering the map requires matching changes here.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    // The root LinearLayout sits in slot 0 and is held only here, not in the superclass.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // No variable id is recognized, so every attempt to set a variable is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
