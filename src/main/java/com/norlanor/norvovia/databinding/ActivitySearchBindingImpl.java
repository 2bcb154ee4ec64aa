/*
 * Connects an already inflated search screen layout to the generated SearchBinding base. A static
 * table maps sixteen view ids to slots 1 to 16, the public constructor has mapBindings fill a
 * 17-slot array from the root, and the private constructor casts each slot into a base class
 * field. Two slots hold ViewStubs, which are wrapped as ViewStubProxy objects and linked back to
 * this binding. No variables or observable fields are bound. A single dirty flag guarded by this
 * object's monitor records whether a rebind is pending, and a rebind only forwards to the stubs'
 * inflated bindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.norlanor.norvovia.R;

/**
 * Binds the search layout. Slots 15 and 16 are ViewStubs and are wrapped in ViewStubProxy instead of being
 * cast to inflated views.
 */
public class ActivitySearchBindingImpl extends SearchBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is kept for the root, so the
     * mapped ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * -1 is nonzero, so hasPendingBindings() returns true before invalidateAll() or executeBindings() has run.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Built once when the class loads and shared by every instance; the count passed to
        // mapBindings must be larger than the highest slot here, 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.searchGuideContainer, 5);
        sViewsWithIds.put(R.id.labelRecentSearchKeywords, 6);
        sViewsWithIds.put(R.id.deleteAllRecentKeywords, 7);
        sViewsWithIds.put(R.id.recentKeywordsContainer, 8);
        sViewsWithIds.put(R.id.recentSearchKeywordsFlow, 9);
        sViewsWithIds.put(R.id.labelPopularSearchKeywords, 10);
        sViewsWithIds.put(R.id.popularSearchKeywordsFromFirstToFifthContainer, 11);
        sViewsWithIds.put(R.id.popularSearchKeywordsFromFirstToFifthFlow, 12);
        sViewsWithIds.put(R.id.popularSearchKeywordsFromSixthToTenthContainer, 13);
        sViewsWithIds.put(R.id.popularSearchKeywordsFromSixthToTenthFlow, 14);
        sViewsWithIds.put(R.id.searchResultsContainer, 15);
        sViewsWithIds.put(R.id.searchNoResultsContainer, 16);
    }

    public ActivitySearchBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 17 is the root slot plus the sixteen mapped ids; mapBindings walks the root's view tree
        // and returns the matching views in an array indexed by those slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 3 (clear) comes
        // first and slot 1 (toolbar) last, and slot 16 is wrapped before slot 15. A wrong cast
        // here throws ClassCastException, while a mix-up between two views of the same type
        // silently puts each into the other's field.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
                (AppCompatButton) bindings[7], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[6],
                (ConstraintLayout) bindings[11], (Flow) bindings[12],
                (ConstraintLayout) bindings[13], (Flow) bindings[14],
                (ConstraintLayout) bindings[8], (Flow) bindings[9],
                (AppCompatImageView) bindings[4],
                (NestedScrollView) bindings[5],
                new ViewStubProxy((ViewStub) bindings[16]), new ViewStubProxy((ViewStub) bindings[15]),
                (AppCompatEditText) bindings[2], (Toolbar) bindings[1]);
        // Slot 0 is the root ConstraintLayout; its plain tag is cleared before setRootTag below,
        // so the binding's own tag write on the root comes last.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // the view stub proxies report back to this binding once inflated
        firstSection.setContainingBinding(this);
        // Each proxy is given its containing binding in the constructor, before invalidateAll
        // schedules the first rebind.
        secondSection.setContainingBinding(this);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // invalidateAll() comes last, after both sections have executeBindingsOn(this) applied and after setRootTag(root).
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is reset under the lock before the stub bindings run, so an invalidateAll that
        // arrives during this pass sets it back to 1 and is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // getBinding() can return null, so each section is checked on its own. executeBindingsOn is called
        // only for a non-null result.
        if (firstSection.getBinding() != null) {
            // Runs the inflated stub's pending bindings at once, as part of this pass, instead of
            // waiting for that binding's own scheduled pass.
            ViewDataBinding.executeBindingsOn(firstSection.getBinding());
        }
        if (secondSection.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(secondSection.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-volatile long is not guaranteed to be read atomically, so the read takes the same
        // monitor as the two writers.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending; after construction 1 is the only nonzero
            // value ever written.
            this.mDirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings; calling it outside the lock keeps the
        // monitor free during that call.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }
}
