package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds a coupon list whose root, slot 0, is a SmartRefreshLayout passed to the superclass. There
 * is no separate mRoot field.
 */
public class CouponListBinding extends CouponDownloadBinding {

    @Nullable
    private static final j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 is nonzero, so r() returns true until i() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.issuableCouponsCheckBox, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    public CouponListBinding(@NonNull d_2 bindingComponent, @NonNull View root) {
        // 4 is one above the highest index, 3. The root takes slot 0.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CouponListBinding(d_2 bindingComponent, View root,
                              Object[] bindings) {
        // The root in slot 0 is passed last, as the SmartRefreshLayout. The other arguments follow
        // the superclass order: 3, 1, 2.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3],
                (AppCompatCheckBox) bindings[1], (FixedSizedRecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[0]);
        // The tag is cleared on refreshLayout because this class keeps no mRoot of its own.
        this.refreshLayout.setTag(null);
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
