package com.lordevio.ui.router

/**
 * What the user started the project for.
 */
enum class Action { Edit, Collage }
