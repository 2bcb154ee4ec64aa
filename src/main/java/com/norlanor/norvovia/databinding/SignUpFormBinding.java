/*
 * Binds a sign-up form: a LinearLayout root with a toolbar, three TextInputLayouts each wrapping a
 * TextInputEditText, and a sign-up button. The id map assigns slots 1 to 8, and the constructor
 * casts each slot into InputFormBinding's parameter order. With no variables or observable fields,
 * rebinding leaves the views unchanged and only moves the dirty flag between 1 and 0.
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

public class SignUpFormBinding extends InputFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Each input layout comes just before its edit text (2 then 3, 4 then 5, 6 then 7). Together
    // with the root, this gives mapBindings a count of 9.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.emailInputLayout, 2);
    viewIdMap.put(R.id.email, 3);
    viewIdMap.put(R.id.passwordInputLayout, 4);
    viewIdMap.put(R.id.password, 5);
    viewIdMap.put(R.id.passwordConfirmationInputLayout, 6);
    viewIdMap.put(R.id.passwordConfirmation, 7);
    viewIdMap.put(R.id.signUp, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public SignUpFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is email (3), emailInputLayout (2), password (5), passwordConfirmation (7),
    // passwordConfirmationInputLayout (6), passwordInputLayout (4), signUp (8) and toolbar (1). A
    // swapped index would cast the wrong view, and could fail with a ClassCastException.
    super(bindingComponent, root, 0
      , (com.google.android.material.textfield.TextInputEditText) bindings[3]
      , (com.google.android.material.textfield.TextInputLayout) bindings[2]
      , (com.google.android.material.textfield.TextInputEditText) bindings[5]
      , (com.google.android.material.textfield.TextInputEditText) bindings[7]
      , (com.google.android.material.textfield.TextInputLayout) bindings[6]
      , (com.google.android.material.textfield.TextInputLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
      );
    // The root LinearLayout is kept privately, and its tag is cleared before this binding is
    // attached with setRootTag.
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
    // The layout has no variables, so every id is reported as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
