package com.norlanor.norvovia.view

import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.getAppComponentFromFragment
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor

abstract class BaseFragment<P : BasePresenter<out FragmentLifecycleProvider>> : com.trello.rxlifecycle2.e.a.c_2(),
    FragmentLifecycleProvider {

    abstract val screenName: ScreenName

    protected lateinit var presenter: P

    /**
     * Without a BindToView annotation, or when construction yields null, presenter stays
     * uninitialized. Subclasses can check this with hasPresenter().
     */
    private fun initPresenter() {
        val presenterClass = this@BaseFragment.javaClass
            .getAnnotation(BindToView::class.java)?.value as KClass<P>?

        presenterClass?.let {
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
            it.onCreate()
        }
    }

    protected fun hasPresenter() = ::presenter.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        m.a.a.a("onCreate ${this@BaseFragment}")
        initPresenter()
    }

    override fun onDestroy() {
        m.a.a.a("onDestroy ${this@BaseFragment}")
        // The presenter is notified before the fragment's own teardown. pinManager is cleared
        // afterwards, on both view and fragment destruction.
        presenter.onDestroy()

        super.onDestroy()
        getAppComponentFromFragment(this).environment.pinManager.clear()
    }

    override fun onDestroyView() {
        m.a.a.a("onDestroyView ${this@BaseFragment}")
        presenter.onDestroyView()

        super.onDestroyView()
        getAppComponentFromFragment(this).environment.pinManager.clear()
    }

    override fun onPause() {
        super.onPause()
        m.a.a.a("onPause ${this@BaseFragment}")
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        m.a.a.a("onResume ${this@BaseFragment}")
        // Screens marked NOT_NOW are not tracked.
        if (screenName != ScreenName.NOT_NOW) {
            getAppComponentFromFragment(this).environment.analyticsManager
                .trackScreen(requireActivity(), screenName.label)
        }
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments reach the presenter before onViewCreated, so it can read them during view
        // setup.
        arguments?.also {
            presenter.arguments(it)
        }
        presenter.onViewCreated()
    }
}
