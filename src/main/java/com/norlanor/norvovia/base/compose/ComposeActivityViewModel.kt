/*
 * Adds activity-facing plumbing: one-shot commands and page navigations are emitted on shared
 * flows from viewModelScope for the activity to collect, saved state can be copied into a Bundle,
 * and activity results are dispatched by reflection to public methods carrying
 * ActivityResultHandler.
 */
package com.norlanor.norvovia.base.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import bs.Logger
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import ef.SchedulerProvider
import io.reactivex.Observable
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import oe.ActivityResultHandler

open class ComposeActivityViewModel : BaseComposeViewModel() {

  /**
   * With no replay or buffer, a value emitted while nothing collects is dropped, so the activity
   * must collect before commands or pages are sent.
   */
  private val commands = MutableSharedFlow<Any>()
  val commandsFlow = commands.asSharedFlow()

  protected val pages = MutableSharedFlow<ActivityIntents>()
  val pagesFlow = pages.asSharedFlow()

  fun toBundle(): Bundle {
    val bundle = Bundle()
    for (key in savedStateHandle.keys()) {
      val value = savedStateHandle.get<Any>(key)
      // Types outside these branches, null included, are left out; Parcelable is tested before
      // Serializable, and a failing typed re-read in the try is only logged, dropping that key.
      when (value) {
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Double -> bundle.putDouble(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Float -> bundle.putFloat(key, value)
        is Array<*>, is Parcelable, is Serializable -> try {
          when (value) {
            is Array<*> -> bundle.putStringArray(key, savedStateHandle.get<Array<String>>(key))
            is Parcelable -> bundle.putParcelable(key, savedStateHandle.get<Parcelable>(key))
            is Serializable -> bundle.putSerializable(
              key,
              savedStateHandle.get<Serializable>(key)
            )
          }
        } catch (e: Exception) {
          Logger.d("ERROR $e")
        }
      }
    }
    return bundle
  }

  protected fun ActivityIntentBuilder.navigateToPageHolder() {
    navigateToPage(build())
  }

  protected fun navigateToPage(page: ActivityIntents) {
    viewModelScope.launch {
      pages.emit(page)
    }
  }

  protected fun requestClose() {
    viewModelScope.launch {
      commands.emit(ActivityCommand.Close)
    }
  }

  /*
  * Activity 의 onActivityResult 에서 반응하려면 해당 함수를 호출하라
  * */
  fun performActivityResult(
    reqCode: Int,
    resCode: Int,
    data: Bundle?
  ) =
    Observable.fromIterable(
      this@ComposeActivityViewModel
        .javaClass
        .methods
        .toList()
    )
      .filter { it.isAnnotationPresent(ActivityResultHandler::class.java) }
      .observeOn(SchedulerProvider.main())
      .subscribe({ method ->
        // Invoke handlers whose annotation matches the request and result codes
        method.getAnnotation(ActivityResultHandler::class.java)?.let {
          // A handler is called with data as its sole argument; if that throws, RxJava routes it
          // to the error callback, which logs it and stops dispatch to later methods.
          if (it.requestCode == reqCode && it.resCode == resCode) method.invoke(this, data)
        }
      }, {
        Logger.d("performActivityResult Error $it")
      })


  /**
   * Values stored here reach toBundle only if they match one of its listed types.
   */
  fun putSavedValue(key: String, value: Any) {
    savedStateHandle.set(key, value)
  }

  protected fun showMessage(msg: String) {
    viewModelScope.launch {
      commands.emit(ActivityCommand.ShowMessage(msg))
    }
  }
}
