/*
 * Binds a layout with a root LinearLayout, a toolbar, a text view and a button to the fields of
 * ToolbarButtonBinding. The constructor maps the tree into a four-slot array and passes slots 1 to
 * 3 to the superclass. No variables, observed fields or includes exist, so a binding pass only
 * clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WithdrawBinding extends ToolbarButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set. invalidateAll narrows it to 0x1 and executeBindings clears it, which
   * is the only change a pass makes.
   */
  private long mDirtyFlags = -1L;

  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    // View ids and their indexes in the bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.norlanor.norvovia.R.id.toolbar, 1);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.tv_leave_service, 2);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.withdraw, 3);
  }

  public WithdrawBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 holds the root LinearLayout, and slots 1 to 3 hold the ids listed in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. The three casts must keep the slot
    // indexes from sViewsWithIds.
    super(bindingComponent, root, 0
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, now that it is mapped.
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // There are no child bindings, so only this binding's own flags decide.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
    }
    // Schedules a pass, which here only resets mDirtyFlags to 0.
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist for this layout, so every call is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
