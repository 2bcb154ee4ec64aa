/*
 * Binds a multi-root order status layout to the 77 views that ViewOrderStatusGuideBinding exposes,
 * without any variables or observed fields. The public constructor has mapBindings fill a 77-slot
 * array from the roots. The private one casts each slot to its view type, hands the views to the
 * base constructor, clears the tags of the tag-found views, tags the roots and marks the binding
 * dirty. After that, invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags
 * under the object's lock: invalidateAll sets it and schedules a rebind, executeBindings resets
 * it, and hasPendingBindings reads it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderProcessStatusBinding extends ViewOrderStatusGuideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 44 view ids to slots 33 to 76, grouped under the cancel, refund and change process
     * groups, where each step appears as a background, image and text triple and arrow views sit
     * between steps. Example: R.id.arrow1 is slot 37, which is cast to AppCompatImageView and
     * passed as the first view argument to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancelProcessGroup, 33);
        sViewsWithIds.put(R.id.claimReceiptBackground, 34);
        sViewsWithIds.put(R.id.claimReceiptImageView, 35);
        sViewsWithIds.put(R.id.claimReceiptTextView, 36);
        sViewsWithIds.put(R.id.arrow1, 37);
        sViewsWithIds.put(R.id.claimAcceptBackground, 38);
        sViewsWithIds.put(R.id.claimAcceptImageView, 39);
        sViewsWithIds.put(R.id.claimAcceptTextView, 40);
        sViewsWithIds.put(R.id.arrow2, 41);
        sViewsWithIds.put(R.id.claimFinBackground, 42);
        sViewsWithIds.put(R.id.claimFinImageView, 43);
        sViewsWithIds.put(R.id.claimFinTextView, 44);
        sViewsWithIds.put(R.id.refundProcessGroup, 45);
        sViewsWithIds.put(R.id.refundReceiptBackground, 46);
        sViewsWithIds.put(R.id.refundReceiptImageView, 47);
        sViewsWithIds.put(R.id.refundReceiptTextView, 48);
        sViewsWithIds.put(R.id.arrow3, 49);
        sViewsWithIds.put(R.id.refundTakeBackground, 50);
        sViewsWithIds.put(R.id.refundTakeImageView, 51);
        sViewsWithIds.put(R.id.refundTakeTextView, 52);
        sViewsWithIds.put(R.id.arrow4, 53);
        sViewsWithIds.put(R.id.refundAcceptBackground, 54);
        sViewsWithIds.put(R.id.refundAcceptImageView, 55);
        sViewsWithIds.put(R.id.refundAcceptTextView, 56);
        sViewsWithIds.put(R.id.arrow5, 57);
        sViewsWithIds.put(R.id.refundFinBackground, 58);
        sViewsWithIds.put(R.id.refundFinImageView, 59);
        sViewsWithIds.put(R.id.refundFinTextView, 60);
        sViewsWithIds.put(R.id.changeProcessGroup, 61);
        sViewsWithIds.put(R.id.changeReceiptBackground, 62);
        sViewsWithIds.put(R.id.changeReceiptImageView, 63);
        sViewsWithIds.put(R.id.changeReceiptTextView, 64);
        sViewsWithIds.put(R.id.arrow6, 65);
        sViewsWithIds.put(R.id.changeTakeBackground, 66);
        sViewsWithIds.put(R.id.changeTakeImageView, 67);
        sViewsWithIds.put(R.id.changeTakeTextView, 68);
        sViewsWithIds.put(R.id.arrow7, 69);
        sViewsWithIds.put(R.id.changeDepartureBackground, 70);
        sViewsWithIds.put(R.id.changeDepartureImageView, 71);
        sViewsWithIds.put(R.id.changeDepartureTextView, 72);
        sViewsWithIds.put(R.id.arrow8, 73);
        sViewsWithIds.put(R.id.changeFinBackground, 74);
        sViewsWithIds.put(R.id.changeFinImageView, 75);
        sViewsWithIds.put(R.id.changeFinTextView, 76);
    }

    public OrderProcessStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 77 slots cover indices 0 to 76: slots 0 to 32 come from layout tags and slots 33 to 76
        // from the id map above, so this count must stay one above the highest index.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 77, sIncludes, sViewsWithIds));
    }
    private OrderProcessStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and each cast
        // must match its parameter type. Swapping two slots of the same type, such as two text
        // views, still compiles but binds the wrong view. The 0 is the local field count, matching
        // the lack of observed fields.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            );
        // Clears the layout tags of the 33 views found by tag (slots 0 to 32), since the tags were
        // needed only to locate them; the id-found slots 33 to 76 are left unchanged.
        for (int i = 0; i < 33; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Tags every root view with this binding so it can be looked up from any of them; this
        // happens before invalidateAll schedules the first pass.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the single flag bit under the lock makes hasPendingBindings true at once;
        // requestRebind runs outside the lock and schedules executeBindings instead of binding
        // now.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a set or clear made on another thread is seen; any nonzero value means a pass is
        // still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        // No values are copied into the views here; the pass only zeroes the flag, which starts
        // all-ones from its initializer and is narrowed to 0x1 by the constructor's invalidateAll,
        // pending in both states.
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings() return false until invalidateAll() sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Accepts no variable: every id is reported as not handled and nothing is stored, so a caller
   * setting one gets false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are registered (the local field count is 0), so no change ever marks this
   * binding dirty, and false means no rebind is requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
