/*
 * Holds typed references to the twenty views of a login screen: email, password and phone-number
 * areas, a login button and a sign-up button, the Kakao and Naver login buttons, find-id,
 * find-password, register, help, terms and notice texts, and a toolbar. A subclass supplies every
 * view once through the protected constructor, and the final fields never change afterwards. No
 * bind or inflate helper is defined here, so callers get instances only through that subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signUpButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Typed as the Kakao SDK's own LoginButton class rather than a plain button, so callers can
     * use that SDK's button API directly.
     */
    @NonNull
    public final com.kakao.usermgmt.LoginButton kakaoLoginButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView passwordText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView findIdText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView findPasswordText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView registerText;
    /**
     * Typed as the Naver login library's OAuthLoginButton; it is the second third-party login
     * button besides kakaoLoginButton.
     */
    @NonNull
    public final com.nhn.android.naverlogin.ui.view.OAuthLoginButton naverLoginButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView termsText;
    /**
     * A project view class, PhoneNumberInputEditText, rather than a stock text field, so its input
     * behavior is defined in that class.
     */
    @NonNull
    public final com.norlanor.norvovia.customview.PhoneNumberInputEditText phoneNumberInput;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout phoneLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView noticeText;
    /**
     * emailLayout and passwordLayout are plain ConstraintLayout groups, not Material
     * TextInputLayouts, so they have no error or hint API of their own.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emailLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passwordLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;

    /**
     * Twenty views arrive in the same order as the fields. Eleven of them share the
     * AppCompatTextView type, so swapping two arguments still compiles and silently stores the
     * wrong view under a name.
     */
    protected LoginBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton signUpButton
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.kakao.usermgmt.LoginButton kakaoLoginButton
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView emailText
        , androidx.appcompat.widget.AppCompatTextView passwordText
        , androidx.appcompat.widget.AppCompatTextView findIdText
        , androidx.appcompat.widget.AppCompatTextView findPasswordText
        , androidx.appcompat.widget.AppCompatTextView registerText
        , com.nhn.android.naverlogin.ui.view.OAuthLoginButton naverLoginButton
        , androidx.appcompat.widget.AppCompatTextView helpText
        , androidx.appcompat.widget.AppCompatTextView termsText
        , com.norlanor.norvovia.customview.PhoneNumberInputEditText phoneNumberInput
        , androidx.constraintlayout.widget.ConstraintLayout phoneLayout
        , androidx.appcompat.widget.AppCompatTextView noticeText
        , androidx.constraintlayout.widget.ConstraintLayout emailLayout
        , androidx.constraintlayout.widget.ConstraintLayout passwordLayout
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatButton loginButton
    ) {
        // localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.signUpButton = signUpButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.kakaoLoginButton = kakaoLoginButton;
        this.subtitleText = subtitleText;
        this.emailText = emailText;
        this.passwordText = passwordText;
        this.findIdText = findIdText;
        this.findPasswordText = findPasswordText;
        this.registerText = registerText;
        this.naverLoginButton = naverLoginButton;
        this.helpText = helpText;
        this.termsText = termsText;
        this.phoneNumberInput = phoneNumberInput;
        this.phoneLayout = phoneLayout;
        this.noticeText = noticeText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.toolbar = toolbar;
        this.loginButton = loginButton;
    }

}
