/*
 * Wires a dialog layout with a toolbar, a TextInputLayout wrapping a text field, and cancel and OK
 * buttons to InputLayoutFormBinding. mapBindings walks the tree into a six-slot array, the root
 * going to slot 0 and the ids to 1 through 5. The constructor then sets the single dirty flag
 * through invalidateAll, and the first scheduled pass clears it, since no data is bound.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EmailDialogBinding extends InputLayoutFormBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The input field at slot 3 sits inside the input layout at slot 2; each is still mapped by its
   * own id.
   */
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    viewIdMap.put(com.norlanor.norvovia.R.id.toolbar, 1);
    viewIdMap.put(com.norlanor.norvovia.R.id.tl_email, 2);
    viewIdMap.put(com.norlanor.norvovia.R.id.email, 3);
    viewIdMap.put(com.norlanor.norvovia.R.id.btn_cancel, 4);
    viewIdMap.put(com.norlanor.norvovia.R.id.btn_ok, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public EmailDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private EmailDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both buttons are AppCompatButton; slot 4 (the cancel id) is passed before slot 5 (the OK
    // id), and reversing them would compile but swap the two buttons.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's lookup tag and then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is flag 0, the layout-wide flag.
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
    // A pass has nothing to evaluate and just resets the flags.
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
    // No variables, so false for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
