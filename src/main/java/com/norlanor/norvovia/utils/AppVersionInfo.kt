/*
 * Exposes build and device facts. Version code and name come from the given PackageInfo, the
 * device model and OS release come from Build, and the debug flags and commit hash are fixed
 * values.
 */
package com.norlanor.norvovia.utils

import android.content.pm.PackageInfo
import android.os.Build

class AppVersionInfo(private val packageInfo: PackageInfo) {

    val isDebug: Boolean
        get() = false
    val isRelease: Boolean
        get() = true
    val deviceModel: String
        get() = Build.MODEL
    val osVersion: String
        get() = Build.VERSION.RELEASE

    val versionCode: Long
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }

    val versionName: String
        get() = packageInfo.versionName

    val commitHash: String
        get() = "46a438426"

}
