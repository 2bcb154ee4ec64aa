/*
 * Implements PrefManager over one private SharedPreferences file. It offers typed getters with
 * defaults, putters that apply asynchronously, and JSON-encoded lists through Gson. It also has a
 * timestamp check for a weekly popup and a logout-style clear of a fixed set of keys. Every read
 * and write goes through the lazily opened preferences, so the file is only opened on first use.
 */
package com.norvovia.shared.impl

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.model.enums.GenderEnum
import java.util.Date
import core.PrefManager
import org.joda.time.DateTime
import org.joda.time.Days

class PreferencesManagerImpl constructor(private val context: Context) : PrefManager {

    private val gson = Gson()
    /**
     * Deferring this keeps construction cheap, and the same SharedPreferences instance is reused
     * afterwards.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFER, Context.MODE_PRIVATE)
    }
    
    override val defaultGender: String
        get() = GenderEnum.MEN.value

    override val isWeeklyPopupExpired: Boolean
        get() {
            // If the time was never saved, getLong returns 0 and the date is the epoch, so the
            // popup counts as expired.
            val date: DateTime =
                DateTime(getLong(NOT_SHOW_WEEKLY))
            val today: DateTime = DateTime()
            // daysBetween counts whole days only. A save 7 days and 23 hours ago gives 7, which is
            // not expired; it takes 8 full days to return true.
            val diffDays = Days.daysBetween(date, today).days
            return diffDays > 7
        }

    override fun saveWeeklyPopupTime() {
        // The value is stored as epoch milliseconds, which matches what DateTime(long) reads back
        // in isWeeklyPopupExpired.
        putLong(NOT_SHOW_WEEKLY, Date().time)
    }

    private fun getPreferences(): SharedPreferences = preferences.value

    /**
     * Only the keys listed here are removed, in one batch. NOT_SHOW_WEEKLY and any keys written by
     * callers under other names survive.
     */
    override fun clear() {
        with(getPreferences().edit()) {
            remove(STYLE)
            remove(FILTER_LIST)
            remove(MEMBER)
            remove(USER)
            remove(IS_SHOWED_PUSH_REQ)
            remove(LAST_CART_FIRST_ITEM_ID)
            remove(LAST_CART_COUNT)
            remove(LATEST_CART_FIRST_ITEM_ID)
            remove(LATEST_CART_COUNT)
            remove(LAST_COORDI_FIRST_ITEM_ID)
            remove(LAST_COORDI_COUNT)
            remove(LATEST_COORDI_FIRST_ITEM_ID)
            remove(LATEST_COORDI_COUNT)
            remove(LAST_FAVORITE_FIRST_ITEM_ID)
            remove(LAST_FAVORITE_COUNT)
            remove(LATEST_FAVORITE_FIRST_ITEM_ID)
            remove(LATEST_FAVORITE_COUNT)
            apply()
        }
    }

    /**
     * The caller's block runs against a single editor, so all its changes are applied together.
     */
    override fun edit(data: SharedPreferences.Editor.() -> Unit) {
        with(getPreferences().edit()) {
            data()
            apply()
        }
    }

    /**
     * A missing key yields an empty string. Any parse exception is logged and turned into an empty
     * list.
     */
    override fun <T> getList(key: String, clazz: Class<T>): List<T> {
        return try {
            val values = getPreferences().getString(key, "")
            // The parameterized type makes Gson build instances of clazz instead of generic maps
            // for each element.
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            gson.fromJson<List<T>>(values, type)
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    override fun <T> putList(key: String, list: List<T>?) {
        try {
            // A null list is still serialized by Gson, and the result is stored under the key.
            val values = gson.toJson(list)
            with(getPreferences().edit()) {
                putString(key, values)
                apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean =
        getPreferences().getBoolean(key, default)

    override fun getInt(key: String, default: Int): Int = getPreferences().getInt(key, default)

    override fun getLong(key: String, default: Long): Long = getPreferences().getLong(key, default)

    /**
     * A null default, or a null stored value, comes back as an empty string, so callers never see
     * null.
     */
    override fun getString(key: String, default: String?): String =
        getPreferences().getString(key, default) ?: ""

    override fun registerListener(l: SharedPreferences.OnSharedPreferenceChangeListener) {
        getPreferences().registerOnSharedPreferenceChangeListener(l)
    }

    override fun unregisterListener(l: SharedPreferences.OnSharedPreferenceChangeListener) {
        getPreferences().unregisterOnSharedPreferenceChangeListener(l)
    }

    /**
     * The overloads without a default use false, 0 or an empty string.
     */
    override fun getBoolean(key: String): Boolean = getBoolean(key, false)

    override fun getLong(key: String): Long = getLong(key, 0)

    override fun putBoolean(key: String, value: Boolean) {
        with(getPreferences().edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    override fun putInt(key: String, value: Int) {
        with(getPreferences().edit()) {
            putInt(key, value)
            apply()
        }
    }

    override fun putLong(key: String, value: Long) {
        with(getPreferences().edit()) {
            putLong(key, value)
            apply()
        }
    }

    override fun getInt(key: String): Int = getInt(key, 0)

    override fun getString(key: String): String = getString(key, "")

    override fun putString(key: String, value: String?) {
        with(getPreferences().edit()) {
            // a null value leaves the stored entry untouched
            if (value == null) return
            putString(key, value)
            apply()
        }
    }

    override fun remove(key: String) {
        with(getPreferences().edit()) {
            remove(key)
            commit()
            apply()
        }
    }

    /**
     * These are the preference keys used by this class, plus the name of the preferences file.
     */
    companion object {
        private const val NOT_SHOW_WEEKLY = "popup_not_show_weekly_time"
        private const val STYLE = "style_selected"
        private const val FILTER_LIST = "norvovia_store_filter"
        private const val MEMBER = "member"
        private const val USER = "user"
        private const val IS_SHOWED_PUSH_REQ = "is_push_permission_request"
        private const val LAST_CART_FIRST_ITEM_ID = "last_cart_first_id"
        private const val LAST_CART_COUNT = "last_cart_count"
        private const val LATEST_CART_FIRST_ITEM_ID = "latest_cart_first_id"
        private const val LATEST_CART_COUNT = "latest_cart_count"
        private const val LAST_COORDI_FIRST_ITEM_ID = "last_coordi_first_id"
        private const val LAST_COORDI_COUNT = "last_coordi_count"
        private const val LATEST_COORDI_FIRST_ITEM_ID = "latest_coordi_first_id"
        private const val LATEST_COORDI_COUNT = "latest_coordi_count"
        private const val LAST_FAVORITE_FIRST_ITEM_ID = "last_favorite_first_id"
        private const val LAST_FAVORITE_COUNT = "last_favorite_count"
        private const val LATEST_FAVORITE_FIRST_ITEM_ID = "latest_favorite_first_id"
        private const val LATEST_FAVORITE_COUNT = "latest_favorite_count"
        private const val PREFER = "norvovia_preference"
    }
}
