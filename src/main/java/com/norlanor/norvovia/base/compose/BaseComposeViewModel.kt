/*
 * Base ViewModel that disposes collected Rx subscriptions when cleared and reports screen views to
 * two analytics managers, picking which screen enum to send and skipping NOT_NOW.
 */
package com.norlanor.norvovia.base.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import analytics.AmplitudeManager
import analytics.AnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

open class BaseComposeViewModel : ViewModel() {

  /**
   * Both managers are lateinit, so tracking before they are assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var amplitudeManager: AmplitudeManager
  lateinit var analyticsManager: AnalyticsManager

  // Saves data across process death
  lateinit var savedStateHandle: SavedStateHandle



  protected val disposables by lazy { CompositeDisposable() }

  override fun onCleared() {
    super.onCleared()
    if (!disposables.isDisposed) disposables.dispose()
  }

  fun addDisposable(disposable: Disposable) {
    disposable.addTo(disposables)
  }

  open fun onStartScreen() {
  }

  open fun onStopScreen() {
  }

  fun trackScreen(
    fse: FirebaseScreenEnum,
    model: ScreenTrackModel
  ) {
    // The model's enum wins; fse is only a fallback when the model holds NOT_NOW, and nothing is
    // sent when both are NOT_NOW.
    if (model.enum != FirebaseScreenEnum.NOT_NOW) {
      amplitudeManager.trackScreen(model)
    } else if (fse != FirebaseScreenEnum.NOT_NOW) {
      amplitudeManager.trackScreen(ScreenTrackModel(fse))
    }
  }

  fun trackNamedScreen(
    screenName: String,
    fse: FirebaseScreenEnum,
    model: ScreenTrackModel
  ) {
    // Same precedence as trackScreen, but only the chosen enum and screenName reach
    // analyticsManager.
    if (model.enum != FirebaseScreenEnum.NOT_NOW) {
      analyticsManager.trackScreen(screenName, model.enum)
    } else if (fse != FirebaseScreenEnum.NOT_NOW) {
      analyticsManager.trackScreen(screenName, fse)
    }
  }

}
