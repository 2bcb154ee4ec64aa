package oe

/** Marks a view-model method the screen base calls once its view is created. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnViewCreated
