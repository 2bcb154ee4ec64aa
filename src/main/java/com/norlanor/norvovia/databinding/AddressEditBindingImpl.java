/*
 * Maps a form of text inputs, buttons, input layouts and a toolbar onto the fields of
 * TextInputFormBinding. mapBindings fills fifteen slots from the root using the id map. The
 * private constructor casts slots 1 to 14, in order, into the superclass, and keeps no field for
 * the root. Binding state is a single dirty flag set by invalidateAll and cleared by
 * executeBindings. There are no variables or observed fields.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_shipping_info_change.xml (root in slot 0). */
public class AddressEditBindingImpl extends TextInputFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot n here is the nth view argument in the constructor. Adding an id means adding a slot
    // here, raising the count of 15 and inserting the cast at the matching position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emailEdit, 1);
    sViewsWithIds.put(R.id.passwordEdit, 2);
    sViewsWithIds.put(R.id.submitButton, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
    sViewsWithIds.put(R.id.nameEdit, 5);
    sViewsWithIds.put(R.id.phoneEdit, 6);
    sViewsWithIds.put(R.id.verifyButton, 7);
    sViewsWithIds.put(R.id.emailLayout, 8);
    sViewsWithIds.put(R.id.passwordLayout, 9);
    sViewsWithIds.put(R.id.nameLayout, 10);
    sViewsWithIds.put(R.id.phoneLayout, 11);
    sViewsWithIds.put(R.id.codeLayout, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.codeEdit, 14);
  }

  // status
  private long mDirtyFlags = -1;

  public AddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private AddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five slots are TextInputEditText, three are AppCompatButton and five are TextInputLayout.
    // Views of the same type can be swapped without a compile error, so each slot number must
    // match its id entry.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[14]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is set before requestRebind, so the rebind it schedules finds the binding marked
      // pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because this binding has no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
