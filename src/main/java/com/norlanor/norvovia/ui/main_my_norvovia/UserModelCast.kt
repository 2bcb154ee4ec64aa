/*
 * Narrows a MyNorvoViaUiModel to its User subtype, returning null for any other subtype, whether
 * called as a function or as an extension.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel

internal object UserModelCast : (MyNorvoViaUiModel) -> MyNorvoViaUiModel.User? {

    fun MyNorvoViaUiModel.asUser(): MyNorvoViaUiModel.User? {
        return when (this) {
            is MyNorvoViaUiModel.User -> this
            else -> null
        }
    }

    override fun invoke(model: MyNorvoViaUiModel) = model.asUser()
}
