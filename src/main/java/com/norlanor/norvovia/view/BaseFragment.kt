/*
 * Base class for fragments that own a presenter. The presenter class comes from the BindToView
 * annotation, is built by reflection in onCreate, and then receives the fragment's lifecycle
 * callbacks. A fragment without the annotation, or whose presenter cannot be built, has no
 * presenter, and every forwarding call is guarded by hasPresenter. onResume also reports
 * screenName to analytics unless it is NOT_NOW, and both view destruction and fragment destruction
 * clear the pinManager's disposables.
 */
package com.norlanor.norvovia.view

import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.appComponent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import timber.log.Timber
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor

abstract class BaseFragment<P : BasePresenter<out FragmentLifecycleProvider>> : RxFragment(),
    FragmentLifecycleProvider {

    abstract val screenName: ScreenName

    protected lateinit var presenter: P

    override fun lifecycleEvents(): Observable<FragmentEvent> = lifecycle()

    private fun initPresenter() {
        val presenterClass = this@BaseFragment.javaClass
            .getAnnotation(BindToView::class.java)?.value as KClass<P>?

        presenterClass?.let {
            // A null result returns from initPresenter and leaves presenter uninitialized.
            presenter = createPresenter(presenterClass)
                ?: return
        }
    }

    private fun createPresenter(presenterClass: KClass<P>): P? {
        val di = (requireContext().applicationContext as NorvoviaApplication).appComponent.environment

        // ==================================================================================================
        // We assume that for each Presenter there's only one constructor that takes this view and di instance in this order
        // ==================================================================================================
        return presenterClass.constructors.firstOrNull()?.javaConstructor?.newInstance(this, di)?.also {
            // The presenter's onCreate runs right after construction, before onViewCreated
            // forwards arguments to it.
            it.onCreate()
        }
    }

    protected fun hasPresenter() = ::presenter.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate ${this@BaseFragment}")
        initPresenter()
    }

    override fun onDestroy() {
        Timber.d("onDestroy ${this@BaseFragment}")
        // The presenter is torn down before super.onDestroy; the pinManager disposables are
        // cleared only after it.
        if (hasPresenter()) presenter.onDestroy()

        super.onDestroy()
        appComponent.environment.pinManager.clearDisposables()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView ${this@BaseFragment}")
        if (hasPresenter()) presenter.onDestroyView()

        super.onDestroyView()
        appComponent.environment.pinManager.clearDisposables()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause ${this@BaseFragment}")
        if (hasPresenter()) presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume ${this@BaseFragment}")
        if (screenName != ScreenName.NOT_NOW) {
            appComponent.environment.analyticsManager
                .sendScreenView(requireActivity(), screenName.label)
        }
        if (hasPresenter()) presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are forwarded before onViewCreated on every view creation, so the presenter
        // has them when it sets up the view, including after the view is recreated.
        if (hasPresenter()) arguments?.also {
            presenter.arguments(it)
        }
        if (hasPresenter()) presenter.onViewCreated()
    }
}
