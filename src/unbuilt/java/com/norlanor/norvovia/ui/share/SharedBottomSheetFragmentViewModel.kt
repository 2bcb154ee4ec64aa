/*
 * A bottom-sheet view model that lists the apps able to receive a share intent and prepares the
 * share for whichever one the user picks. start() reads the shared content, intent action and MIME
 * type from savedStateHandle, resolves the share type, then queries the package manager off the
 * main thread and fills the adapter with exported handlers sorted by package name. onSharedClick
 * sends KakaoTalk picks for products and coordis to a detail load that posts a SharedDataModel.
 * Every other pick becomes an Intent posted through intentData, followed by analytics and
 * AirBridge tracking. start() must run before any click, because sharedType and sharedDataModel
 * are set only there.
 */
package com.norlanor.norvovia.ui.share

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import productdetail.GetProductDetailUseCase
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.models.share.SharedDataModel
import com.norlanor.norvovia.ui.share.ShareConstants.SharedType
import bs.Logger
import ef.SchedulerProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import com.norlanor.norvovia.ui.share.GetCoordiDetailUseCase
import oe.OnViewCreated
import pe.ActionEvent
import pe.ProductListAdapter
import com.norlanor.norvovia.R.string as StringRes
import sharetarget.ShareTarget
import ye.ResourceManager
import resource.WebUrlProvider
import airbridge.AirBridgeManager

