/*
 * Backs a screen for asking a question about one product. On fragment creation it sends a
 * logged-out user to login with request code 4096; otherwise, or after login succeeds, it reads
 * the product id from saved state and loads the product detail and system config together. The
 * question-type sheet and setContents update the shared selected type and contents, and each
 * recomputes canSubmit. submitQuestion builds the request body from productId, the matched type,
 * contents and isSecret.
 */
package com.norlanor.norvovia.viewmodels

import core.AccountManager
import oe.ActivityResultHandler
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.body.WriteProductQuestionBody
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.ui.ConfigModel
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import pe.ActionEvent
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import productdetail.GetProductDetailUseCase
import productquestion.AddProductQuestionUseCase
import question.QuestionTypeSheet
import ef.SchedulerProvider
import jd.GetSystemConfigUseCase
import util.ActivityLauncher

class WriteProductQuestionViewModel(
    private val addProductQuestionUseCase: AddProductQuestionUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val accountManager: AccountManager
) : ActivityViewModel(), QuestionTypeSheet.Listener {

    private val productDetailData by lazy { MutableLiveData<ProductDetailEntity>() }
    val productDetail: LiveData<ProductDetailEntity> get() = productDetailData
    private val selectedTypeData by lazy { MutableLiveData<String>() }

    /**
     * Filled only when the system config loads, so until then no type matches and nothing is
     * submittable.
     */
    val questionTypes = mutableListOf<String>()
    val selectedType: LiveData<String> get() = selectedTypeData

    private val hintData by lazy { ActionEvent<String>() }
    val hint: LiveData<String> get() = hintData

    private val canSubmitData by lazy { MutableLiveData<Boolean>() }
    val canSubmit: LiveData<Boolean> get() = canSubmitData

    private var productId: Long = 0
    private var isSecret = false
    private var contents = ""

    /**
     * The selected label only has to contain a known type: "Delivery question" passes for the type
     * "Delivery". Contents must be at least 5 characters after trimming, so "  abcd " (length 4)
     * fails.
     */
    private val isSubmittable: Boolean
        get() {
            val selectedType = selectedType.value ?: ""
            val isSelectedTypeContainedInQuestionTypes = questionTypes
                .any { selectedType.contains(it) }
            val userInput = contents.trim()

            return isSelectedTypeContainedInQuestionTypes && userInput.length >= 5
        }

    private fun loadProductDetail(productId: Long): Single<ProductDetailEntity> =
        getProductDetailUseCase.execute(productId)
            .map { it.second as ProductDetailEntity }
            .compose(SchedulerProvider.applySingleMergeIO())

    private fun requestSystemConfig(): Single<ConfigModel> =
        getSystemConfigUseCase.execute()
            .doOnSuccess { questionTypes.addAll(it.productQuestionTypeListWithDefault) }
            .compose(SchedulerProvider.applySingleMergeIO())

    // The system config only fills the question types; the zip keeps the product detail.
    private fun startLoading(productId: Long) {
        // The zip succeeds only if both loads succeed; a failure in either skips publishing the
        // detail and calls emitUnit.
        Single.zip(
            loadProductDetail(productId),
            requestSystemConfig(),
            BiFunction { detail: ProductDetailEntity, _: ConfigModel -> detail }
        )
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { productDetailData.value = it }
            .doOnError { emitUnit() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    fun setSecret(isSecret: Boolean) {
        this.isSecret = isSecret
    }

    fun updateHint() {
        hintData.value = selectedType.value ?: ""
    }

    fun submitQuestion() {
        // Checked again here because canSubmit is only advisory to the UI.
        if (!isSubmittable) return

        val selectedType = selectedType.value ?: return
        // When several types are contained in the label, the list order decides: with "A" before
        // "AB", the label "AB help" maps to "A".
        val questionType = questionTypes
            .firstOrNull { selectedType.contains(it) }
            ?: return
        val question =
            WriteProductQuestionBody(productId, questionType, contents, isSecret)

        // On success emitUnit is called; on failure the error text is posted and the screen stays
        // open.
        addProductQuestionUseCase.execute(question)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { emitUnit() }
            .doOnError { postMessage(ActivityLauncher.errorMessage(it)) }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()

        // Request code 4096 ties this launch to onLoginFail and onLoginSuccess below.
        if (!accountManager.isLoggedIn) {
            (postResult(
                ActivityIntentBuilder(LoginV2Activity::class)
                        .withRequestCode(4096)
            ))
            return
        }

        // A missing id becomes -1L, which is treated as unusable and ends with emitUnit.
        val productId =
            savedStateHandle.get<Long>("com_norlanor_norvovia_intent_product_id") ?: -1L
        this.productId = productId
        if (productId == -1L) {
            emitUnit()
            return
        }

        startLoading(productId)
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(bundle: Bundle) {
        emitUnit()
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_OK)
    fun onLoginSuccess(bundle: Bundle?) {
        // The id is read here too because onFragmentCreated returned before reading it when the
        // user was logged out.
        val productId =
            savedStateHandle.get<Long>("com_norlanor_norvovia_intent_product_id") ?: -1L
        this.productId = productId
        if (productId == -1L) {
            emitUnit()
            return
        }

        startLoading(productId)
    }

    override fun onQuestionTypeSelected(questionType: String) {
        selectedTypeData.value = questionType
        // Recomputed on each change so canSubmit reflects both the type and the current contents.
        canSubmitData.value = isSubmittable
    }

    fun setContents(contents: String) {
        this.contents = contents
        canSubmitData.value = isSubmittable
    }

}
