/*
 * Holds the views of a form screen with a centered-title toolbar: two radio buttons, a text input
 * with its layout, a sort spinner, start and end date texts, five label texts, a message text,
 * logo and close images, a submit button and several grouping LinearLayouts. The abstract class
 * only stores the 24 references given to its protected constructor in final public fields, so
 * every view must be supplied, in parameter order, when a subclass is built.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ProfileEditBinding extends ViewDataBinding {

    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton secondRadio;
    public final AppCompatButton submitButton;
    public final AppCompatTextView messageText;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    /**
     * logoImage is a plain ImageView while closeImage is the AppCompat variant.
     */
    public final ImageView logoImage;
    public final AppCompatImageView closeImage;
    public final LinearLayout bodyLayout;
    public final LinearLayout buttonLayout;
    public final TextView startDateText;
    public final TextView endDateText;
    public final LinearLayout filterLayout;
    public final AppCompatSpinner sortSpinner;
    /**
     * inputEdit is the editable field and inputLayout the TextInputLayout around it, which draws
     * the hint and error text.
     */
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final CenteredTitleToolbar titleToolbar;
    /**
     * The five label texts are told apart only by their numeric suffix, which follows the order
     * they are passed in.
     */
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final LinearLayout bottomLayout;
    /**
     * spacerView is typed as a plain View, so any widget type can fill that slot.
     */
    public final View spacerView;

    /**
     * Many arguments share a type, six LinearLayouts and seven TextViews among them, so swapping
     * two of them compiles yet wires the wrong view into a field.
     */
    protected ProfileEditBinding(Object bindingComponent, View rootView, int imageView,
                                 AppCompatRadioButton firstRadio, AppCompatRadioButton secondRadio,
                                 AppCompatButton submitButton, AppCompatTextView messageText,
                                 LinearLayout contentLayout, LinearLayout footerLayout,
                                 ImageView logoImage, AppCompatImageView closeImage,
                                 LinearLayout bodyLayout, LinearLayout buttonLayout,
                                 TextView startDateText, TextView endDateText,
                                 LinearLayout filterLayout, AppCompatSpinner sortSpinner,
                                 TextInputEditText inputEdit, TextInputLayout inputLayout,
                                 CenteredTitleToolbar titleToolbar, TextView labelText1,
                                 TextView labelText2, TextView labelText3, TextView labelText4,
                                 TextView labelText5, LinearLayout bottomLayout, View spacerView) {
        // imageView becomes the superclass's local field count rather than a view reference.
        super(bindingComponent, rootView, imageView);

        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.submitButton = submitButton;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.bodyLayout = bodyLayout;
        this.buttonLayout = buttonLayout;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.filterLayout = filterLayout;
        this.sortSpinner = sortSpinner;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.titleToolbar = titleToolbar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.bottomLayout = bottomLayout;
        this.spacerView = spacerView;
    }
}
