/*
 * Wires an email-and-password login screen's views to a binding object. The public constructor has
 * mapBindings walk the view tree into a six-slot array: the root goes in slot 0, and each id in
 * viewIdMap goes in its listed slot. The private constructor then hands those slots to the
 * superclass's typed view fields. The layout declares no variables or observable fields, so the
 * dirty-flag methods only track whether the one initial rebind is still due.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityExistedEmailLoginBindingImpl extends ActivityExistedEmailLoginBinding {
  /**
   * Null because the layout has no include tags, so no child bindings are created.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot numbers here must stay below the array size of 6 given to mapBindings, and slot 0 is kept
   * for the root view.
   */
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    viewIdMap.put(com.norlanor.norvovia.R.id.toolbar, 1);
    viewIdMap.put(com.norlanor.norvovia.R.id.email, 2);
    viewIdMap.put(com.norlanor.norvovia.R.id.password, 3);
    viewIdMap.put(com.norlanor.norvovia.R.id.login, 4);
    viewIdMap.put(com.norlanor.norvovia.R.id.findPassword, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityExistedEmailLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  /**
   * Casts must follow the superclass constructor's parameter order, not slot order: slot 2 (email)
   * is first and slot 1 (toolbar) is last, and the two buttons at slots 5 and 4 share a type, so
   * swapping them would compile but wire the wrong view.
   */
  private ActivityExistedEmailLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, then setRootTag marks the root with this
    // binding so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only touched under this lock, so an invalidation from another thread cannot
    // interleave with the clearing in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pending-bindings pass for later instead of binding now.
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
    // Nothing is bound in this layout, so a pass only clears the flags, after which
    // hasPendingBindings returns false.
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
    // No variables exist, so every id is refused and false tells the caller it was not handled.
    return false;
  }

  /**
   * No observable fields are tracked, so no change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
