/*
 * Typed access to a product detail form that a subclass fills through the protected constructor.
 * The constructor forwards the binding component, root view and int to ViewDataBinding, then
 * stores the 24 views it receives, one in each final field. Most fields are text views for product
 * facts such as name, price, code, stock, brand, seller, shipping, rating and discount. The form
 * also holds one quantity input, an option container and two buttons, one for adding and one for
 * buying.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailFormBinding extends ViewDataBinding {
    
    public final LinearLayout topLayout;
    
    public final AppCompatTextView nameText;
    
    public final AppCompatTextView priceText;
    
    public final View dividerView;
    
    public final AppCompatTextView codeText;
    
    public final AppCompatTextView stockText;
    
    /**
     * The only AppCompatEditText in this binding, so it is the one field here that takes typed
     * input. Any quantity a caller needs comes from its text.
     */
    public final AppCompatEditText quantityInput;
    
    public final AppCompatTextView unitText;
    
    /**
     * A LinearLayout container rather than a text view, so option views are presumably added to it
     * at run time and are not held as fields here.
     */
    public final LinearLayout optionLayout;
    
    /**
     * addButton and buyButton are the only buttons, so they are the only two clickable actions
     * this binding exposes directly.
     */
    public final AppCompatButton addButton;
    
    public final AppCompatTextView colorText;
    
    public final AppCompatTextView sizeText;
    
    public final AppCompatTextView brandText;
    
    public final AppCompatTextView sellerText;
    
    public final AppCompatTextView shippingText;
    
    public final AppCompatTextView reviewText;
    
    public final AppCompatTextView ratingText;
    
    public final AppCompatTextView discountText;
    
    public final AppCompatTextView originalPriceText;
    
    public final AppCompatTextView priceNoteText;
    
    public final AppCompatTextView benefitText;
    
    public final AppCompatButton buyButton;
    
    public final AppCompatTextView totalText;
    
    public final AppCompatTextView noticeText;
    
    /**
     * Every argument is assigned by position. Twenty of them share the AppCompatTextView type, so
     * passing two of them in the wrong order would compile but put text into the wrong view.
     */
    protected DetailFormBinding(final Object bindingComponent, final View root, final int modifyId, final LinearLayout topLayout, final AppCompatTextView nameText, final AppCompatTextView priceText, final View dividerView, final AppCompatTextView codeText, final AppCompatTextView stockText, final AppCompatEditText quantityInput, final AppCompatTextView unitText, final LinearLayout optionLayout, final AppCompatButton addButton, final AppCompatTextView colorText, final AppCompatTextView sizeText, final AppCompatTextView brandText, final AppCompatTextView sellerText, final AppCompatTextView shippingText, final AppCompatTextView reviewText, final AppCompatTextView ratingText, final AppCompatTextView discountText, final AppCompatTextView originalPriceText, final AppCompatTextView priceNoteText, final AppCompatTextView benefitText, final AppCompatButton buyButton, final AppCompatTextView totalText, final AppCompatTextView noticeText) {
        // The superclass must be initialised before the 24 fields are assigned below.
        super(bindingComponent, root, modifyId);
        this.topLayout = topLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dividerView = dividerView;
        this.codeText = codeText;
        this.stockText = stockText;
        this.quantityInput = quantityInput;
        this.unitText = unitText;
        this.optionLayout = optionLayout;
        this.addButton = addButton;
        this.colorText = colorText;
        this.sizeText = sizeText;
        this.brandText = brandText;
        this.sellerText = sellerText;
        this.shippingText = shippingText;
        this.reviewText = reviewText;
        this.ratingText = ratingText;
        this.discountText = discountText;
        this.originalPriceText = originalPriceText;
        this.priceNoteText = priceNoteText;
        this.benefitText = benefitText;
        this.buyButton = buyButton;
        this.totalText = totalText;
        this.noticeText = noticeText;
    }
}
