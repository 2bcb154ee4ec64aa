/*
 * Gives the login screen's views as final fields so callers reach them directly instead of looking
 * each one up by id. A subclass supplies every view through the protected constructor, which first
 * hands the binding component, root view and local field count to ViewDataBinding and then stores
 * the twelve views; nothing reassigns them afterwards.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.kakao.usermgmt.LoginButton;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    public final LoginButton kakaoLoginButton;
    public final OAuthLoginButton naverLoginButton;
    public final AppCompatImageView kakaoIcon;
    public final AppCompatImageView naverIcon;
    public final AppCompatImageView googleIcon;
    public final LinearLayout buttonContainer;
    public final AppCompatImageView arrowIcon;
    public final AppCompatButton skipButton;
    public final AppCompatImageView closeIcon;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatButton nextButton;

    /**
     * Parameters are matched by position, not by name. skipButton and nextButton share a type, as
     * do the five image views, so a swapped argument still compiles and binds a field to the wrong
     * view.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoginButton kakaoLoginButton
            , OAuthLoginButton naverLoginButton
            , AppCompatImageView kakaoIcon
            , AppCompatImageView naverIcon
            , AppCompatImageView googleIcon
            , LinearLayout buttonContainer
            , AppCompatImageView arrowIcon
            , AppCompatButton skipButton
            , AppCompatImageView closeIcon
            , Toolbar toolbar
            , AppCompatTextView titleText
            , AppCompatButton nextButton
    ) {
        // Java requires this call first, so ViewDataBinding's constructor finishes before any
        // field below is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.kakaoLoginButton = kakaoLoginButton;
        this.naverLoginButton = naverLoginButton;
        this.kakaoIcon = kakaoIcon;
        this.naverIcon = naverIcon;
        this.googleIcon = googleIcon;
        this.buttonContainer = buttonContainer;
        this.arrowIcon = arrowIcon;
        this.skipButton = skipButton;
        this.closeIcon = closeIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.nextButton = nextButton;
    }

}
