package com.norlanor.norvovia.annotation

import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import java.lang.annotation.Inherited
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

/**
 * Automatically bind a Presenter to the Activity that is inheriting.
 */
@Retention(AnnotationRetention.RUNTIME)
@Inherited
annotation class BindToBaseView(val value: KClass<out BasePresenter<out ActivityView>>)
