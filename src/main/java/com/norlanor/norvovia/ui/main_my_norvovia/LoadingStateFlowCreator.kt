/*
 * Creates a new MutableStateFlow of the UI model, starting in Loading, on every call, so each
 * caller gets its own flow.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel
import kotlinx.coroutines.flow.MutableStateFlow

internal object LoadingStateFlowCreator :
    () -> MutableStateFlow<MyNorvoViaUiModel> by ({ MutableStateFlow(MyNorvoViaUiModel.Loading) })
