/*
 * Binds the event web screen: a header layout with a back image and a title text, plus a WebView,
 * all found by id. With no includes or expressions, the binding only hands out typed view
 * references and keeps one dirty flag, which invalidateAll sets and executeBindings clears. The
 * constructor maps five slots, casts slots 1 to 4, clears the root's tag, stores the binding on
 * the root and schedules a first pass. inflate and bind are the entry points, both using the
 * default component.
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

/** Binding of layout/activity_event_web.xml (root in slot 0). */
public class ActivityEventWebBinding extends ViewDataBinding {
  /**
   * Null tells mapBindings that this layout has no include tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so the four ids fill slots 1 to 4.
    sViewsWithIds.put(R.id.clHeader, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.webView, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.webkit.WebView webView;

  // status
  private long mDirtyFlags = -1;

  public ActivityEventWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four ids. The casts below depend on these same indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityEventWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.ivBack = (android.widget.ImageView) bindings[2];
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.webView = (android.webkit.WebView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since no expression reads any other bit.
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
    // Without an include there is nothing else to ask, so only the own flag decides.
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
    // With nothing to evaluate, clearing the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityEventWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityEventWebBinding>inflateInternal(inflater, R.layout.activity_event_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventWebBinding bind(@NonNull View view) {
    // The result is cast to this class, so the view passed in must be a root inflated from
    // activity_event_web.
    return (ActivityEventWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_event_web);
  }
}
