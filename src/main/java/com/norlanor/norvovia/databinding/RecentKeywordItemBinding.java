/*
 * Binds a recent-keyword row exposing a delete ImageView and a keyword TextView. The id table puts
 * ivDelete in slot 1 and tvKeyword in slot 2, so mapBindings returns a three-slot array. The
 * private constructor copies those slots into the final fields, then clears the root's tag,
 * registers the binding on the root and requests a rebind. It declares no variables, and the
 * rebind only zeroes mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of recent_keyword_item, used by
 * ui/viewholders/integrated_search_keyword/IntegratedSearchKeywordDefaultViewHolder.
 */
public class RecentKeywordItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDelete, 1);
    sViewsWithIds.put(R.id.tvKeyword, 2);
  }

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.TextView tvKeyword;

  private long mDirtyFlags = -1L;

  public RecentKeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RecentKeywordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts must match the widget types in the layout. A different type at either id throws
    // ClassCastException when the binding is built.
    this.ivDelete = (android.widget.ImageView) bindings[1];
    this.tvKeyword = (android.widget.TextView) bindings[2];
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
