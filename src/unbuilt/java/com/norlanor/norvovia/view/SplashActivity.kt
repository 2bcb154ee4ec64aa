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
import c.u.d_2
import c.u.n
import c.u.o
import c.u.p
import c.u.q
import c.u.s
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.c_2
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivitySplashBinding
import com.norlanor.norvovia.events.CancelBus
import com.norlanor.norvovia.getAppComponentFromActivity
import com.norlanor.norvovia.manager.AppStoreManager
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.showDebugInfo
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view.contract.SplashContract
import com.norlanor.norvovia.view.presenter.SplashPresenter
import com.norlanor.norvovia.view_main.MainActivity

@BindToBaseView(SplashPresenter::class)
class SplashActivity : BaseActivity<SplashContract.Presenter>(), SplashContract.View {
    private val binding: ActivitySplashBinding by ActivityBindingDelegate(R.layout.activity_splash)
    private val animDuration by lazy {
        resources.getInteger(R.integer.splash_anim_duration).let { it.toLong() }
    }

    private val sceneTransition by lazy {
        s()
                .n0(d_2())
                .g0(100)
                .a0(animDuration)
                .a(object : p() {
                    override fun a(transition: o) {
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                if (getAppComponentFromActivity(this@SplashActivity).coreComponent().deviceManager().isAppUpdated(this@SplashActivity)) {
                                    if (isPlayServicesAvailable(this@SplashActivity)) {
                                        presenter.checkSystem()
                                    }
                                } else {
                                    try {
                                        showUpdateDialog()
                                    } catch (e: Exception) {
                                        finishAffinity()
                                    }
                                }
                            }
                        })
                    }

                    override fun c(transition: o) {
                        CancelBus.publish()
                    }
                })
    }

    private fun playEnterTransition(): Boolean {
        return binding.rightFrame.post {
            q.a(binding.rightFrame, s()
                    .n0(d_2()).n0(n(Gravity.BOTTOM))
                    .a0(animDuration)
                    .a(object : p() {
                        override fun c(transition: o) {
                            q.a(binding.leftFrame, sceneTransition)
                            binding.selected = true
                        }
                    })
            )
            binding.visible = true
        }
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        val instance = c_2.s()
        val resultCode = instance.i(context)
        return if (resultCode != 0) {
            if (instance.m(resultCode)) {
                try {
                    // 9000 is the request code of the resolution dialog
                    val errorDialog = instance.p(context as Activity, resultCode, 9000)
                    if (errorDialog.isShowing) {
                        errorDialog.dismiss()
                    } else {
                        errorDialog.show()
                    }
                } catch (e: Exception) {
                    m.a.a.c(e, "checkPlayServices: ")
                }
            }
            false
        } else {
            true
        }
    }

    override fun showUpdateDialog() = DialogManager.showAppUpdateDialog(this)

    override fun showMaintenance() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            m.a.a.i("DEEP_LINK").a("showMain: uri? ${intent.data}")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = intent.data
            putExtras(intent)
        })
        finish()
    }

    override fun showIntro() {
        if (!isFinishing) {
            DialogManager.createDialogBuilder(this, R.string.app_name, R.string.request_the_lastest_version_force_update, false)
                    .m(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()

                            AppStoreManager.openStore(this@SplashActivity)
                            finishAffinity()
                        }
                    })
                    .r()
        }
    }

    override fun showLoading() {
        if (!isFinishing) {
            DialogManager.createDialogBuilder(this, R.string.app_name, R.string.request_the_lastest_version_update)
                    .m(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            AppStoreManager.openStore(this@SplashActivity)
                            finishAffinity()
                        }
                    })
                    .i(R.string.button_cancel, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            presenter.onUpdateDialogCancelClick()
                        }
                    }).r()
        }
    }

    override fun startUpdateFlow(appUpdateManager: d.c.a.f.a.a.b_2, appUpdateInfo: d.c.a.f.a.a.a, appUpdateType: Int, requestCode: Int): Boolean {
        return appUpdateManager.b(appUpdateInfo, appUpdateType, this, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (presenter.getEnvironment().build().isDebug())
            showDebugInfo(this, NorvoviaApplication.getDebugMessage())

        playEnterTransition()

        AppsFlyerLib.getInstance().registerConversionListener(this, presenter)

        presenter.randomTitleImage().observe(
                this, Observer(binding::setRandomTitleImage)
        )
    }

    override fun getShowState() = ScreenName.SPLASH

    override fun showMessage(message: String) {
        if (!isFinishing) {
            DialogManager.createMessageDialogBuilder(this, resources.getString(R.string.app_name), message, false)
                    .m(R.string.common_dialog_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            finishAffinity()
                        }
                    })
                    .r()
        }
    }
}
