package common

import com.google.android.material.textfield.TextInputEditText

/** The password screen's per-field set-up; what it set is not in the first commit, so the field stays as inflated. */
fun TextInputEditText.setupEditText() = Unit
