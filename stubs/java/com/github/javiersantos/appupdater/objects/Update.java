// Stand-in for the AppUpdater library (com.github.javiersantos.appupdater), which no served
// registry has: the latest version found in the store.
package com.github.javiersantos.appupdater.objects;

public class Update {
    private final String latestVersion;

    public Update(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
