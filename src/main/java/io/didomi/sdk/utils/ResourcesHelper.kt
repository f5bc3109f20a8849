package io.didomi.sdk.utils

import android.content.res.Configuration
import android.content.res.Resources
import io.didomi.sdk.ContextHelper
import java.util.Locale

class ResourcesHelper(
    baseResources: Resources,
    contextHelper: ContextHelper,
    language: String?
) {
    private val baseResources: Resources
    private val packageName: String
    private lateinit var localResources: Resources
    private var currentLanguage: String? = null

    init {
        this.baseResources = baseResources
        this.packageName = contextHelper.packageName
        applyLanguage(language)
    }

    /**
     * Update the local resources to match the needed locale
     */
    private fun applyLanguage(language: String?) {
        // Copies the configuration so changing the locale leaves the base resources untouched.
        val configuration = Configuration(baseResources.configuration)
        // A null or empty language falls back to the device default locale.
        if (language != null && language.isNotEmpty()) {
            val locale = Locale(language)
            configuration.locale = locale
        } else {
            configuration.locale = Locale.getDefault()
        }
        localResources = Resources(
            baseResources.assets,
            baseResources.displayMetrics,
            configuration
        )
        // Stores the applied locale's language, not the argument. After a null or empty request
        // this holds the default language, so later null calls never match it and rebuild the
        // resources each time.
        currentLanguage = configuration.locale.language
    }

    /**
     * Return a string for a given name for a specific language. Names are prefixed with "didomi_" for the lookup.
     */
    fun getStringResourceByName(resourceName: String?, language: String?): String? {

        // If the language has changed, apply the new language to the local resources
        if (language != currentLanguage) {
            applyLanguage(language)
        }

        // Look for a resource with a prefixed name
        val id = localResources.getIdentifier("$DIDOMI_PREFIX${resourceName}", "string", packageName)
        // getIdentifier returns 0 when no prefixed string exists.
        return if (id != 0) {
            // Return the corresponding string
            localResources.getString(id)
        } else {
            null
        }
    }

    companion object {
        const val DIDOMI_PREFIX = "didomi_"
    }
}
