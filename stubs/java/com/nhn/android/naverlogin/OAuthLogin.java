/*
 * Stand-in for Naver login (com.naver.nid:naveridlogin-android-sdk, not served by the registry;
 * sign-in needs the Naver app or Naver's servers). No Naver sign-in can happen here: a login
 * attempt ends as cancelled by the user, and there is never an access token.
 */
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {
    private static final String USER_CANCEL = "user_cancel";
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String lastErrorDesc;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void setMarketLinkWorking(boolean marketLinkWorking) {
    }

    public void startOauthLoginActivity(Context context, OAuthLoginHandler handler) {
        lastErrorDesc = USER_CANCEL;
        handler.post(() -> handler.run(false));
    }

    public void logout(Context context) {
    }

    public String getAccessToken(Context context) {
        return null;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }
}
