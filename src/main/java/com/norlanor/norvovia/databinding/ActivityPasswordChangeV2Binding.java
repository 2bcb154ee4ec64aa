/*
 * Wraps the view tree of activity_password_change_v2: an included common toolbar held as a child
 * binding and three TextInputEditText fields, for the current password, the new one and its
 * confirmation. mapBindings fills five slots from the include table and the id table, and the
 * constructor casts each one into a field. Invalidation, the pending check and executeBindings act
 * on this binding's flag and then on the toolbar. Reading and comparing the entered passwords is
 * left to the code using this binding.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_password_change_v2.xml (root in slot 0). */
public class ActivityPasswordChangeV2Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: root, toolbar include and the three input fields.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The view_common_toolbar include under the root (slot 0) is bound into slot 1.
    sIncludes.setIncludes(0, new String[] {"view_common_toolbar"}, new int[] {1}, new int[] {R.layout.view_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The inputs take slots 2, 3 and 4 in this order: R.id.tietPasswordNow, R.id.tietPasswordNew,
    // R.id.tietPasswordNewConfirm.
    sViewsWithIds.put(R.id.tietPasswordNow, 2);
    sViewsWithIds.put(R.id.tietPasswordNew, 3);
    sViewsWithIds.put(R.id.tietPasswordNewConfirm, 4);
  }

  @NonNull
  public final ViewCommonToolbarBinding toolbar;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tietPasswordNow;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tietPasswordNew;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tietPasswordNewConfirm;

  // status
  private long mDirtyFlags = -1;

  public ActivityPasswordChangeV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the highest slot, 4, plus one; adding a view means raising both this count
    // and IncludedLayouts(5).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityPasswordChangeV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (ViewCommonToolbarBinding) bindings[1];
    // Registers the toolbar as a child binding so parent settings, such as a lifecycle owner,
    // reach it.
    setContainedBinding(this.toolbar);
    // Each of these three casts throws ClassCastException if its view is not a TextInputEditText,
    // and leaves the field null if its id is missing.
    this.tietPasswordNow = (com.google.android.material.textfield.TextInputEditText) bindings[2];
    this.tietPasswordNew = (com.google.android.material.textfield.TextInputEditText) bindings[3];
    // Slot 4 holds the confirmation field; swapping the slot numbers in the id table would hand
    // these fields the wrong inputs without any error.
    this.tietPasswordNewConfirm = (com.google.android.material.textfield.TextInputEditText) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The toolbar is invalidated as well, so both bindings refresh together.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work while the toolbar has bindings that have not been executed.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected with false.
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
    // Executes the toolbar's bindings in the same pass, once this binding's flag is cleared.
    executeBindingsOn(toolbar);
  }

  @NonNull
  public static ActivityPasswordChangeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPasswordChangeV2Binding>inflateInternal(inflater, R.layout.activity_password_change_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordChangeV2Binding bind(@NonNull View view) {
    // The view passed in must be the root inflated from activity_password_change_v2.
    return (ActivityPasswordChangeV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_password_change_v2);
  }
}
