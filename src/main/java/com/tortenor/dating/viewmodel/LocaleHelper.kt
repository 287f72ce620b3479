package com.tortenor.dating.viewmodel

import android.content.Context
import java.util.Locale

/**
 * Holds no state.
 */
class LocaleHelper() {
    companion object {
        /**
         * Makes language the default locale and applies it to context's resources, so strings
         * loaded afterwards come in that language.
         */
        fun setLocale(context: Context, language: String) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }
}
