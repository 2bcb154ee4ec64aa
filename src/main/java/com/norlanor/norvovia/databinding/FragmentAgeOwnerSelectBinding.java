/*
 * Exposes the notice text, the clOwner and clChildren containers with their image and text views,
 * and the clBefore container of the age-owner-select screen. The constructor fills a nine-slot
 * array through mapBindings, assigns slots 1 to 8 to the final fields, clears the root's layout
 * tag, stores this binding on the root and calls invalidateAll. With no variables or observed
 * fields, executeBindings only resets mDirtyFlags, after which hasPendingBindings returns false.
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

/** Binding of layout/fragment_age_owner_select.xml (root in slot 0). */
public class FragmentAgeOwnerSelectBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight ids take slots 1 to 8 in this order, and slot 0 is the root, so the array needs 9
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvNotice, 1);
    sViewsWithIds.put(R.id.clOwner, 2);
    sViewsWithIds.put(R.id.ivOwner, 3);
    sViewsWithIds.put(R.id.tvOwner, 4);
    sViewsWithIds.put(R.id.clChildren, 5);
    sViewsWithIds.put(R.id.ivChildren, 6);
    sViewsWithIds.put(R.id.tvChildren, 7);
    sViewsWithIds.put(R.id.clBefore, 8);
  }

  @NonNull
  public final android.widget.TextView tvNotice;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOwner;
  @NonNull
  public final android.widget.ImageView ivOwner;
  @NonNull
  public final android.widget.TextView tvOwner;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clChildren;
  @NonNull
  public final android.widget.ImageView ivChildren;
  @NonNull
  public final android.widget.TextView tvChildren;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBefore;

  // status
  private long mDirtyFlags = -1;

  public FragmentAgeOwnerSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus eight ids, and mapBindings walks the tree once to fill them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAgeOwnerSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Indices mirror sViewsWithIds, for example ivOwner at 3 and clBefore at 8, so a mismatched
    // index would hand a field the wrong view or throw ClassCastException.
    this.tvNotice = (android.widget.TextView) bindings[1];
    this.clOwner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.ivOwner = (android.widget.ImageView) bindings[3];
    this.tvOwner = (android.widget.TextView) bindings[4];
    this.clChildren = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.ivChildren = (android.widget.ImageView) bindings[6];
    this.tvChildren = (android.widget.TextView) bindings[7];
    this.clBefore = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Starts with a rebind request so the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the initial -1 with 0x1, the single flag used.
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
    // There are no variables, so every id returns false.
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
  public static FragmentAgeOwnerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAgeOwnerSelectBinding>inflateInternal(inflater, R.layout.fragment_age_owner_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgeOwnerSelectBinding bind(@NonNull View view) {
    // ViewDataBinding.bind builds the binding for an already inflated view of this layout, using
    // the default component.
    return (FragmentAgeOwnerSelectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_age_owner_select);
  }
}
