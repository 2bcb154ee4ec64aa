/*
 * Launch screen that plays a two-stage entry animation and, as the second stage starts, checks the
 * network and Play services before asking the presenter to check the system. The presenter then
 * drives the screen through the view methods: update prompts, an in-app update flow, messages that
 * close the app, or handing off to MainActivity with the launch intent's data and extras. onCreate
 * also registers the presenter as the AppsFlyer conversion listener and feeds the presenter's
 * random title image position into the binding.
 */
package com.norlanor.norvovia.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SelectableImageBinding
import com.norlanor.norvovia.events.CancelBus
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.AppStoreManager
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.showDebugInfo
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view.contract.SplashContract
import com.norlanor.norvovia.view.presenter.SplashPresenter
import com.norlanor.norvovia.view_main.MainActivity
import timber.log.Timber

@BindToBaseView(SplashPresenter::class)
class SplashActivity : BaseActivity<SplashContract.Presenter>(), SplashContract.View {
    private val binding: SelectableImageBinding by ActivityBindingDelegate(R.layout.activity_splash)
    /**
     * Read from resources once and used by both animation stages.
     */
    private val animDuration by lazy {
        resources.getInteger(R.integer.splash_anim_duration).let { it.toLong() }
    }

    /**
     * Second stage, a fade after a 100 ms delay; it starts only when the first stage in
     * playEnterTransition ends.
     */
    private val sceneTransition by lazy {
        TransitionSet()
                .addTransition(Fade())
                .setStartDelay(100)
                .setDuration(animDuration)
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        // Posted to the main looper, so the checks run after this transition
                        // callback returns instead of inside it.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                // checkSystem runs only when both a network and Play services are
                                // present; if Play services are missing, isPlayServicesAvailable
                                // may show its own resolution dialog and nothing else happens
                                // here.
                                if (appComponent.environment.deviceManager.isNetworkConnected(this@SplashActivity)) {
                                    if (isPlayServicesAvailable(this@SplashActivity)) {
                                        presenter.checkSystem()
                                    }
                                } else {
                                    // With no network the update dialog is shown instead, and if
                                    // that throws, every activity in the task is closed.
                                    try {
                                        showUpdateDialog()
                                    } catch (e: Exception) {
                                        finishAffinity()
                                    }
                                }
                            }
                        })
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        CancelBus.publish()
                    }
                })
    }

    /**
     * Returns whether the block was queued on rightFrame; the animation itself runs later, when
     * the view's queue gets to it.
     */
    private fun playEnterTransition(): Boolean {
        return binding.rightFrame.post {
            // First stage: rightFrame fades in and slides up from the bottom; the delayed
            // transition captures the current state, so setVisible(true) below is what gets
            // animated.
            TransitionManager.beginDelayedTransition(binding.rightFrame, TransitionSet()
                    .addTransition(Fade()).addTransition(Slide(Gravity.BOTTOM))
                    .setDuration(animDuration)
                    .addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            // Starting the second stage here keeps the order fixed:
                            // setSelected(true) is animated by sceneTransition, whose start
                            // triggers the system checks.
                            TransitionManager.beginDelayedTransition(binding.leftFrame, sceneTransition)
                            binding.setSelected(true)
                        }
                    })
            )
            binding.setVisible(true)
        }
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        val instance = GoogleApiAvailability.getInstance()
        val resultCode = instance.isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS returns false, whether or not a resolution dialog was
        // shown.
        return if (resultCode != ConnectionResult.SUCCESS) {
            if (instance.isUserResolvableError(resultCode)) {
                try {
                    // 9000 is the request code of the resolution dialog
                    val errorDialog = instance.getErrorDialog(context as Activity, resultCode, 9000)
                    if (errorDialog.isShowing) {
                        errorDialog.dismiss()
                    } else {
                        errorDialog.show()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "checkPlayServices: ")
                }
            }
            false
        } else {
            true
        }
    }

    override fun showUpdateDialog() = DialogManager.showAppUpdateDialog(this)

    /**
     * Starts MainActivity with CLEAR_TOP, passes along the launch intent's URI and extras so deep
     * link data reaches it, then finishes this screen.
     */
    override fun showMaintenance() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            Timber.tag("DEEP_LINK").d("showMain: uri? ${intent.data}")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = intent.data
            putExtras(intent)
        })
        finish()
    }

    override fun showIntro() {
        // Once the activity is finishing, no dialog appears and no callback reaches the presenter.
        if (!isFinishing) {
            // Unlike showLoading, this dialog has no cancel button; OK opens the store and closes
            // every activity in the task.
            DialogManager.createDialogBuilder(this, R.string.app_name, R.string.request_the_lastest_version_force_update, false)
                    .setPositiveButton(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()

                            AppStoreManager.openStore(this@SplashActivity)
                            finishAffinity()
                        }
                    })
                    .show()
        }
    }

    override fun showLoading() {
        if (!isFinishing) {
            // Optional update prompt: OK opens the store and closes the task, while cancel hands
            // control back to the presenter through onUpdateDialogCancelClick.
            DialogManager.createDialogBuilder(this, R.string.app_name, R.string.request_the_lastest_version_update)
                    .setPositiveButton(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            AppStoreManager.openStore(this@SplashActivity)
                            finishAffinity()
                        }
                    })
                    .setNegativeButton(R.string.button_cancel, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            presenter.onUpdateDialogCancelClick()
                        }
                    }).show()
        }
    }

    override fun startUpdateFlow(appUpdateManager: AppUpdateManager?, appUpdateInfo: AppUpdateInfo?, appUpdateType: Int, requestCode: Int): Boolean {
        // Both nullable arguments are forced with !!, so a null manager or info throws
        // NullPointerException. The update result comes back to this activity under requestCode.
        return appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo!!, appUpdateType, this, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only debug builds show the application's debug message.
        if (presenter.environment.build.isDebug)
            showDebugInfo(this, NorvoviaApplication.getDebugMessage())

        // Starting the entry animation here begins the chain that ends in the system checks.
        playEnterTransition()

        // The presenter receives the conversion callbacks, and this activity serves as the
        // context.
        AppsFlyerLib.getInstance().registerConversionListener(this, presenter)

        // Through LiveData, binding::setPosition gets each emitted value only while this activity
        // is at least started.
        presenter.randomTitleImage().observe(
                this, Observer(binding::setPosition)
        )
    }

    override fun getShowState() = ScreenName.SPLASH

    override fun showMessage(message: String) {
        if (!isFinishing) {
            // OK is the only button, and it closes every activity in the task, so the app exits
            // after any message.
            DialogManager.createMessageDialogBuilder(this, resources.getString(R.string.app_name), message, false)
                    .setPositiveButton(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            finishAffinity()
                        }
                    })
                    .show()
        }
    }
}
