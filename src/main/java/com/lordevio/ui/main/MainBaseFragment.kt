package com.lordevio.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lordevio.ui.gallery.entity.MediaItem
import com.lordevio.ui.router.Project

/**
 * A screen of the main flow: it gets its [Project] through [withArgs] and hands media to the
 * parent fragment or activity that implements [ResultListener].
 */
abstract class MainBaseFragment : Fragment() {

    interface ResultListener {
        fun onMediaResult(fragment: MainBaseFragment, items: List<MediaItem>)
    }

    abstract val screenName: String

    val project: Project?
        get() = arguments?.getSerializable("project") as Project?

    val resultListener: ResultListener?
        get() = (parentFragment ?: activity) as? ResultListener

    fun withArgs(project: Project?, block: Bundle.() -> Unit): MainBaseFragment = apply {
        arguments = (arguments ?: Bundle()).apply {
            putSerializable("project", project)
            block()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState)
    }

    open fun onViewCreated(savedInstanceState: Bundle?) {}
}
