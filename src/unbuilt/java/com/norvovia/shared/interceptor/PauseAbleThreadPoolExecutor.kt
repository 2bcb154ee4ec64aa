/*
 * A ThreadPoolExecutor that makes sure the stored JWT credentials are valid before each queued
 * task runs on a worker thread. In beforeExecute, a worker takes pauseLock and first converts any
 * legacy login or auth token into a JWT pair. It then signs in or refreshes when the access token
 * is missing or near expiry, and each step gets up to three attempts through executeWithRetry. The
 * four auth calls share one lazily built OkHttpClient and a lenient Gson, decode a JSend envelope,
 * and pass the payload to a save method that writes the tokens and expiry millis into PrefManager.
 * HTTP, network and parse failures come out as JwtCoreException, and a third failure clears the
 * stored tokens and publishes a NetworkError.
 */
package com.norvovia.shared.interceptor

import androidx.core.net.toUri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.norvovia.model.base.JSendEntity
import com.norvovia.model.base.JSendResponseEntity
import com.norvovia.model.entity.account.MemberLegacyConvertJwtEntity
import com.norvovia.model.entity.account.MemberRefreshJwtEntity
import com.norvovia.model.entity.account.UserJwtEntity
import com.norvovia.model.entity.account.UserRefreshJwtEntity
import com.norvovia.model.error.jwt.JwtCoreException
import df.NetworkError
import interceptor.RetryInterceptor
import bs.Logger
import core.BuildInfo
import core.DeviceManager
import core.PrefManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * With an unbounded LinkedBlockingQueue the pool never starts more than the 4 core threads, so the
 * Int.MAX_VALUE maximum and the 60-second keep-alive have no practical effect. With that queue, a
 * task is rejected only after shutdown, and there CallerRunsPolicy discards it.
 */
