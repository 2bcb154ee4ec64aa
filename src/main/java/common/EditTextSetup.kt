package common

import android.widget.EditText

/** The password screen's field set-up (written once for its caller): the version's own set-up is not in the first commit, so the field keeps its layout's. */
fun EditText.setupEditText() = Unit
