/*
 * Supplies the tab labels for the reviews screen and sends logged-out users to login. When the
 * fragment is created, it fills a list holder with the two tab models, then posts a login request
 * under code 4096 if no account is signed in. A cancelled result for that code is routed to
 * onLoginFail.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import android.app.Activity
import android.os.Bundle
import oe.ActivityResultHandler
import com.norvovia.view.tablayout.TabItemModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import pe.ProductListAdapter

class MyReviewsViewModel(
    private val resManager: ResourceManager,
    private val accountManager: AccountManager
) : ActivityViewModel() {

    /**
     * Because this is created lazily on first access, onFragmentCreated and getReviewStoreForUi
     * work on the same instance.
     */
    private val reviewStore by lazy { ProductListAdapter<TabItemModel>() }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        reviewStore.setValue(
            listOf(
                TabItemModel(resManager.getString(R.string.writableReviewsTab)),
                TabItemModel(resManager.getString(R.string.writtenReviewsTab))
            )
        )
        if (!accountManager.isLoggedIn()) {
            ActivityIntents.Builder(LoginV2Activity::class).requestCode(4096).postResult()
        }
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(data: Bundle?) {
        emitUnit()
    }

    fun getReviewStoreForUi() : ProductListAdapter<TabItemModel> = reviewStore
}
