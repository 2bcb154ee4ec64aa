/*
 * Turns one StoreDetailEntity into display rows in infoHolder: a title row with the store
 * description, followed by labelled rows for company, refund and legal details. Each optional
 * value is read through a null-safe chain, and a row is added only when its value is present and
 * not empty. The delivery cost and refund account rows are built from format strings and need
 * every required part to be present. bindEntity adds rows without clearing infoHolder first, and
 * getInfoList returns that same holder.
 */
package com.norlanor.norvovia.ui.store_detail

import bs.Logger
import com.norvovia.model.entity.StoreDetailEntity
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ProductListAdapter
import uh.StoreDetailInfoItem
import uh.StoreDetailTitleItem
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class StoreDetailInfoFragmentViewModel(
        private val resManager: ResourceManager) : FragmentViewModel() {

    private val infoHolder by lazy { ProductListAdapter() }

    /**
     * Row order comes from the addItem sequence below, not from the entity; the description row is
     * always added, even when description is null.
     */
    fun bindEntity(entity: StoreDetailEntity){
        Logger.log("Entity $entity")
        with(entity){
            val description = description
            val companyName = extraInfo?.companyName
            val businessHours = extraInfo?.businessHours
            val companyRegNumber = extraInfo?.companyRegistrationNumber
            val ceo = extraInfo?.ceo
            val legalEmail = extraInfo?.email
            val mailOrder = extraInfo?.mailOrderNumber

            val storePhone = refundInfo?.phoneNumber
            val returnAdd = refundInfo?.address
            val delivery = refundInfo?.run {
                // Both costs must be non-empty; e.g. prepaid "3000" with an empty collect cost
                // gives null and no delivery row. The prepaid cost is the first format argument
                // and the collect cost the second.
                if (collectDeliveryCost.isNullOrEmpty() || prepaidDeliveryCost.isNullOrEmpty()) null else
                    String.format(resManager.getString(StringRes.deliveryCostFormat), prepaidDeliveryCost, collectDeliveryCost)

            }
            val account = refundInfo?.run {
                // Bank and account are required, while a null name is replaced with an empty
                // string in the formatted text.
                if (account.isNullOrEmpty() || bank.isNullOrEmpty()) null else
                    String.format(resManager.getString(StringRes.refundAccountFormat), bank, account, name.orEmpty())
            }
            with(infoHolder) {
                // description is passed through unchecked, so it may be null or empty here.
                addItem(StoreDetailTitleItem(title = resManager.getString(StringRes.storeDescriptionTitle), body = description))
                companyName?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.companyNameLabel), value = it)) }
                storePhone?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.phoneNumberLabel), value = it)) }
                businessHours?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.businessHoursLabel), value = it)) }
                returnAdd?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.returnAddressLabel), value = it)) }
                delivery?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.deliveryCostLabel), value = it)) }
                account?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.refundAccountLabel), value = it)) }
                companyRegNumber?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.companyRegistrationNumberLabel), value = it)) }
                ceo?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.ceoLabel), value = it)) }
                legalEmail?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.emailLabel), value = it)) }
                mailOrder?.let { if (it.isNotEmpty()) addItem(StoreDetailInfoItem(title = resManager.getString(StringRes.mailOrderNumberLabel), value = it)) }
            }
        }
    }
    fun getInfoList() = infoHolder
}
