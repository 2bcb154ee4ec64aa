/*
 * RecyclerView view holder that builds a presenter named by its @BindPresenter annotation while it
 * is constructed. Subclasses fill the row in bindItem. Events passed to emitEvent go into
 * eventSubject, the same object d() returns.
 */
package com.norlanor.norvovia.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import annotations.BindPresenter
import dagger.hilt.EntryPoints
import di.EntryPoint
import dp.b_2
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor

abstract class BaseViewHolder<P : BasePresenter>(itemView: View) :
    RecyclerView.ViewHolder(itemView), BaseView {

    protected lateinit var presenter: BasePresenter
    private val eventSubject = b_2.q<xl.a_2>()

    /**
     * This runs in the base constructor, before subclass property initializers. The presenter's
     * constructor and onCreate therefore see the subclass fields still unset.
     */
    init {
        bindPresenter()
    }

    // Instantiates the class named by @BindPresenter through its first constructor.
    private fun createPresenter(presenterClass: KClass<*>): BasePresenter? {
        // The holder has no context of its own, so the entry point is looked up through the item
        // view's application context.
        val appEntryPoint = EntryPoints.get(
            itemView.context.applicationContext,
            EntryPoint::class.java
        )
        return (presenterClass.constructors.firstOrNull()?.javaConstructor
            ?.newInstance(this, appEntryPoint.presenterDependency()) as BasePresenter?)
            ?.apply {
                entryPoint = appEntryPoint
                onCreate()
            }
    }

    private fun bindPresenter() {
        val annotation: BindPresenter? = javaClass.getAnnotation(BindPresenter::class.java)
        val presenterClass = annotation?.value
        if (presenterClass != null) {
            createPresenter(presenterClass)?.let { presenter = it }
        }
    }

    abstract fun bindItem(item: Any?)

    override fun d(): ho.o_2<xl.a_2> {
        return eventSubject
    }

    /**
     * If no annotation assigned presenter, reading the lateinit property here throws
     * UninitializedPropertyAccessException.
     */
    fun requirePresenter(): BasePresenter = presenter

    fun emitEvent(event: xl.a_2) {
        eventSubject.onNext(event)
    }
}
