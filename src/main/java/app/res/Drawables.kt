package app.res

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources

object Drawables {
    fun get(context: Context, id: Int) = AppCompatResources.getDrawable(context, id)
}
