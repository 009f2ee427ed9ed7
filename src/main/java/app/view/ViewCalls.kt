package app.view

import android.view.View
import app.util.setOnClick as setDebouncedOnClick
import app.util4.setGone as gone
import app.util4.setVisible as visible

/** Function forms of the view helpers in app.util and app.util4, as the note list calls them. */
fun setOnClick(view: View, listener: (View) -> Unit) = view.setDebouncedOnClick(listener)

fun setGone(view: View) = view.gone()

fun setVisible(view: View) = view.visible()
