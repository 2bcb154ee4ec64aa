/*
 * Narrows a MyNorvoViaUiModel to its Member subtype, returning null for any other subtype, whether
 * called as a function or as an extension.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel

internal object MemberModelCast : (MyNorvoViaUiModel) -> MyNorvoViaUiModel.Member? {

    fun MyNorvoViaUiModel.asMember(): MyNorvoViaUiModel.Member? {
        return when (this) {
            is MyNorvoViaUiModel.Member -> this
            else -> null
        }
    }

    override fun invoke(model: MyNorvoViaUiModel) = model.asMember()
}
