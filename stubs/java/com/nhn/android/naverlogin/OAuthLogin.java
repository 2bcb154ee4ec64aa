/*
 * Stand-in for Naver login (com.naver.nid:naveridlogin-android-sdk, not served by the registry;
 * sign-in needs the Naver app or Naver's servers). No Naver sign-in can happen here: a login
 * attempt ends as cancelled by the user, unless a test has called signInNextWith; then that one
 * attempt succeeds with the test's access token.
 */
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {
    private static final String USER_CANCEL = "user_cancel";
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private static String nextAccessToken;
    private String accessToken;
    private String lastErrorDesc;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    /** Test hook: the next login attempt succeeds with this access token, as if the user had logged in on Naver. */
    public static synchronized void signInNextWith(String accessToken) {
        nextAccessToken = accessToken;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void setMarketLinkWorking(boolean marketLinkWorking) {
    }

    public void startOauthLoginActivity(Context context, OAuthLoginHandler handler) {
        synchronized (OAuthLogin.class) {
            accessToken = nextAccessToken;
            nextAccessToken = null;
        }
        lastErrorDesc = accessToken == null ? USER_CANCEL : null;
        boolean success = accessToken != null;
        handler.post(() -> handler.run(success));
    }

    public void logout(Context context) {
        accessToken = null;
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }
}
