/*
 * Holds the purchase flow's current step and derives everything the host screen shows from it: a
 * colour resource, a title string, an icon value and start/completed flags. Navigation and
 * secondary events resend whichever step is current when they are posted. When a fragment is
 * created, the start model is read from saved state. On an IO thread, it then fills the product
 * ids, the source id and a JSON string per option.
 */
package com.norlanor.norvovia.ui.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norlanor.norvovia.base.ActivityViewModel
import pe.ActionEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo

class PurchaseRootActivityViewModel(private val resManager: ResourceManager) : ActivityViewModel() {
  private val stepState by lazy { MutableLiveData<PurchaseRootActivity.PurchaseStep>() }
  private val navigationEvent by lazy { ActionEvent<PurchaseRootActivity.PurchaseStep>() }
  private val secondaryEvent by lazy { ActionEvent<PurchaseRootActivity.PurchaseStep>() }

  val productIds by lazy { HashSet<String>() }
  private val productContextJson by lazy { HashMap<Int, String>() }
  var sourceId = ""
    private set

  fun getProductContextMap(): HashMap<Int, String> {
    return productContextJson
  }

  val step: LiveData<PurchaseRootActivity.PurchaseStep>
    get() = stepState

  /**
   * Each read of this getter builds a new LiveData mapped from step, so repeated reads give
   * separate objects.
   */
  val stepCode
    get() = step.map { it.colorRes }

  val stepLabel
    get() = step.map { resManager.getString(it.titleRes) }

  val stepIcon
    // This version's steps carry no icon (its layout shows none), so the icon is no resource.
    get() = step.map { 0 }

  val navigationEvents: LiveData<PurchaseRootActivity.PurchaseStep>
    get() = navigationEvent
  val secondaryEvents: LiveData<PurchaseRootActivity.PurchaseStep>
    get() = secondaryEvent

  val startStepFlag
    get() = step.map { it == PurchaseRootActivity.PurchaseStep.START }
  /**
   * Both the successful and the failed completion steps count as completed.
   */
  val completedFlag
    get() = step.map {
      it == PurchaseRootActivity.PurchaseStep.COMPLETED
          || it == PurchaseRootActivity.PurchaseStep.COMPLETED_FAILED
    }

  fun setStep(step: PurchaseRootActivity.PurchaseStep) {
    stepState.value = step
  }

  /**
   * Copies whatever step is current; if setStep was never called, the event carries null.
   */
  fun postNavigation() {
    navigationEvent.value = step.value
  }

  fun postSecondary() {
    secondaryEvent.value = step.value
  }

  override fun onFragmentCreated() {
    super.onFragmentCreated()

    // Without a start model under this key, loading is skipped and productIds, sourceId and the
    // context map stay empty.
    val start =
      savedStateHandle.get<PurchaseIntentModel.Start>("com_norlanor_norvovia_purchase_start") ?: return
    processStart(start)
  }

  private fun processStart(start: PurchaseIntentModel.Start) {
    // The result is ignored; the subscription is only held so compositeDisposable can dispose it.
    Single.create<Unit> { applyIntent(this, start, it) }
      .subscribeOn(Schedulers.io())
      .subscribe()
      .addTo(compositeDisposable)
  }

  private fun applyIntent(viewModel: PurchaseRootActivityViewModel, intent: PurchaseIntentModel.Start, emitter: SingleEmitter<Unit>) {
    // Ids become strings, and the set drops repeats, so two entries with id 7 leave one "7".
    viewModel.productIds.addAll(intent.list.map { it.id.toString() })
    viewModel.sourceId = intent.orderContext
    viewModel.storeProductContexts(intent.productContexts)
    emitter.onSuccess(Unit)
  }

  private fun storeProductContexts(list: List<PurchaseIntentModel.ProductContext>) {
    list.forEach {
      val json = JSONObject()
      json.put(FAenums.PARAM_PRODUCT_CONTEXT.value, it.context)
      if (it.coordiId != null) json.put(FAenums.PARAM_COORDI_ID.value, it.coordiId)
      if (it.recommendInfo != null) json.put(FAenums.PARAM_RECOMMEND_INFO.value, it.recommendInfo)
      // Keyed by optionId, so a later context with the same optionId replaces the earlier JSON;
      // null coordiId or recommendInfo is left out of the object.
      productContextJson[it.optionId] = json.toString()
    }
  }

}
