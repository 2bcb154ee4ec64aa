/*
 * Binds a popup dialog laid out in a ConstraintLayout and passes its views to
 * PopupNoticeDialogBinding: a title, a WebView inside a FrameLayout, a neverSeeAgain text, a
 * confirm text and two dividers. mapBindings fills eight slots and the private constructor casts
 * them into the superclass fields. With no variables or observed fields, a rebind only clears
 * mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class WebViewDialogBinding extends PopupNoticeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.webViewContainer, 2);
        // The WebView at slot 3 sits inside the container at slot 2. mapBindings walks nested
        // views by id, so the nesting does not change the slot count.
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.horizontalDivider, 4);
        sViewsWithIds.put(R.id.neverSeeAgain, 5);
        sViewsWithIds.put(R.id.verticalDivider, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public WebViewDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebViewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The confirm text from slot 7 comes first and the
        // container from slot 2 last, matching the superclass parameter order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[7]
                , (View) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[6]
                , (WebView) bindings[3]
                , (FrameLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only invalidate bit, since the binding observes no fields. requestRebind then
        // defers executeBindings to a later frame.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
