/*
 * Runs the launch screen: it checks Play services, starts the view model's splash request, then
 * waits for three readiness signals before opening MainActivity. Deep links from the intent go
 * through Airbridge, which reports back to the view model. An optional dynamic splash image is
 * downloaded on the IO scheduler, resized to the screen by an OkHttp interceptor and faded in.
 * After it has been shown for a set time, the view model is told the dynamic content is done.
 * Error, forced-update and update-prompt events from the view model each open a dialog or an
 * update flow.
 */
package com.norlanor.norvovia.ui.splash

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.splash.Splash
import com.norvovia.model.ui.splash.SplashDynamicContentModel
import com.norlanor.norvovia.ui.main.MainActivity
import core.AppUpdateProvider
import core.DeviceManager
import com.norlanor.norvovia.databinding.SplashBinding
import interpolator.SmoothScrollInterpolator
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.round
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import timber.log.Timber
import update.UpdateInfo
import util.PlayStoreUtils

class SplashActivity : BaseSplashActivity<SplashViewModel>(LayoutIds.activity_splash) {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var appUpdateProvider: AppUpdateProvider

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.SPLASH

    override val viewModel: SplashViewModel by viewModels()

    /**
     * The order matters: deep-link handling and the splash request start before the observers are
     * attached, so the view model's LiveData gives its latest value to each observer when it
     * attaches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        handleDeepLink()

        checkPlayServicesThenStart()

        viewModel.run {
            errorEvent.observe(this@SplashActivity) {
                showNetworkError()
            }

            forceUpdateLiveData.observe(this@SplashActivity) {
                startAppUpdate(it)
            }

            resultEvent.observe(this@SplashActivity) {
                showUpdateDialog(it)
            }

            dynamicContentLiveData.observe(this@SplashActivity) {
                handleDynamicContent(it)
            }

            // The readiness LiveData only ever emits true, so every emission leads straight to
            // MainActivity.
            combineReadiness().observe(this@SplashActivity) {
                showMain()
            }
        }

    }

    // Emits true once the splash result, Airbridge and dynamic content are all ready.
    private fun combineReadiness(): LiveData<Boolean> {

        // The three flags live in this function's scope and are shared only by the closures below.
        // A source that posts false resets its flag, and update() then holds back until it is true
        // again.
        val result = MediatorLiveData<Boolean>()

        var isSplashResultReady = false
        var isAirbridgeReady = false
        var isSplashDynamicContentReady = false

        // Sets true each time all three flags are true, not just the first time, so a later true
        // from any source emits again.
        fun update() {
            if (isSplashResultReady && isAirbridgeReady && isSplashDynamicContentReady) {
                result.value = true
            }
        }

        result.addSource(viewModel.initializedLiveData) {
            isSplashResultReady = it
            update()
        }

        result.addSource(viewModel.airbridgeLiveData) {
            isAirbridgeReady = it
            update()
        }

        result.addSource(viewModel.fallbackLiveData) {
            isSplashDynamicContentReady = it
            update()
        }

        return result
    }

    private fun handleDeepLink() {
        // The value can be null when the intent has no data. The safe calls make a null URI take
        // the else branch.
        intent.data?.toString().let {
            // Links on the Airbridge tracking host are first registered as a click. The deep link
            // is resolved only in onComplete, after the click call ends, whether it succeeded or
            // failed.
            if (it?.contains("https://abr.ge") == true || it?.contains("http://abr.ge") == true) {
                Airbridge.click(it, object : AirbridgeCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {}

                    override fun onFailure(throwable: Throwable) {
                    }

                    override fun onComplete() {
                        Airbridge.getDeeplink(intent, viewModel)
                    }
                })
                Airbridge.impression(it)
            } else {
                Airbridge.getDeeplink(intent, viewModel)
            }
        }
    }

    private fun handleDynamicContent(data: SplashDynamicContentModel) {
        // The download and decode block the thread, so they run on the IO scheduler. The image is
        // then set on the UI thread.
        val disposable = Single.create<Bitmap> {
            loadDynamicImage(data, it)
        }.subscribeOn(SchedulerProvider.io())
            .doOnSuccess {
                runOnUiThread { showSplashImage(it) }
            }
            .doOnError {
                // A failed load tells the view model at once. The delay below only holds back the
                // success path, so the splash is not held for the display time.
                viewModel.notifyFallback()
            }
            .delay(data.visibleMs + 250L, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                // The image stays up for visibleMs plus the 250 ms fade before the view model is
                // told. For example, visibleMs 2000 means it is notified 2250 ms after the bitmap
                // is ready.
                viewModel.notifyFallback()
            }
            .subscribe({}, { Timber.e(it, "handleDynamicContent: ") })
        viewModel.addDisposable(disposable)
    }

    private fun loadDynamicImage(
        data: SplashDynamicContentModel,
        it: SingleEmitter<Bitmap>
    ) {
        try {
            val response = createHttpClient()
                .newCall(Request.Builder().get().url(data.imageUrl).build())
                .execute()

            val inputStream = response.body?.byteStream()

            // A non-2xx status or an empty body is reported as an error, so the fallback path
            // runs.
            if (!response.isSuccessful || inputStream == null)
                return it.onError(NullPointerException("Bitmap is Null"))

            // The body here is the JPEG rebuilt by the interceptor in createHttpClient, not the
            // raw server bytes.
            val bitmap = BitmapFactory.decodeStream(inputStream)

            it.onSuccess(bitmap)
        } catch (exception: Exception) {
            it.onError(exception)
        }
    }

    private fun showUpdateDialog(data: Splash.Res) {
        AlertDialog.Builder(this)
            .setTitle(StringRes.alert_title)
            .setMessage(data.updateMessage)
            .setCancelable(false)
            .setPositiveButton(core.StringRes.confirm) { _, _ ->
                PlayStoreUtils.openPlayStore(this)
                // Closes this task's whole activity stack after sending the user to the store, so
                // the app can't go on with the old version.
                finishAffinity()
            }.apply {
                // Cancel is offered only when the response allows it. It starts the splash request
                // again with true only when isPossibleUpdate is set. Otherwise the dialog just
                // closes and nothing more is started.
                if (data.isNegativeButton)
                    setNegativeButton(core.StringRes.cancel) { _, _ ->
                        if (data.isPossibleUpdate)
                            viewModel.startSplashRequest(true)
                    }
            }.show()
    }

    /**
     * Each call builds a new client, but all of them use the same cache directory.
     */
    private fun createHttpClient() = run {

        val width = deviceManager.getScreenWidth()
        val height = deviceManager.getScreenHeight()

        // 3 MB disk cache for the dynamic splash image
        val cache =
            Cache(File(cacheDir, "dynamic_cache"), 3145728L)

        OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .addInterceptor {
                // The interceptor replaces the downloaded image with one fitted to the screen. Any
                // failure below throws, and loadDynamicImage turns that into an error on the
                // emitter.
                val response = it.proceed(it.request())

                response.body?.byteStream()?.let { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    // The decode must use up the whole stream. Extra bytes after the image make
                    // this fail.
                    if (inputStream.read() != -1) error("Invalid Binary")

                    val originWidth = bitmap.width.toFloat()
                    val originHeight = bitmap.height.toFloat()

                    // This keeps the aspect ratio and fits the image inside the screen. For
                    // example, a 1080×1920 screen and a 540×1080 image give min(2.0, 1.778) =
                    // 1.778, so the result is 960×1920.
                    val inSampleSize =
                        (width / originWidth).coerceAtMost(height / originHeight)

                    val resizeBitmap =
                        Bitmap.createScaledBitmap(
                            bitmap,
                            round(originWidth * inSampleSize).toInt(),
                            round(inSampleSize * originHeight).toInt(),
                            false
                        )

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The image is re-encoded at full JPEG quality, so the cached and returned
                    // body is the resized image.
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()

                    return@addInterceptor response.newBuilder()
                        .body(byteArray.toResponseBody("image/jpg".toMediaType()))
                        .build()
                }
                // Reached only when the response has no body.
                throw IllegalStateException("Invalid byteStream")
            }
            .cache(cache)
            .build()
    }

