/*
 * Stand-in for Play Core 1.x's AppUpdateManager (com.google.android.play:core, not served by the
 * registry; the real one asks the Play Store app). See AppUpdateManagerFactory.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode);
}
