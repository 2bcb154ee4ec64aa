package com.norlanor.norvovia.view_basic.presenter

import com.norlanor.norvovia.api.NorvoviaBasicConfigApi
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.second
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_basic.contract.NorvoviaBasicIntroContract
import io.reactivex.schedulers.Schedulers

class NorvoviaBasicIntroPresenter(
    view: NorvoviaBasicIntroContract.View,
    environment: Environment
) : NorvoviaBasicIntroContract.Presenter(view, environment) {

    /**
     * Read from remote config on every access, not cached.
     */
    override val title: String
        get() = environment.remoteConfig.getString("norvovia_basic_category_name")

    override val layeredProductId: Long
        get() {
            val preference = environment.preferencesManager.getLong("norvovia_basic_layered_id")
            // A stored 0 means no product is saved yet, so the id falls back to
            // layeredIds.second(), the one the fit selection checks.
            return if (preference == 0L) NorvoviaConfigManager.getLayeredIds().second().toLong()
            else preference
        }

    override val sleeveProductId: Long
        get() {
            val preference = environment.preferencesManager.getLong("norvovia_basic_sleeves_id")
            // A stored 0 means no product is saved yet, so the id falls back to
            // shortSleeveIds.second(), the one the fit selection checks.
            return if (preference == 0L) NorvoviaConfigManager.getShortSleeveIds().second().toLong()
            else preference
        }

    /**
     * Refetched on every resume. The request is bound to the lifecycle, and a missing body or
     * payload reaches loadConfig as null.
     */
    override fun onResume() {
        super.onResume()
        // Fetch the latest basic config and hand its payload to the config manager
        environment.apiManager.getService(NorvoviaBasicConfigApi::class.java)
            .getNorvoviaBasicConfig()
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe(
                { result -> NorvoviaConfigManager.loadConfig(result.body()?.data?.payload) },
                { /* keep the current config when the request fails */ }
            )
    }
}
