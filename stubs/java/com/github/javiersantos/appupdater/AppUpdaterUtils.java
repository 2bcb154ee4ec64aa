// Stand-in for the AppUpdater library (com.github.javiersantos.appupdater), which no served
// registry has. The real one reads the latest version from the app store's web page; this host is
// not reached here, so start() reports the installed version as the latest: no update available.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {
    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener == null) return;
        try {
            String installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            listener.onSuccess(new Update(installed), false);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
        }
    }
}
