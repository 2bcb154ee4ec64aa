package com.norlanor.norvovia.manager

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

/**
 * Device 관련 헬퍼 함수들을 모아놓은 클래스.
 */
class DeviceHelper(private val preferencesManager: AppPreferences) {
    /**
     * Once a token is stored, every later call returns it unchanged. A stored value that is not a
     * valid UUID string makes UUID.fromString throw.
     */
    fun getDeviceToken(context: Context): String {
        // 앱의 키/벨류 스토어(KVS)에서 device token 을 가져와본다.
        val value = preferencesManager.getString("norvovia_devicetoken")
        // 만약 값이 있으면
        if (value.isNotEmpty()) {
            // UUID 로 파싱해서 리턴한다.
            return UUID.fromString(value).toString()
        }
        // 아니면, 시스템에서 android id 를 가져와본다.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val uuid = try {
            // Any other id maps to the same UUID on every call. The listed value gets a random
            // UUID, which stays stable only through the stored copy.
            if ("9774d56d682e549c" != androidId) {
                // utf8 로 인코딩 후 UUID 를 생성한다.
                val charsetName = "utf8"
                // This is a name-based UUID, so the same id bytes always yield the same UUID.
                UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName(charsetName)))
            } else {
                // 아니면, 랜덤 UUID 를 생성한다.
                UUID.randomUUID()
            }
        } catch (e: UnsupportedEncodingException) {
            // 인코딩 예외는 RuntimeException 으로 감싸서 던진다.
            throw RuntimeException(e)
        }

        // 그리고 키/벨류 스토어에 device token 을 저장해놓는다.
        preferencesManager.putString("norvovia_devicetoken", uuid.toString())

        // UUID 를 리턴한다.
        return uuid.toString()
    }

    // 개발자 설정의 "활동 보관하지 않기" 가 켜져 있는지를 확인하는 헬퍼 함수
    fun isAlwaysFinishActivitiesEnabled(context: Context) =
            Settings.System.getInt(context.contentResolver, Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1

    /** Check if there is a Wi-Fi or mobile data connection
     * @param context app context
     * @return true if connected via Wi-Fi or mobile data; false otherwise
     */
    fun isNetworkConnected(context: Context): Boolean {
        // context 로부터 connectivity manager 를 얻어오고..
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 현재 시스템의 Network Info 가 있는지 확인을 해본다.
        val networkInfo = manager.activeNetworkInfo
        // 만약 있다면,
        if (networkInfo != null) {
            // Any other network type falls through to false, even when it is connected.
            when (networkInfo.type) {
                // 와이파이가 켜져 있거나
                ConnectivityManager.TYPE_WIFI -> return true
                // 모바일 데이터가 켜져있다면
                ConnectivityManager.TYPE_MOBILE -> return true
            }
            return false
        }
        // 없다면 false 를 리턴한다. ㅜㅜ
        return false
    }
}
