/*
 * Startup contract: the view can show loading, maintenance, an update dialog, the intro or a
 * message, and can launch an in-app update that returns a Boolean. The presenter publishes the
 * user token, checks the system, handles the update dialog's cancel and supplies a title image id
 * as LiveData.
 */
package com.norlanor.norvovia.view.contract

import androidx.lifecycle.LiveData
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object SplashContract {
    interface View : ActivityView {
        fun showLoading()

        fun showMaintenance()

        fun showUpdateDialog()

        fun showIntro()

        fun showMessage(message: String)

        // In-App Update
        fun startUpdateFlow(
            appUpdateManager: AppUpdateManager?,
            appUpdateInfo: AppUpdateInfo?,
            appUpdateType: Int,
            requestCode: Int
        ): Boolean
    }

    /**
     * The presenter is itself an AppsFlyerConversionListener, so a concrete subclass must also
     * implement that listener's callbacks.
     */
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment),
        AppsFlyerConversionListener {
        abstract fun publishUserToken()

        abstract fun checkSystem()

        abstract fun onUpdateDialogCancelClick()
        
        abstract fun randomTitleImage(): LiveData<Int>
    }
}
