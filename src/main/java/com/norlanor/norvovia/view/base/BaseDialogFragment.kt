/*
 * Dialog fragment base that builds its presenter by reflection from the BindToView annotation in
 * onCreate, hands it the fragment arguments before the view is set up, and passes on pause, resume
 * and teardown. On teardown the presenter is called before super, and the pin manager's
 * disposables are cleared both in onDestroyView and in onDestroy.
 */
package com.norlanor.norvovia.view.base

import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor
import timber.log.Timber

abstract class BaseDialogFragment<P : BasePresenter<out FragmentLifecycleProvider>> : RxDialogFragment(),
    FragmentLifecycleProvider {
    /**
     * requireContext throws if the dialog is first used while the fragment is detached.
     */
    protected val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    protected lateinit var presenter: P

    override fun lifecycleEvents(): Observable<FragmentEvent> = lifecycle()

    private fun initPresenter() {
        // Fragments use BindToView, while activities and view holders use BindToBaseView.
        val bindToBaseViewAnnotation = this::class.java.getAnnotation(BindToView::class.java)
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
        // Called from onCreate, where the fragment is attached, so requireContext returns a
        // context there.
        val environment = (requireContext().applicationContext as NorvoviaApplication).appComponent.environment
        presenterClass.constructors.firstOrNull()?.let {
            (it.javaConstructor)?.newInstance(this, environment)?.apply {
                onCreate()
            }?.let {
                @Suppress("UNCHECKED_CAST")
                return it as P
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate ${toString()}")
        initPresenter()
    }

    override fun onDestroy() {
        Timber.d("onDestroy ${toString()}")
        // Order is presenter, then super, then clearing the shared pin manager.
        presenter.onDestroy()
        super.onDestroy()
        appComponent.environment.pinManager.clearDisposables()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView ${toString()}")
        presenter.onDestroyView()
        super.onDestroyView()
        // The pin manager is cleared on each view teardown as well, not only when the fragment is
        // destroyed.
        appComponent.environment.pinManager.clearDisposables()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause ${toString()}")
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume ${toString()}")
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments reach the presenter before its onViewCreated; a fragment without arguments
        // skips this step.
        arguments?.let {
            presenter.arguments(it)
        }
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }
}
