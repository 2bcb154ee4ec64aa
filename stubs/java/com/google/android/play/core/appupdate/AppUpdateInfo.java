/*
 * Stand-in for Play Core 1.x's AppUpdateInfo (com.google.android.play:core, not served by the
 * registry; the Play Store is not there to ask). Says which update the store offers.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
