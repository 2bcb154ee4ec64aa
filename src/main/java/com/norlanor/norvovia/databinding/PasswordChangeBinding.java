/*
 * Binds a layout of eight views that have ids: a submit button, three text inputs with their three
 * input layouts, and a toolbar. It hands them by position to the ActivityPasswordChangeBinding
 * superclass constructor. The id map assigns slots 1 to 8, mapBindings collects the views by those
 * slots, and the private constructor casts each slot in turn. There are no variables, so a rebind
 * only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_password_change.xml (root in slot 0). */
public class PasswordChangeBinding extends ActivityPasswordChangeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the superclass parameter order, so bindings[1] to bindings[8] are passed
    // in sequence.
    sViewsWithIds.put(R.id.submitButton, 1);
    sViewsWithIds.put(R.id.emailInput, 2);
    sViewsWithIds.put(R.id.passwordInput, 3);
    sViewsWithIds.put(R.id.nameInput, 4);
    sViewsWithIds.put(R.id.emailLayout, 5);
    sViewsWithIds.put(R.id.passwordLayout, 6);
    sViewsWithIds.put(R.id.nameLayout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  // status
  private long mDirtyFlags = -1;

  public PasswordChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the top slot (8) plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the view types in the layout, and the order must match the superclass
    // parameters. Three TextInputEditTexts sit side by side, so swapping two still compiles but
    // hands the superclass the wrong input.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Cuts the all-bits start value down to bit 0 and schedules a rebind.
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
    // No variables exist, so every id is refused.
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
