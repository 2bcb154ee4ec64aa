/*
 * Declares the preferences contract the MVVM code reads and writes on top of SharedPreferences. It
 * has typed getters with and without defaults, putters, list storage, change listeners and a
 * weekly popup timer.
 */
package core

import android.content.SharedPreferences

/** App preferences of the MVVM code; com.norvovia.shared.impl.PreferencesManagerImpl implements it. */
interface PrefManager {
    val defaultGender: String
    val isWeeklyPopupExpired: Boolean
    fun saveWeeklyPopupTime()
    fun clear()
    /**
     * Takes a block run on a SharedPreferences.Editor, so callers can group several writes in one
     * edit.
     */
    fun edit(data: SharedPreferences.Editor.() -> Unit)
    /**
     * Reads a stored list back as elements of the given class, which the erased generic type alone
     * can't supply at runtime.
     */
    fun <T> getList(key: String, clazz: Class<T>): List<T>
    fun <T> putList(key: String, list: List<T>?)
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, default: String?): String
    fun registerListener(l: SharedPreferences.OnSharedPreferenceChangeListener)
    fun unregisterListener(l: SharedPreferences.OnSharedPreferenceChangeListener)
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun getInt(key: String): Int
    fun getString(key: String): String
    fun putString(key: String, value: String?)
    fun remove(key: String)
}
