package purchasestart

/** The agreement row of the purchase start list: what PurchaseStartAgreementViewHolder reads and flips. */
class AgreementModel {
    var privacyAgreed = false
    var thirdProvisionAgreed = false
    var electronicAgreed = false
    var privacyDetailExpanded = false
    var thirdProvisionDetailExpanded = false
    var electronicDetailExpanded = false

    val allAgreed: Boolean get() = privacyAgreed && thirdProvisionAgreed && electronicAgreed
}
