/*
 * Runs a step-by-step product review form. When the view is created, it loads the review guide and
 * the system config together. From them it queues UI items in a fixed order: questions, guide,
 * photo notice, points and confirm. Those items move into the visible list one at a time as
 * questions are first answered. Typed text goes through a debounce before the confirm item's
 * character count is refreshed. On confirm, it checks the trimmed text, compresses any chosen
 * photos, builds the body from `selectedAnswerMap` and `otherValueMap`, submits it, fires tracking
 * events and publishes the after-review dialog. `start` must run first, since it is what fills
 * `itemQueue`.
 */
package com.norlanor.norvovia.ui.write_review

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import com.norvovia.model.entity.write_review.SimpleReviewAnswersEntity
import com.norvovia.model.entity.write_review.WriteReviewGuideAnswersEntity
import com.norvovia.model.entity.write_review.WriteReviewGuideMemberSize
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.WriteReviewType
import com.norvovia.model.error.RetrofitException
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.WriteReviewGuideModel
import com.norvovia.model.ui.WriteReviewResultModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog.MemberSizeType
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import oe.OnViewCreated
import jd.GetSystemConfigUseCase
import com.norlanor.norvovia.R.color as Colors
import core.GalleryManager
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R.string as Strings
import listitem.UiModel
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import bs.Logger
import reviewitem.ConfirmUiModel
import reviewitem.GuideUiModel
import reviewitem.MemberSizeUiModel
import reviewitem.PhotoItem
import reviewitem.PhotoUiModel
import reviewitem.PointUiModel
import reviewitem.QuestionUiModel
import reviewitem.SizeSelectUiModel
import ef.SchedulerProvider
import tracking.AirBridgeManager
import tracking.ChannelTalkManager
import usecase.AddWriteReviewUseCase
import usecase.GetReviewNextStatusUseCase
import usecase.GetWriteReviewGuideUseCase
import util.toErrorMessage

