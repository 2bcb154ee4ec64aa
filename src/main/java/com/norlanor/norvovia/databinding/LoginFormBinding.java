/*
 * Binds a login form: a LinearLayout root holding a toolbar, two text inputs and four buttons,
 * which are handed to EditFormBinding. An id map assigns each view a slot from 1 to 7, and the
 * constructor casts the slots into the superclass's parameter order. No data is bound, so the
 * binding cycle only sets and clears the dirty flag.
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

public class LoginFormBinding extends EditFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Seven ids fill slots 1 to 7; slot 0 is the root, so mapBindings is asked for 8 slots.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.email, 2);
    viewIdMap.put(R.id.password, 3);
    viewIdMap.put(R.id.login, 4);
    viewIdMap.put(R.id.signUp, 5);
    viewIdMap.put(R.id.findEmail, 6);
    viewIdMap.put(R.id.findPassword, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is set by the superclass parameters: the email input (slot 2) comes first, then
    // findEmail (6), findPassword (7), login (4), password (3), signUp (5) and toolbar (1).
    // Changing the id map means re-checking each cast.
    super(bindingComponent, root, 0
      , (com.google.android.material.textfield.TextInputEditText) bindings[2]
      , (androidx.appcompat.widget.AppCompatButton) bindings[6]
      , (androidx.appcompat.widget.AppCompatButton) bindings[7]
      , (androidx.appcompat.widget.AppCompatButton) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[3]
      , (androidx.appcompat.widget.AppCompatButton) bindings[5]
      , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
      );
    // The root LinearLayout is kept privately; its tag is cleared before setRootTag attaches this
    // binding to it.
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
    // There are no layout variables, so this declines every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
