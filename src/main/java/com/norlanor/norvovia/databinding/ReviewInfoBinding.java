/*
 * Gives typed public access to the views of the view_review_info layout: a title, two text inputs
 * with their layouts, a label, a value, an icon, a content area and three action text views. The
 * static inflate methods produce a concrete binding, and inflate forwards to inflateWithComponent
 * with the default component. The protected constructor stores the views that a generated subclass
 * finds in the inflated tree.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.R;

public abstract class ReviewInfoBinding extends ViewDataBinding {
    public final AppCompatTextView actionTextView;
    public final AppCompatTextView cancelTextView;
    public final AppCompatTextView confirmTextView;
    public final ConstraintLayout contentLayout;
    public final TextInputEditText firstEditText;
    public final TextInputLayout firstInputLayout;
    public final Guideline guideline;
    public final AppCompatImageView iconImageView;
    public final AppCompatTextView labelTextView;
    public final TextInputEditText secondEditText;
    public final TextInputLayout secondInputLayout;
    public final AppCompatTextView titleTextView;
    public final AppCompatTextView valueTextView;

    @Deprecated
    public static ReviewInfoBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent, Object component) {
        // inflateInternal inflates the layout and returns its generated binding, which is cast
        // here; attachToParent decides whether the new root is added to container.
        return (ReviewInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_review_info, container, attachToParent, component);
    }

    public static ReviewInfoBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Uses the application's default DataBindingComponent, which is the one
        // inflateWithComponent callers would otherwise have to supply.
        return inflateWithComponent(inflater, container, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The views arrive in layout order, starting with the guideline, and are stored unchanged; the
     * base class receives only the component, the root and the observed-field count.
     */
    protected ReviewInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, AppCompatTextView titleTextView, TextInputEditText firstEditText, TextInputLayout firstInputLayout, TextInputEditText secondEditText, TextInputLayout secondInputLayout, AppCompatTextView labelTextView, AppCompatTextView valueTextView, AppCompatImageView iconImageView, ConstraintLayout contentLayout, AppCompatTextView actionTextView, AppCompatTextView cancelTextView, AppCompatTextView confirmTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.titleTextView = titleTextView;
        this.firstEditText = firstEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondEditText = secondEditText;
        this.secondInputLayout = secondInputLayout;
        this.labelTextView = labelTextView;
        this.valueTextView = valueTextView;
        this.iconImageView = iconImageView;
        this.contentLayout = contentLayout;
        this.actionTextView = actionTextView;
        this.cancelTextView = cancelTextView;
        this.confirmTextView = confirmTextView;
    }
}
