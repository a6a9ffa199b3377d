package app.aop

/**
 * Marks a click handler that should take one click at a time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
