/*
 * Supplies the payment client key and customer key. getTossPaymentInfo uses the values cached
 * under "pg_info_client_key" and "pg_info_customer_key" when both are non-empty. Otherwise it runs
 * a blocking GET on the io scheduler, unwraps the JSend envelope, caches the keys and builds the
 * model. refreshTossInfo sends the same request asynchronously, and its callback only updates that
 * cache. Any failure on the fetch path is replaced by TossInfoFallback's error.
 */
package com.norvovia.shared.impl

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.model.base.JSendEntity
import com.norvovia.model.base.JSendResponseEntity
import com.norvovia.model.entity.purchase.TossInfoEntity
import com.norvovia.model.error.toss.PurchaseV2Exception
import com.norvovia.model.ui.purchase.TossPaymentInfoModel
import debug.DebugInterceptor
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit
import core.BuildInfo
import core.PrefManager
import core.TossPaymentManager
import network.ApiInterceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class TossPaymentManagerImpl(private val prefManager: PrefManager, private val build: BuildInfo) : TossPaymentManager {

    /**
     * The client is built on first use. The 60-second timeouts apply to every call, and
     * ApiInterceptor is added before DebugInterceptor, which is present only in debug builds.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(createEventListenerFactory())
            .apply {
                if (build.isDebug()) {
                    addInterceptor(DebugInterceptor())
                }
            }
            .build()
    }

    /**
     * The URL is built once and reused by both the cached and fetched branches.
     */
    private val callbackUrl: Lazy<String> = lazy {
        getCallbackUrl()
    }

    private fun createEventListenerFactory(): Interceptor {
        return ApiInterceptor(prefManager, build)
    }

    private fun getCallbackUrl(): String {
        return StringBuilder()
            .append("https://api.store.example")
            .append("/api/v3/orders/callbacks/toss-brandpay-access-token-callback")
            .toString()
    }

    private fun requestPaymentInfo(variantKey: String): Single<TossPaymentInfoModel> {
        return Single.create<TossPaymentInfoModel> { subscriber ->
            try {
                timber.log.Timber.e(PurchaseV2Exception("해당 함수를 호출 했습니다. ${System.currentTimeMillis()}"))
                // execute blocks the calling thread, which is why the Single subscribes on
                // Schedulers.io(). A null body leads to a null string and then a null entity.
                val response = FirebasePerfOkHttpClient.execute(httpClient.value.newCall(buildRequest())).body()
                val paymentInfoModel: TossInfoEntity? = getTossSDKEntity(response?.string())

                // A missing entity, or a null or empty key, fails with NullPointerException. The
                // fallback then replaces it, so nothing is cached in that case.
                if (paymentInfoModel?.clientKey.isNullOrEmpty() || paymentInfoModel?.customerKey.isNullOrEmpty()) {
                    subscriber.onError(NullPointerException("Entity is Null"))
                    return@create
                }

                // The check above guarantees that the entity is non-null here.
                savePrefClientKeyInfo(paymentInfoModel!!)
                val model = TossPaymentInfoModel(paymentInfoModel, variantKey, callbackUrl.value)
                subscriber.onSuccess(model)
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(TossInfoFallback)
    }

    private fun buildRequest(): Request {
        return Request.Builder()
            .url(buildTossInfoUrl())
            .get()
            .build()
    }

    private fun buildTossInfoUrl(): String {
        return StringBuilder()
            .append("https://api.store.example")
            .append("/api/v3/members/orders/toss-info")  // 토스 결제 정보 URL
            .toString()
    }

    /**
     * Returns null for null or empty input, or when the envelope's data is absent. Malformed JSON
     * throws, and callers catch it.
     */
    private fun getTossSDKEntity(json: String?): TossInfoEntity? {
        if (json.isNullOrEmpty()) return null

        val type = object : TypeToken<JSendResponseEntity<JSendEntity<TossInfoEntity>>>() {}.type

        return Gson().fromJson<JSendResponseEntity<JSendEntity<TossInfoEntity>>>(json, type).data?.payload
    }

    /**
     * Failures are only logged. A null body, a null entity or any parse exception leaves the
     * cached keys unchanged.
     */
    private val responseCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            timber.log.Timber.e(PurchaseV2Exception("API 호출에서 에러가 발생했습니다. $e"))
        }

        override fun onResponse(call: Call, response: Response) {
            val responseData = response.body() ?: return
            try {
                val tossInfoEntity = getTossSDKEntity(responseData.string())
                if (tossInfoEntity == null) {
                    return
                }

                savePrefClientKeyInfo(tossInfoEntity)
            } catch (ignored: Exception) {
            }
        }
    }

    // 저장된 키가 있으면 그대로 사용하고, 없으면 서버에서 조회
    override fun getTossPaymentInfo(variantKey: String): Single<TossPaymentInfoModel> {
        val clientKey = prefManager.getString("pg_info_client_key")
        val customerKey = prefManager.getString("pg_info_customer_key")

        return if (clientKey.isNotEmpty() && customerKey.isNotEmpty()) {
            Single.just(TossPaymentInfoModel(clientKey, customerKey, variantKey, callbackUrl.value))
        } else {
            requestPaymentInfo(variantKey)
        }
    }

    /**
     * This call is fire-and-forget, and its only effect is on the cached keys read by
     * getTossPaymentInfo.
     */
    override fun refreshTossInfo() {
        val request = buildRequest()
        FirebasePerfOkHttpClient.enqueue(httpClient.value.newCall(request), responseCallback)
    }

    /**
     * These keys must match the ones read in getTossPaymentInfo for the cached branch to be taken.
     */
    private fun savePrefClientKeyInfo(tossInfoEntity: TossInfoEntity) {
        prefManager.putString("pg_info_client_key", tossInfoEntity.clientKey)
        prefManager.putString("pg_info_customer_key", tossInfoEntity.customerKey)
    }
}
