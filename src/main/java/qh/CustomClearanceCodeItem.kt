package qh

import com.norvovia.model.ui.purchase.PurchaseStartModel
import uimodel.UiModel

/** The customs clearance code row of the purchase start list: the code typed, its checkbox, and whether the code is well formed. */
class CustomClearanceCodeItem(var code: String = "") : UiModel {
    var isChecked = false

    /** A personal customs clearance code: P and 12 digits. */
    val isValid: Boolean get() = Regex("P\\d{12}").matches(code)
    var showError = false

    fun setErrorVisible(visible: Boolean) {
        showError = visible
    }

    fun bind(res: PurchaseStartModel.Res.Success) {
        code = res.customClearanceCode ?: code
    }
}
