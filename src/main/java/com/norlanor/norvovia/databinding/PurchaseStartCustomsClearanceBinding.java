/*
 * Binds a customs clearance code form: the root in slot 0 and five mapped views in slots 1 to 5.
 * These are a checkbox, an EditText, its TextInputLayout, a guide text and an error message text.
 * Callers use these public fields directly, and the binding keeps one qh.CustomClearanceCodeItem
 * set under the model or the item variable id. The model is not pushed into any view: setModel
 * skips dirty marking, and executeBindings only clears the flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.BR;

import com.norlanor.norvovia.R;

/**
 * Binding of view_purchase_start_customs_clearance, used by ui/viewholders/purchase/start/PurchaseStartCustomsClearanceViewHolder.
 */
public class PurchaseStartCustomsClearanceBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These indices decide which slot the constructor casts for each field, so the view at
    // R.id.et, index 2, has to be an EditText or the cast fails.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.et, 2);
    sViewsWithIds.put(R.id.inputLayout, 3);
    sViewsWithIds.put(R.id.tvCustomClearanceCodeGuide, 4);
    sViewsWithIds.put(R.id.tvErrorMessage, 5);
  }

  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final android.widget.EditText et;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  @NonNull
  public final android.widget.TextView tvCustomClearanceCodeGuide;

  @NonNull
  public final android.widget.TextView tvErrorMessage;

  /**
   * Protected so subclasses can reach it; it is null until setModel runs.
   */
  @Nullable
  protected qh.CustomClearanceCodeItem mModel;

  private long mDirtyFlags = -1L;

  public PurchaseStartCustomsClearanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PurchaseStartCustomsClearanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.checkbox = (android.widget.CheckBox) bindings[1];
    this.et = (android.widget.EditText) bindings[2];
    this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
    this.tvCustomClearanceCodeGuide = (android.widget.TextView) bindings[4];
    this.tvErrorMessage = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets a single bit; any nonzero value makes hasPendingBindings return true.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // its holder binds the row under id 28 (BR.item)
    if (BR.model == variableId || BR.item == variableId) {
      // Null passes the cast and clears the stored model; another type throws ClassCastException.
      setModel((qh.CustomClearanceCodeItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable qh.CustomClearanceCodeItem model) {
    // Stores the item only; no rebind is requested.
    this.mModel = model;
  }

  @Nullable
  public qh.CustomClearanceCodeItem getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
