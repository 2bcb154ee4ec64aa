package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.norlanor.norvovia.R;

/**
 * Binds two stacked texts. Slot 0 is the LinearLayout root, slot 1 is top, and slot 2 is bottom.
 */
public class TextPairBinding3 extends TextPairBinding2 {

    @Nullable
    private static final j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Nonzero at start, so r() returns true until i() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.bottom, 2);
    }

    public TextPairBinding3(@NonNull d_2 bindingComponent, @NonNull View root) {
        // 3 equals the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding3(d_2 bindingComponent, View root, Object[] bindings) {
        // Bottom (slot 2) is passed before top (slot 1). Both are AppCompatTextView, so swapping
        // the indices still casts but swaps which field gets which view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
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
        A();
    }
}
