/*
 * Main-screen view model that turns incoming intents into tab moves or screen-opening deep links,
 * and starts the home screen's startup work. onFragmentCreated loads the system config, which
 * fills verificationRedirectUrls and then fires permissionTrigger; it also listens for account
 * changes and starts the badge check and popup chain. handleMainIntent checks several intent
 * sources in a fixed priority and hands each result to the TabMoveListener. Web-URL deep links
 * pass through isAllowedWebUrl, whose result depends on whether the redirect-host list has loaded
 * yet. Every Rx subscription is added to compositeDisposable.
 */
package com.norlanor.norvovia.ui.main

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import crm.UpdateCrmPushDataUseCase
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.rxbus.AccountEvent
import com.norvovia.model.ui.main.MainEventPopup
import com.norvovia.model.ui.main.MainEventPopupBody
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norlanor.norvovia.base.ActivityViewModel
import ef.SchedulerProvider
import marketing.AirBridgeManager
import marketing.ChannelTalkManager
import com.norlanor.norvovia.manager.OneSignalManager
import core.AccountManager
import core.PrefManager
import ye.ResourceManager
import usecase.ClearTableUseCase
import usecase.GetConfigUseCase
import usecase.GetMainEventPopupListUseCase
import badge.GetMyLookpinBadgeUseCase
import usecase.UpdateIdsUseCase
import jd.GetSystemConfigUseCase
import deeplink.DeepLinkHandler
import deeplinkmodel.DeepLinkModel
import deeplinkmodel.DeepLinkType
import pe.ActionEvent
import pe.ProductListAdapter
import oe.OnCreatedToResumed
import com.norlanor.norvovia.R.string as StringRes
import tracking.DeepLinkTracker
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import bs.Logger
import bus.EventBus
import usecase.GetMainTabPositionUseCase

