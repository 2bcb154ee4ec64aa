/*
 * Base activity that shows a subclass's view binding, builds a presenter named by the subclass's
 * @BindPresenter annotation, and forwards lifecycle callbacks to that presenter. onCreate sets the
 * content view and then binds the presenter, and every later callback (onPostCreate, onResume,
 * onPause, onDestroy, onActivityResult, onNewIntent) uses the presenter assigned there. Each
 * resume reports the screen to analytics and Amplitude. Those managers come lazily from the Hilt
 * entry point, using either screenTrackModel or firebaseScreen. Subclasses supply getBinding and
 * may override the two tracking properties.
 */
package com.norlanor.norvovia.base

import analytics.AmplitudeManager
import analytics.AnalyticsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.viewbinding.ViewBinding
import annotations.BindPresenter
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import dagger.hilt.EntryPoints
import di.EntryPoint
import dialog.ProgressDialog
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor
import result.ActivityResult

abstract class BaseActivity<P : BasePresenter> : yl.a_2(), BaseView {

    protected val activityHelper by lazy { ProgressDialog(this) }
    private val unknownScreenTrackModel: ScreenTrackModel by lazy { ScreenTrackModel.UNKNOWN }
    /**
     * Resolved from the application context on first use. The two managers below derive from it
     * lazily, so none of this is touched until the first onResume tracks a screen.
     */
    private val entryPoint: EntryPoint by lazy {
        EntryPoints.get(applicationContext, EntryPoint::class.java)
    }
    private val analyticsManager by lazy { entryPoint.analyticsManager() }
    private val amplitudeManager by lazy { entryPoint.amplitudeManager() }
    protected lateinit var presenter: BasePresenter

    open val screenTrackModel: ScreenTrackModel
        get() = unknownScreenTrackModel
    open val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.NOT_NOW

    fun trackAmplitude(
        amplitudeManager: AmplitudeManager,
        enum: FirebaseScreenEnum,
        model: ScreenTrackModel
    ) {
        // The model takes priority over the enum. For example, a model with a real enum is tracked
        // as is, whatever enum is. If only enum is set, it is wrapped in a new ScreenTrackModel.
        // If both are NOT_NOW, nothing is sent.
        if (model.enum != FirebaseScreenEnum.NOT_NOW) {
            amplitudeManager.trackScreen(model)
        } else if (enum != FirebaseScreenEnum.NOT_NOW) {
            amplitudeManager.trackScreen(ScreenTrackModel(enum))
        }
    }

    fun trackAnalytics(
        analyticsManager: AnalyticsManager,
        screenName: String,
        enum: FirebaseScreenEnum,
        model: ScreenTrackModel
    ) {
        // Same priority as trackAmplitude. In onResume the screenName passed here is the
        // activity's simple class name.
        if (model.enum != FirebaseScreenEnum.NOT_NOW) {
            analyticsManager.trackScreen(screenName, model.enum)
        } else if(enum != FirebaseScreenEnum.NOT_NOW) {
            analyticsManager.trackScreen(screenName, enum)
        }
    }

    protected abstract fun getBinding(): ViewBinding

    private fun bindPresenter() {
        // The annotation is read from the runtime class, so it is the concrete subclass's
        // annotation that counts. Without one, presenter is left unassigned.
        val presenterClass = javaClass.getAnnotation(BindPresenter::class.java)?.value
        if (presenterClass != null) {
            createPresenter(presenterClass)?.let { presenter = it }
        }
    }

    // Instantiates the class named by @BindPresenter through its first constructor.
    private fun createPresenter(presenterClass: KClass<*>): BasePresenter? {
        val appEntryPoint = EntryPoints.get(applicationContext, EntryPoint::class.java)
        // The constructor receives this activity and the presenter dependency. The new presenter
        // gets its entryPoint and runs onCreate before it is stored in presenter.
        return (presenterClass.constructors.firstOrNull()?.javaConstructor
            ?.newInstance(this, appEntryPoint.presenterDependency()) as BasePresenter?)
            ?.apply {
                entryPoint = appEntryPoint
                onCreate()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root view is set before the presenter is built, so the presenter's onCreate runs
        // once the views exist.
        setContentView(getBinding().root)
        bindPresenter()
    }

    // On API 26 the requested orientation is always left unspecified.
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The launching intent reaches the presenter before its onPostCreate, so extras can be
        // read there.
        presenter.intent(intent)
        presenter.onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from tracking is swallowed so presenter.onResume still runs. A failure in
        // trackAnalytics also skips trackAmplitude.
        runCatching {
            trackAnalytics(analyticsManager, javaClass.simpleName, firebaseScreen, screenTrackModel)
            trackAmplitude(amplitudeManager, firebaseScreen, screenTrackModel)
        }
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The three raw values are packed into one ActivityResult before the presenter sees them.
        presenter.activityResult(ActivityResult.of(requestCode, resultCode, data))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored. Otherwise it goes to the same presenter.intent used in
        // onPostCreate.
        intent?.run(presenter::intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes the activity with its exit transition and consumes the
        // click. Other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        } else super.onOptionsItemSelected(item)
    }
}
