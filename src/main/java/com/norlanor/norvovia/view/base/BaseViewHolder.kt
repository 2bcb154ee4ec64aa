/*
 * RecyclerView row base that acts as an ActivityView with its own presenter, created by reflection
 * from BindToBaseView while the holder is constructed. A row has no Android lifecycle, so the
 * adapter drives one by calling emitLifecycleEvent, which feeds the subject the presenter observes
 * through lifecycleEvents.
 */
package com.norlanor.norvovia.view.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaConstructor

abstract class BaseViewHolder<P : BasePresenter<out ActivityLifecycleProvider>>(itemView: View) :
    RecyclerView.ViewHolder(itemView), ActivityView {
    protected lateinit var presenter: P

    private fun initPresenter() {
        val bindToBaseViewAnnotation = this::class.java.getAnnotation(BindToBaseView::class.java)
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
        // The environment is reached through the row view's application context.
        val environment = (itemView.context.applicationContext as NorvoviaApplication).appComponent.environment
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

    /**
     * Declared before the init block, so the subject already exists when the presenter is created
     * and may subscribe to it in its onCreate.
     */
    private val lifecycleSubject: PublishSubject<ActivityEvent> = PublishSubject.create<ActivityEvent>()

    /**
     * A PublishSubject does not replay, so subscribers see only events emitted after they
     * subscribe.
     */
    override fun lifecycleEvents(): Observable<ActivityEvent> = lifecycleSubject

    fun emitLifecycleEvent(event: ActivityEvent) {
        lifecycleSubject.onNext(event)
    }

    /**
     * Gives callers access to the presenter; reading it throws if no presenter was created.
     */
    fun requirePresenter() = presenter

    /** A row has no screen of its own to close. */
    override fun finish() {}

    abstract fun bindData(data: Any?)

    /**
     * Runs during construction, so the presenter exists before bindData is first called.
     */
    init {
        initPresenter()
    }
}
