package io.channel.plugin.android.feature.chat.provider

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.norlanor.norvovia.R

/**
 * The keyboard height provider,
 * this class uses a PopupWindow to calculate the window height when the floating keyboard is opened and closed.
 */
internal class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    /** The view that is used to calculate the keyboard height  */
    private var resizableView: View

    /** The parent view  */
    private var parentView: View? = null

    /** The keyboard listeners  */
    private var keyboardListeners = ArrayList<KeyboardListener>()


    /** The last computed keyboard height  */
    private var lastKeyboardHeight: Int

    init {
        setContentView(View.inflate(activity, R.layout.ch_view_keyboard_height_provider, null))
        resizableView = contentView.findViewById(R.id.ch_keyResizeContainer)

        // -1 means no height has been computed yet, so the first result, including 0, is reported.
        this.lastKeyboardHeight = -1

        // make the popup height resizable
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE // adjust resize & always visible
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED // case of input keyboard focusing within popup

        // Zero width keeps the popup from covering content, while full height lets adjust-resize
        // shrink it as the keyboard opens.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Sum of the heights of the display cutouts that touch the top edge of the screen.
     */
    private fun getTopCutoutHeight(): Int {
        val decorView = activity.window.decorView ?: return 0
        var height = 0
        val apiLevel = Build.VERSION.SDK_INT
        val insets = decorView.rootWindowInsets
        // Display cutouts are only available from API 28; on earlier versions this returns 0.
        if (insets != null && apiLevel >= Build.VERSION_CODES.P) {
            val displayCutout = insets.displayCutout
            if (displayCutout != null) {
                // Only cutouts touching the top edge count, e.g. a rect from top 0 to bottom 80
                // adds 80.
                displayCutout.boundingRects.forEach { rect ->
                    if (rect.top == 0) height += rect.bottom - rect.top
                }
            }
        }
        return height
    }

    /**
     * Compute the keyboard height from the visible display frame of the resizable view
     * and notify the listeners when it has changed.
     */
    private fun computeKeyboardState() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)

        val rect = Rect()
        resizableView.getWindowVisibleDisplayFrame(rect)

        val orientation = activity.resources.configuration.orientation

        // e.g. screen height 2000, top cutout 80 and visible bottom 1300 give a keyboard height of
        // 780.
        val keyboardHeight = screenSize.y + getTopCutoutHeight() - rect.bottom

        // Listeners hear only changes, but the latest value is stored either way.
        if (keyboardHeight != lastKeyboardHeight) {
            notifyKeyboardHeightChanged(keyboardHeight, orientation)
        }
        lastKeyboardHeight = keyboardHeight
    }

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { computeKeyboardState() }

    /**
     * Start tracking the keyboard height by showing the popup over the activity content.
     */
    fun onResume() {
        parentView = activity.findViewById(android.R.id.content)
        // Posted so it runs after the current frame; showAtLocation needs a parent attached to a
        // window, hence the token check.
        parentView?.post(object : Runnable {
            override fun run() {
                resizableView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
                // The isShowing check prevents a second show when onResume runs while the popup is
                // already visible.
                if (!isShowing && parentView?.windowToken != null)
                    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
            }
        })
    }

    /**
     * Stop tracking the keyboard height and dismiss the popup.
     */
    fun onPause() {
        // Undoes both steps of onResume: the layout listener and the popup.
        resizableView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener)
        dismiss()
    }

    /**
     * Add keyboard state listener, listen the keyboard's height changes.
     *
     * @param listener keyboard state listener
     */
    fun addKeyboardListener(listener: KeyboardListener) {
        // Duplicates are allowed; a listener added twice is notified twice, and remove drops one
        // occurrence.
        keyboardListeners.add(listener)
    }

    /**
     * Remove keyboard state listener.
     *
     * @param listener keyboard state listener
     */
    fun removeKeyboardListener(listener: KeyboardListener): Unit {
        keyboardListeners.remove(listener)
    }

    /**
     * The keyboard state listener, listen the keyboard's height changes.
     */
    interface KeyboardListener {

        /**
         * Called when the keyboard height has changed.
         *
         * @param height keyboard height
         */
        fun onKeyboardHeightChanged(height: Int)
    }

    /**
     * Notify the keyboard height changes.
     *
     * @param height      keyboard height
     * @param orientation screen orientation
     */
    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        // Listeners are called in the order they were added; orientation is not passed on.
        keyboardListeners.forEach {
            it.onKeyboardHeightChanged(height)
        }
    }
}
