package oe

/** Marks a view-model method the screen base calls on every resume. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnCreatedToResumed
