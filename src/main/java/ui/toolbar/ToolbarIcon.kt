/*
 * A closed set of toolbar icons, each giving a drawable and an overlay.
 */
package ui.toolbar

import android.graphics.drawable.Drawable

sealed class ToolbarIcon {

    abstract fun getIcon(): Drawable

    abstract fun getOverlay(): ToolbarOverlay

}
