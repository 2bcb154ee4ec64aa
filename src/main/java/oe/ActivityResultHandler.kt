package oe

/** Marks a view-model method that takes (Bundle?) for the activity result of these codes. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityResultHandler(val requestCode: Int, val resCode: Int)