    private fun checkPlayServicesThenStart() {
        // The splash request starts only when Play services is available. Otherwise the user can
        // do nothing but exit.
        if (checkPlayServices(this))
            viewModel.startSplashRequest()
        else
            showPlayServicesError()
    }

    /**
     * The checks run in order and the first match wins. Any of these gives the deep-link flag: an
     * external deep link, a push-message intent, or either product/coordi query parameter.
     * Otherwise the flag is false.
     */
    private fun setDeepLinkFlag(it: Intent) {
        it.run {
            when {
                getBooleanExtra("com_norlanor_norvovia_has_intent_external_deep_link", false) ->
                    putExtra("com_norlanor_norvovia_is_from_deeplink", true)
                getBooleanExtra("com_norlanor_norvovia_intent_is_one_signal_message", false) ->
                    putExtra("com_norlanor_norvovia_is_from_deeplink", true)
                data?.getQueryParameter("kakao_product_id") != null ||
                        data?.getQueryParameter("kakao_coordi_id") != null ->
                    putExtra("com_norlanor_norvovia_is_from_deeplink", true)
                else -> putExtra("com_norlanor_norvovia_is_from_deeplink", false)
            }
        }
    }

    private fun putMainThirdTabExtra(intent: Intent) {
        // When there is no splash result yet, the flag defaults to false.
        viewModel.splashResult.run {
            intent.putExtra(
                "com_norlanor_norvovia_main_3rd_tab_is_category",
                this?.is3rdTabIsCategory() ?: false
            )
        }
    }

