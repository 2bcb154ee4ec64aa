/*
 * Concrete binding for a layout with a root ConstraintLayout, a header, an hours, minutes and
 * seconds timer, a subscribe area, a content text and a RecyclerView. The static block assigns ids
 * to slots 1 to 10, and the public constructor has mapBindings fill an eleven-slot array. The
 * private constructor passes the slots to TodaySpecialProductItemBinding in its parameter order
 * and keeps slot 0 as the root. No variables exist, so the overridden methods only manage the
 * pending-rebind flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class TimerHeaderBinding extends TodaySpecialProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match its cast in the private constructor. For example,
        // timerContainer goes to slot 3 and is cast to LinearLayout, and subscribe goes to slot 7
        // and is cast to ConstraintLayout. If a layout change alters a view's type, construction
        // fails with a ClassCastException.
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.timerContainer, 3);
        sViewsWithIds.put(R.id.hours, 4);
        sViewsWithIds.put(R.id.minutes, 5);
        sViewsWithIds.put(R.id.seconds, 6);
        sViewsWithIds.put(R.id.subscribe, 7);
        sViewsWithIds.put(R.id.labelSubscribe, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * All bits start set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public TimerHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TimerHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 9, 2, 1, 4, 8, 5, 10, 6, 7, 3, following the superclass
        // constructor rather than slot order. fieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]

                , (android.widget.LinearLayout) bindings[3]
        );

        mRoot = (ConstraintLayout) bindings[0];
        // This removes the root's marker tag before setRootTag links the root view to this
        // binding.
        mRoot.setTag(null);

        setRootTag(root);
        // invalidateAll() runs last, after every field is assigned, because it also calls requestRebind().
        invalidateAll();
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only this write clears the flags, once the rebind requested by invalidateAll has
            // run.
            mDirtyFlags = 0;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read inside the lock, so a concurrent invalidateAll or executeBindings is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit, 0x1; it stays non-zero until executeBindings writes 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never marks the bindings dirty.
    return false;
  }
}
