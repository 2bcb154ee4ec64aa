package uf

import android.app.Activity

/** Runs after a pin submit on the product detail screen; what it did is in no file of the first commit, so nothing happens. */
fun onPinSubmitted(activity: Activity) = Unit
