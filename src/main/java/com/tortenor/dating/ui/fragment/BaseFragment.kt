/*
 * Gives fragments a shared base that owns a ViewBinding of type T, navigation and link helpers,
 * primary-button styling and lookups between parallel string-array resources. Subclasses supply
 * the binding through createBinding, which onCreateView calls once; binding then reads it until
 * onDestroyView clears it. The lookup methods each scan two resource arrays that must share index
 * order, so the entry found at index i in one array maps to index i in the other. onCreate also
 * applies a pending language change stored in the "Settings" preferences, and onResume logs the
 * time elapsed since onCreate.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.tortenor.dating.R
import com.tortenor.dating.viewmodel.LocaleHelper
import timber.log.Timber

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Backing field for binding; it is set in onCreateView and reset to null in onDestroyView and
     * onDestroy.
     */
    var _binding: T? = null
    /**
     * Set once in onCreate and never reset, so every onResume measures from creation, not from the
     * latest pause.
     */
    private var loadStartTime: Long? = null

    protected fun logLifecycle(method: String) {
        // Uses the runtime subclass name, so each concrete fragment logs under its own name.
        Timber.d("${javaClass.simpleName} $method")
    }


    /**
     * Creates the ViewBinding instance.
     * Implemented by each fragment.
     */
    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T

    /**
     * Optional: specify a "primary action" view to disable/enabled.
     * Override only if you need it.
     */
    protected open fun getActionButton(): AppCompatButton? = null

    /**
     * Unlike navigateTo, this is not guarded by isViewActive.
     */
    fun navigateBack() {
        findNavController().navigateUp()
    }

    fun navigateTo(actionId: Int, args: Bundle? = null) {
        // Skips navigation silently when the view is gone or the fragment is being removed,
        // instead of calling the NavController of a detached fragment.
        if (isViewActive()) {
            findNavController().navigate(actionId, args)
        }
    }

    fun isViewActive(): Boolean {
        // All three must hold: a view exists, the fragment is attached to its host, and it is not
        // on its way out.
        return view != null && isAdded && !isRemoving
    }

    fun openUrl(url: String?) {
        // A null url does nothing.
        if (url != null) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val k = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val p = requireContext().packageManager

            // When some app can handle the VIEW intent, i is launched as is; otherwise the code
            // checks whether the Chrome package is installed.
            if (i.resolveActivity(p) != null) {
                startActivity(i)
            } else {
                try {
                    requireContext().packageManager.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES)

                    // Reached only when getPackageInfo did not throw, so k is pinned to Chrome
                    // only when that package is present.
                    k.setPackage("com.android.chrome")
                    startActivity(k)
                } catch (e: PackageManager.NameNotFoundException) {
                    // Here k has no package set and is started as a plain VIEW intent.
                    startActivity(k)
                }
            }
        }
    }


    /**
     * Safe ViewBinding accessor
     */
    val binding: T
        get() = _binding ?: error("ViewBinding is only valid between onCreateView and onDestroyView")

    /**
     * Helper to enable/disable the primary button
     */
    fun setButtonEnabled(enabled: Boolean) {
        // Does nothing when a subclass does not override getActionButton.
        getActionButton()?.apply {
            isEnabled = enabled
            isClickable = enabled
            // The background is swapped along with the state, filled when enabled and outlined
            // when disabled.
            background = ContextCompat.getDrawable(
                requireContext(),
                if (enabled) R.drawable.bg_filled_rounded else R.drawable.bg_outlined_rounded
            )
        }
    }

    // Function to localize selected options
    fun localizeOption(option: String): String {
        var localizedOption = ""
        // Empty input returns "" without reading resources.
        if (option.isEmpty()) {
            return ""
        }
        val options = resources.getStringArray(R.array.matching_options)
        val labels = resources.getStringArray(R.array.matching_options_labels)
        for (i in options.indices) {
            // Matching is by substring: the first label that contains option wins. If labels[0]
            // lacks it and labels[1] contains it, options[1] is returned. With no match the result
            // is "".
            if (labels[i].contains(option)) {
                localizedOption = options[i]
                break
            }
        }
        return localizedOption
    }

    // Function to localize selected options
    fun localizeChoice(option: String?): String {
        var localizedOption = ""
        if (option.isNullOrEmpty()) {
            return localizedOption
        }
        val options = resources.getStringArray(R.array.matching_options_choices)
        val labels = resources.getStringArray(R.array.matching_options_choices_labels)
        for (i in options.indices) {
            // Same first-substring rule as localizeOption, applied to the choices arrays.
            if (labels[i].contains(option)) {
                localizedOption = options[i]
                break
            }
        }
        return localizedOption
    }

    // Function to localize selected options
    fun localizeSelection(option: String?): String {
        var localizedOption = ""
        if (option.isNullOrEmpty()) {
            return localizedOption
        }
        val options = resources.getStringArray(R.array.matching_options_selections)
        val labels = resources.getStringArray(R.array.matching_options_selections_labels)
        for (i in options.indices) {
            // Same first-substring rule, applied to the selections arrays.
            if (labels[i].contains(option)) {
                localizedOption = options[i]
                break
            }
        }
        return localizedOption
    }

    // Function to localize gender
    fun localizeGender(gender: String): String {
        // Unmatched input is returned unchanged rather than as "".
        var localizedGender = gender
        val options = resources.getStringArray(R.array.genders)
        val labels = resources.getStringArray(R.array.genders_labels)
        // Compares against the string from the application context and returns the copy from this
        // fragment's resources, so text in one locale can map to the other.
        if (gender == requireContext().applicationContext.getString(R.string.male)) {
            localizedGender = resources.getString(R.string.male)
        } else if (gender == requireContext().applicationContext.getString(R.string.female)) {
            localizedGender = resources.getString(R.string.female)
        } else {
            // Other values need an exact match in genders and map forward to the label at the same
            // index.
            for (i in options.indices) {
                if (gender == options[i]) {
                    localizedGender = labels[i]
                    break
                }
            }
        }
        return localizedGender
    }

    // Function to localize passion
    fun localizePassion(passion: String): String {
        var localizedPassion = passion
        val options = resources.getStringArray(R.array.passions)
        val labels = resources.getStringArray(R.array.passions_labels)
        // The loop runs over labels but reads options[i], so passions must hold at least as many
        // entries as passions_labels.
        for (i in labels.indices) {
            if (passion == options[i]) {
                localizedPassion = labels[i]
                break
            }
        }
        return localizedPassion
    }

    fun localizeCategory(category: String?): String {
        var localizedCategory = ""
        if (category.isNullOrEmpty()) {
            return ""
        }
        val options = resources.getStringArray(R.array.categories)
        val labels = resources.getStringArray(R.array.categories_labels)
        for (i in options.indices) {
            // The first categories label containing the input decides, and the category at that
            // index is returned.
            if (labels[i].contains(category)) {
                localizedCategory = options[i]
                break
            }
        }
        return localizedCategory
    }

    fun reverseLocalize(local: String?): String {
        var new = ""
        // A null argument throws NullPointerException here; an empty one returns "".
        if (local!!.isEmpty()) {
            return ""
        }
        val labels = resources.getStringArray(R.array.matching_option)
        val options = resources.getStringArray(R.array.matching_option_values)
        for (i in labels.indices) {
            // Runs the reverse way: it searches the matching_option labels and returns the stored
            // value at the same index.
            if (labels[i].contains(local)) {
                new = options[i]
                break
            }
        }
        return new
    }

    fun localizeStatus(gender: String?): String {
        var localizedStatus = ""
        if (gender.isNullOrEmpty()) {
            return ""
        }
        val options = resources.getStringArray(R.array.status_options)
        val labels = resources.getStringArray(R.array.status_options_labels)
        for (i in options.indices) {
            // The parameter holds a status string; it is matched by substring against
            // status_options_labels.
            if (labels[i].contains(gender)) {
                localizedStatus = options[i]
                break
            }
        }
        return localizedStatus
    }

    fun localizeLanguage(gender: String?): String {
        var localizedLanguage = ""
        if (gender.isNullOrEmpty()) {
            return ""
        }
        val options = resources.getStringArray(R.array.languages)
        val labels = resources.getStringArray(R.array.languages_labels)
        for (i in options.indices) {
            // The parameter holds a language string; the first label containing it selects the
            // entry from languages.
            if (labels[i].contains(gender)) {
                localizedLanguage = options[i]
                break
            }
        }
        return localizedLanguage
    }

    fun localizeTag(gender: String?): String {
        var localizedLanguage = ""
        if (gender.isNullOrEmpty()) {
            return ""
        }
        val labels = resources.getStringArray(R.array.tags_labels)
        for (i in labels.indices) {
            // Only one array is used, so the full label that contains the input is returned, not a
            // value from a second array.
            if (labels[i].contains(gender)) {
                localizedLanguage = labels[i]
                break
            }
        }
        return localizedLanguage
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate")
        // Start time for the load measurement logged in onResume.
        loadStartTime = System.currentTimeMillis()
        val prefs: SharedPreferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val lang = prefs.getString("LanguageChange", "")
        if (lang == "yes") {
            // The flag is cleared before the refresh, so the detach and reattach run only once for
            // each language change.
            requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit { putString("LanguageChange", "") }
            RefreshCurrentFragment()
            val fragmentManager = this.parentFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val prefs: SharedPreferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
            val prefValue = prefs.getString("Language", "")!!
            // The locale is applied before the detach and attach transactions are committed, so
            // the recreated view inflates with the new language.
            LocaleHelper.setLocale(requireContext(), prefValue)
            // Detach and re-attach this fragment so it is redrawn with the new locale
            transaction.detach(this)
            // State loss is allowed so the commits can run this early in the lifecycle without
            // throwing on saved state.
            transaction.commitAllowingStateLoss()
            fragmentManager
                .beginTransaction()
                .attach(this)
                .commitAllowingStateLoss()
        }

    }

    /**
     * Final, so subclasses supply their views only through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused, and its root is returned again, instead of being inflated
        // a second time.
        if (_binding == null) {
            _binding = createBinding(inflater, container)
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("onStart")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("onResume")
        val loadEndTime = System.currentTimeMillis()
        // The !! holds because onCreate always runs before onResume.
        val loadingTime = loadEndTime - loadStartTime!!
        Timber.Forest.i("Loading time: $loadingTime")
    }

    override fun onPause() {
        logLifecycle("onPause")
        super.onPause()
    }

    override fun onStop() {
        logLifecycle("onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes binding throw after the view is gone, so the fragment does not keep
        // a destroyed view hierarchy alive.
        _binding = null
    }

    override fun onDestroy() {
        logLifecycle("onDestroy")
        // Cleared again in case onDestroy runs without a preceding onDestroyView.
        _binding = null
        super.onDestroy()
    }
}