@Suppress("unused")
class MainViewModel(
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val oneSignalManager: OneSignalManager,
    private val getMainTabPositionUseCase: GetMainTabPositionUseCase,
    private val clearTableUseCase: ClearTableUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val prefManager: PrefManager,
    private val updateIdsUseCase: UpdateIdsUseCase,
    private val accountManager: AccountManager,
    private val getMyNorvoviaBadgeUseCase: GetMyLookpinBadgeUseCase,
    private val getMainEventPopupListUseCase: GetMainEventPopupListUseCase,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase,
    private val systemConfigUseCase: GetSystemConfigUseCase,
    private val resourceManager: ResourceManager,
) : ActivityViewModel() {

  /**
   * Last tab passed to onTabSelected; starts at 0, so a first selection of tab 0 sends no tracking
   * event.
   */
  private var currentTabPosition = 0
  /**
   * Read from saved state in onFragmentCreated; decides whether tabFa names position 2 CATEGORY or
   * CLOSET.
   */
  private var isCategoryTab = false

  val popupTrigger: ActionEvent<Unit> by lazy { ActionEvent() }
  val permissionTrigger: ActionEvent<Unit> by lazy { ActionEvent() }
  private val maintenanceMessage: MutableLiveData<String?> by lazy { MutableLiveData() }
  private val badgeVisible: ActionEvent<Boolean> by lazy { ActionEvent() }
  private val eventPopupSubject: ProductListAdapter by lazy { ProductListAdapter() }

  /**
   * Hosts from the system config, cleared when that request is subscribed and filled on success;
   * while empty, isAllowedWebUrl falls back to the host from resources.
   */
  private val verificationRedirectUrls = mutableListOf<String>()

  private fun clearTable() {
    clearTableUseCase().subscribe().addTo(compositeDisposable)
  }

  /**
   * Collects login state and stored popup flags into the popup request; the deep-link flag counts
   * as false when the saved value is missing or not a Boolean.
   */
  private fun buildEventPopupBody(): MainEventPopupBody {
    val deepLinkFlag = prefDeepLinkFlag
    val isShowDeepLink = deepLinkFlag as? Boolean ?: false
    return MainEventPopupBody(
        isLogin = accountManager.isLogin(),
        isShowDeepLinkPopups = isShowDeepLink,
        isShowSignUpPopup = prefManager.getBoolean("is_show_age_input", false),
        recentOrderProductNum = prefManager.getStringValue("order_confirm_induction_order_product_num"),
        isCheckedUnVisiblePopups = !prefManager.shouldShowHiddenPopups(),
        popupNoticeId = prefManager.getIntValue("notice_popup_id"),
        countNewCouponPopup = prefManager.getIntValue("count_new_coupon_popup"),
        isShowCommunityRecommendPopup = prefManager.getBoolean("is_show_onboarding_coordi_recommend_popup", false),
    )
  }

  private val prefDeepLinkFlag: Any?
    get() = onFragmentCreatedValue("com_norlanor_norvovia_is_from_deeplink")

  private fun onFragmentCreatedValue(key: String): Any? {
    return savedStateHandle.get<Any>(key)
  }

  /**
   * Query parameters are tried in order (product id, coordi id, web URL) and the first match wins;
   * a product id that is not a number falls through to the later checks. Android's
   * getQueryParameter throws on opaque URIs such as mailto:, and the catch turns that into null.
   */
  private fun parseDeepLinkUri(uri: Uri?): DeepLinkModel? {
    try {
      uri ?: return null
      uri.getQueryParameter(QUERY_PRODUCT_ID)?.toLongOrNull()?.let {
        return DeepLinkModel(
            type = DeepLinkType.PRODUCT_DETAIL,
            data = mapOf("com_norlanor_norvovia_product_detail_data" to ProductDetailIntentModel(it)),
        )
      }
      uri.getQueryParameter(QUERY_COORDI_ID)?.takeIf { it.isNotEmpty() }?.let {
        return DeepLinkModel(
            type = DeepLinkType.COORDI_DETAIL,
            data = mapOf("com_norlanor_norvovia_intent_coordi_id" to it.toLongOrNull()),
        )
      }
      // A web URL whose host fails isAllowedWebUrl yields null, not a fallback model.
      uri.getQueryParameter(QUERY_WEB_URL)?.takeIf { it.isNotEmpty() }?.let {
        if (isAllowedWebUrl(uri)) {
          return DeepLinkModel(
            type = DeepLinkType.EVENT_WEB,
            data = mapOf("com_norlanor_norvovia_intent_url" to it),
          )
        }
      }
    } catch (e: Exception) {
      return null
    }
    return null
  }

  /**
   * Notification extras are checked store, product, coordi, then event URL; getLongExtra returns 0
   * when an extra is absent, so 0 means not set. If none matches, the intent data is tagged with a
   * push entrance point and parsed by DeepLinkHandler; with no data the result is null.
   */
  private fun parseDeepLinkFromNotification(intent: Intent): DeepLinkModel? {
    val storeId = intent.getLongExtra("com_norlanor_norvovia_intent_store_id", 0L)
    if (storeId != 0L) {
      logDeepLink("getDeepLinkBundleFromNotification: KEY_STORE_ID")
      return DeepLinkModel(
          type = DeepLinkType.STORE_DETAIL,
          data = mapOf("com_norlanor_norvovia_intent_store_id" to storeId)
      )
    }

    val productId = intent.getLongExtra("com_norlanor_norvovia_intent_product_id", 0L)
    if (productId != 0L) {
      logDeepLink("getDeepLinkBundleFromNotification: KEY_PARTNER_PRODUCT_ID")
      return DeepLinkModel(
          type = DeepLinkType.PRODUCT_DETAIL,
          data = mapOf("com_norlanor_norvovia_intent_product_id" to productId)
      )
    }

    val coordiId = intent.getLongExtra("com_norlanor_norvovia_intent_coordi_id", 0L)
    if (coordiId != 0L) {
      logDeepLink("getDeepLinkBundleFromNotification: KEY_COORDI_ID")
      return DeepLinkModel(
          type = DeepLinkType.COORDI_DETAIL,
          data = mapOf("com_norlanor_norvovia_intent_coordi_id" to coordiId)
      )
    }

    val url = intent.getStringExtra("com_norlanor_norvovia_intent_event_url") ?: ""
    // The raw URL is wrapped as the web-URL query parameter of a new Uri so isAllowedWebUrl can
    // read it the same way it reads query deep links.
    if (url.isNotEmpty() && isAllowedWebUrl(Uri.Builder().appendQueryParameter(QUERY_WEB_URL, url).build())) {
      val title = intent.getStringExtra("com_norlanor_norvovia_intent_event_title") ?: ""
      logDeepLink("getDeepLinkBundleFromNotification: KEY_EVENT_URL, url? $url")
      return DeepLinkModel(
          type = DeepLinkType.EVENT_WEB,
          data = mapOf(
              "com_norlanor_norvovia_intent_title" to title,
              "com_norlanor_norvovia_intent_url" to url,
              "com_norlanor_norvovia_entrance_point" to "push"
          ),
      )
    }

    val data = intent.data ?: return null
    val newUri = data.buildUpon()
        .appendQueryParameter("com_norlanor_norvovia_entrance_point", "push")
        .build()
    return DeepLinkHandler.parse(newUri)
  }

  /**
   * A null model is ignored. The tracking name is recorded before dispatch; main-tab types go to
   * onMoveToTab as a bundle, all others go to onHandleData.
   */
  private fun handleDeepLink(model: DeepLinkModel?, listener: MainActivity.TabMoveListener) {
    model ?: return
    DeepLinkTracker.setLastDeepLink(model.type.trackingName)
    if (model.isMainTabDeepLink()) {
      listener.onMoveToTab(model.toBundle())
    } else {
      listener.onHandleData(model)
    }
  }

  private fun subscribeUpdateIds() {
    updateIdsUseCase()
        .subscribe()
        .addTo(compositeDisposable)
  }

  /**
   * Visible only if logged in, the server says show, and the order number differs from the stored
   * one. The new number is saved so the same order shows once; e.g. stored "A1" and server "A1"
   * gives false, while server "B2" gives true and stores "B2".
   */
  private fun handleMyNorvoviaBadge() {
    if (accountManager.isLogin()) {
      getMyNorvoviaBadgeUseCase.getBadge().doOnSuccess {
        val prevOrderNum = prefManager.getStringValue("my_norvovia_badge_order_product_num")
        if (it.isShow) {
          if (prevOrderNum == it.recentOrderProductNum) {
            badgeVisible.m(false)
          } else {
            badgeVisible.m(true)
            prefManager.putString("my_norvovia_badge_order_product_num", it.recentOrderProductNum)
          }
        } else {
          badgeVisible.m(false)
        }
      }
          .subscribe()
          .addTo(compositeDisposable)
    } else {
      badgeVisible.m(false)
    }
  }

  fun getEventPopupList(): ProductListAdapter = eventPopupSubject

  /**
   * Only OrderConfirm.Normal popups save their order number, which buildEventPopupBody sends as
   * recentOrderProductNum on the next request.
   */
  private fun postEventPopups(list: List<MainEventPopup>) {
    list.forEach { popup ->
      if (popup is MainEventPopup.OrderConfirm.Normal) {
        prefManager.putString("order_confirm_induction_order_product_num", popup.recentOrderProductNum)
      }
    }
  }

  /**
   * Types listed here open a main tab through onMoveToTab; any other type is handed over as data.
   */
  private fun DeepLinkModel.isMainTabDeepLink(): Boolean {
    return when (type) {
      DeepLinkType.MAIN,
      DeepLinkType.HOME_HOME,
      DeepLinkType.HOME_BRAND,
      DeepLinkType.HOME_RANKING,
      DeepLinkType.HOME_SALE,
      DeepLinkType.MAIN_COORDI,
      DeepLinkType.MAIN_PIN_PRODUCT,
      DeepLinkType.MAIN_PIN_COORDI,
      DeepLinkType.MAIN_PIN_STORE,
      DeepLinkType.HOME_STORE,
      DeepLinkType.MAIN_MYPAGE,
      DeepLinkType.MAIN_CLOSET,
      -> true
      else -> false
    }
  }

  /**
   * Tracked only for OneSignal intents; a missing title is sent as an empty string.
   */
  private fun sendPushTitleToAirBridge(fromPush: Boolean, intent: Intent) {
    if (fromPush) {
      val pushTitle = intent.getStringExtra("com_norlanor_norvovia_intent_push_title") ?: ""
      airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_PUSH, null, pushTitle)
    }
  }

  private fun logDeepLink(msg: String) {
    Logger.tag("DEEP_LINK").d(msg)
  }

  private fun trackHomeEntry() {
    oneSignalManager.initialize()
    airBridgeManager.trackScreen(AirBridgeEnums.CATEGORY_HOME)
    channelTalkManager.start()
  }

  /**
   * The popup holder is cleared before adding, so each result replaces the earlier list; saving
   * order numbers runs after that update.
   */
  private fun startEventPopupList() {
    getMainEventPopupListUseCase.getPopupList(buildEventPopupBody())
        .subscribeOn(SchedulerProvider.computation())
        .doOnSuccess {
          Logger.d("MainEventPopupList $it")
          eventPopupSubject.clearPopups()
          eventPopupSubject.addPopups(it)
        }
        .doAfterSuccess { list -> postEventPopups(list) }
        .subscribe()
        .addTo(compositeDisposable)
  }

  /**
   * If the permissions dialog was already shown, popups load at once; otherwise popupTrigger fires
   * after a 500 ms delay and the popup list loads after it.
   */
  private fun startPopup() {
    if (prefManager.getBooleanValue("is_permissions_dialog_shown")) {
      startEventPopupList()
    } else {
      Single.just(true)
          .delay(500, TimeUnit.MILLISECONDS)
          .subscribeOn(SchedulerProvider.computation())
          .doOnSuccess {
            popupTrigger.o(Unit)
          }
          .doAfterSuccess { startEventPopupList() }
          .subscribe()
          .addTo(compositeDisposable)
    }
  }

  /**
   * Rejects any URI whose full text contains "javascript:" or whose web-URL parameter is not http
   * or https. With no redirect hosts, the host must equal the resource host or be a subdomain: for
   * allowed "a.com", "shop.a.com" passes but "xa.com" fails because the dot is required. Once
   * hosts are loaded, only an exact, case-sensitive match in that list passes, and the resource
   * host is no longer checked.
   */
  private fun isAllowedWebUrl(uri: Uri?): Boolean {
    uri ?: return false
    val uriString = uri.toString()

    val queryWebUrl = uri.getQueryParameter(QUERY_WEB_URL) ?: ""
    val isFilted = !uriString.contains("javascript:") && URLUtil.isNetworkUrl(queryWebUrl)
    val host = Uri.parse(queryWebUrl).host ?: ""
    return when {
      // Without configured redirect hosts only the host from resources is checked
      verificationRedirectUrls.isEmpty() -> {
        val allowedHost = resourceManager.getString(StringRes.allowed_web_host)
        isFilted && (host.equals(allowedHost, ignoreCase = true) ||
            host.endsWith(".$allowedHost", ignoreCase = true))
      }
      verificationRedirectUrls.indexOf(host) != -1 -> {
        isFilted
      }
      else -> false
    }
  }

  /**
   * The stored count is read back by buildEventPopupBody as countNewCouponPopup.
   */
  fun incrementCouponPopupCount() {
    val count = prefManager.getInt("count_new_coupon_popup", 0)
    prefManager.putInt("count_new_coupon_popup", count + 1)
  }

  fun getBadgeVisibleData(): LiveData<Boolean> = badgeVisible

  fun getMaintenanceMessageData(): LiveData<String?> = maintenanceMessage

  /**
   * permissionTrigger fires in doFinally, so it fires after the config request whether it succeeds
   * or fails. Every account change refreshes ids and notifies channelTalkManager; changes that are
   * not Member events also clear the table.
   */
  override fun onFragmentCreated() {
    super.onFragmentCreated()
    isCategoryTab = onFragmentCreatedValue(KEY_MAIN_3RD_TAB_IS_CATEGORY) as? Boolean ?: false
    systemConfigUseCase()
        .subscribeOn(SchedulerProvider.computation())
        .observeOn(SchedulerProvider.mainThread())
        .doOnSubscribe { verificationRedirectUrls.clear() }
        .doOnSuccess { verificationRedirectUrls.addAll(it.verificationRedirectUrls) }
        .doOnError { Logger.e(it) }
        .doFinally {
          permissionTrigger.o(Unit)
        }
        .subscribe()
        .addTo(compositeDisposable)

    EventBus.accountEvents()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext { event: AccountEvent ->
          Logger.d("AccountChange $event")
          subscribeUpdateIds()
          channelTalkManager.onAccountChanged()
          if (event !is AccountEvent.Member) {
            clearTable()
          }
        }
        .subscribe()
        .addTo(compositeDisposable)

    trackHomeEntry()
    handleMyNorvoviaBadge()
    startPopup()
    updateCrmPushDataUseCase.setAppStart()
  }

  /**
   * A tracking event is sent only when the tab changes, naming the old and new tabs; e.g. 0 to 2
   * with isCategoryTab false sends HOME then CLOSET. The position is stored in every case.
   */
  fun onTabSelected(tab: Int) {
    if (currentTabPosition != tab) {
      val prev = tabFa(currentTabPosition)
      val cur = tabFa(tab)
      userTracker.send(FAenums.MAIN_TAB_MOVE) {
        put(FAenums.PARAM_CURRENT_TAB, prev)
        put(FAenums.PARAM_NEXT_TAB, cur)
      }
    }
    currentTabPosition = tab
  }

  /**
   * Positions 0 to 3 have their own names; any other value, negative ones included, maps to
   * MY_NORVOVIA.
   */
  private fun tabFa(tab: Int): FAenums {
    return when (tab) {
      0 -> FAenums.HOME
      1 -> FAenums.COORDI
      2 -> if (isCategoryTab) FAenums.CATEGORY else FAenums.CLOSET
      3 -> FAenums.PIN_TAB_MOVE
      else -> FAenums.MY_NORVOVIA
    }
  }

  /**
   * Acts only when the value differs from the current one; a value that was never set counts as
   * different, so the first call always goes through.
   */
  fun setBadgeVisible(visible: Boolean) {
    if (visible != badgeVisible.value) {
      badgeVisible.o(visible)
      userTracker.send(FAenums.BADGE_CLICK) {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_TAB_MY_NORVOVIA)
      }
    }
  }

  /**
   * Priority: a OneSignal flag uses the notification extras, then query-parameter parsing, then
   * generic parsing of the data, then a tab-position extra (the whole extras bundle is passed on).
   * With none of these, the stored tab position is loaded, and only positive values move the tab.
   * Any exception is logged, not rethrown.
   */
  fun handleMainIntent(intent: Intent, listener: MainActivity.TabMoveListener) {
    try {
      val fromOneSignal = intent.getBooleanExtra("com_norlanor_norvovia_intent_is_one_signal_message", false)
      sendPushTitleToAirBridge(fromOneSignal, intent)

      logDeepLink("onMainIntent : ${intent.data}")
      val parseDeepLink = parseDeepLinkUri(intent.data)
      when {
        fromOneSignal -> handleDeepLink(parseDeepLinkFromNotification(intent), listener)
        parseDeepLink != null -> handleDeepLink(parseDeepLink, listener)
        intent.data != null -> handleDeepLink(DeepLinkHandler.parse(intent.data), listener)
        intent.hasExtra("com_norlanor_norvovia_intent_tab_position") -> {
          intent.extras?.let {
            listener.onMoveToTab(it)
          }

        }
        else -> {
          getMainTabPositionUseCase()
              .filter { it > 0 }
              .subscribeOn(SchedulerProvider.io())
              .doOnSuccess {
                listener.onMoveToTab(bundleOf("com_norlanor_norvovia_intent_tab_position" to it))
              }
              .subscribe()
              .addTo(compositeDisposable)
        }
      }
    } catch (e: Exception) {
      Logger.e(e)
    }
  }

  /**
   * Only a config with isMaintenance true goes on, and null counts as false; its description
   * reaches observers through getMaintenanceMessageData.
   */
  @OnCreatedToResumed
  fun performCheckSystem() {
    getConfigUseCase()
        .filter { it.isMaintenance ?: false }
        .subscribeOn(SchedulerProvider.io())
        .doOnSuccess {
          maintenanceMessage.o(it.description)
        }
        .subscribe()
        .addTo(compositeDisposable)
  }

  /**
   * The query parameter names are read by parseDeepLinkUri and isAllowedWebUrl.
   */
  companion object {
    private const val KEY_MAIN_3RD_TAB_IS_CATEGORY = "com_norlanor_norvovia_main_3rd_tab_is_category"
    private const val QUERY_PRODUCT_ID = "kakao_product_id"
    private const val QUERY_COORDI_ID = "kakao_coordi_id"
    private const val QUERY_WEB_URL = "kakao_web_url"
  }
}
