/*
 * Wraps one SharedPreferences instance with typed getters and setters that fall back to false, 0
 * or an empty string, plus the stored gender label and a weekly popup timestamp. For the cart,
 * coordi and favorite lists it keeps two snapshots of a first id and a count. The latest snapshot
 * is written each time a hasNew* check runs. The user-checked snapshot is copied from the latest
 * one by the matching backupLast* call. The hasNew* methods compare the two, so a new-item flag
 * stays on until backupLast* runs after the newest state was saved.
 */
package com.norlanor.norvovia.manager

import android.content.SharedPreferences

import com.norlanor.norvovia.analytics.TargetGender

import org.joda.time.DateTime
import org.joda.time.Days

import java.util.Date

/**
 * **App-Preferences-Manager**
 *
 * - 애플리케이션 내부의 데이터를 관리합니다.
 */
class AppPreferences(val preferences: SharedPreferences) {

    /**
     * Reads the stored label and uses the MEN label when the key is missing or holds null, so
     * callers always get a non-null value.
     */
    val gender: String
        get() {
            return preferences.getString(NORVOVIA_GENDER, TargetGender.MEN.label)
                    ?: TargetGender.MEN.label
        }

    /**
     * Only hasNewCart calls this; backupLastCart later copies these latest values into the checked
     * keys.
     */
    private fun saveLatestCartState(count: Int, firstId: Int) {
        putInt(LATEST_CART_FIRST_ID, firstId)
        putInt(LATEST_CART_COUNT, count)
    }

    private fun saveLatestCoordiState(count: Int, firstId: Long) {
        putLong(LATEST_COORDI_FIRST_ID, firstId)
        putInt(LATEST_COORDI_COUNT, count)
    }

    private fun saveLatestFavoriteState(count: Int, firstId: Long) {
        putLong(LATEST_FAVORITE_FIRST_ID, firstId)
        putInt(LATEST_FAVORITE_COUNT, count)
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getBooleanWithDefault(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun getIntWithDefault(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    fun getLongWithDefault(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    /**
     * A null default still yields an empty string, because the elvis replaces the null returned
     * for a missing key.
     */
    fun getStringWithDefault(key: String, defaultValue: String?): String {
        return preferences.getString(key, defaultValue) ?: ""
    }

    /**
     * Saves the given state first and then reads it back. apply() updates the in-memory map at
     * once, so the latest values read below equal the arguments. Returns true when the first id
     * differs from the last checked one and the count did not shrink. Example: checked id 5 and
     * count 3, then a call with count 4 and id 9 gives 5 != 9 and 3 <= 4, so true. With count 2
     * and id 9 it is false.
     */
    fun hasNewCart(count: Int, firstId: Int): Boolean {
        saveLatestCartState(count, firstId)

        val lastCartFirstId = getIntWithDefault(LATEST_CART_FIRST_ID, -1)
        val lastCartCount = getIntWithDefault(LATEST_CART_COUNT, 0)
        // Before any backupLastCart these keys are absent, so id -1 and count 0 are compared, and
        // any first id other than -1 reports new.
        val lastUserCheckedCartFirstId = getIntWithDefault(LAST_CART_FIRST_ID, -1)
        val lasUserCheckedCartCount = getIntWithDefault(LAST_CART_COUNT, 0)

        return lastUserCheckedCartFirstId != lastCartFirstId && lasUserCheckedCartCount <= lastCartCount
    }

    /**
     * Same rule as hasNewCart, with Long ids and the coordi keys; backupLastCoordi turns the flag
     * off.
     */
    fun hasNewCoordi(count: Int, firstId: Long): Boolean {
        saveLatestCoordiState(count, firstId)

        val lastCoordiFirstId = getLongWithDefault(LATEST_COORDI_FIRST_ID, -1)
        val lastCoordiCount = getIntWithDefault(LATEST_COORDI_COUNT, 0)
        val lastUserCheckedCoordiFirstId = getLongWithDefault(LAST_COORDI_FIRST_ID, -1)
        val lasUserCheckedCoordiCount = getIntWithDefault(LAST_COORDI_COUNT, 0)

        return lastUserCheckedCoordiFirstId != lastCoordiFirstId && lasUserCheckedCoordiCount <= lastCoordiCount
    }

    /**
     * Same rule as hasNewCart, with Long ids and the favorite keys; backupLastFavorite turns the
     * flag off.
     */
    fun hasNewFavorite(count: Int, firstId: Long): Boolean {
        saveLatestFavoriteState(count, firstId)

        val lastFavoriteFirstId = getLongWithDefault(LATEST_FAVORITE_FIRST_ID, -1)
        val lastFavoriteCount = getIntWithDefault(LATEST_FAVORITE_COUNT, 0)
        val lastUserCheckedFavoriteFirstId = getLongWithDefault(LAST_FAVORITE_FIRST_ID, -1)
        val lastUserCheckedFavoriteCount = getIntWithDefault(LAST_FAVORITE_COUNT, 0)

        return lastUserCheckedFavoriteFirstId != lastFavoriteFirstId && lastUserCheckedFavoriteCount <= lastFavoriteCount
    }

    fun isBothGender(value: String?): Boolean {
        return value == TargetGender.BOTH.label
    }

    fun isMen(): Boolean {
        return gender == TargetGender.MEN.label
    }

    fun isMenGender(value: String?): Boolean {
        return value == TargetGender.MEN.label
    }

    /**
     * With no stored time the default 0 is the epoch, so the popup is due. daysBetween counts
     * whole days, and > 7 needs at least 8 full days after markWeeklyPopupShown; 7 days and some
     * hours is still not due.
     */
    fun isWeeklyPopupDue(): Boolean {
        val storedDateTime = DateTime(preferences.getLong(POPUP_NOT_SHOW_WEEKLY_TIME, 0))
        val currentDateTime = DateTime()
        return Days.daysBetween(storedDateTime, currentDateTime).days > 7
    }

    fun isWomen(): Boolean {
        return gender == TargetGender.WOMEN.label
    }

    fun isWomenGender(value: String?): Boolean {
        return value == TargetGender.WOMEN.label
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().run {
            putBoolean(key, value)
            apply()
        }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().run {
            putInt(key, value)
            apply()
        }
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().run {
            putLong(key, value)
            apply()
        }
    }

    fun putString(key: String, value: String?) {
        preferences.edit().run {
            putString(key, value)
            apply()
        }
    }

    fun removePreference(key: String) {
        preferences.edit().run {
            remove(key)
            apply()
        }
    }

    fun setGender(gender: String) {
        putString(NORVOVIA_GENDER, gender)
    }

    /**
     * Copies the latest cart snapshot into the checked keys, so the next hasNewCart with the same
     * first id returns false. If no hasNewCart has run yet, it copies -1 and 0.
     */
    fun backupLastCart() {
        putInt(LAST_CART_FIRST_ID, getIntWithDefault(LATEST_CART_FIRST_ID, -1))
        putInt(LAST_CART_COUNT, getIntWithDefault(LATEST_CART_COUNT, 0))
    }

    fun backupLastCoordi() {
        putLong(LAST_COORDI_FIRST_ID, getLongWithDefault(LATEST_COORDI_FIRST_ID, -1))
        putInt(LAST_COORDI_COUNT, getIntWithDefault(LATEST_COORDI_COUNT, 0))
    }

    fun backupLastFavorite() {
        putLong(LAST_FAVORITE_FIRST_ID, getLongWithDefault(LATEST_FAVORITE_FIRST_ID, -1))
        putInt(LAST_FAVORITE_COUNT, getIntWithDefault(LATEST_FAVORITE_COUNT, 0))
    }

    /**
     * Stores the current time in epoch milliseconds, which isWeeklyPopupDue reads back as a
     * DateTime.
     */
    fun markWeeklyPopupShown() {
        preferences.edit().run {
            putLong(POPUP_NOT_SHOW_WEEKLY_TIME, Date().time)
            apply()
        }
    }

    companion object {
        private const val NORVOVIA_GENDER = "norvovia_gender"
        private const val POPUP_NOT_SHOW_WEEKLY_TIME = "popup_not_show_weekly_time"

        private const val LATEST_CART_FIRST_ID = "latest_cart_first_id"
        private const val LATEST_CART_COUNT = "latest_cart_count"
        private const val LAST_CART_FIRST_ID = "last_cart_first_id"
        private const val LAST_CART_COUNT = "last_cart_count"

        private const val LATEST_COORDI_FIRST_ID = "latest_coordi_first_id"
        private const val LATEST_COORDI_COUNT = "latest_coordi_count"
        private const val LAST_COORDI_FIRST_ID = "last_coordi_first_id"
        private const val LAST_COORDI_COUNT = "last_coordi_count"

        private const val LATEST_FAVORITE_FIRST_ID = "latest_favorite_first_id"
        private const val LATEST_FAVORITE_COUNT = "latest_favorite_count"
        private const val LAST_FAVORITE_FIRST_ID = "last_favorite_first_id"
        private const val LAST_FAVORITE_COUNT = "last_favorite_count"
    }
}
