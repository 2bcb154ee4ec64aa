/*
 * Stand-in for the Kakao SDK v1's UserManagement (com.kakao.sdk:usermgmt, not served by the
 * registry). There is never a signed-in Kakao user, so logging out always completes.
 */
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;
import com.kakao.usermgmt.callback.LogoutResponseCallback;

public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0L));
    }
}
