/*
 * Binds a loading layout that holds two Lottie animation views inside a constraint layout, with no
 * layout variables or observed data. The public constructor maps the views by id into an array.
 * The private one passes the two animations to the superclass, clears the root's tag, records this
 * binding on the root and requests one rebind, and that rebind only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class LottieLoadingBindingImpl extends LoadingDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottieLoadingMen, 1);
        sViewsWithIds.put(R.id.lottieLoadingWomen, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LottieLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 takes the tagged root, and slots 1 and 2 take lottieLoadingMen and
        // lottieLoadingWomen, giving the size 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LottieLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // requestRebind asks the library to run executeBindings later rather than at once, so the
        // flag set above stays 1 until then.
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
