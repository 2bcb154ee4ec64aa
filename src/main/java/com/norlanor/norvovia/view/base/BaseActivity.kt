/*
 * Base for activities that build their presenter by reflection from the class named in the
 * subclass's BindToBaseView annotation, then pass lifecycle callbacks, intents and activity
 * results on to it. The presenter is created in onCreate, gets the launching intent and
 * onPostCreate in onPostCreate, and each onResume also reports a screen view unless the screen
 * name is NOT_NOW. lifecycleEvents exposes RxLifecycle's activity stream to the presenter.
 */
package com.norlanor.norvovia.view.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor
import timber.log.Timber

abstract class BaseActivity<P : BasePresenter<out ActivityLifecycleProvider>> : RxAppCompatActivity(), ActivityView {
    /**
     * Lazy, so the dialog is built on first use with this activity as its context.
     */
    protected val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Set only by initPresenter; if the annotation is missing or creation yields null it stays
     * unset, and the first callback that reads it throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P

    private fun initPresenter() {
        // The annotation is looked up on the runtime class, that is, on the concrete subclass.
        val bindToBaseViewAnnotation = this::class.java.getAnnotation(BindToBaseView::class.java)
        // The annotation value is untyped, so the subclass must name a presenter class that
        // matches P.
        @Suppress("UNCHECKED_CAST")
        val presenterClass = bindToBaseViewAnnotation?.value as KClass<out P>?
        if (presenterClass != null) {
            createPresenter(presenterClass)?.let {
                presenter = it
            }
        }
    }

    // Instantiates the presenter through its first constructor with this view and the environment
    private fun createPresenter(presenterClass: KClass<out P>): P? {
        // Requires the application object to be NorvoviaApplication.
        val environment = (applicationContext as NorvoviaApplication).appComponent.environment
        // Only the first entry of constructors is tried, so the presenter is expected to declare a
        // single (view, environment) constructor.
        presenterClass.constructors.firstOrNull()?.let {
            (it.javaConstructor)?.newInstance(this, environment)?.apply {
                // The presenter's onCreate runs before the result is stored in the presenter
                // field.
                onCreate()
            }?.let {
                @Suppress("UNCHECKED_CAST")
                return it as P
            }
        }
        // Reached when there is no constructor or no Java constructor behind it; the caller then
        // leaves presenter unset.
        return null
    }

    /**
     * Read on every onResume for analytics; returning NOT_NOW sends no screen view.
     */
    abstract fun getShowState(): ScreenName

    override fun lifecycleEvents(): Observable<ActivityEvent> = lifecycle()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Wraps the request code, result code and data into one ActivityResult before passing it
        // on.
        presenter.activityResult(ActivityResult.create(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate ${toString()}")
        // Runs after super.onCreate, so the application context is available for building the
        // presenter.
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy ${toString()}")
        presenter.onDestroy()
        // The pin manager comes from the shared environment, so its disposables are cleared
        // whenever any such activity is destroyed.
        appComponent.environment.pinManager.clearDisposables()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is not passed on.
        intent?.let {
            presenter.intent(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button closes this activity; returning true marks the item as handled.
            android.R.id.home -> {
                // finishAfterTransition is only available from Lollipop, so older versions finish
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    finish()
                } else {
                    finishAfterTransition()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause ${toString()}")
        presenter.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The launching intent reaches the presenter through the same intent method that
        // onNewIntent uses for later intents.
        presenter.intent(intent)
        presenter.onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume ${toString()}")
        presenter.onResume()
        // getShowState is called twice here, so it should return the same value both times.
        if (getShowState() != ScreenName.NOT_NOW) {
            appComponent.environment.analyticsManager.sendScreenView(this, getShowState().label)
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart ${toString()}")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop ${toString()}")
    }

    // On API 26 the orientation is always left unspecified
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Only API 26 itself is matched; every other version passes the request through unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }
}
