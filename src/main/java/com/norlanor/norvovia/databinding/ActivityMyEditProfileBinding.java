/*
 * Wraps the view tree of activity_my_edit_profile: an included common toolbar, kept as its own
 * child binding, and one EditText. mapBindings fills three slots, and the constructor casts them
 * and registers the toolbar as a contained binding. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's flag and then on the toolbar, so the two rebind
 * together.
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

/** Binding of layout/activity_my_edit_profile.xml (root in slot 0). */
public class ActivityMyEditProfileBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in all: root, the included toolbar and the EditText.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Declares that the view_common_toolbar include sits under the root (slot 0) and that its
    // binding goes to slot 1.
    sIncludes.setIncludes(0, new String[] {"view_common_toolbar"}, new int[] {1}, new int[] {R.layout.view_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The EditText carrying R.id.etInput is stored in slot 2.
    sViewsWithIds.put(R.id.etInput, 2);
  }

  @NonNull
  public final ViewCommonToolbarBinding toolbar;
  @NonNull
  public final android.widget.EditText etInput;

  // status
  private long mDirtyFlags = -1;

  public ActivityMyEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings uses sIncludes to build the toolbar binding and sViewsWithIds to collect the
    // EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityMyEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (ViewCommonToolbarBinding) bindings[1];
    // Links the child binding to this one so settings applied to the parent, such as its lifecycle
    // owner, carry over.
    setContainedBinding(this.toolbar);
    // A ClassCastException results if R.id.etInput is not an EditText.
    this.etInput = (android.widget.EditText) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the toolbar too, so the next rebind refreshes both bindings.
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
    // Pending work in the included toolbar also counts as pending here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected.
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
    // Executes the toolbar's bindings after this binding's own flag is cleared.
    executeBindingsOn(toolbar);
  }

  @NonNull
  public static ActivityMyEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMyEditProfileBinding>inflateInternal(inflater, R.layout.activity_my_edit_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyEditProfileBinding bind(@NonNull View view) {
    return (ActivityMyEditProfileBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_edit_profile);
  }
}