class NormalWriteReviewFragmentViewModel(
    private val getWriteReviewGuideUseCase: GetWriteReviewGuideUseCase,
    private val addWriteReviewUseCase: AddWriteReviewUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val resManager: ResManager,
    private val galleryManager: GalleryManager,
    private val getReviewNextStatus: GetReviewNextStatusUseCase,
    private val channelTalkManager: ChannelTalkManager,
    private val airBridgeManager: AirBridgeManager
) : FragmentViewModel() {
    /**
     * Set only by `saveGuideValues`, and only when the guide has a non-empty `otherKey`. While it
     * is null, `buildMemberSize` returns null, so the body carries no member size.
     */
    private var otherKey: String? = null

    private val intentModel: WriteReviewIntentModel? by lazy {
        // Read once from the saved state under this key. If it is null, `start` only emits the
        // unit signal and `onReviewConfirm` returns without doing anything.
        savedStateHandle.get<WriteReviewIntentModel>("com_norlanor_norvovia_write_review_data")
    }

    // 리뷰별점
    private var rating: Int = 0
    // 리뷰 Guide 질문수
    private var questionCount: Int = 0
    // 리뷰 작성
    private var reviewText: String? = null
    // 리뷰 실시간 작성 이벤트 Observable
    private val reviewTextSubject = PublishSubject.create<String>()
    // 리뷰 최소 글자수
    private var minLength: Int = 15
    // 리뷰 글자수제한
    private var maxLength: Int = 500

    // 에러 발생 시 토스트 메세지
    val errorMessageState: ActionEvent<String> by lazy { ActionEvent<String>() }

    // 화면에 노출되는 Ui 아이템 리스트
    private val itemListData: ProductListAdapter by lazy { ProductListAdapter() }

    // 리뷰 Guide 답변에 따라 생성되는 Ui 아이템 소팅 메모리 리스트
    private val itemQueue: Queue<UiModel> by lazy { LinkedList<UiModel>() }

    /**
     * Only `scheduleDelayedRating` writes to this. It receives a list position, not a text length.
     */
    private val textLengthLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    // 리뷰 텍스트 체크 패턴 리스트
    private val regexList: MutableList<String> by lazy { ArrayList<String>() }

    // 리뷰 작성 완료 후 노출할 다이얼로그
    private val afterDialogData: ActionEvent<WriteReviewAfterDialogUiModel> by lazy { ActionEvent<WriteReviewAfterDialogUiModel>() }

    // 첫 아이템 노출 여부 Flag
    private val completeFlagData: ObservableValue<Boolean> by lazy { ObservableValue(false) }

    // 리뷰 Guide 질문에 대한 답변 Map
    private val selectedAnswerMap: MutableMap<String, WriteReviewGuideAnswersEntity> by lazy { LinkedHashMap<String, WriteReviewGuideAnswersEntity>() }

    // 회원 사이즈 입력값 Map
    private val otherValueMap: MutableMap<MemberSizeType, String?> by lazy { LinkedHashMap<MemberSizeType, String?>() }

    val itemList: ProductListAdapter get() = itemListData
    val textLengthState: LiveData<Int> get() = textLengthLiveData
    val afterDialogState: LiveData<WriteReviewAfterDialogUiModel> get() = afterDialogData
    val completeFlag: LiveData<Boolean> get() = completeFlagData

    /**
     * The "선택안함" choice clears the entry. Any other value keeps its first space-separated token,
     * so "170 cm" is stored as "170".
     */
    fun setMemberValue(type: MemberSizeType, value: String) {
        if (value == "선택안함") {
            otherValueMap[type] = null
        } else {
            val values = value.split(" ")
            otherValueMap[type] = if (values.isNotEmpty()) values[0] else null
        }
    }

    /**
     * The text is stored at once so that validation and the body always see the latest input. The
     * subject only drives the debounced count.
     */
    fun setReviewText(text: String) {
        this.reviewText = text
        reviewTextSubject.onNext(text)
    }

    /**
     * Each call moves at most one queued item into the list. The first call turns `completeFlag`
     * on, and it then stays true.
     */
    fun dispatchNextItem() {
        itemQueue.poll()?.let {
            itemListData.add(it)
        }
        if (completeFlag.value == false) {
            completeFlagData.setValue(true)
        }
    }

    fun setRating(r: Int) {
        // The rating stays 0 in the body if this is never called.
        this.rating = r;
    }

    fun onReviewConfirm() {
        if (!validateReview()) {
            return
        }

        // Without intent data there is no loading indicator, no request and no error message.
        val intentModel = this.intentModel ?: return
        val answers = getSelectedAnswers()
        // Photos without a path are skipped, so `uploadList` can be shorter than the number of
        // selected photos.
        val uploadList = answers.toImageUrls()

        if (uploadList.isNotEmpty()) {
            // `merge` subscribes to every compression, and `buffer(uploadList.size)` waits until
            // all of them emit. The list passed on follows completion order, not selection order.
            // If any compression fails, nothing is submitted and `handleError` runs.
            Single.merge(uploadList)
                .doOnSubscribe {
                    showLoading()
                }
                .buffer(uploadList.size)
                .firstOrError()
                .flatMap {
                    sendWriteReview(intentModel.reviewType, it)
                }
                .observeOn(SchedulerProvider.ui())
                .doOnSuccess {
                    trackReviewComplete(intentModel, true)
                    handleResult(it)
                }
                .doOnError { handleError(it) }
                .subscribe({ }, { })
                .addTo(compositeDisposable)
        } else {
            // With no photo paths, the review is sent with null image URLs.
            sendWriteReview(intentModel.reviewType)
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(SchedulerProvider.ui())
                .doOnSuccess {
                    trackReviewComplete(intentModel, false)
                    handleResult(it)
                }
                .doOnError { handleError(it) }
                .subscribe({ }, { })
                .addTo(compositeDisposable)
        }
    }

    @OnViewCreated
    fun start() {
        Logger.debug("IntentData $intentModel")
        // Both `orderId` and `productOrderNum` must be non-empty. Otherwise only the unit signal
        // is emitted.
        intentModel?.takeIf {
            !it.orderId.isNullOrEmpty() && !it.productOrderNum.isNullOrEmpty()
        }?.let { model ->
            Single.zip(
                getWriteReviewGuideUseCase.execute(model.productOrderNum),
                getSystemConfigUseCase.execute(),
                BiFunction { guide: WriteReviewGuideModel, config: ConfigModel ->
                    setupGuide(guide, config)
                    // `setupGuide` fills the queue inside the zip, before the switch to the UI
                    // scheduler. So `showGuideContent` and later dispatches find the queue already
                    // built.
                    return@BiFunction guide
                }
            )
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOn(SchedulerProvider.ui())
                .doOnSuccess { showGuideContent(model, it) }
                .doOnError {
                    // If either request fails, the generic error text is shown and the unit signal
                    // is emitted.
                    showErrorText(resManager.getString(Strings.errorUnknown))
                    emitUnitSignal()
                }
                .subscribe({ }, { })
                .addTo(compositeDisposable)

            // A 400 ms debounce means that continuous typing causes just one count update, 400 ms
            // after the last change.
            reviewTextSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.computation())
                .doOnNext { updateTextCount() }
                .subscribe()
                .addTo(compositeDisposable)
        } ?: run {
            emitUnitSignal()
        }
    }

    fun onSelectedQuestion(index: Int, item: QuestionUiModel) {
        Logger.debug("onSelectedQuestion $index $item")
        // Changing an answer that already exists only replaces the map entry. Only the first
        // answer to a question code advances the form.
        if (selectedAnswerMap.containsKey(item.code)) {
            selectedAnswerMap[item.code] = item.answers[index]
        } else {
            // 아직 답변하지 않은 항목이면
            selectedAnswerMap[item.code] = item.answers[index]
            // A queued question after this one is revealed one at a time. When the guide item
            // comes next, every remaining item is flushed at once.
            if (itemQueue.peek() is QuestionUiModel) {
                itemQueue.poll()?.let { itemListData.add(it) }
            } else if (itemQueue.peek() is GuideUiModel) {
                // 최종 성향 질문 완료되면 남은 아이템까지 모두 처리
                val oldValue = itemList.getItemCount();

                while (itemQueue.size > 0) {
                    itemQueue.poll()?.let { itemListData.add(it) }
                }

                // `oldValue` is the count taken before the flush, so it is the index of the guide
                // item. For example, with 4 items shown, position 4 is emitted 100 ms later.
                scheduleDelayedRating(oldValue)
            }
        }
    }

    /**
     * The size-select header is added to the list directly, not to the queue, so it shows up
     * before any dispatch. Member-size data exists only when the guide has an `otherKey`, and in
     * that case `otherValueMap` is seeded too.
     */
    private fun showGuideContent(intentModel: WriteReviewIntentModel, guide: WriteReviewGuideModel) {
        val selectedHandler = if (!guide.otherKey.isNullOrEmpty()) {
            saveGuideValues(guide)
            MemberSizeUiModel.from(guide)
        } else null

        // 작성방법 아이템 추가
        itemListData.add(
            SizeSelectUiModel(
                intentModel.title,
                intentModel.getGuideText(
                    resManager.getColor(Colors.guideHighlight),
                    resManager.getColor(Colors.guideNormal),
                    intentModel.point
                ),
                _memberData = selectedHandler
            )
        )
    }

    private fun addGuideItem(guide: WriteReviewGuideModel, systemConfig: ConfigModel) {
        itemQueue.offer(
            GuideUiModel(
                texts = guide.guideTexts,
                minLength = systemConfig.productReviewMinLength
            )
        )
    }

    /**
     * The text is prefix, space, point amount, space, suffix, and only the amount gets the
     * highlight color. `SPAN_EXCLUSIVE_EXCLUSIVE` keeps the span from growing over the text
     * appended after it.
     */
    private fun addNoticeItem(systemConfig: ConfigModel) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(resManager.getString(Strings.photoNoticePrefix))
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(
            String.format(
                resManager.getString(Strings.pointFormat),
                systemConfig.photoPoint
            ),
            ForegroundColorSpan(
                resManager.getColor(Colors.pointHighlight)
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(resManager.getString(Strings.photoNoticeSuffix))
        itemQueue.offer(PhotoUiModel(text = spannableStringBuilder))
    }

    /**
     * The content-point and photo-point amounts are filled into the format, and the item starts
     * collapsed.
     */
    private fun addPointItem(systemConfig: ConfigModel) {
        itemQueue.offer(
            PointUiModel(
                text = String.format(
                    resManager.getString(Strings.reviewPointGuide),
                    systemConfig.contentPoint,
                    systemConfig.photoPoint
                ),
                expanded = false
            )
        )
    }

    private fun addQuestionItems(guide: WriteReviewGuideModel) {
        var index = 0

        guide.questions.forEach { question ->
            val otherKey = guide.otherKey
            itemQueue.offer(
                QuestionUiModel(
                    question.title, question.code, question.answers,
                    if (otherKey.isNullOrEmpty()) {
                        // Without an `otherKey`, the first question gets `NONE` and every later
                        // one gets `ENABLE`. With an `otherKey`, all questions get `ENABLE`.
                        if (index == 0) QuestionUiModel.State.NONE else QuestionUiModel.State.ENABLE
                    } else {
                        QuestionUiModel.State.ENABLE
                    }
                )
            )
            index++
        }
    }

    /**
     * The order of these calls sets the reveal order that `dispatchNextItem` and
     * `onSelectedQuestion` follow. The length limits and regex patterns come from the same config.
     */
    private fun setupGuide(guide: WriteReviewGuideModel, systemConfig: ConfigModel) {
        addQuestionItems(guide)
        addGuideItem(guide, systemConfig)
        addNoticeItem(systemConfig)
        addPointItem(systemConfig)
        itemQueue.offer(ConfirmUiModel(minLength = systemConfig.productReviewMinLength))
        questionCount = guide.questions.size
        regexList.addAll(systemConfig.productReviewRegexList)
        minLength = systemConfig.productReviewMinLength
        maxLength = systemConfig.productReviewMaxLength
    }

    private fun buildMemberSize(body: String?, values: Map<MemberSizeType, String?>): WriteReviewGuideMemberSize? {
        // Returns null when there is no key. An empty OTHER value is sent as null. For example,
        // HEIGHT "170cm" and WEIGHT "60 kg" become 170 and 60.
        return body?.let { key ->
            val otherValue = values[MemberSizeType.OTHER].let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            }
            WriteReviewGuideMemberSize(
                toNumber("cm", MemberSizeType.HEIGHT, values),
                toNumber("kg", MemberSizeType.WEIGHT, values),
                mapOf(key to otherValue)
            )
        }
    }

    /**
     * `selectedAnswerMap` is a `LinkedHashMap`, so answers are sent in the order questions were
     * first answered.
     */
    private fun buildReviewBody(): ProductWriteReviewBody {
        val request = intentModel

        return ProductWriteReviewBody(
            request?.productOrderNum,
            rating, toSimpleAnswers(selectedAnswerMap),
            buildMemberSize(otherKey, otherValueMap), reviewText
        )
    }

    private fun getReviewTextTrimmed(): String {
        return reviewText?.let {
            // Only newlines and spaces are removed, so "a b\nc" becomes "abc" with length 3. Both
            // the counter and validation use this value.
            if (it.isNotEmpty()) it.replace("\n", "").replace(" ", "")
            else ""
        } ?: ""
    }

    // 잠시 후 목록 위치 값을 전달
    private fun scheduleDelayedRating(position: Int) {
        // Waiting 100 ms lets the flushed items reach the list before the position is published on
        // the UI scheduler.
        Single.just(position)
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { next: Int ->
                textLengthLiveData.setValue(next)
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun trackReviewComplete(model: WriteReviewIntentModel, isPhotoReview: Boolean) {
        // The FA event type depends only on whether any photo paths were uploaded. The AirBridge
        // event and the completion event are sent in both cases.
        if (isPhotoReview) {
            analyticsManager3
                .send(FAenums.REVIEW_WRITE) {
                    putParam(FAenums.PARAM_PRODUCT_ID, model.productId.toString())
                    putEnumParam(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_NORMAL_PHOTO_REVIEW)
                    putParam(FAenums.PARAM_RATE, rating.toDouble())
                }
        } else {
            analyticsManager3
                .send(FAenums.REVIEW_WRITE) {
                    putParam(FAenums.PARAM_PRODUCT_ID, model.productId.toString())
                    putEnumParam(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_NORMAL_REVIEW)
                    putParam(FAenums.PARAM_RATE, rating.toDouble())
                }
        }

        val params: Map<String, Any> = hashMapOf(
            "rating_value" to rating.toDouble(),
            "product_id" to model.productId.toString()
        )

        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_REVIEW, AirBridgeEnums.ACTION_REVIEW_WRITE, params)

        analyticsManager2
            .send(FAenums.REVIEW_WRITING_COMPLETION) {
                putEnumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_DETAILED_REVIEW)
            }
    }

    private fun sendWriteReview(type: WriteReviewType, imageUrls: List<String>? = null): Single<WriteReviewResultModel> {
        // If there is no intent data, the value defaults to false.
        val isClosetCategory = intentModel?.isClosetCategory ?: false

        // `buildReviewBody` runs when this method is called. On the photo path that happens inside
        // `flatMap`, after every compression has finished.
        return addWriteReviewUseCase.execute(buildReviewBody(), imageUrls)
            .map { entity ->
                val params = ImmutableMap.of(
                    "productId", intentModel?.productId ?: "",
                    "productOrderNum", intentModel?.productOrderNum ?: "",
                    "productName", intentModel?.productName ?: "",
                    "isPhotoRegistered", entity.imageList != null,
                    "photos", entity.imageList ?: emptyList<String>()
                )

                // The ChannelTalk event is sent before the next-status lookup. `isPhotoRegistered`
                // is set from whether the server entity returned an image list.
                channelTalkManager.track(ChannelTalkEnums.PRODUCT_REVIEW_COMPLETE.value, params)

                entity
            }
            .flatMap { entity ->
                getReviewNextStatus.execute(type, entity, isClosetCategory)
            }
    }

    private fun saveGuideValues(guide: WriteReviewGuideModel) {
        val height = guide.bodyHeight
        val weight = guide.bodyWeight
        val otherText = guide.otherValue
        otherValueMap[MemberSizeType.HEIGHT] = height
        otherValueMap[MemberSizeType.WEIGHT] = weight
        otherValueMap[MemberSizeType.OTHER] = otherText
        // OTHER and DEF_OTHER start with the same text. `setMemberValue` can later change OTHER on
        // its own.
        otherValueMap[MemberSizeType.DEF_OTHER] = otherText
        otherKey = guide.otherKey
    }

    private fun getSelectedAnswers(): List<PhotoItem> {
        // Photos are read from the first `PhotoUiModel` in the list. If that item has not been
        // revealed yet, the result is empty.
        return itemList.getItems().find { it is PhotoUiModel }?.let { data ->
            (data as PhotoUiModel).photos.map { it.value }
        } ?: emptyList()
    }

    private fun toNumber(unit: String, type: MemberSizeType, values: Map<MemberSizeType, String?>): Int? {
        // The unit suffix is cut off before parsing. "170cm" gives 170, a bare "170" gives 170,
        // and empty or non-numeric text gives null.
        return values[type]?.let {
            if (it.isNotEmpty()) {
                val index = it.indexOf(unit)
                if (index == -1) {
                    it.toIntOrNull()
                } else {
                    it.substring(0, index).trim().toIntOrNull()
                }
            } else {
                null
            }
        }
    }

    private fun toSimpleAnswers(map: Map<String, WriteReviewGuideAnswersEntity>): List<SimpleReviewAnswersEntity> {
        val answers = ArrayList<SimpleReviewAnswersEntity>()

        // Keeps the map's iteration order and sends each answer's title with its code.
        map.forEach { (code, answer) ->
            answers.add(SimpleReviewAnswersEntity(code, answer.title))
        }

        return answers
    }

    /**
     * Each photo path becomes a compression `Single`, and its emitted string is used as an image
     * URL.
     */
    private fun List<PhotoItem>.toImageUrls(): List<Single<String>> {
        val imageUrls = ArrayList<Single<String>>()

        forEach { answer ->
            answer.path?.let {
                imageUrls.add(galleryManager.compressImage(it))
            }
        }

        return imageUrls
    }

    private fun updateTextCount() {
        // The count goes to the last `ConfirmUiModel` in the list. Before that item is revealed,
        // typing updates nothing.
        val confirm = itemList.getItems()
            .findLast { it is ConfirmUiModel }
            ?.let { it as ConfirmUiModel }

        Logger.debug("ConfirmUiModel $confirm")

        confirm?.run {
            textLength?.setValue(getReviewTextTrimmed().length)
        }
    }

    private fun validateReview(): Boolean {
        val removeSpace = getReviewTextTrimmed()

        // The length check uses the stripped text, so spaces and newlines do not count toward
        // `maxLength`.
        if (removeSpace.length > maxLength) {
            errorMessageState.setValue(
                String.format(
                    resManager.getString(
                        Strings.reviewMaxLength
                    ), maxLength
                )
            )
            return false
        }

        // Every pattern must match the whole stripped string. With no patterns configured, the
        // check passes.
        val validate = regexList.all { Regex(it).matches(removeSpace) }

        if (!validate) {
            errorMessageState.setValue(resManager.getString(Strings.reviewInvalidText))
        }

        return validate
    }

    private fun handleError(throws: Throwable) {
        // Loading is always hidden. A toast message is set only for `RetrofitException`.
        hideLoading()

        if (throws is RetrofitException) {
            errorMessageState.setValue(throws.toErrorMessage(resManager))
        }
    }

    private fun handleResult(data: WriteReviewResultModel) {
        hideLoading()

        // The dialog is published only when `create` returns a model. The unit signal is emitted
        // either way.
        WriteReviewAfterDialogUiModel.create(data, intentModel, resManager.getResources())?.let {
            afterDialogData.setValue(it)
        }

        emitUnitSignal()
    }
}
