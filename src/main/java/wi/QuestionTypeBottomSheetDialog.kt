package wi

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mf.dp

/**
 * Lists the question types; the chosen one goes back to [listener] (the screens' QuestionTypeSheet).
 * A sheet the system recreates gets the defaults: no types and no listener.
 */
class QuestionTypeBottomSheetDialog(
    private val types: List<Any> = emptyList(),
    private val currentType: String = "",
    private val listener: Listener? = null
) : BottomSheetDialogFragment() {

    interface Listener {
        fun onQuestionTypeSelected(questionType: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            types.map { it.toString() }.forEach { type ->
                addView(TextView(context).apply {
                    text = type
                    setPadding(20.dp, 16.dp, 20.dp, 16.dp)
                    if (type == currentType) setTypeface(typeface, Typeface.BOLD)
                    setOnClickListener {
                        listener?.onQuestionTypeSelected(type)
                        dismiss()
                    }
                })
            }
        }
}
