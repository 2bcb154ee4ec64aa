/*
 * Fills the email-lookup result screen from a FindEmail parcelable passed in the intent. If the
 * extra is missing, it shows a generic error and closes the screen. Otherwise it shows the email,
 * a formatted creation date when one can be parsed, and a provider label and icon picked from the
 * login type.
 */
package com.norlanor.norvovia.view_login.presenter

import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.FindEmailResultsContract

class FindEmailResultsPresenter(view: FindEmailResultsContract.View, environment: Environment)
    : FindEmailResultsContract.Presenter(view, environment) {

    override fun intent(intent: Intent) {
        super.intent(intent)
        val findEmail = intent.getParcelableExtra<FindEmail>("find_email")
        // A missing or unreadable "find_email" extra ends the screen at once, so the calls below
        // never run with null.
        if (findEmail == null) {
            view.showMessageRes(R.string.error_msg)
            view.finish()
            return
        }
        // set email text
        view.showEmail(findEmail.email.orEmpty())

        // formatting create date
        findEmail.createdAt?.toDateTime()?.let {
            // The date is shown only when createdAt exists and toDateTime returns non-null;
            // otherwise the date view is left as it is.
            DateFormatter.formatDate(it)
        }?.let {
            // set create date text
            view.showDate(it)
        }

        // set social status
        findEmail.loginType?.let {
            // Login types other than these three set no status; "email" passes 0 as its drawable
            // and so has a label but no provider icon resource.
            when (it) {
                "naver" -> view.setStatusIcon(R.string.naver, R.drawable.ic_social_naver_19)
                "kakao" -> view.setStatusIcon(R.string.kakao, R.drawable.ic_social_kakao_19)
                "email" -> view.setStatusIcon(R.string.email, 0)
            }
        }
    }
}
