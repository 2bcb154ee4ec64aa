/*
 * Stand-in for Play Core 1.x's AppUpdateManagerFactory (com.google.android.play:core, not served
 * by the registry). There is no Play Store here: the manager says no update is available (the
 * installed version is the newest), and an update flow never starts. Only a test's own call of
 * setInstallErrorCode (named as in Play Core's FakeAppUpdateManager) makes the store unreachable:
 * the update info then fails with that error code.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new StandIn(context.getApplicationContext());
    }

    public static final class StandIn implements AppUpdateManager {
        private final Context appContext;
        private int installErrorCode;

        StandIn(Context appContext) {
            this.appContext = appContext;
        }

        public void setInstallErrorCode(int installErrorCode) {
            this.installErrorCode = installErrorCode;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            if (installErrorCode != 0) {
                return Tasks.forException(new Exception("Install Error(" + installErrorCode + ")"));
            }
            int versionCode = 0;
            try {
                versionCode = (int) appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return Tasks.forResult(new AppUpdateInfo(appContext.getPackageName(), versionCode,
                    UpdateAvailability.UPDATE_NOT_AVAILABLE));
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
            return false;
        }
    }
}
