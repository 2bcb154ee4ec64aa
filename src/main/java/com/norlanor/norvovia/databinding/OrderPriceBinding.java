/*
 * Binds an order price form: products, coupon choice, point entry and the price summary lines.
 * mapBindings fills 24 slots, with the root LinearLayout at 0 and 23 views by id at slots 1 to 23.
 * The private constructor casts each slot into the superclass fields in that class's parameter
 * order. Nothing is bound to variables, so state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderPriceBinding extends DetailFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * All bits are set at start, so the binding is pending until its first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Ids fill slots 1 to 23 in the order listed. With slot 0 for the root, that makes the 24
        // slots passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.productsContainer, 1);
        viewIdMap.put(R.id.tv_order_detail_coupon_title, 2);
        viewIdMap.put(R.id.tv_coupon_selected_count, 3);
        viewIdMap.put(R.id.coupon, 4);
        viewIdMap.put(R.id.selectCoupon, 5);
        viewIdMap.put(R.id.tv_order_point_title, 6);
        viewIdMap.put(R.id.myPoint, 7);
        viewIdMap.put(R.id.point, 8);
        viewIdMap.put(R.id.useAll, 9);
        viewIdMap.put(R.id.tv_buy_price_title, 10);
        viewIdMap.put(R.id.tv_product_total_price_title, 11);
        viewIdMap.put(R.id.productTotalPrice, 12);
        viewIdMap.put(R.id.tv_product_total_discount_price_title, 13);
        viewIdMap.put(R.id.discountedPrice, 14);
        viewIdMap.put(R.id.tv_use_coupon_title, 15);
        viewIdMap.put(R.id.usedCouponPrice, 16);
        viewIdMap.put(R.id.tv_use_order_point_title, 17);
        viewIdMap.put(R.id.usedPointPrice, 18);
        viewIdMap.put(R.id.divider, 19);
        viewIdMap.put(R.id.totalPriceLabel, 20);
        viewIdMap.put(R.id.totalPrice, 21);
        viewIdMap.put(R.id.tv_reserves_title, 22);
        viewIdMap.put(R.id.earningPoint, 23);
    }

    public OrderPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private OrderPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, the
        // second is slot 4 and the last is slot 18. Swapping two AppCompatTextView slots would
        // still cast without error but wire the wrong view to a field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[14]
                , (View) bindings[19]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[7]
                , (AppCompatEditText) bindings[8]
                , (AppCompatTextView) bindings[12]
                , (LinearLayout) bindings[1]
                , (AppCompatButton) bindings[5]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (AppCompatButton) bindings[9]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[18]
        );
        // topLayout is the root taken from slot 0, so its tag is cleared through the inherited
        // field.
        topLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; the price views are not written here.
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
            // One bit covers the whole binding because no fields are observed.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so field changes never request a rebind.
    return false;
  }
}
