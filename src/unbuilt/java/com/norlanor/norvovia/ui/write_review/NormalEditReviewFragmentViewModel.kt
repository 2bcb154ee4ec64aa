/*
 * Loads an existing product review for editing and saves the edited version. On view creation it
 * fetches the review and the system config together, fills the shared answer and body-size maps,
 * and hands the adapter a list of items: satisfaction, questions, guide, photos, points and text
 * count. User edits arrive through the setters and change simpleAnswers, bodyMap, reviewText and
 * rating. On confirm, the text is checked against length limits and config regexes, and newly
 * picked photos are turned into upload files while existing photos keep their urls. The update is
 * then sent, and for pages other than REVIEW_EDIT a follow-up status becomes a dialog.
 */
package com.norlanor.norvovia.ui.write_review

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bi.GuideUiModel
import bi.MemberSizeData
import bi.PhotoItem
import bi.PhotoUiModel
import bi.PointUiModel
import bi.QuestionUiModel
import bi.SatisfactionUiModel
import bi.TextCountUiModel
import bs.Logger
import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import com.norvovia.model.entity.write_review.SimpleReviewAnswersEntity
import com.norvovia.model.entity.write_review.WriteReviewGuideAnswersEntity
import com.norvovia.model.entity.write_review.WriteReviewGuideMemberSize
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.WriteReviewType
import com.norvovia.model.error.RetrofitException
import com.norvovia.model.ui.BeforeWriteReviewInfoAndGuideModel
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.WriteReviewResultModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.write_review.ReviewBodySize.MemberSizeType
import ef.SchedulerProvider
import ie.GetReviewInfoUseCase
import usecase.GetReviewNextStatusUseCase
import usecase.UpdateWriteReviewUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jd.GetSystemConfigUseCase
import oe.OnViewCreated
import pe.ActionEvent
import pe.ProductListAdapter
import uf.errorDialogOf
import uh.UiModel
import com.norlanor.norvovia.R.color as ColorResIds
import ye.GalleryManager
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R.string as StringRes

/**
 * The use cases supply the loaded data and perform the save. The resource manager provides strings
 * and colors, and the gallery manager turns picked photo uris into uploadable files.
 */
