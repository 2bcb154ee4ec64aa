/*
 * Holds a centered-title toolbar and four sections, each kept as its own binding object (a detail
 * form, product info, spinner input and sign-up binding) rather than as a view. The abstract class
 * only stores what its protected constructor receives, so the sections' own views are reached
 * through those bindings.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class SectionedToolbarBinding extends ViewDataBinding {

    public final DetailFormBinding firstSection;
    public final ProductInfoBinding secondSection;
    public final SpinnerInputBinding thirdSection;
    public final SignUpBinding fourthSection;
    public final CenteredTitleToolbar titleToolbar;

    protected SectionedToolbarBinding(Object bindingComponent, View rootView, int imageView,
                                      DetailFormBinding firstSection,
                                      ProductInfoBinding secondSection,
                                      SpinnerInputBinding thirdSection,
                                      SignUpBinding fourthSection,
                                      CenteredTitleToolbar titleToolbar) {
        // imageView is passed on as the local field count.
        super(bindingComponent, rootView, imageView);

        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.titleToolbar = titleToolbar;
    }
}