class SharedBottomSheetFragmentViewModel(
    private val resManager: ResourceManager,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getCoordiDetailUseCase: GetCoordiDetailUseCase,
    private val airBridgeManager: AirBridgeManager
) : BottomSheetViewModel() {

    /**
     * Falls back to ACTION_SEND. The same action is used to query targets in start() and to build
     * the sent intent, so the listed apps match the intent they receive.
     */
    private val actionName by lazy {
        savedStateHandle.get<String>("com_norlanor_norvovia_intent_intent_action")
            ?: Intent.ACTION_SEND
    }

    /**
     * Falls back to text/plain and, like actionName, feeds both the target query and the sent
     * intent's type.
     */
    private val typeName by lazy {
        savedStateHandle.get<String>("com_norlanor_norvovia_intent_intent_type") ?: "text/plain"
    }

    /**
     * initSharedType always overwrites this default, so EVENT only lasts until start() runs.
     */
    private var sharedType: SharedType = SharedType.EVENT

    /**
     * Stays null when the content argument is missing; the Kakao paths then return early and
     * buildShareIntent uses an empty string.
     */
    private var sharedDataModel: SharedDataModel? = null

    private val productListAdapter: ProductListAdapter by lazy { ProductListAdapter() }

    /**
     * Fired by start() when no share content was passed.
     */
    val actionEvent: ActionEvent<Unit> by lazy { ActionEvent() }

    private val loadingEvent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private val sharedDataEvent: MutableLiveData<SharedDataModel> by lazy { MutableLiveData<SharedDataModel>() }
    private val intentEvent: MutableLiveData<Intent> by lazy { MutableLiveData<Intent>() }

    val loading: LiveData<Boolean>
        get() = loadingEvent

    val sharedData: LiveData<SharedDataModel>
        get() = sharedDataEvent

    val intentData: LiveData<Intent>
        get() = intentEvent

    val adapter: ProductListAdapter
        get() = productListAdapter

    /**
     * Matches the argument against each SharedType's value. A missing argument becomes "" and,
     * like any unmatched string, ends up as PRODUCT.
     */
    private fun initSharedType() {
        val value = savedStateHandle.get<String>("com_norlanor_norvovia_intent_share_type") ?: ""
        SharedType.values().find { value == it.value }?.let {
            sharedType = it
        } ?: let { sharedType = SharedType.PRODUCT }
    }

    /**
     * STORE and EVENT have no title and yield an empty string.
     */
    val shareTitle
        get() =
            when (sharedType) {
                SharedType.PRODUCT -> {
                    resManager.getString(StringRes.share_product_title)
                }
                SharedType.COORDI -> {
                    resManager.getString(StringRes.share_coordi_title)
                }
                else -> {
                    ""
                }
            }

    /**
     * When isSaveMap is false, contents must be a non-null numeric id, because it is parsed with
     * toLong before the detail load. Unlike the product path, this one never touches the loading
     * flag.
     */
    private fun shareKakaoCoordi() {
        val model = sharedDataModel ?: return
        val single = if (model.isSaveMap) {
            Single.just(model)
        } else {
            getCoordiDetailUseCase.execute(model.contents!!.toLong())
                .map {
                    SharedDataModel.fromCoordi(it)
                }
        }
        // The result is posted with postValue because the chain runs on the io scheduler. Errors
        // are only logged.
        single
            .subscribeOn(SchedulerProvider.io())
            .subscribe(
                {
                    Logger.log("SharedDataModel Succe $it")
                    sharedDataEvent.postValue(it)
                },
                {
                    Logger.log("SharedDataModel Error $it")
                }
            ).addTo(compositeDisposable)
    }

    private fun shareKakaoProduct() {
        val model = sharedDataModel ?: return
        // Loading turns on at subscription in both branches. Only the error callback turns it off;
        // success leaves it as it is.
        val single = if (model.isSaveMap) {
            Single.just(model).doOnSubscribe { setLoading(true) }
        } else {
            // singleOrError turns the use case's stream into a Single, which fails if it emits
            // nothing or more than one item.
            getProductDetailUseCase.execute(model.contents!!.toLong())
                .doOnSubscribe { setLoading(true) }
                .map {
                    SharedDataModel.fromProduct(it)
                }
                .singleOrError()
        }
        single
            .subscribeOn(SchedulerProvider.io())
            .subscribe(
                {
                    Logger.log("SharedDataModel Succe $it")
                    sharedDataEvent.postValue(it)
                },
                {
                    Logger.log("SharedDataModel Error $it")
                    setLoading(false)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * For example, PRODUCT with contents "123" gives productUrl() + "/123". EVENT uses contents
     * verbatim, and with no model PRODUCT gives productUrl() + "/".
     */
    private fun buildShareIntent(model: ShareTarget): Intent {
        val sharedContent = sharedDataModel?.contents ?: ""
        val sharedUrl = when (sharedType) {
            SharedType.PRODUCT -> WebUrlProvider.productUrl() + "/" + sharedContent
            SharedType.COORDI -> WebUrlProvider.coordiUrl() + "/" + sharedContent
            SharedType.STORE -> WebUrlProvider.storeUrl() + "/" + sharedContent
            SharedType.EVENT -> sharedContent
        }

        val strRes = when (sharedType) {
            SharedType.PRODUCT -> resource.StringRes.share_product_message
            SharedType.COORDI -> resource.StringRes.share_coordi_message
            SharedType.STORE -> resource.StringRes.share_store_message
            SharedType.EVENT -> resource.StringRes.share_event_message
        }

        // The type-specific message resource takes the URL as its format argument.
        val strContent = String.format(resManager.getString(strRes), sharedUrl)
        // Setting component sends the intent straight to the chosen activity instead of opening a
        // chooser.
        val sendIntent = Intent(actionName).apply {
            component = model.component
            type = typeName
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            putExtra(Intent.EXTRA_TEXT, strContent)
        }
        return sendIntent
    }

    /**
     * KakaoTalk is recognised only by the package name of the resolved activity.
     */
    private fun ResolveInfo.isKakaoTalk() =
        activityInfo.applicationInfo.packageName == "com.kakao.talk"

    /**
     * On the main thread the value is set synchronously; from any other thread it is posted. If
     * anything throws, false is posted so the flag is not left on.
     */
    fun setLoading(load: Boolean) {
        try {
            if (load) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    loadingEvent.value = true
                } else {
                    loadingEvent.postValue(true)
                }
            } else {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    loadingEvent.value = false
                } else {
                    loadingEvent.postValue(false)
                }
            }
        } catch (e: Exception) {
            loadingEvent.postValue(false)
        }
    }

    /**
     * KakaoTalk with PRODUCT or COORDI returns early, with no intent and no tracking from here.
     * KakaoTalk with STORE or EVENT takes the normal intent path.
     */
    fun onSharedClick(model: ShareTarget) {
        Logger.log("onSharedClick $model")
        if (model.info.isKakaoTalk()) {
            when (sharedType) {
                SharedType.PRODUCT -> {
                    shareKakaoProduct()
                    return
                }
                SharedType.COORDI -> {
                    shareKakaoCoordi()
                    return
                }
                else -> {
                }
            }
        }

        val sendIntent = buildShareIntent(model)
        // Assigning value directly means this method must be called on the main thread.
        intentEvent.value = sendIntent

        // Records the share type, the raw content (which may be null) and the chosen target's
        // name.
        analyticsManager3.send(FAenums.SHARE) {
            this.put(FAenums.PARAM_TYPE, sharedType.value)
            this.put(FAenums.PARAM_CONTENT, sharedDataModel?.contents)
            put(FAenums.PARAM_TARGET, model.targetName)
        }

        // An exhaustive when, so adding a SharedType forces a new AirBridge action here.
        val action = when (sharedType) {
            SharedType.PRODUCT -> AirBridgeEnums.ACTION_SHARE_PRODUCT
            SharedType.COORDI -> AirBridgeEnums.ACTION_SHARE_COORDI
            SharedType.STORE -> AirBridgeEnums.ACTION_SHARE_STORE
            SharedType.EVENT -> AirBridgeEnums.ACTION_SHARE_EVENT
        }

        airBridgeManager.track(AirBridgeEnums.CATEGORY_SHARE, action, sharedType)
    }

    /**
     * COORDI reports the coordi point; every other type, including STORE and EVENT, reports the
     * item-share point.
     */
    fun trackKakaoShare() {
        if (sharedType == SharedType.COORDI) {
            analyticsManager3.send(FAenums.KAKAO_SHARE_NAME) {
                this.put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI)
            }
        } else {
            analyticsManager3.send(FAenums.KAKAO_SHARE_NAME) {
                this.put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_SHARE)
            }
        }
    }

    @OnViewCreated
    fun start() {
        // A missing content argument fires actionEvent but still continues with the rest of
        // start(), leaving sharedDataModel null.
        sharedDataModel = savedStateHandle.get<SharedDataModel>("com_norlanor_norvovia_intent_share_content")
            ?: let {
                actionEvent.value = Unit
                null
            }

        initSharedType()
        Logger.log("ActionType $actionName")
        Logger.log("Type $typeName")
        Logger.log("SharedType $sharedType")
        Logger.log("SharedData $sharedDataModel")
        // Any exception during the query is swallowed, and whatever targets were collected so far,
        // possibly none, are still emitted.
        Single.create<List<ShareTarget>> { emitter ->
            // Exported activities that handle the share intent, sorted by package name
            val shareTargets = mutableListOf<ShareTarget>()
            try {
                val intent = Intent(actionName).setType(typeName)
                val flags = PackageManager.GET_RESOLVED_FILTER
                val resolveInfos = deviceManager.getPackageManager().queryIntentActivities(intent, flags)
                // Non-exported activities are dropped before sorting, and each ShareTarget gets
                // its index in the sorted order.
                resolveInfos.filter { it.activityInfo.exported }
                    .sortedWith(Comparator { first, second -> first.activityInfo.packageName.compareTo(second.activityInfo.packageName) })
                    .forEachIndexed { index, resolveInfo -> shareTargets.add(ShareTarget(index, resolveInfo)) }
            } catch (e: Exception) {
            }
            emitter.onSuccess(shareTargets)
        }
            .subscribeOn(SchedulerProvider.computation())
            .subscribe(
                {
                    // Clearing first keeps a repeated start() from appending duplicate targets.
                    productListAdapter.clear()
                    productListAdapter.addAll(it)
                },
                {
                }
            )
            .addTo(compositeDisposable)
    }
}
