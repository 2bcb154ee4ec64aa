/*
 * Holds references for a login options screen with two third-party login buttons
 * (com.kakao.usermgmt.LoginButton and OAuthLoginButton), message and login texts, two
 * ConstraintLayouts, a toolbar and a footer text. It is abstract and stores only the views a
 * subclass constructor passes, and it declares no inflate or bind helper.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.kakao.usermgmt.LoginButton kakaoLoginButton;
    public final androidx.appcompat.widget.AppCompatTextView loginText;
    public final com.nhn.android.naverlogin.ui.view.OAuthLoginButton naverLoginButton;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * The parameter order matches the field order. firstLayout and secondLayout share a type, as
     * do the three AppCompatTextViews, so swapping them in a subclass call compiles but binds the
     * wrong view.
     */
    protected LoginOptionsBinding(Object component, View view
            , int fieldCount
            , com.kakao.usermgmt.LoginButton kakaoLoginButton
            , androidx.appcompat.widget.AppCompatTextView loginText
            , com.nhn.android.naverlogin.ui.view.OAuthLoginButton naverLoginButton

            , androidx.appcompat.widget.AppCompatTextView messageText
            , androidx.constraintlayout.widget.ConstraintLayout firstLayout
            , androidx.constraintlayout.widget.ConstraintLayout secondLayout
            , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
            , androidx.appcompat.widget.AppCompatTextView footerText)
    {
        super(component, view, fieldCount);
        this.kakaoLoginButton = kakaoLoginButton;
        this.loginText = loginText;
        this.naverLoginButton = naverLoginButton;
        this.messageText = messageText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

}
