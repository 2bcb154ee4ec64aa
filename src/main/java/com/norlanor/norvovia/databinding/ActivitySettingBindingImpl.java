/*
 * Maps the root and twenty id views of a settings layout into slots 0 to 20. Slots 1 to 20 go to
 * the SettingsBinding constructor in that class's parameter order, and slot 0 is kept as the root.
 * After construction, invalidateAll sets the dirty bit and schedules a rebind. executeBindings
 * only clears that bit, since setVariable and onFieldChange accept nothing.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

/**
 * Binds a toolbar and nineteen other id views. No variables drive them, so one dirty bit is the
 * whole state.
 */
public class ActivitySettingBindingImpl extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created in its declaration, which runs before the static block below because static
     * initializers run in source order, so the puts find a live map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slots here follow layout order, but the constructor reads them in another order, so a
        // renumbered slot must change in both places.
        sViewsWithIds.put(R.id.notice, 2);
        // Slot 3 is the only SwitchCompat cast, so moving this id to a text view would make that
        // cast throw ClassCastException.
        sViewsWithIds.put(R.id.marketingPushSwitch, 3);
        sViewsWithIds.put(R.id.editProfile, 4);
        sViewsWithIds.put(R.id.resetPassword, 5);
        sViewsWithIds.put(R.id.editRefundAccount, 6);
        sViewsWithIds.put(R.id.login, 7);
        sViewsWithIds.put(R.id.serviceTerms, 8);
        sViewsWithIds.put(R.id.privacyTerms, 9);
        sViewsWithIds.put(R.id.usageOfPrivacy, 10);
        sViewsWithIds.put(R.id.marketingTerms, 11);
        sViewsWithIds.put(R.id.labelVersion, 12);
        sViewsWithIds.put(R.id.version, 13);
        sViewsWithIds.put(R.id.versionDescription, 14);
        // Slot 15 is cast to AppCompatButton, the only button among the slots.
        sViewsWithIds.put(R.id.update, 15);
        sViewsWithIds.put(R.id.labelDevice, 16);
        sViewsWithIds.put(R.id.device, 17);
        sViewsWithIds.put(R.id.labelOsVersion, 18);
        sViewsWithIds.put(R.id.osVersion, 19);
        // This is the highest slot, 20, so mapBindings needs a count of at least 21 to hold it.
        sViewsWithIds.put(R.id.withdraw, 20);
    }

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the root slot plus twenty ids, which is the highest slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; device from slot 17 comes
        // first. Seventeen arguments are AppCompatTextView, so a mismatched index compiles and
        // binds the wrong text view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7], (SwitchCompat) bindings[3], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (CenteredTitleToolbar) bindings[1], (AppCompatButton) bindings[15], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[20]);
        // Slot 0 is the layout root, which is found without an id.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during mapping.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // Both returns happen inside the lock, the same monitor that executeBindings and
            // invalidateAll use.
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with its single bit and replaces the -1 from the field
            // initializer.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a value from a variable, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is refused, so a caller learns that the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
