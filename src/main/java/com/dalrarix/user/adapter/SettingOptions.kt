/*
 * Defines three settings-picker entries, each a key string paired with a PickerItem that supplies
 * a title, option labels, the current index and a selection handler. allOptions lists them in
 * theme, language, font-size order and is built when the object initializes, which forces the lazy
 * pairs at once. The handlers write the choice to ScreenUtils or AppPreferences, and the language
 * and font-size handlers then finish the given activity.
 */
package com.dalrarix.user.adapter

import android.app.Activity
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.event.EventTracker
import app.lifecycle.ScreenUtils

object SettingOptions {

    val themeOption: Pair<String, ThemeSetting> by lazy {
        "theme" to ThemeSetting()
    }
    val languageOption: Pair<String, LanguageSetting> by lazy {
        "language" to LanguageSetting()
    }
    val fontSizeOption: Pair<String, FontSizeSetting> by lazy {
        "fontSize" to FontSizeSetting()
    }

    val allOptions: List<Pair<String, PickerItem>> = listOf(
        themeOption,
        languageOption,
        fontSizeOption
    )

    class ThemeSetting : PickerItem {
        override val title = "主题设置"

        override val options = arrayListOf("跟随系统", "浅色模式", "深色模式")

        override val selectedIndex
            get() = ScreenUtils.getThemeMode()

        // The index is stored unchanged; the tracked label maps 0 to follow, 1 to light and any
        // other index to dark.
        override val onSelect: (Activity, Int) -> Unit = { _, index ->
            ScreenUtils.setThemeMode(index)
            EventTracker.track("SettingPage-chooseTheme", mapOf(
                "theme" to when (index) {
                    0 -> "follow"
                    1 -> "light"
                    else -> "dark"
                }
            ))
        }
    }

    class LanguageSetting : PickerItem {
        override val title = "输出语言"

        override val options = arrayListOf("中文", "English")

        /**
         * Any stored language other than "zh" selects English, index 1.
         */
        override val selectedIndex
            get() = if (AppPreferences.lang == "zh") 0 else 1

        /**
         * Index 0 stores "zh" and any other index stores "en"; the event is tracked before the
         * value is saved.
         */
        override val onSelect: (Activity, Int) -> Unit = { activity, index ->
            EventTracker.track("SettingPage-chooseOutputLanguage", mapOf(
                "language" to if (index == 0) "zh" else "en"
            ))
            AppPreferences.setLang(if (index == 0) "zh" else "en")
            activity.finish()
        }
    }

    class FontSizeSetting : PickerItem {
        override val title = "字体大小"

        override val options = arrayListOf("小", "中", "大", "特大", "跟随系统")

        /**
         * The stored value is matched against the option labels, so a value not among them gives
         * -1.
         */
        override val selectedIndex
            get() = options.indexOf(AppPreferences.fontSizeNew)

        override val onSelect: (Activity, Int) -> Unit = { activity, index ->
            AppPreferences.setFontSizeNew(options[index])
            activity.finish()
        }
    }
}
