/*
 * Drives a quick review-writing screen. On view creation it checks the intent arguments and loads
 * the review guide and system config, plus the existing review when editing. It then queues
 * question, point-message and confirm items, which are revealed into the list one at a time as the
 * user answers. Answers, member sizes and the rating build up in private state. On confirm, that
 * state becomes a request body sent through the add or update use case, followed by a next-status
 * lookup, analytics, and a result dialog event. start must run first, because it fills the queue
 * and adds the header that the answer handlers rely on.
 */
package com.norlanor.norvovia.ui.write_review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.norvovia.model.ui.WriteReviewBeforeModel
import com.norvovia.model.ui.WriteReviewGuideModel
import com.norvovia.model.ui.WriteReviewResultModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog.MemberSizeType
import extension.toErrorMessage
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import oe.OnViewCreated
import pe.ObservableValue as DefaultLiveData
import pe.ProductListAdapter as ListLiveData
import pe.ActionEvent as SingleLiveEvent
import bs.Logger
import com.norlanor.norvovia.R.color as ColorRes
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R.string as StringRes
import reviewitem.ConfirmUiModel
import reviewitem.MemberSizeUiModel
import reviewitem.QuestionUiModel
import reviewitem.ReviewHeaderUiModel
import reviewitem.SizeSelectUiModel
import ef.SchedulerProvider as AppSchedulers
import jd.GetSystemConfigUseCase
import tracking.AirBridgeManager
import tracking.ChannelTalkManager
import uimodel.BaseUiModel
import usecase.AddWriteReviewUseCase
import usecase.GetReviewInfoUseCase
import usecase.GetReviewNextStatusUseCase
import usecase.GetWriteReviewGuideUseCase
import usecase.UpdateWriteReviewUseCase
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class FastWriteReviewFragmentViewModel(
    private val getWriteReviewGuideUseCase: GetWriteReviewGuideUseCase,
    private val getReviewInfoUseCase: GetReviewInfoUseCase,
    private val addWriteReviewUseCase: AddWriteReviewUseCase,
    private val updateWriteReviewUseCase: UpdateWriteReviewUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val resManager: ResManager,
    private val getReviewNextStatus: GetReviewNextStatusUseCase,
    private val channelTalkManager: ChannelTalkManager,
    private val airBridgeManager: AirBridgeManager
) : FragmentViewModel() {

    /**
     * Read once, on first access, from the fragment arguments. A missing key yields null, and
     * every caller treats null as having no review to write.
     */
    private val writeReviewIntent: WriteReviewIntentModel? by lazy {
        arguments.get("com_norlanor_norvovia_write_review_data") as WriteReviewIntentModel?
    }
    val errorState: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    private val reviewListState by lazy { ListLiveData() }

    // Items waiting to be shown one by one in the review list
    private val itemQueue by lazy { LinkedList<BaseUiModel>() }

    private val scrollPosition by lazy { MutableLiveData<Int>() }
    private val actionEvent by lazy { SingleLiveEvent<WriteReviewAfterDialogUiModel>() }
    private val toggleState by lazy { DefaultLiveData(false) }

    val reviewListStateValue: ListLiveData get() = reviewListState
    val scrollPositionValue: LiveData<Int> get() = scrollPosition

    val toggleStateValue: LiveData<Boolean> get() = toggleState


    val actionEventValue: LiveData<WriteReviewAfterDialogUiModel> get() = actionEvent

    private var writeReviewBeforeModel: WriteReviewBeforeModel? = null

    /**
     * Holds one chosen answer per question code, and answering again overwrites it. mutableMapOf
     * keeps insertion order, so the request lists answers in the order questions were first
     * answered.
     */
    private val answerMap by lazy { mutableMapOf<String, WriteReviewGuideAnswersEntity>() }
    /**
     * A null value means the user picked no value for that size type. Entries are seeded by
     * saveMemberSize and overwritten by onAnswerSelected.
     */
    private val memberSizeMap by lazy { mutableMapOf<MemberSizeType, String?>() }
    private var questionCount: Int = 0


    @OnViewCreated
    fun start() {
        Logger.d("IntentData $writeReviewIntent")
        // Intents missing either orderId or productOrderNum are handled the same as having no
        // intent at all.
        val intentData = writeReviewIntent?.takeIf {
            !it.orderId.isNullOrEmpty() && !it.productOrderNum.isNullOrEmpty()
        }
        if (intentData == null) {
            emitUnitSignal()
            return
        }
        // With no updateReview the screen registers a new review. Otherwise it also loads the
        // existing review so its contents and images can be resent.
        when (intentData.updateReview) {
            null -> {
                //등록
                Single.zip(
                    getWriteReviewGuideUseCase(intentData.productOrderNum),
                    getSystemConfigUseCase()
                ) { reviewGuide, config ->
                    showGuide(reviewGuide, config)
                    // The combiner runs before observeOn, so items are queued on whatever thread
                    // the sources emit on. Only the header is added on the main thread, in
                    // doOnSuccess.
                    reviewGuide
                }.doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() }
                    .observeOn(AppSchedulers.main())
                    .doOnSuccess {
                        showHeader(intentData, it)
                    }
                    .doOnError {
                        // Failures are fully handled in doOnError. The empty error consumer passed
                        // to subscribe stops RxJava from rethrowing the error to its global
                        // handler.
                        postMessage(resManager.getString(StringRes.review_guide_load_failed))
                        emitUnitSignal()
                    }
                    .subscribe({}, {})
                    .addTo(compositeDisposable)

            }
            else -> {
                Single.zip(
                    getWriteReviewGuideUseCase(intentData.productOrderNum),
                    getSystemConfigUseCase(),
                    getReviewInfoUseCase(intentData.updateReview!!)
                ) { reviewGuide, config, second ->
                    setBeforeModel(second)
                    // The previous review is stored before the queue is built. buildBody later
                    // reads its contents and imageList.
                    showGuide(reviewGuide, config)
                    reviewGuide
                }.doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() }
                    .observeOn(AppSchedulers.main())
                    .doOnSuccess {
                        showHeader(intentData, it)
                    }
                    .doOnError {
                        postMessage(resManager.getString(StringRes.review_guide_load_failed))
                        emitUnitSignal()
                    }
                    .subscribe({}, {})
                    .addTo(compositeDisposable)
            }
        }

    }

    fun setRating(newValue: Int) {
        rating = newValue
    }

    /**
     * Sent as 0 if setRating is never called.
     */
    private var rating = 0

    /**
     * Only the first answer to a question reveals another item; changing that answer just updates
     * answerMap. With three questions the queue starts as Q1, Q2, Q3, point message, confirm.
     * After Q1 is shown, answering Q1 reveals Q2 and answering Q2 reveals Q3. Answering Q3 finds
     * the point message at the head, so the point message and confirm are flushed together and the
     * list scrolls to the end.
     */
    fun onOptionChanged(position: Int, model: QuestionUiModel) {
        if (answerMap.containsKey(model.code)) {
            answerMap[model.code] = model.answers[position]
            return
        } else {
            answerMap[model.code] = model.answers[position]
            if (itemQueue.peek() is SizeSelectUiModel) {
                // First answer given: show everything left in the queue at once
                while (itemQueue.size > 0) {
                    itemQueue.poll()?.let { reviewListState.addItem(it) }
                }
                // Copies the confirm item's own status into its LiveData, if it has one, after it
                // has been added.
                reviewListState.currentItems().findLast { it is ConfirmUiModel }?.let { model ->
                    (model as ConfirmUiModel).statusLiveData?.value = model.status
                }

                scrollTo(reviewListState.itemCount() - 1)
                return
            } else {
                itemQueue.poll()?.let { reviewListState.addItem(it) }
            }
        }
    }

    /**
     * Only the text before the first space is kept, so "170 cm" is stored as "170". parseSize
     * later accepts the value with or without the unit.
     */
    fun onAnswerSelected(type: MemberSizeType, value: String) {
        // "선택안함" means nothing was selected
        memberSizeMap[type] = if (value == "선택안함") {
            null
        } else {
            value.split(" ").run {
                if (isNotEmpty()) {
                    this[0]
                } else {
                    null
                }
            }
        }
    }

    /**
     * Reveals at most one queued item per call. toggleState starts false and is only ever set to
     * true here, so the change is emitted once.
     */
    fun onQueueDrain() {
        itemQueue.poll()?.let {
            reviewListState.addItem(it)
        }
        if (toggleStateValue.value == false) {
            toggleState.value = true
        }
    }

    /**
     * Uses config.simplePoint as the argument of the point format string.
     */
    private fun enqueueConfigMessage(config: ConfigModel) {
        itemQueue.offer(
            SizeSelectUiModel(
                name = String.format(resManager.getString(StringRes.fast_review_point_format), config.simplePoint)
            )
        )
    }

    private fun enqueueQuestions(
        reviewGuideModel: WriteReviewGuideModel
    ) {
        // Every question gets ENABLE except the first one when otherKey is null or empty. For
        // example, with no otherKey and three questions the statuses are NONE, ENABLE, ENABLE;
        // with an otherKey they are all ENABLE.
        reviewGuideModel.questions.forEachIndexed { index, entity ->
            val last = (!reviewGuideModel.otherKey.isNullOrEmpty() || index != 0)
            val action = QuestionUiModel(entity.title, entity.code, entity.answers, if (last) {
                QuestionUiModel.Status.ENABLE
            } else {
                QuestionUiModel.Status.NONE
            }
            )
            itemQueue.offer(action)
        }

    }

    private fun showGuide(
        reviewGuideModel: WriteReviewGuideModel,
        config: ConfigModel
    ) {
        // The order matters. onOptionChanged relies on the SizeSelectUiModel directly following
        // the last question to know when to flush the rest of the queue.
        enqueueQuestions(reviewGuideModel)
        enqueueConfigMessage(config)
        itemQueue.offer(ConfirmUiModel(status = 0))
        questionCount = reviewGuideModel.questions.size
    }

    private fun showHeader(
        writeReviewIntentModel: WriteReviewIntentModel,
        reviewGuideModel: WriteReviewGuideModel
    ) {
        // The member size section and the seeded size values exist only when the guide has a
        // non-empty otherKey. That condition also decides whether otherKey is stored at all.
        val memberSize = if (!reviewGuideModel.otherKey.isNullOrEmpty()) {
            saveMemberSize(reviewGuideModel)
            MemberSizeUiModel.create(reviewGuideModel)
        } else {
            null
        }
        reviewListState.addItem(
            ReviewHeaderUiModel(
                writeReviewIntentModel.productImageUrl,
                writeReviewIntentModel.buildTitle(
                    resManager.getColor(ColorRes.review_title_highlight),
                    resManager.getColor(ColorRes.review_title_text),
                    writeReviewIntentModel.optionName
                ),
                memberSize = memberSize
            )
        )
    }


    private var otherKey: String? = null
    /**
     * OTHER and DEF_OTHER start with the same stored value, and only OTHER is later read into the
     * request. Storing otherKey here is what makes buildMemberSize produce a non-null result.
     */
    private fun saveMemberSize(entity: WriteReviewGuideModel) {

        val bodyHeight = entity.bodyHeight
        val bodyWeight = entity.bodyWeight
        val otherValue = entity.otherValue

        memberSizeMap[MemberSizeType.HEIGHT] = bodyHeight
        memberSizeMap[MemberSizeType.WEIGHT] = bodyWeight
        memberSizeMap[MemberSizeType.OTHER] = otherValue
        memberSizeMap[MemberSizeType.DEF_OTHER] = otherValue
        otherKey = entity.otherKey
    }

    /**
     * Called only after the review request succeeds. It sends the rating and product id to the
     * event, AirBridge and reward trackers, and AirBridge gets 0 when productId is null.
     */
    private fun onWriteReviewIntent(writeReviewIntentModel: WriteReviewIntentModel) {
        eventTracker.send(FAenums.REVIEW_WRITE) {
            putParam(FAenums.PARAM_PRODUCT_ID, writeReviewIntentModel.productId.toString())
            putEnum(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_FAST_REVIEW)
            putParam(FAenums.PARAM_RATE, rating.toDouble())
        }


        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_REVIEW, AirBridgeEnums.ACTION_REVIEW_WRITE, hashMapOf<String, Any>().apply {
            put("rating_value", rating.toDouble())
            put("product_id", writeReviewIntentModel.productId ?: 0L)
        })

        rewardTracker.send(FAenums.REVIEW_WRITING_COMPLETION) {
            putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_SIMPLE_REVIEW)
        }
    }

    /**
     * Only RetrofitException produces a user-visible message; any other error just hides the
     * loading state.
     */
    private fun onGuideError(throwable: Throwable) {
        hideLoading()
        if (throwable is RetrofitException) {
            errorState.value = throwable.toErrorMessage(resManager)
        }
    }

    /**
     * A dialog event is posted only when create returns a model. emitUnitSignal runs in either
     * case.
     */
    private fun onReviewResult(result: WriteReviewResultModel) {
        hideLoading()

        WriteReviewAfterDialogUiModel.create(result, writeReviewIntent, resManager.getResources())?.apply {
            actionEvent.value = this
        }

        emitUnitSignal()
    }

    /**
     * Single.delay runs on the computation scheduler by default. The value is therefore moved back
     * to main before being set, which happens 100 ms after the call.
     */
    private fun scrollTo(position: Int) {
        Single.just(position)
            .delay(100L, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.main())
            .doOnSuccess { scrollPosition.value = it }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun requestWriteReview(
        nextStatus: WriteReviewType
    ): Single<WriteReviewResultModel> {
        // A non-null updateReview id selects the update use case, and otherwise the add use case
        // is used. buildBody runs exactly once, in whichever branch is taken.
        return (writeReviewIntent?.updateReview?.let {
            updateWriteReviewUseCase(it, buildBody())
        } ?: addWriteReviewUseCase(buildBody()))
            .map {
                // Missing intent fields are sent to the ChannelTalk event as empty strings. Photo
                // fields are always reported as none, and the result then passes through
                // unchanged.
                mapOf(
                    "productId" to (writeReviewIntent?.productId ?: ""),
                    "productOrderNum" to (writeReviewIntent?.productOrderNum ?: ""),
                    "productName" to (writeReviewIntent?.productName ?: ""),
                    "isPhotoRegistered" to false,
                    "photos" to listOf<String>()
                ).let {
                    channelTalkManager.trackEvent(
                        ChannelTalkEnums.PRODUCT_REVIEW_COMPLETE.value,
                        it
                    )
                }
                it
            }.flatMap {
                // The next-status lookup sees the intent's reviewType together with the write
                // result.
                getReviewNextStatus(nextStatus, it)
            }
    }

    fun onReviewConfirm() {
        // Without intent data a confirm does nothing and no loading state is shown.
        val writeReviewIntent = writeReviewIntent ?: return
        requestWriteReview(writeReviewIntent.reviewType)
            .doOnSubscribe {
                showLoading()
            }
            .observeOn(AppSchedulers.main()).doOnSuccess {
                onWriteReviewIntent(writeReviewIntent)
                onReviewResult(it)
            }.doOnError {
                onGuideError(it)
            }.subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun setBeforeModel(model: WriteReviewBeforeModel?) {
        writeReviewBeforeModel = model
    }

    private fun currentIntent() = writeReviewIntent

    private fun answerMapValue() = answerMap

    private fun memberSizeValue() = memberSizeMap

    /**
     * Each entry's key must be a String question code and its value a
     * WriteReviewGuideAnswersEntity, or the cast throws. Only the chosen answer's title is sent.
     */
    private fun toAnswerEntities(
        data: Map<*, *>
    ) = data.map {
        SimpleReviewAnswersEntity(
            code = it.key as String,
            title = (it.value as WriteReviewGuideAnswersEntity).title
        )
    }

    /**
     * Returns null when no otherKey was stored, so no member size is sent. An empty OTHER value is
     * sent as null under the otherKey.
     */
    private fun buildMemberSize(
        otherKey: String?,
        data: Map<MemberSizeType, String?>
    ) = otherKey?.let {
        WriteReviewGuideMemberSize(
            heightCm = parseSize("cm", MemberSizeType.HEIGHT, data),
            weightKg = parseSize("kg", MemberSizeType.WEIGHT, data),
            more = mapOf(it to data[MemberSizeType.OTHER]?.ifEmpty { null })
        )
    }

    /**
     * content and images come only from the loaded previous review, so they are null when
     * registering a new one.
     */
    private fun buildBody() = ProductWriteReviewBody(
        orderNum = currentIntent()?.productOrderNum,
        rating = rating,
        answers = toAnswerEntities(answerMapValue()),
        memberSize = buildMemberSize(otherKey, memberSizeValue()),
        content = writeReviewBeforeModel?.contents,
        images = writeReviewBeforeModel?.imageList?.toList()
    )


    // Reads a number such as "170 cm", dropping the unit suffix
    private fun parseSize(
        suffix: String,
        type: MemberSizeType,
        items: Map<MemberSizeType, String?>
    ) = items[type]?.run {
        // For "170 cm" with suffix "cm" the index is 4, substring gives "170 ", and trimming gives
        // 170. "170" without the unit parses directly, while a non-numeric value or a missing key
        // gives null.
        val index = indexOf(suffix)
        if (index == -1) {
            this.toIntOrNull()
        } else {
            this.substring(0, index).trim().toIntOrNull()
        }
    }
}
