// Stand-in for the AppUpdater library (com.github.javiersantos.appupdater), which no served
// registry has: why a version check failed.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