class NormalEditReviewFragmentViewModel(
    private val getReviewInfoUseCase: GetReviewInfoUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val updateWriteReviewUseCase: UpdateWriteReviewUseCase,
    private val getReviewNextStatus: GetReviewNextStatusUseCase,
    private val resManager: ResManager,
    private val galleryManager: GalleryManager
) : FragmentViewModel() {

    /**
     * Holds the number of questions loaded, including unanswered ones. Validation passes only when
     * simpleAnswers has exactly this many entries.
     */
    private var informationCount: Int = 0

    // Position of the guide item, focused once the list is loaded
    private var photoIndex: Int = 0
    /**
     * This key comes from the loaded review. When it is null, createMemberSize sends no body data
     * at all, not even height or weight.
     */
    private var otherKey: String? = null

    /**
     * Each text edit is pushed here. start debounces these edits to refresh the character count.
     */
    private val textSubject = PublishSubject.create<String>()
    private var reviewText: String? = null
    private var rating: Int = 0

    /**
     * These are fallback limits. initReview replaces them with the config values, so validation
     * before loading uses 15 and 500.
     */
    private var minContent = 15
    private var maxContent = 500

    /**
     * The intent model is read once from the saved handle. If it is null, start ends at once and
     * onReviewConfirm does nothing after validating.
     */
    private val intentModel: WriteReviewIntentModel? by lazy {
        handle.observe<WriteReviewIntentModel>("com_norlanor_norvovia_write_review_data")
    }
    val toastData by lazy { ActionEvent<Any>() }
    private val reviewAdapter by lazy { ProductListAdapter() }
    val adapter: ProductListAdapter get() = reviewAdapter

    private val textCountData by lazy { MutableLiveData<Int>() }
    val textCountLiveData: LiveData<Int> get() = textCountData

    /**
     * The patterns are appended with +=, not replaced. Every pattern must match the trimmed text
     * for validation to pass.
     */
    private val regexList by lazy { mutableListOf<String>() }

    private val dialogData by lazy { ActionEvent<WriteReviewAfterDialogUiModel>() }
    val dialogLiveData: LiveData<WriteReviewAfterDialogUiModel> get() = dialogData

    /**
     * Keyed by question code, this map holds only questions that have an answer. A later answer to
     * the same question overwrites the earlier one.
     */
    private val simpleAnswers = mutableMapOf<String, WriteReviewGuideAnswersEntity>()
    /**
     * HEIGHT and WEIGHT hold raw strings that may end in a unit. Only OTHER is read when the body
     * is built.
     */
    private val bodyMap = mutableMapOf<MemberSizeType, String?>()

    private fun initReview(reviewInfo: BeforeWriteReviewInfoAndGuideModel, systemModel: ConfigModel) {
        setBodyInfoToBodyMap(reviewInfo)
        setSimpleReviewMapByAnswers(reviewInfo)

        regexList += systemModel.productReviewRegexList

        minContent = systemModel.productReviewMinLength
        maxContent = systemModel.productReviewMaxLength

        Logger.log("Review Init Parameters BodyMap $bodyMap $otherKey")
        Logger.log("Review Init Parameters SimpleReviewMap $simpleAnswers")
        Logger.log("Review Init Parameters Regex $regexList")
    }

    private fun setSimpleReviewMapByAnswers(reviewInfo: BeforeWriteReviewInfoAndGuideModel) {
        reviewInfo.selectQuestions
            .forEach { (answerIndex, question) ->
                if (answerIndex != -1) {
                    val answerModel: WriteReviewGuideAnswersEntity = question.answers[answerIndex]
                    simpleAnswers[question.code] = answerModel
                }
            }
        informationCount = reviewInfo.selectQuestions.size
    }

    private fun setBodyInfoToBodyMap(reviewInfo: BeforeWriteReviewInfoAndGuideModel) {
        bodyMap[MemberSizeType.HEIGHT] = reviewInfo.bodyHeight
        bodyMap[MemberSizeType.WEIGHT] = reviewInfo.bodyWeight
        bodyMap[MemberSizeType.OTHER] = reviewInfo.otherValue
        // DEF_OTHER is seeded with the same loaded value, and nothing in this class reads it back.
        bodyMap[MemberSizeType.DEF_OTHER] = reviewInfo.otherValue
        otherKey = reviewInfo.otherKey
    }

    fun selectAnswer(answerIndex: Int, question: QuestionUiModel) {
        // The index is not range-checked. The entry replaces any earlier answer under the same
        // key, so the map size counts distinct answered questions.
        simpleAnswers[question.key] = question.answers[answerIndex]
    }

    fun setBodyValue(type: MemberSizeType, value: String) {
        bodyMap[type] = value
    }

    fun setReviewText(text: String) {
        reviewText = text
        // The text is stored for validation and also emitted so the debounced counter in start can
        // update.
        textSubject.onNext(text)
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun onReviewConfirm() {
        // Validation runs first and posts its own toasts. A failure stops here before any upload.
        if (!validateReview()) {
            return
        }
        val data = intentModel ?: return
        val reviewId = data.reviewId ?: return
        val photoItems = getPhotoItems()
        // The pair's first part holds the resolved files for newly picked photos. Its second part
        // holds the urls of photos that were already uploaded.
        val photoPair: Single<Pair<List<Any>, List<String>>> = if (photoItems.isNotEmpty()) {
            val filePair = splitPhotoItems(photoItems)
            if (filePair.first.isNotEmpty()) {
                // merge runs every file Single, and buffer(size) gathers the results into one
                // list. singleOrError turns that single emission back into a Single. For example,
                // 3 picked photos give one list of 3 files, and a failure on any file errors the
                // whole chain.
                Single.merge(filePair.first)
                    .buffer(filePair.first.size)
                    .map { files -> Pair(files, filePair.second) }
                    .singleOrError()
            } else {
                Single.just(Pair(emptyList(), filePair.second))
            }
        } else {
            // With no photo item or no photos, both lists are empty and the update still runs.
            Single.just(Pair(emptyList(), mutableListOf()))
        }

        // The chain is a Maybe because an edit-page update completes empty. For REVIEW_EDIT the
        // complete handler runs. Other pages reach the success handler with the next status, and
        // errors go to the error handler. The empty subscribe callbacks rely on those doOn
        // handlers.
        photoPair.toMaybe()
            .doOnSubscribe {
                showLoading()
            }
            .flatMap { imageInfo ->
                reqUpdateReview(data, reviewId, imageInfo.second, imageInfo.first)
            }
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess {
                // Analytics fire only once the review is saved, and never on the edit page.
                sendReviewCompletionEvent()
                // This runs on the UI thread because of the observeOn above, which it needs since
                // it sets LiveData values.
                handleWriteReviewSuccess(it)
            }
            .doOnError { handleWriteReviewError(it) }
            .doOnComplete { handleWriteReviewComplete() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun getPhotoItems(): List<PhotoItem> {
        // Only the first PhotoUiModel in the adapter is used. Its map values are returned in
        // insertion order.
        val photoUiModel = adapter.items.find { it is PhotoUiModel }
        return if (photoUiModel is PhotoUiModel) photoUiModel.photoMap.values.toList() else emptyList()
    }

    // Picked photos become files to upload, already uploaded photos keep their url
    private fun splitPhotoItems(photoItems: List<PhotoItem>): Pair<List<SingleSource<out Any>>, List<String>> {
        val imageFiles = mutableListOf<SingleSource<out Any>>()
        val photoUrls = mutableListOf<String>()
        for (item in photoItems) {
            // A local uri takes precedence over a url. Such an item is always uploaded as a file.
            if (item.uri != null) {
                imageFiles.add(galleryManager.getImageFile(item.uri!!))
                continue
            }
            // An item with neither a uri nor a non-empty url is dropped.
            if (!item.url.isNullOrEmpty()) {
                photoUrls.add(item.url!!)
            }
        }
        return Pair(imageFiles, photoUrls)
    }

    private fun reqUpdateReview(
        data: WriteReviewIntentModel,
        reviewId: Long,
        beforeImages: List<String>,
        uploadImages: List<Any>
    ): Maybe<WriteReviewResultModel> {
        val isClosetCategory = data.isClosetCategory
        // The filter makes REVIEW_EDIT finish after the update without fetching a next status.
        // Other page types pass the result to getReviewNextStatus.
        return updateWriteReviewUseCase.execute(reviewId, createReviewBody(beforeImages), uploadImages)
            .filter { data.pageType != WriteReviewType.REVIEW_EDIT }
            .flatMap { info ->
                getReviewNextStatus.execute(data.pageType, info, isClosetCategory).toMaybe()
            }
    }

    /**
     * reviewText is sent as null if the user never typed. It gets that far only when no length
     * limit rejects an empty text.
     */
    private fun createReviewBody(beforePhotoImages: List<String>) = ProductWriteReviewBody(
        intentModel?.orderProductNum,
        rating,
        toSimpleAnswers(simpleAnswers),
        createMemberSize(otherKey, bodyMap),
        reviewText,
        beforePhotoImages
    )

    /**
     * Each answer is sent as its question code and the answer's title, not its index.
     */
    private fun toSimpleAnswers(map: Map<String, WriteReviewGuideAnswersEntity>): List<SimpleReviewAnswersEntity> =
        map.map { SimpleReviewAnswersEntity(it.key, it.value.title) }

    private fun createMemberSize(bodyOtherKey: String?, map: Map<MemberSizeType, String?>): WriteReviewGuideMemberSize? {
        if (bodyOtherKey == null) {
            return null
        }
        val otherValue = map[MemberSizeType.OTHER]
        // An empty OTHER value is sent as a null entry under otherKey. Height and weight are
        // parsed into integers first.
        return WriteReviewGuideMemberSize(
            parseMemberValue("cm", MemberSizeType.HEIGHT, map),
            parseMemberValue("kg", MemberSizeType.WEIGHT, map),
            mapOf(bodyOtherKey to if (otherValue.isNullOrEmpty()) null else otherValue)
        )
    }

    private fun sendReviewCompletionEvent() {
        // Analytics are skipped for the edit page.
        if (intentModel?.pageType != WriteReviewType.REVIEW_EDIT) {
            analytics.send(FAenums.REVIEW_WRITING_COMPLETION) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_DETAILED_REVIEW)
            }
        }
    }

    /**
     * Text before the unit label is parsed as an integer. For example, "170 cm" has "cm" at index
     * 4, so "170 " trims to 170. "170" has no label and parses directly to 170. Text like "abc",
     * or a missing map value, gives null.
     */
    private fun parseMemberValue(label: String, type: MemberSizeType, map: Map<MemberSizeType, String?>) =
        map[type]?.run {
            val labelIndex = indexOf(label)
            if (labelIndex == -1) return@run toIntOrNull()
            substring(0, labelIndex).trim().toIntOrNull()
        }

    private fun handleWriteReviewError(throwable: Throwable) {
        Logger.log("handleWriteReviewError")
        hideLoading()
        // Only Retrofit errors produce a user-facing message. Any other error just hides the
        // loading indicator.
        if (throwable is RetrofitException) {
            toastData.value = errorDialogOf(throwable, resManager)
        }
    }

    private fun handleWriteReviewSuccess(resultModel: WriteReviewResultModel) {
        Logger.log("handleWriteReviewSuccess")
        hideLoading()
        // create may return null, in which case no dialog is posted but the unit signal is still
        // emitted.
        WriteReviewAfterDialogUiModel.create(
            resultModel,
            intentModel,
            resManager.getAppName()
        )
            ?.run {
                dialogData.value = this
            }
        emitUnitSignal()
    }

    private fun handleWriteReviewComplete() {
        Logger.log("handleWriteReviewComplete")
        // This is reached on the edit page, where the update Maybe completes without a value.
        hideLoading()
        emitUnitSignal()
    }

    private fun initData(
        data: WriteReviewIntentModel,
        reviewInfo: BeforeWriteReviewInfoAndGuideModel,
        systemModel: ConfigModel
    ): List<UiModel> {
        val items = mutableListOf<UiModel>()
            .apply {
                add(createSatisfactionUiModel(data, reviewInfo))
                addAll(createQuestionItems(reviewInfo))
                add(createGuideUiModel(reviewInfo, systemModel))
                // The guide was just added, so size - 1 is its position. For example, 1
                // satisfaction item plus 2 questions plus the guide gives size 4 and index 3.
                photoIndex = size - 1
                add(createPhotoUiModel(systemModel, reviewInfo))
                add(createPointUiModel(systemModel))
                // The text count item must stay in the list because updateTextCount looks it up by
                // type.
                add(TextCountUiModel(productReviewMinLength = systemModel.productReviewMinLength))
            }

        return items
    }

    private fun createPointUiModel(systemModel: ConfigModel): UiModel {
        // The format string receives the content points first and the photo points second.
        val point =
            String.format(
                resManager.getString(StringRes.review_point_guide),
                systemModel.contentPoint,
                systemModel.photoPoint
            )
        return PointUiModel(text = point, isHighlighted = false)
    }

    private fun createPhotoUiModel(systemModel: ConfigModel, reviewInfo: BeforeWriteReviewInfoAndGuideModel): UiModel {
        Logger.log("ReviewImageUrl " + reviewInfo.photoImages)
        val text = SpannableStringBuilder().apply {
            append(resManager.getString(StringRes.review_photo_title))
            append(" ")
            val photoPoint = String.format(resManager.getString(StringRes.photo_point_format), systemModel.photoPoint)
            // Only the points fragment gets the highlight color. The title and description around
            // it keep the default color.
            append(
                photoPoint,
                ForegroundColorSpan(resManager.getColor(ColorResIds.point_highlight)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" ")
            append(resManager.getString(StringRes.review_photo_description))
        }
        // Loaded photos are keyed by url, so duplicate urls collapse into one entry. mutableMapOf
        // keeps their loaded order.
        val photoUiModel = PhotoUiModel(text = text, photoMap = reviewInfo.photoImages.run {
            val photoMap = mutableMapOf<String, PhotoItem>()
            forEach { photoMap[it] = PhotoItem.of(it) }
            photoMap
        })
        return photoUiModel
    }

    private fun createQuestionItems(reviewInfo: BeforeWriteReviewInfoAndGuideModel) =
        reviewInfo.selectQuestions.map { (selectIndex, question) ->
            QuestionUiModel(
                title = question.title,
                key = question.code,
                answers = question.answers
            )
                .apply {
                    // selectedNumber is one-based, so a saved index of 2 shows as 3 and an
                    // unanswered -1 becomes 0.
                    selectedNumber = selectIndex + 1
                }
        }

    private fun createSatisfactionUiModel(
        data: WriteReviewIntentModel,
        reviewInfo: BeforeWriteReviewInfoAndGuideModel
    ): UiModel {
        return SatisfactionUiModel(
            data.product,
            reviewInfo.satisfaction,
            data.run {
                buildOptionText(
                    resManager.getColor(ColorResIds.option_primary),
                    resManager.getColor(ColorResIds.option_secondary),
                    optionName3
                )
            },
            reviewInfo.otherKey.run {
                // Body-size data is shown only when the review has a non-empty otherKey.
                if (isNullOrEmpty()) null
                else MemberSizeData.of(reviewInfo)
            }
        )
    }

    private fun createGuideUiModel(reviewInfo: BeforeWriteReviewInfoAndGuideModel, systemModel: ConfigModel): UiModel {
        return GuideUiModel(
            reviewGuideText = reviewInfo.guideTexts,
            productReviewMinLength = systemModel.productReviewMinLength
        ).apply {
            contents = reviewInfo.contents
        }
    }

    // Publishes the position to focus after a short delay, then refreshes the text count
    private fun handleDelayFocus(position: Int) {
        // The 200 ms wait runs off the UI thread, and the result is delivered on the UI thread
        // because it sets LiveData. The position itself is posted to textCountData.
        Single.just(position)
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .subscribe({
                textCountData.value = it
                updateTextCount()
            }, {})
            .addTo(compositeDisposable)
    }

    @OnViewCreated
    fun start() {
        Logger.log("IntentData $intentModel")
        // A missing intent, review id, order number or order product number ends the screen
        // through emitUnitSignal without loading.
        val data = intentModel ?: return emitUnitSignal()
        if (data.reviewId == null || data.orderNum.isNullOrEmpty() || data.orderProductNum.isNullOrEmpty())
            return emitUnitSignal()

        // zip waits for both requests. initReview runs inside the zip function, so the maps,
        // limits and regexes are set before the adapter receives the list.
        Single.zip(
            getReviewInfoUseCase.execute(data.reviewId, data.orderProductNum!!),
            getSystemConfigUseCase.execute()
        ) { reviewInfo: BeforeWriteReviewInfoAndGuideModel, systemModel: ConfigModel ->
            initReview(
                reviewInfo,
                systemModel
            )
            return@zip initData(data, reviewInfo, systemModel)
        }.doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess {
                // The list is submitted before the focus request so the guide position exists when
                // it is used.
                reviewAdapter.submit(it)
                handleDelayFocus(photoIndex)
            }
            .doOnError {
                // If either request fails, the screen shows a toast and then emits the unit
                // signal.
                showToast(resManager.getString(StringRes.review_load_error))
                emitUnitSignal()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)

        // BUFFER keeps every edit, and debounce passes only the last one after 400 ms without
        // typing.
        textSubject.toFlowable(BackpressureStrategy.BUFFER)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { updateTextCount() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun updateTextCount() {
        // This is a no-op until the list holding the TextCountUiModel has been submitted.
        val textCountModel = reviewAdapter.items.findLast { uiModel ->
            uiModel is TextCountUiModel
        } as? TextCountUiModel ?: return
        textCountModel.liveData?.run {
            // The count ignores spaces and line breaks, so "a b\nc" counts as 3.
            value = trimmedReviewText().length
        }
    }

    // Review text without line breaks and spaces
    private fun trimmedReviewText(): String {
        val text = reviewText
        // Only "\n" and plain spaces are removed, so tabs and other whitespace still count.
        return if (text.isNullOrEmpty()) "" else text.replace("\n", "").replace(" ", "")
    }

    private fun validateReview(): Boolean {
        var validate = true
        val contentStr = trimmedReviewText()
        // With the default limits, trimmed text of 14 characters is rejected as too short and 501
        // is rejected as too long. Limits are checked before the regexes, and only one text
        // message is posted.
        if (contentStr.length > maxContent) {
            val errorMessage = String.format(resManager.getString(StringRes.review_content_max_length), maxContent)
            toastData.value = errorMessage
            validate = false
        } else if (contentStr.length < minContent) {
            toastData.value = resManager.getString(StringRes.review_content_invalid)
            validate = false
        } else {
            // The first pattern with no match anywhere in the text fails validation. An empty list
            // accepts any text within the limits.
            for (regex in regexList) {
                if (!Regex(regex).containsMatchIn(contentStr)) {
                    validate = false
                    break
                }
            }
            if (!validate) {
                toastData.value = resManager.getString(StringRes.review_content_invalid)
            }
        }

        // This check runs even when the text already failed, so the user can see both messages. It
        // also posts 1 to textCountData.
        if (informationCount != simpleAnswers.size) {
            showToast(resManager.getString(StringRes.review_answer_required))
            textCountData.value = 1
            validate = false
        }
        return validate
    }
}
