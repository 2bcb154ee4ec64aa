/*
 * Connects an inflated web content layout to the WebContentBinding base. mapBindings fills a
 * three-slot array from the root LinearLayout, and the constructor casts the toolbar and the
 * WebView into the base fields. No data is bound; a dirty flag under this object's monitor only
 * records whether a rebind is pending, and requestRebind schedules the pass that clears it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class WebViewBinding extends WebContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Nonzero from the start, so hasPendingBindings() returns true until executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so toolbar and webView take slots 1 and 2.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public WebViewBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, slot 1 as the toolbar and slot 2 as the WebView; a view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0, (CenteredTitleToolbar) bindings[1],
                (WebView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores the binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because a non-volatile long is not guaranteed to be read atomically.
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind() is called outside the synchronized block.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this path never requests a rebind.
    return false;
  }
}
