/*
 * Exposes three views of the phone verification layout as typed final fields and hooks them into
 * the data-binding runtime without binding any data. The public constructor feeds a four-slot
 * array from mapBindings into the private constructor. That constructor assigns toolbar, phone and
 * code from slots 1 to 3, tags the root and marks the binding dirty. inflate and bind return
 * instances through the runtime's default component, and executeBindings only resets the dirty
 * flag.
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

/** Binding of layout/activity_verify_phone_v2.xml (root in slot 0). */
public class VerifyPhoneBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These indices must stay in step with the private constructor, which reads toolbar from 1,
    // phone from 2 and code from 3.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.phone, 2);
    sViewsWithIds.put(R.id.code, 3);
  }

  @NonNull
  public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
  @NonNull
  public final com.norlanor.norvovia.customview.PhoneNumberInputEditText phone;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText code;

  // status
  private long mDirtyFlags = -1;

  public VerifyPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root at index 0 and the three mapped ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VerifyPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view with that id in the layout is of another
    // type.
    this.toolbar = (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1];
    this.phone = (com.norlanor.norvovia.customview.PhoneNumberInputEditText) bindings[2];
    this.code = (com.google.android.material.textfield.TextInputEditText) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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

  @NonNull
  public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds at the time of the call.
    return ViewDataBinding.<VerifyPhoneBinding>inflateInternal(inflater, R.layout.activity_verify_phone_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifyPhoneBinding bind(@NonNull View view) {
    // Builds a binding for a view already inflated from activity_verify_phone_v2; the cast assumes
    // the runtime returns this class for that layout id.
    return (VerifyPhoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_verify_phone_v2);
  }
}
