/*
 * Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth, not served by the registry; sign-in needs
 * KakaoTalk or Kakao's servers). No Kakao sign-in can happen here: opening a session ends as if the
 * user had cancelled, unless a test has called signInNextWith; then that one opening succeeds and the
 * session holds the test's access token.
 */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.util.exception.KakaoException;
import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session CURRENT = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private static String nextAccessToken;
    private String accessToken;
    private final AccessToken tokenInfo = () -> accessToken;

    private Session() {
    }

    public static Session getCurrentSession() {
        return CURRENT;
    }

    /** Test hook: the next open() signs in and hands over this access token, as if the user had logged in on Kakao. */
    public static synchronized void signInNextWith(String accessToken) {
        nextAccessToken = accessToken;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public AccessToken getTokenInfo() {
        return tokenInfo;
    }

    /** No Kakao login screen was ever started, so no result is this session's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void open(AuthType authType, Activity callerActivity) {
        final KakaoException cancelled = new KakaoException(KakaoException.ErrorType.CANCELED_OPERATION, "user cancelled");
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ISessionCallback> current;
            String token;
            synchronized (Session.class) {
                token = nextAccessToken;
                nextAccessToken = null;
            }
            synchronized (this) {
                current = new ArrayList<>(callbacks);
                if (token != null) accessToken = token;
            }
            for (ISessionCallback callback : current) {
                if (token != null) callback.onSessionOpened();
                else callback.onSessionOpenFailed(cancelled);
            }
        });
    }
}
