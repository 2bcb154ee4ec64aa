/*
 * Binds a layout with a LinearLayout root that holds a CenteredTitleToolbar and a WebView, and
 * passes both to the parent binding. The public constructor maps the tree into three slots using
 * the id table, and the private one casts them, clears the root's tag, stores the binding on the
 * root and calls invalidateAll. The dirty flag goes from 1 to 0 when executeBindings runs, and
 * there are no variables or observed fields.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class ToolbarWebViewBinding extends WebViewToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;

    static {
        // The toolbar takes slot 1 and the webView slot 2, which leaves slot 0 for the
        // LinearLayout root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public ToolbarWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] and bindings[2] must match the types the parent expects, toolbar then web
        // view.
        super(bindingComponent, root, 0, (CenteredTitleToolbar) bindings[1], (WebView) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Records this binding on the root view after its tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Setting the flag to 1 before requestRebind means hasPendingBindings reports true until
        // the scheduled executeBindings runs.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes are never reported as needing a rebind.
    return false;
  }
}
