/* Stand-in for Naver login's OAuthLoginButton (see OAuthLogin): a click starts a login, which ends as OAuthLogin decides. */
package com.nhn.android.naverlogin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

public class OAuthLoginButton extends ImageButton {
    private OAuthLoginHandler handler;

    public OAuthLoginButton(Context context) {
        this(context, null);
    }

    public OAuthLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (handler != null) OAuthLogin.getInstance().startOauthLoginActivity(getContext(), handler);
        });
    }

    public void setOAuthLoginHandler(OAuthLoginHandler handler) {
        this.handler = handler;
    }
}
