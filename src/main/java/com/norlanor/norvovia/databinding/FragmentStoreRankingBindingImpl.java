/*
 * Binds a store-ranking fragment layout: a ConstraintLayout root, a FixedSizedRecyclerView and one
 * included shimmer layout whose binding becomes StoreRankingBinding's includedHeader. The
 * constructor registers the included binding as a child. executeBindings, hasPendingBindings and
 * invalidateAll each handle this binding's own dirty flag and then forward to includedHeader, so
 * the include rebinds and reports pending work together with its parent.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public class FragmentStoreRankingBindingImpl extends StoreRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view at slot 0 and its binding fills slot 1. The recycler
        // view takes slot 2, which makes three slots in all.
        sIncludes.setIncludes(0, new String[]{"content_shimmer_store_ranking"}, new int[]{1}, new int[]{R.layout.content_shimmer_store_ranking});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public FragmentStoreRankingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentStoreRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Bit 0 of mDirtyFlags is left for that
        // field, so invalidateAll sets the next bit, 0x2.
        super(bindingComponent, root, 1
                , (VeilListBinding) bindings[1]
                , (FixedSizedRecyclerView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // This must follow super, which assigns includedHeader. Registering the header as a
        // contained binding makes it rebind under this one.
        setContainedBinding(this.includedHeader);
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
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is asked only when this binding's own flags are already clear.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.includedHeader.invalidateAll();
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
