/*
 * Lists languages, each with a flag, an optional name line taken from languageNames, and a tap
 * that reports the row's hint code to the listener. A row counts as selected when its
 * languageHintList entry equals selectedLanguage. The selected row gets its own flag drawable and
 * logs an analytics event, while every other row takes its flag from the flags array by position.
 * languages, languageHintList, flags and, when showNames is true, languageNames are all read by
 * the same position, so each needs an entry for every row.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.Resources
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

/**
 * [LanguageAdapter] is used for showing the languages in a list.
 * */
class LanguageAdapter(
    private val languages: List<String>,
    val languageHintList: List<String>,
    private val flags: TypedArray,
    listener: OnLanguageClickListener,
    var selectedLanguage: String,
    resources: Resources,
    private val languageNames: Array<String>,
    private val showNames: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * [listener] will be the caller for which lanuage is clicked.
     * */
    val listener = listener as BaseFragment<*>

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_language, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as LanguageViewHolder
        val language = languages[position]
        currentHolder.title.text = language
        with(currentHolder.hint) {
            // With showNames off the hint view is gone rather than invisible, so it takes no space
            // in the row.
            if (showNames) {
                setVisible()
                text = languageNames[position]
            } else {
                setGone()
            }
        }
        // For example, with selectedLanguage "hi" the row whose hint is "hi" takes the selected
        // branch and every other row falls back to the flags array.
        val languageHint = languageHintList[position]
        // selectedLanguage is a var, and reassigning it affects only rows bound afterwards because
        // the adapter does not notify itself.
        val isSelected = languageHint == selectedLanguage
        with(currentHolder.flag) {
            // The isNotEmpty check stops an empty selectedLanguage from marking a row whose hint
            // is also empty.
            if (isSelected && selectedLanguage.isNotEmpty()) {
                // Only these seven codes have a selected flag, and a selected row with any other
                // code gets no background call here. The event is logged each time the selected
                // row is bound, including rebinds while scrolling.
                when (selectedLanguage) {
                    "mal" -> {
                        Analytics().logEvent("lang_malayalam")
                        setBackgroundResource(R.drawable.malayalam_flag)
                    }
                    "en" -> {
                        Analytics().logEvent("lang_english")
                        setBackgroundResource(R.drawable.english_flag)
                    }
                    "hi" -> {
                        Analytics().logEvent("lang_hindi")
                        setBackgroundResource(R.drawable.hindi_flag)
                    }
                    "tam" -> {
                        Analytics().logEvent("lang_tamil")
                        setBackgroundResource(R.drawable.tamil_flag)
                    }
                    "tel" -> {
                        Analytics().logEvent("lang_telegu")
                        setBackgroundResource(R.drawable.telegu_flag)
                    }

                    "kan" -> {
                        Analytics().logEvent("lang_kannada")
                        setBackgroundResource(R.drawable.kannada_flag)
                    }
                    "bn" -> {
                        Analytics().logEvent("lang_bengali")
                        setBackgroundResource(R.drawable.bengali_flag)
                    }
                }

            } else {
                // getResourceId gives 0 when the entry at position is not a resource, and
                // setBackgroundResource(0) clears the background.
                setBackgroundResource(flags.getResourceId(position, 0))
            }
        }
        // The stored BaseFragment is cast back to OnLanguageClickListener here, so the listener
        // passed in must be a BaseFragment that also implements this interface. Otherwise the
        // constructor or this cast throws.
        currentHolder.itemView.setOnClickListener { (listener as OnLanguageClickListener).onLanguageClick(languageHint) }
    }

    /**
     * [LanguageViewHolder] is used as ViewHolder for [LanguageAdapter].
     * */
    class LanguageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * layout_language must provide the title, hint and flag ids.
         */
        val title: TextView = view.findViewById(R.id.title)
        val hint: TextView = view.findViewById(R.id.hint)
        val flag: View = view.findViewById(R.id.flag)
    }

    /**
     * The listener receives the hint code, not the title shown in the row.
     */
    interface OnLanguageClickListener {
        /**
         * [onLanguageClick] is used for notifying which item is clicked.
         * */
        fun onLanguageClick(language: String)
    }
}
