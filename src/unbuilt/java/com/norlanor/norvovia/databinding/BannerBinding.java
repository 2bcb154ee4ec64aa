package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;

/**
 * Binds a looping banner with position and total count texts under a ConstraintLayout root in slot
 * 0.
 */
public class BannerBinding extends TodayBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts nonzero, so r() returns true until i() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.position, 2);
        sViewsWithIds.put(R.id.totalCount, 3);
    }

    public BannerBinding(
            @NonNull d_2 bindingComponent,
            @NonNull View root) {
        // 4 is one above the highest index, 3. The constructor reads bindings[0] through
        // bindings[3].
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BannerBinding(d_2 bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are both TextView, so swapping them still casts but shows position and
        // total count in each other's places.
        super(bindingComponent, root, 0, (LoopingViewPager) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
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
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // A() is called only after the flags are 1 and the lock is released.
        A();
    }
}
