/*
 * Keeps a ShadowDrawerLayer background in step with its view, setting overlay alpha and the summed
 * elevation of ancestor views and redrawing the shadow only when a value changes; also picks a
 * corner style by family number.
 */
package app.util

import android.view.View
import android.view.ViewParent
import app.shape.CutCornerStyle
import app.shape.RoundedCornerStyle
import app.shape.ShadowDrawerLayer
import app.style.CornerStyle

internal inline fun View.setOverlayAlpha(alpha: Float) {
    // Views whose background isn't a ShadowDrawerLayer are left as they are.
    val layer = background as? ShadowDrawerLayer ?: return
    val s = layer.state

    if (s.alpha != alpha) {
        s.alpha = alpha
        layer.updateShadow()
    }
}

internal fun View.applyParentElevation(layer: ShadowDrawerLayer) {
    val elevationOverlayProvider = layer.state.overlayProvider

    if (elevationOverlayProvider != null && elevationOverlayProvider.enabled) {
        var elevation = 0f

        var ancestor: ViewParent? = parent
        // Stops at the first parent that isn't a View, such as the view root.
        while (ancestor is View) {
            elevation += (ancestor as View).elevation
            ancestor = ancestor.parent
        }

        val s = layer.state
        if (s.parentElevation != elevation) {
            s.parentElevation = elevation
            layer.updateShadow()
        }
    }
}

fun createCornerStyle(family: Int): CornerStyle = when (family) {
    0 -> RoundedCornerStyle()
    // Any family but 1, negatives included, gets rounded corners.
    1 -> CutCornerStyle()
    else -> RoundedCornerStyle()
}
