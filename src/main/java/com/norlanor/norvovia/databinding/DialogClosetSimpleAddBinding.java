/*
 * Exposes a dialog's product image and add button, mapped to slots 1 and 2, for callers to fill
 * and wire by hand. inflate() builds the layout and returns this type, and bind() wraps a view
 * already inflated from dialog_closet_simple_add. Both end in the constructor, which copies the
 * views out, clears the root's tag and schedules one rebind pass that does nothing but clear
 * mDirtyFlags.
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

/** Binding of layout/dialog_closet_simple_add.xml (root in slot 0). */
public class DialogClosetSimpleAddBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivProduct, 1);
    sViewsWithIds.put(R.id.btnClosetAdd, 2);
  }

  @NonNull
  public final android.widget.ImageView ivProduct;
  @NonNull
  public final android.widget.Button btnClosetAdd;

  // status
  private long mDirtyFlags = -1;

  public DialogClosetSimpleAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 counts the root in slot 0 plus ivProduct and btnClosetAdd.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogClosetSimpleAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivProduct = (android.widget.ImageView) bindings[1];
    // ImageView and Button are distinct classes, so pointing either field at the other's slot
    // fails with ClassCastException.
    this.btnClosetAdd = (android.widget.Button) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first pass, so hasPendingBindings() reports true until that
    // pass runs.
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
  public static DialogClosetSimpleAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. If root is null, attachToRoot has no effect.
    return ViewDataBinding.<DialogClosetSimpleAddBinding>inflateInternal(inflater, R.layout.dialog_closet_simple_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogClosetSimpleAddBinding bind(@NonNull View view) {
    return (DialogClosetSimpleAddBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_closet_simple_add);
  }
}
