package screen

/** The layout a screen shows. */
@Target(AnnotationTarget.CLASS)
annotation class Layout(val layout: Int)
