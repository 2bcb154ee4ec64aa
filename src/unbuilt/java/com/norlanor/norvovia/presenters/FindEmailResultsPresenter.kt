/*
 * Fills the find-email results screen from a FindEmailModel intent extra once the superclass has
 * handled the intent. When the extra is missing, it shows a no-email-found string and closes the
 * screen.
 */
package com.norlanor.norvovia.presenters

import android.content.Intent
import com.norlanor.norvovia.contracts.FindEmailResultsContract
import com.norlanor.norvovia.libs.Environment
import com.norlanor.norvovia.models.FindEmailModel
import ef.DateFormatter
import ye.DrawableRes
import ye.StringRes
import ye.toDateTime

class FindEmailResultsPresenter(
        view: FindEmailResultsContract.View,
        environment: Environment
) : FindEmailResultsContract.Presenter(view, environment) {

    override fun intent(intent: Intent) {
        super.intent(intent)

        intent.getParcelableExtra<FindEmailModel>("com_norlanor_norvovia_intent_find_email")?.let {
            view.showErrorMessage(it.email ?: "")
            view.showFoundEmail(DateFormatter.format(it.createdAt?.toDateTime()))

            // loginType picks the label and icon. "email" passes 0 as the icon, and any other
            // value, null included, calls neither method.
            when (it.loginType) {
                "email" -> {
                    view.showItemRange(StringRes.find_email_type_email, 0)
                }

                "kakao" -> {
                    view.showItemRange(StringRes.find_email_type_kakao, DrawableRes.ic_kakao)
                }

                "naver" -> {
                    view.showItemRange(StringRes.find_email_type_naver, DrawableRes.ic_naver)
                }
            }
        } ?: apply {
            // Inside apply the receiver is the presenter, so this branch runs only when the extra
            // is absent.
            view.showResultCount(StringRes.find_email_no_email_found)
            view.finish()
        }
    }
}
