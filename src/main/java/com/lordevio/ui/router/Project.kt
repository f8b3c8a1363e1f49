package com.lordevio.ui.router

import java.io.Serializable

/**
 * A project handed between screens (in Intent extras and fragment arguments).
 */
data class Project(
    val id: Long,
    val processing: Processing = Processing.Tools,
    val action: Action = Action.Edit
) : Serializable {

    enum class Processing { Tools, VideoCollage, Speed, StopMotion, Reverse, Cut, Merge }
}
