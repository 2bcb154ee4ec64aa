/*
 * Exposes the number picker, notice text and next-button container of the age-input picker screen.
 * The constructor fills a four-slot array through mapBindings, copies slots 1 to 3 into final
 * fields, clears the root's layout tag, records this binding on the root and requests a rebind.
 * There are no variables or observed fields, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings then returns false.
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

/** Binding of layout/fragment_age_input_picker.xml (root in slot 0). */
public class FragmentAgeInputPickerBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // picker, tvNotice and clNext take slots 1, 2 and 3, and slot 0 is the root, so the array
    // holds 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picker, 1);
    sViewsWithIds.put(R.id.tvNotice, 2);
    sViewsWithIds.put(R.id.clNext, 3);
  }

  @NonNull
  public final android.widget.NumberPicker picker;
  @NonNull
  public final android.widget.TextView tvNotice;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNext;

  // status
  private long mDirtyFlags = -1;

  public FragmentAgeInputPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAgeInputPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view under that id has another type, for example
    // if picker were not a NumberPicker.
    this.picker = (android.widget.NumberPicker) bindings[1];
    this.tvNotice = (android.widget.TextView) bindings[2];
    this.clNext = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the initial rebind request so the first pass clears the dirty state.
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
    // There is nothing to bind, so each id is refused.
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
  public static FragmentAgeInputPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout with the default binding component and returns the
    // binding built for it.
    return ViewDataBinding.<FragmentAgeInputPickerBinding>inflateInternal(inflater, R.layout.fragment_age_input_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgeInputPickerBinding bind(@NonNull View view) {
    return (FragmentAgeInputPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_age_input_picker);
  }
}
