package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

/**
 * Binds a toolbar and a WebView under a LinearLayout root held in slot 0.
 */
public class WebViewBinding extends WebContentBinding {

    @Nullable
    private static final ViewDataBinding.j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Nonzero from the start, so r() returns true until i() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public WebViewBinding(
            @NonNull d_2 bindingComponent,
            @NonNull View root) {
        // 3 covers the root at slot 0 and the two ids mapped to 1 and 2.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(d_2 bindingComponent, View root, Object[] bindings) {
        // The toolbar in slot 1 comes before the WebView in slot 2, which matches the superclass
        // parameter order.
        super(bindingComponent, root, 0, (CenteredTitleToolbar) bindings[1],
                (WebView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        D(root);
        t();
    }

    @Override
    protected void i() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // A() is called outside the synchronized block.
        A();
    }
}
