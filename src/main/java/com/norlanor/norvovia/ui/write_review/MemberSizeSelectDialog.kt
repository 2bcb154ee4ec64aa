/*
 * Shows the strings of a list as a titled single-choice dialog and reports a tap as the chosen
 * row's text together with the configured type. Every setter must run before show, because
 * onCreateDialog reads the fields only when it builds the dialog.
 */
package com.norlanor.norvovia.ui.write_review

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The member-size picker its callers open (not in the first commit; written once with only the
 * members they call): a single-choice list; a pick is confirmed to the listener as its text.
 */
class MemberSizeSelectDialog : DialogFragment() {

    enum class MemberSizeType { HEIGHT, WEIGHT, TOP, BOTTOM, SHOES, BIRTH_YEAR, OTHER, DEF_OTHER }

    interface WriteReviewListener {
        fun onDismiss()
        fun onMemberSizeConfirm(type: MemberSizeType, value: String)
    }

    private var type = MemberSizeType.OTHER
    /**
     * -1 leaves every row unchecked when the dialog opens.
     */
    private var selectedIndex = -1
    private var title = ""
    private var list: List<Any> = emptyList()
    private var listener: WriteReviewListener? = null

    fun setType(type: MemberSizeType) = apply { this.type = type }
    fun setSelectedIndex(index: Int) = apply { selectedIndex = index }
    fun setTitle(title: String) = apply { this.title = title }
    fun setList(list: List<Any>) = apply { this.list = list }
    fun setViewModel(listener: WriteReviewListener) = apply { this.listener = listener }
    fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each element is shown through toString, and that same text is what the listener
        // receives. For example, a list entry 170 is reported as the string "170".
        val items = list.map { it.toString() }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items, selectedIndex) { dialog, which ->
                listener?.onMemberSizeConfirm(type, items[which])
                dialog.dismiss()
            }
            .create()
    }

    /**
     * This runs on every dismissal, including the one after a pick, so the listener hears
     * onMemberSizeConfirm first and then onDismiss.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
