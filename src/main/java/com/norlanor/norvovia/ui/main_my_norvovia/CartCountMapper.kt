/*
 * Reads a UI model's cartCount capped at 99, so 150 gives 99.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel

internal object CartCountMapper : (MyNorvoViaUiModel) -> Int by ({
    minOf(99, it.cartCount)
})
