/*
 * Provides small helpers that write closet-screen parameters into analytics event builders. Each
 * helper takes an AmplitudeEventBuilder or AnalyticsEvent and puts one or two keyed values on it.
 * Stateless helpers are objects. Helpers that need an item, menu, keywords or the view model
 * capture them at construction. Two RxJava Throwable consumers round out the file and discard any
 * error they receive.
 */
package com.norlanor.norvovia.ui.main_closet

import closet.ClosetItem
import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import com.norvovia.usertracking.model.AnalyticsEvent
import core.AccountManager
import io.reactivex.functions.Consumer as e_2
import org.json.JSONObject

/**
 * accountManager is public so that SearchKeywordsEvent can read the login state through the view
 * model it holds.
 */
class ClosetFragmentViewModel(val accountManager: AccountManager) {

    object MainClosetTapEvent {
        fun sendMainTap(send: AmplitudeEventBuilder) {
            send.putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        }
    }

    /**
     * Writes exactly the same point value as MainClosetTapEvent.
     */
    object MainClosetEvent {
        fun sendMainClosetView(send: AmplitudeEventBuilder) {
            send.putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        }
    }

    object AssociateCoordiEvent {
        fun sendPoint(send: AmplitudeEventBuilder) {
            send.putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_ITEM_ASSOCIATE_COORDI)
        }
    }

    object SimpleRegisterDoneEvent{
        fun sendRegisterDone(send: AmplitudeEventBuilder) {
            send.putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_SIMPLE_REGISTER_DONE)
        }
    }

    class SearchKeywordsEvent(
        private val keywords: JSONObject,
        private val model: ClosetFragmentViewModel
    ) {
        fun sendSearchKeywords(send: AmplitudeEventBuilder) {
            send.put(FAenums.PARAM_KEYWORDS, keywords)
            // Login state is read when this method runs, not when the event is built, so a login
            // or logout in between is reflected.
            send.put(FAenums.PARAM_LOGIN_STATUS, if(model.accountManager.isLoggedIn()) "login" else "logout")
        }
    }

    class ProductIdEvent(private val item: ClosetItem) {
        fun sendProduct(send: AmplitudeEventBuilder) {
            send.put(FAenums.PARAM_PRODUCT_ID, item.product.productId)
        }
    }

    object MainClosetClickEvent {
        fun sendMainClick(send: AnalyticsEvent) {
            send.putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        }
    }

    class ProductIdClickEvent(private val item: ClosetItem) {
        fun sendProductClick(send: AnalyticsEvent) {
            send.put(FAenums.PARAM_PRODUCT_ID, item.product.productId)
        }
    }

    /**
     * Unlike AssociateCoordiEvent, this writes FAenums.ITEM_ASSOCIATE_COORDI rather than the
     * POINT_VALUE_ constant, and targets AnalyticsEvent.
     */
    object AssociateCoordiClickEvent {
        fun sendPointClick(send: AnalyticsEvent) {
            send.putValue(FAenums.PARAM_POINT, FAenums.ITEM_ASSOCIATE_COORDI)
        }
    }

    class MenuParamEvent(private val menu: String) {
        fun sendMenu(send: AmplitudeEventBuilder) {
            send.put(FAenums.PARAM_MENU, menu)
        }
    }

    // Errors are deliberately ignored.
    object SilentErrorConsumer2 : e_2<Throwable> {
        override fun accept(e: Throwable) {}
    }

    // Errors are deliberately ignored.
    object SilentClickErrorConsumer : e_2<Throwable> {
        /**
         * Behaves the same as SilentErrorConsumer2 but is a separate object, so click streams can
         * be given their own handler.
         */
        override fun accept(e: Throwable) {}
    }
}
