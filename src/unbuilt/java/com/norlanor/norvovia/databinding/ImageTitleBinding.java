package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.norlanor.norvovia.R;

/**
 * Binds an image and a title under a ConstraintLayout root in slot 0.
 */
public class ImageTitleBinding extends AppItemBinding {

    @Nullable
    private static final j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * -1 is nonzero, so r() returns true from construction until i() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ImageTitleBinding(@NonNull d_2 bindingComponent, @NonNull View root) {
        // 3 is the root plus the ids mapped to 1 and 2.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTitleBinding(d_2 bindingComponent, View root, Object[] bindings) {
        // Image (slot 1) and then title (slot 2) follow the superclass parameter order. Each cast
        // must match the view type at that id.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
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
        // A() runs outside the lock, after the flags are set to 1.
        A();
    }

}