    private fun showPlayServicesError() {
        AlertDialog.Builder(this)
            .setTitle(StringRes.alert_title)
            .setMessage(core.StringRes.play_services_error_message)
            .setCancelable(false)
            .setPositiveButton(core.StringRes.confirm) { _, _ ->
                finishAffinity()
            }.show()
    }

    private fun showMain() {
        val intent = Intent(this, MainActivity::class.java)
        // Clears any MainActivity already above this one in the task, so a single instance shows
        // the deep link.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        Timber.tag("DEEP_LINK").d("ShowMain AirBridgeDeepLink ${viewModel.airbridgeUri}")

        intent.data = viewModel.airbridgeUri

        // Extras are copied only when the launch intent has some. The external-link flag is also
        // written only then, so it is missing when there are no extras.
        val extras = this.intent.extras
        extras?.let {
            intent.putExtras(extras)
            intent.putExtra(
                "com_norlanor_norvovia_has_intent_external_deep_link",
                viewModel.airbridgeUri != null
            )
        }
        // This must come after the extras are copied, because it reads the external-deep-link flag
        // set just above.
        setDeepLinkFlag(intent)
        Timber.tag("DEEP_LINK").d("showMain: uri? ${intent.data} $extras")
        viewModel.sendUserTracking(intent)
        putMainThirdTabExtra(intent)
        startActivity(intent)
        // Finishing the splash keeps Back from returning to it.
        finish()
    }

    private fun showNetworkError() {
        AlertDialog.Builder(this)
            .setTitle(StringRes.alert_title)
            .setMessage(core.StringRes.network_error_message)
            .setCancelable(false)
            .setPositiveButton(core.StringRes.confirm) { _, _ ->
                finishAffinity()
            }.show()
    }

    private fun showSplashImage(bitmap: Bitmap) {
        (binding as SplashBinding).run {
            // Alpha is set to zero before the bitmap is assigned, so the image never flashes at
            // full opacity before the fade.
            ivNoticeSplash.alpha = 0f
            ivNoticeSplash.setImageBitmap(bitmap)

            val animator =
                ObjectAnimator.ofFloat(ivNoticeSplash, View.ALPHA, 0f, 1f)
            animator.interpolator = SmoothScrollInterpolator()
            animator.duration = 250L
            animator.start()
        }
    }

    private fun startAppUpdate(updateInfo: UpdateInfo) {
        appUpdateProvider.startUpdate(updateInfo, this)
    }

    private fun checkPlayServices(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS returns false. A fixable error also gets the Play services
        // dialog first.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                try {
                    val dialog: Dialog =
                        googleApiAvailability.getErrorDialog(this, resultCode, 9000) ?: return false
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    } else {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "checkPlayServices: ")
                }
            }
            return false
        }
        return true
    }

}
