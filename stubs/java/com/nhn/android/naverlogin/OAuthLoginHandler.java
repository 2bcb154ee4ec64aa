/* Stand-in for Naver login's OAuthLoginHandler (see OAuthLogin): told on the main thread how a login ended. */
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler extends Handler {
    protected OAuthLoginHandler() {
        super(Looper.getMainLooper());
    }

    public abstract void run(boolean success);
}
