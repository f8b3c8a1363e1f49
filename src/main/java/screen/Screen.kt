package screen

/** Marks a class as a screen of the app. */
@Target(AnnotationTarget.CLASS)
annotation class Screen
