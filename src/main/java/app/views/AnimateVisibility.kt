package app.views

import android.view.View
import app.util4.setVisibility

/** Fades the view in or out, leaving it gone once hidden. */
fun View.animateVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        setVisibility(true)
        animate().alpha(1f)
    } else {
        animate().alpha(0f).withEndAction { setVisibility(false) }
    }
}