class PauseAbleThreadPoolExecutor(
    private val prefManager: PrefManager,
    private val build: BuildInfo,
    private val deviceManager: DeviceManager,
) : ThreadPoolExecutor(
    4,
    Int.MAX_VALUE,
    60,
    TimeUnit.SECONDS,
    LinkedBlockingQueue<Runnable>(),
    ThreadPoolExecutor.CallerRunsPolicy()
) {
    /**
     * pauseLock is held for the whole of beforeExecute, so workers run their token checks one at a
     * time. Each worker re-reads the preferences after taking the lock, so once one worker has
     * refreshed, the next finds valid tokens and makes no call.
     */
    private val pauseLock = ReentrantLock()
    private val pauseCondition = pauseLock.newCondition()
    /**
     * True only while executeWithRetry is running; the wait loop in beforeExecute blocks on
     * pauseCondition until it is false again.
     */
    private var isRetrying = false


    /**
     * Logs full request and response bodies through HttpLogger with the Authorization value
     * masked; it is created only when buildClient adds it in debug builds.
     */
    private val loggingInterceptorLazy: Lazy<Interceptor> = lazy {
        HttpLoggingInterceptor(HttpLogger).apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
        }
    }

    private val retryInterceptorLazy: Lazy<Interceptor> = lazy { RetryInterceptor() }

    /**
     * Lenient mode lets Gson accept JSON that strict mode rejects, such as unquoted names or
     * single-quoted strings.
     */
    private val gsonLazy: Lazy<Gson> = lazy { GsonBuilder().setLenient().create() }

    /**
     * Kotlin's default lazy builds the client once under a lock, so all worker threads share one
     * OkHttpClient and its connection pool.
     */
    private val clientLazy: Lazy<OkHttpClient> = lazy { buildClient() }

    @Synchronized
    private fun executeWithRetry(retries: Int, action: (() -> Unit)) {
        var attempt = 0
        isRetrying = true
        var shouldRetry: Boolean

        do {
            try {
                action.invoke()
                shouldRetry = false
            } catch (error: Exception) {
                attempt++
                shouldRetry = attempt != retries
                // Only the last failure clears the stored JWT keys, so a later check finds no
                // access token and starts again with sign-in. It also publishes a CORE_RETRY_LIMIT
                // error carrying a user-facing message.
                if (attempt == retries) {
                    val coreRetryLimit = NetworkError.Builder(
                        NetworkError.ErrorType.CORE_RETRY_LIMIT,
                        "서비스를 일시적으로 이용할 수 없습니다. 잠시후 다시 이용해주세요!"
                    )
                    clearTokens()
                    NetworkError.publish(coreRetryLimit)
                }
                Logger.error(error)
            }
        } while (shouldRetry)
        // Reached after a success or after the last failed attempt; the flag is cleared before
        // signalAll so that any waiter's while-check ends.
        isRetrying = false
        pauseCondition.signalAll()
    }

    // 작업 실행 전에 토큰을 교체/갱신하고, 갱신 중이면 대기한다.
    override fun beforeExecute(t: Thread, r: Runnable) {
        super.beforeExecute(t, r)
        pauseLock.lock()

        // The exchange must come before the refresh check because it writes a new access token and
        // new expiries, which the check below then reads instead of the old values.
        if (hasLoginToken() || hasAuthToken()) {
            executeWithRetry(3, ::exchangeLoginTokens)
        }

        // Refreshes when no access token exists or when either expiry falls within 30 minutes. For
        // example, a refresh token expiring in 20 minutes triggers refreshTokens even though the
        // access token is still fresh.
        if (!hasAccessToken() || isAccessExpired() || isRefreshExpired()) {
            executeWithRetry(3, ::refreshTokens)
        }
        try {
            while (isRetrying) {
                pauseCondition.await()
            }
        } catch (ie: InterruptedException) {
            // Restores the worker's interrupt flag, because catching InterruptedException clears
            // it.
            t.interrupt()
        } finally {
            // Unlocking in finally lets the next worker blocked in pauseLock.lock() proceed even
            // after an interrupt.
            if (pauseLock.isLocked) {
                pauseLock.unlock()
            }
        }
    }

    /**
     * When both legacy keys are set, the login_token branch wins and removes both. The auth-token
     * branch signs in with the device UUID alone and simply discards the stored auth token. Keys
     * are removed only after the save succeeds, so a failed attempt leaves them in place for the
     * next retry.
     */
    private fun exchangeLoginTokens() {
        when {
            hasLoginToken() -> {
                val accessToken = prefManager.getString("login_token")
                // Sent as "Token <value>" in Authorization, unlike the Bearer form used by the
                // refresh calls.
                val memberLegacyConvertJwtEntity = convertLegacyMember("Token $accessToken")
                saveMemberLegacyConvert(memberLegacyConvertJwtEntity)

                prefManager.remove("login_token")
                prefManager.remove("norvovia_authtoken")
            }

            hasAuthToken() -> {
                val userJwtEntity = signInUserJwt()
                saveUser(userJwtEntity)

                prefManager.remove("norvovia_authtoken")
            }
        }
    }

    /**
     * With no access token, or with both tokens near expiry, it runs a user sign-in. When only the
     * access token is near expiry, it calls the member or the user refresh, chosen by
     * is_member_jwt. When the access token is fine and only the refresh token is near expiry, no
     * branch matches and nothing is written.
     */
    private fun refreshTokens() {
        if (!hasAccessToken()) {
            val userJwtEntity = signInUserJwt()
            saveUser(userJwtEntity)
        } else {
            if (isAccessExpired() && isRefreshExpired()) {
                val userJwtEntity = signInUserJwt()
                saveUser(userJwtEntity)
            } else if (isAccessExpired()) {
                if (isMemberSession()) {
                    val memberRefreshJwtEntity = refreshMember()
                    saveMemberRefresh(memberRefreshJwtEntity)
                } else {
                    val userRefreshJwtEntity = refreshUserJwt()
                    saveUserRefresh(userRefreshJwtEntity)
                }
            }
        }
    }

    /**
     * 구버전 회원 로그인 토큰을 JWT 로 변환한다.
     */
    private fun convertLegacyMember(accessToken: String): MemberLegacyConvertJwtEntity {
        val url = "$NORVOVIA_DOMAIN/api/v3/members/auth/convert"
        val request = Request.Builder().url(url).headers(createHeaders(accessToken)).build()

        return try {
            // FirebasePerfOkHttpClient.execute runs the call synchronously on this worker thread
            // and records it for Firebase Performance Monitoring.
            val response = FirebasePerfOkHttpClient.execute(getClient().newCall(request))
            // A non-2xx response is closed here because its body is never read. The
            // JwtCoreException thrown here is caught below and returned unchanged by
            // wrapException.
            if (!response.isSuccessful) {
                response.close()
                throw JwtCoreException.Builder()
                    .setErrorType(JwtCoreException.ErrorType.HTTP_CODE)
                    .setHttpCode(response.code)
                    .setCallUrl("/api/v3/members/auth/convert").build()
            }

            val body = response.body?.string()
            val type =
                object : TypeToken<JSendResponseEntity<JSendEntity<MemberLegacyConvertJwtEntity>>>() {}.type

            // A null body, or a missing data or payload, fails through !! with a
            // NullPointerException, which wrapException turns into an OTHER error.
            val jSendResponseEntity = getGson().fromJson<JSendResponseEntity<JSendEntity<MemberLegacyConvertJwtEntity>>>(body!!, type)
            jSendResponseEntity.data?.payload!!
        } catch (exception: Exception) {
            val wrapped = wrapException("/api/v3/members/auth/convert", exception)
            throw wrapped
        }
    }

    /**
     * Requests a user JWT pair with the device UUID as the only query parameter, an empty POST
     * body and no Authorization header.
     */
    private fun signInUserJwt(): UserJwtEntity {
        val url = "$NORVOVIA_DOMAIN/api/v3/users/auth/sign_in"
        val localUrl = url.toUri().buildUpon()
            .appendQueryParameter("device_token", deviceManager.deviceUuid())
            .build()

        val request = Request.Builder()
            .url(localUrl.toString())
            .post("".toRequestBody())
            .headers(createHeaders(null))
            .build()

        return try {
            val response = FirebasePerfOkHttpClient.execute(getClient().newCall(request))
            if (!response.isSuccessful) {
                response.close()
                throw JwtCoreException.Builder()
                    .setErrorType(JwtCoreException.ErrorType.HTTP_CODE)
                    .setHttpCode(response.code)
                    .setCallUrl("/api/v3/users/auth/sign_in").build()
            }

            val body = response.body?.string()
            val type =
                object : TypeToken<JSendResponseEntity<JSendEntity<UserJwtEntity>>>() {}.type

            val jSendResponseEntity = getGson().fromJson<JSendResponseEntity<JSendEntity<UserJwtEntity>>>(body!!, type)
            jSendResponseEntity.data?.payload!!
        } catch (exception: Exception) {
            val wrapped = wrapException("/api/v3/users/auth/sign_in", exception)
            throw wrapped
        }
    }

    /**
     * Sends the stored refresh token as a Bearer credential and expects a member token pair back;
     * refreshUserJwt is the same call against the users endpoint.
     */
    private fun refreshMember(): MemberRefreshJwtEntity {
        val url = "$NORVOVIA_DOMAIN/api/v3/members/auth/refresh"
        val accessToken = "Bearer ${getRefreshToken()}"
        val request = Request.Builder()
            .url(url)
            .post("".toRequestBody())
            .headers(createHeaders(accessToken))
            .build()

        return try {
            val response = FirebasePerfOkHttpClient.execute(getClient().newCall(request))
            if (!response.isSuccessful) {
                response.close()
                throw JwtCoreException.Builder()
                    .setErrorType(JwtCoreException.ErrorType.HTTP_CODE)
                    .setHttpCode(response.code)
                    .setCallUrl("/api/v3/members/auth/refresh").build()
            }

            val body = response.body?.string()
            val type =
                object : TypeToken<JSendResponseEntity<JSendEntity<MemberRefreshJwtEntity>>>() {}.type

            val jSendResponseEntity = getGson().fromJson<JSendResponseEntity<JSendEntity<MemberRefreshJwtEntity>>>(body!!, type)
            jSendResponseEntity.data?.payload!!
        } catch (exception: Exception) {
            val wrapped = wrapException("/api/v3/members/auth/refresh", exception)
            throw wrapped
        }
    }

    private fun refreshUserJwt(): UserRefreshJwtEntity {
        val url = "$NORVOVIA_DOMAIN/api/v3/users/auth/refresh"
        val accessToken = "Bearer ${getRefreshToken()}"
        val request = Request.Builder()
            .url(url)
            .post("".toRequestBody())
            .headers(createHeaders(accessToken))
            .build()

        return try {
            val response = FirebasePerfOkHttpClient.execute(getClient().newCall(request))
            if (!response.isSuccessful) {
                response.close()
                throw JwtCoreException.Builder()
                    .setErrorType(JwtCoreException.ErrorType.HTTP_CODE)
                    .setHttpCode(response.code)
                    .setCallUrl("/api/v3/users/auth/refresh").build()
            }

            val body = response.body?.string()
            val type =
                object : TypeToken<JSendResponseEntity<JSendEntity<UserRefreshJwtEntity>>>() {}.type

            val jSendResponseEntity = getGson().fromJson<JSendResponseEntity<JSendEntity<UserRefreshJwtEntity>>>(body!!, type)
            jSendResponseEntity.data?.payload!!
        } catch (exception: Exception) {
            val wrapped = wrapException("/api/v3/users/auth/refresh", exception)
            throw wrapped
        }
    }

    /**
     * SocketTimeoutException and UnknownHostException are subclasses of IOException, so all three
     * map to NETWORK. Gson's JsonSyntaxException maps to JSON_PARSER, an existing JwtCoreException
     * such as the HTTP_CODE one passes through, and anything else becomes OTHER.
     */
    private fun wrapException(endpoint: String, exception: Exception): Exception {
        return when (exception) {
            is SocketTimeoutException, is UnknownHostException, is IOException -> JwtCoreException.Builder()
                .setErrorType(JwtCoreException.ErrorType.NETWORK)
                .setCallUrl(endpoint)
                .setThrowable(exception)
                .build()


            is JsonSyntaxException -> JwtCoreException.Builder()
                .setErrorType(JwtCoreException.ErrorType.JSON_PARSER)
                .setCallUrl(endpoint)
                .setThrowable(exception)
                .build()


            is JwtCoreException -> exception

            else -> JwtCoreException.Builder()
                .setErrorType(JwtCoreException.ErrorType.OTHER)
                .setThrowable(exception)
                .build()
        }
    }

    /**
     * Each save method writes both tokens, both expiries in epoch millis and the member flag in
     * one editAll block. User sign-in and user refresh set is_member_jwt to false, while member
     * refresh and legacy conversion set it to true, which later decides the refresh endpoint.
     */
    private fun saveUser(userJwtEntity: UserJwtEntity) {
        prefManager.editAll {
            putString("norvovia_access_token", userJwtEntity.accessToken)
            putLong("norvovia_access_token_expired", parseExpiry(userJwtEntity.accessExpiredAt))
            putString("norvovia_refresh_token", userJwtEntity.refreshToken)
            putLong("norvovia_refresh_token_expired", parseExpiry(userJwtEntity.refreshExpiredAt))
            putBoolean("is_member_jwt", false)
        }
    }

    private fun saveUserRefresh(userRefreshJwtEntity: UserRefreshJwtEntity) {
        prefManager.editAll {
            putString("norvovia_access_token", userRefreshJwtEntity.accessToken)
            putLong("norvovia_access_token_expired", parseExpiry(userRefreshJwtEntity.accessExpiredAt))
            putString("norvovia_refresh_token", userRefreshJwtEntity.refreshToken)
            putLong("norvovia_refresh_token_expired", parseExpiry(userRefreshJwtEntity.refreshExpiredAt))
            putBoolean("is_member_jwt", false)
        }
    }

    private fun saveMemberRefresh(memberRefreshJwtEntity: MemberRefreshJwtEntity) {
        prefManager.editAll {
            putString("norvovia_access_token", memberRefreshJwtEntity.accessToken)
            putLong("norvovia_access_token_expired", parseExpiry(memberRefreshJwtEntity.accessExpiredAt))
            putString("norvovia_refresh_token", memberRefreshJwtEntity.refreshToken)
            putLong("norvovia_refresh_token_expired", parseExpiry(memberRefreshJwtEntity.refreshExpiredAt))
            putBoolean("is_member_jwt", true)
        }
    }

    private fun saveMemberLegacyConvert(memberLegacyConvertJwtEntity: MemberLegacyConvertJwtEntity) {
        prefManager.editAll {
            putString("norvovia_access_token", memberLegacyConvertJwtEntity.accessToken)
            putLong("norvovia_access_token_expired", parseExpiry(memberLegacyConvertJwtEntity.accessExpiredAt))
            putString("norvovia_refresh_token", memberLegacyConvertJwtEntity.refreshToken)
            putLong("norvovia_refresh_token_expired", parseExpiry(memberLegacyConvertJwtEntity.refreshExpiredAt))
            putBoolean("is_member_jwt", true)
        }
    }

    /**
     * Removes the five JWT keys but leaves login_token and norvovia_authtoken untouched.
     */
    private fun clearTokens() {
        prefManager.editAll {
            remove("norvovia_access_token")
            remove("norvovia_access_token_expired")
            remove("norvovia_refresh_token")
            remove("norvovia_refresh_token_expired")
            remove("is_member_jwt")
        }
    }

    /**
     * The input must include an offset, as ISO_OFFSET_DATE_TIME requires. A value without one
     * throws DateTimeParseException, and executeWithRetry counts that as a failed attempt because
     * the save runs inside the retried action.
     */
    private fun parseExpiry(isoString: String): Long {
        val dateTime = OffsetDateTime.parse(isoString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        return dateTime.toInstant().toEpochMilli()
    }

    // 만료 30분 전부터, 또는 저장된 값이 없으면 만료로 본다.
    private fun isAccessExpired(): Boolean {
        val currentMillis = System.currentTimeMillis()
        val expiredAt = prefManager.getLong("norvovia_access_token_expired")
        // The threshold is 1,800,000 ms, so with an expiry at 12:00:00 the token counts as expired
        // from 11:30:00 onward.
        val threshold = 30 * 60 * 1000
        return expiredAt - threshold <= currentMillis || expiredAt == 0L
    }

    /**
     * Applies the same 30-minute rule to the refresh expiry, which refreshTokens uses to choose
     * between a full sign-in and a refresh.
     */
    private fun isRefreshExpired(): Boolean {
        val currentMillis = System.currentTimeMillis()
        val expiredAt = prefManager.getLong("norvovia_refresh_token_expired")
        val threshold = 30 * 60 * 1000
        return expiredAt - threshold <= currentMillis || expiredAt == 0L
    }

    private fun hasAccessToken(): Boolean =
        prefManager.getString("norvovia_access_token").isNotEmpty()

    private fun hasAuthToken(): Boolean =
        prefManager.getString("norvovia_authtoken").isNotEmpty()

    private fun hasLoginToken(): Boolean =
        prefManager.getString("login_token").isNotEmpty()

    /**
     * Set to true only by the member save methods; refreshTokens reads it to pick the refresh
     * endpoint.
     */
    private fun isMemberSession(): Boolean = prefManager.getBoolean("is_member_jwt")

    /**
     * Sets 300-second connect, write and read timeouts. The retry and logging interceptors are
     * added only in debug builds; retry is added first, so it sits outside logging in the chain.
     */
    private fun buildClient(): OkHttpClient {
        val timeout = 300L
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)

        if (build.isDebug()) {
            httpClient.addInterceptor(getRetryInterceptor())
            httpClient.addInterceptor(getLoggingInterceptor())
        }

        return httpClient.build()
    }

    /**
     * Authorization is added only for a non-null, non-empty value, so sign-in sends none. The
     * platform, OS release, app version, user agent and device UUID headers go on every auth call.
     */
    private fun createHeaders(accessToken: String?): Headers {
        return Headers.Builder().apply {
            if (!accessToken.isNullOrEmpty()) {
                add("Authorization", accessToken)
            }
            add("Norvovia-Platform", "Android")
            add("Norvovia-Platform-Version", build.release())
            add("Norvovia-App-Version", build.appVersion())
            add("User-Agent", build.userAgent)
            add("Norvovia-Device-Uuid", deviceManager.deviceUuid())
        }.build()
    }

    private fun getLoggingInterceptor(): Interceptor {
        return loggingInterceptorLazy.value
    }

    private fun getRetryInterceptor(): Interceptor {
        return retryInterceptorLazy.value
    }

    /**
     * Routes OkHttp's log lines to the app Logger under the "HTTPLogger" tag.
     */
    private object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.tag("HTTPLogger").log(message)
        }
    }

    private fun getClient(): OkHttpClient {
        return clientLazy.value
    }

    private fun getGson(): Gson {
        return gsonLazy.value
    }

    /**
     * Read from preferences on every call, so a refresh sends the token written by the most recent
     * save.
     */
    private fun getRefreshToken(): String {
        return prefManager.getString("norvovia_refresh_token")
    }

    companion object {
        /**
         * Base address shared by all four auth endpoints.
         */
        private const val NORVOVIA_DOMAIN = "https://api.shop.example"
    }
}
