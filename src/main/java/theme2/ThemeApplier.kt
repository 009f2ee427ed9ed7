/*
 * Applies the saved colour theme, font family and font size to a context. applyTheme maps
 * preference strings to style resources, then calls setTheme three times in a fixed order: colour
 * theme, the Nav style on API 27 and later, then font. Each style is applied over the earlier
 * ones. It then writes the font scale into the resources' configuration and recomputes
 * scaledDensity from it.
 */
package theme2

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.util4.getApplication
import com.alrevex.privatenote.R
import java.util.Calendar
import settings.DayNightPreference.INSTANCE as DayNightPreference
import settings.DayPreference.INSTANCE as DayPreference
import settings.FontPreference.INSTANCE as FontPreference
import settings.FontSizePreference.INSTANCE as FontSizePreference
import settings.NightPreference.INSTANCE as NightPreference
import settings.ThemePreference.INSTANCE as ThemePreference

object ThemeApplier {

    @JvmStatic
    fun applyTheme(context: Context) {
        val fontStyle: Int
        val themeStyle: Int

        // Any font name not listed falls back to NotoSans.
        fontStyle = when (FontPreference.value) {
            "Noto Sans" -> R.style.NotoSans
            "Serif" -> R.style.Serif
            "Abeezee" -> R.style.Abeezee
            "Source Serif Pro" -> R.style.SourceSerifPro
            "Roboto Mono" -> R.style.RobotoMono
            "Montserrat" -> R.style.Montserrat
            "Gabriela" -> R.style.Gabriela
            else -> R.style.NotoSans
        }
        // With day/night switching on, the system night flag picks between the day and night theme
        // preferences.
        if (DayNightPreference.value) {
            val daytheme: String = DayPreference.value
            val nighttheme: String = NightPreference.value

            themeStyle = when (getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> themeStyleFor(nighttheme)
                Configuration.UI_MODE_NIGHT_NO -> themeStyleFor(daytheme)
                else -> {
                    // Night mode unknown: day theme from 8:00 to 17:59
                    val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // For example, hour 17 (17:59) still gets the day theme, while hour 18 gets
                    // the night theme.
                    if (hourOfDay in 8..17) {
                        themeStyleFor(daytheme)
                    } else {
                        themeStyleFor(nighttheme)
                    }
                }
            }
        } else {
            val theme: String = ThemePreference.value
            themeStyle = themeStyleFor(theme)
        }
        // The font style is applied after the colour theme.
        context.setTheme(themeStyle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            context.setTheme(R.style.Nav)
        }

        context.setTheme(fontStyle)
        val scale: Float = FontSizePreference.value
        val configuration = context.resources.configuration
        // This changes the configuration object held by the context's resources in place.
        configuration.fontScale = scale

        val metrics: DisplayMetrics = context.resources.displayMetrics
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        // For example, a fontScale of 1.2 on a density of 2.0 gives a scaledDensity of 2.4, so sp
        // text sizes follow the chosen scale.
        metrics.scaledDensity = context.resources.configuration.fontScale * metrics.density
        context.createConfigurationContext(configuration)
    }

    /**
     * Unknown theme names fall back to the light theme.
     */
    private fun themeStyleFor(theme: String) =
        when (theme) {
            "LIGHT" -> R.style.AppTheme_Light
            "DARK" -> R.style.AppTheme_Dark
            "BLACK" -> R.style.AppTheme_Black
            else -> R.style.AppTheme_Light
        }
}
