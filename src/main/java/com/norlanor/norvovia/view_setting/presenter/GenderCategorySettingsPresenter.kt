/*
 * GenderCategorySettingsPresenter keeps the gender chosen through setGender and saves it in
 * reqUniqueGenderValue. The save first updates the member when one is logged in, and otherwise the
 * user record. It then updates the userable info with the shopping-mall store group. Finally it
 * writes the gender into the local user and the preferences and fires ApplyBus and GenderBus.
 * setGender must run before reqUniqueGenderValue, or the request stops with a warning. The view is
 * closed when the chain ends, whether it succeeded or failed.
 */
package com.norlanor.norvovia.view_setting.presenter

import com.google.gson.JsonObject
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.ApplyBus
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.models.UserableInfo
import com.norlanor.norvovia.models.UserableInfoData
import com.norlanor.norvovia.models.requests.UpdateMemberBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.UpdateMemberResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.GenderCategorySettingsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

internal class GenderCategorySettingsPresenter(
    view: GenderCategorySettingsContract.View,
    environment: Environment
) : GenderCategorySettingsContract.Presenter(view, environment) {
    /**
     * Has no default value and is set only by setGender. reqUniqueGenderValue checks isInitialized
     * before reading it.
     */
    private lateinit var genderId: String

    /**
     * Returns the raw Response. The caller lifts the response transformer onto it.
     */
    private fun createRecentlyUserableInfo(userableInfo: UserableInfo): Flowable<Response<JSendResponse<UserableInfoData>>> {
        return environment.apiManager.getService(UserableApi::class.java)
            .updateUserableInfo(userableInfo)
            .subscribeOn(Schedulers.io())
    }

    private fun updateMemberGender(genderId: String): Flowable<Response<JSendResponse<UpdateMemberResponse>>> {
        return environment.apiManager.getService(MemberApi::class.java)
            .updateMember(UpdateMemberBody(genderId = genderId))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the request body by hand, with a single gender_id property.
     */
    private fun updateUserGender(genderId: String): Flowable<Any>{
        var payload =JsonObject();
        payload.addProperty("gender_id",genderId);
        return environment.apiManager.getService(UserApi::class.java)
            .updateUser(payload)
            .subscribeOn(Schedulers.io())
    }

    override fun reqUniqueGenderValue() {
        // Without a selection, only the warning message is shown and no request is sent.
        if (!this::genderId.isInitialized) {
            view.showMessageRes(R.string.message_warning_select_cloth_gender)
            return
        }

        val userableInfo = UserableInfo().apply {
            this.genderId = this@GenderCategorySettingsPresenter.genderId
            // The store group is always the default label of SHOPPING_MALL.
            this.storeGroupId = ListSource.SHOPPING_MALL.defaultLabel
        }

        val updateSingle: Flowable<Any>
        // A logged-in member is updated through MemberApi. Without a member, the user record is
        // updated through UserApi. Both paths are Flowable<Any> so they share one chain.
        if(environment.currentMember.hasMember()){
            updateSingle = updateMemberGender(genderId) as Flowable<Any>
        }else {
            updateSingle = updateUserGender(genderId)
        }

        updateSingle
            .doOnNext {
                // Turns a non-2xx Response into an error, which skips the remaining steps. For
                // example, code 500 throws an IllegalStateException that ends in the network
                // message. An emission that is not a Response passes through.
                if (it is Response<*> && !it.isSuccessful) {
                    throw IllegalStateException("Gender update failed with code ${it.code()}")
                }
            }
            .switchMap {
                // Starts the userable update for each gender emission. A newer emission would
                // cancel an update still in progress.
                return@switchMap createRecentlyUserableInfo(userableInfo)
                    .lift(environment.apiManager.createResponseTransformer())
            }
            .doOnNext {
                // Runs on the io thread before observeOn, and only after both remote calls
                // succeed. A null current user skips the refresh, but the preferences and both
                // buses are still updated.
                val user = environment.currentUser.currentUser
                user?.let {
                    it.genderId = genderId
                    environment.currentUser.refreshUser(it)
                }
                environment.preferencesManager.setGender(genderId)
                ApplyBus.fire()
                GenderBus.publish(genderId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setContentVisible(true) }
            .doFinally {
                // doFinally runs after the subscriber's success or error callback and also on
                // dispose, so the screen closes in every case.
                view.setContentVisible(false)
                view.finish()
            }
            .compose(bindToLifecycle())
            .subscribe({ response ->
                view.showMessageRes(R.string.message_save_successfully)
            }, { e ->
                Timber.e(e, "reqUniqueGenderValue: ")
                // Every failure, including the status-code exception above, shows the same network
                // message.
                view.showMessageRes(R.string.not_connected_network)
            })
    }

    override fun setGender(genderId: String) {
        this.genderId = genderId

        // Any id that isMenGender does not accept selects female.
        if (environment.preferencesManager.isMenGender(genderId)) {
            view.setMaleChecked(true)
            view.setFemaleChecked(false)
        } else {
            view.setMaleChecked(false)
            view.setFemaleChecked(true)
        }

        // The gender controls are enabled only after a gender has been chosen.
        view.setGenderEnabled(true)
    }
}
