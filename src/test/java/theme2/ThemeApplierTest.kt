/*
 * Collects the style ids that ThemeApplier.applyTheme passes to setTheme, through a ContextWrapper
 * that records them instead of applying them. It checks them against the theme, font and day-night
 * preferences under the night qualifier.
 */
package theme2

import android.content.ContextWrapper
import com.alrevex.privatenote.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.DayNightPreference.INSTANCE as DayNightPreference
import settings.FontPreference.INSTANCE as FontPreference
import settings.ThemePreference.INSTANCE as ThemePreference

@RunWith(RobolectricTestRunner::class)
class ThemeApplierTest {
    private fun appliedThemes(): List<Int> {
        val themes = mutableListOf<Int>()
        ThemeApplier.applyTheme(object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun setTheme(resid: Int) { themes += resid }
        })
        return themes
    }

    @Test
    @Config(qualifiers = "night")
    fun themeFollowsThePreferencesAndTheNightModeWhenDayNightIsOn() {
        ThemePreference.value = "BLACK"
        FontPreference.value = "Serif"
        // Three styles in order: the chosen theme, Nav, then the font style.
        assertEquals(listOf(R.style.AppTheme_Black, R.style.Nav, R.style.Serif), appliedThemes())

        // With day-night on in a night configuration, the dark theme wins over the chosen BLACK.
        DayNightPreference.value = true
        assertEquals(R.style.AppTheme_Dark, appliedThemes()[0])
    }
}
