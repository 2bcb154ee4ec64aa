/*
 * Gives direct access to three views of a small banner indicator layout: the totalText and
 * currentText text views and the moreIcon image view. The constructor fills them from a four-slot
 * mapping of the view tree, then invalidates itself so that bit 0x1 is set from the start. The
 * layout declares no variables and no observable fields. As a result, setVariable and
 * onFieldChange return false, and executeBindings only clears the mask.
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

/** Binding of layout/small_banner_indicator.xml (root in slot 0). */
public class SmallBannerIndicatorBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.totalText, 1);
    sViewsWithIds.put(R.id.currentText, 2);
    sViewsWithIds.put(R.id.moreIcon, 3);
  }

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView totalText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView moreIcon;

  // status
  private long mDirtyFlags = -1;

  public SmallBannerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root at 0, then totalText, currentText and moreIcon at 1 to 3, as set
    // in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SmallBannerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.totalText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.currentText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.moreIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static SmallBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate inflates the layout and returns the binding tied to it. When
    // attachToRoot is false, root only supplies layout parameters and the new view is not added to
    // it.
    return DataBindingUtil.inflate(inflater, R.layout.small_banner_indicator, root, attachToRoot);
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
    // Rejects every variable id, because the layout declares no variables.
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
