package com.norlanor.norvovia.view

import android.os.Bundle
import com.norlanor.norvovia.utils.Environment
import f.b.f_2
import f.b.k_2

open class BasePresenter<V : FragmentLifecycleProvider>(
        protected val view: V,
        val environment: Environment
) {
    protected lateinit var arguments: Bundle

    protected fun <T> bindToLifecycle(): k_2<T, T> {
        return object : k_2<T, T> {
            override fun a(source: f_2<T>): k.a.a<T> {
                return source.y0(viewChange.t0(ViewLifecycleMapper).F(DetachPredicate))
            }
        }
    }

    private val compositeDisposable = f.b.a0.a()

    protected fun addDisposable(disposable: f.b.a0.b_2) = compositeDisposable.b(disposable)

    protected fun clearDisposable() = compositeDisposable.d()

    private val viewChange: f.b.h0.c_2<V> = f.b.h0.c_2.E0()

    private object ViewLifecycleMapper : f.b.c0.f_2<FragmentLifecycleProvider, k.a.a<com.trello.rxlifecycle2.d.b_2>> {
        override fun apply(lifecycleProvider: FragmentLifecycleProvider): k.a.a<com.trello.rxlifecycle2.d.b_2> {
            return lifecycleProvider.lifecycleEvents().G(f.b.a.BUFFER)
        }
    }

    private object DetachPredicate : f.b.c0.h_2<com.trello.rxlifecycle2.d.b_2> {
        override fun a(event: com.trello.rxlifecycle2.d.b_2) = com.trello.rxlifecycle2.d.b_2.DETACH == event
    }

    private fun onViewChanged() = viewChange.c(view)

    open fun arguments(args: Bundle) {
        arguments = args
    }

    open fun onViewCreated() {
        m.a.a.a("onViewCreated ${this.toString()}")
    }

    open fun onCreate() {
        m.a.a.a("onCreate ${this.toString()}")
        onViewChanged()
    }

    open fun onResume() {
        m.a.a.a("onResume ${this.toString()}")
        onViewChanged()
    }

    open fun onPause() {
        m.a.a.a("onPause ${this.toString()}")
        onViewChanged()
    }

    fun onDestroyView() {
        m.a.a.a("onDestroyView ${this.toString()}")
        clearDisposable()
    }

    open fun onDestroy() {
        m.a.a.a("onDestroy ${this.toString()}")
        clearDisposable()
    }
}
