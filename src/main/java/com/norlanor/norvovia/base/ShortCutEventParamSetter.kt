/*
 * Bundle writer that stores the wrapped FAenums value under the PARAM_POINT key; BasePinViewHolder
 * hands it to analytics for the pin shortcut click.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import com.norvovia.model.enums.FAenums

internal class ShortCutEventParamSetter(private val aenums: FAenums) : (Bundle) -> Unit {

    private fun setPointParam(bundle: Bundle) {
        bundle.putString(FAenums.PARAM_POINT.value, aenums.value)
    }

    override fun invoke(bundle: Bundle) {
        setPointParam(bundle)
    }

}
