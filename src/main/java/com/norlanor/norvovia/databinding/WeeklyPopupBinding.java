/*
 * Binds a popup slider dialog: a looping pager, its circle indicator, two dividers and two text
 * buttons. mapBindings fills 7 slots, with the root ConstraintLayout at 0 and six views by id at 1
 * to 6. The private constructor passes the six id-mapped views upward and keeps the root locally.
 * Nothing is bound to variables, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;

import me.relex.circleindicator.CircleIndicator;

public class WeeklyPopupBinding extends PopupSliderDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so the binding is pending until the first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 6 and the root takes 0, which gives the 7 slots requested below.
        viewIdMap.put(R.id.viewPager, 1);
        viewIdMap.put(R.id.indicator, 2);
        viewIdMap.put(R.id.horizontalDivider, 3);
        viewIdMap.put(R.id.notShowWeeklyButton, 4);
        viewIdMap.put(R.id.verticalDivider, 5);
        viewIdMap.put(R.id.closeButton, 6);
    }

    public WeeklyPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private WeeklyPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in parameter order, not slot order: the close button (6) comes first and
        // the pager (1) comes last. Slot 1 must hold a LoopingViewPager or the cast throws.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[6]
                , (View) bindings[3]
                , (CircleIndicator) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[5]
                , (LoopingViewPager) bindings[1]
        );
        // The root is held here because the superclass takes only the id-mapped views.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; pager and indicator state are left alone.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 1 marks everything dirty, and requestRebind schedules the pass that clears
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so nothing here triggers a rebind.
    return false;
  }
}
