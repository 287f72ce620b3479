package com.tortenor.dating.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.tortenor.dating.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Util {

    /**
     * The allowance left from a free and a paid counter, as Mt keeps them: "unlimited" when the
     * free counter says so (any letter case), otherwise the sum of both. Text that is not a number,
     * such as the empty paid counter, counts as 0. For example "2" and "3" give "5", "" and ""
     * give "0".
     */
    fun sumQuotas(free: String, paid: String): String {
        if (free.lowercase(Locale.ROOT) == "unlimited") return "unlimited"
        return ((free.toIntOrNull() ?: 0) + (paid.toIntOrNull() ?: 0)).toString()
    }

    /** Shows message in the app's toast layout, with its icon and without the spinner. */
    fun showToastMessage(message: String, inflater: LayoutInflater, context: Context) {
        val layout = inflater.inflate(R.layout.toast_unified, null)
        layout.findViewById<TextView>(R.id.toast_loading_spinner).setGone()
        layout.findViewById<TextView>(R.id.toast_text).text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /** Shows message under title in the app's titled toast layout. */
    fun showTitledToast(
        message: String,
        inflater: LayoutInflater,
        activity: Context,
        duration: Int,
        title: String?
    ) {
        val layout = inflater.inflate(R.layout.toast_bg, null)
        layout.findViewById<TextView>(R.id.title).text = title
        layout.findViewById<TextView>(R.id.description).text = message
        layout.findViewById<TextView>(R.id.invoiceNumber).setGone()
        val toast = Toast(activity)
        // Toast knows only LENGTH_SHORT (0) and LENGTH_LONG (1); any other value shows it short.
        toast.duration = duration
        toast.view = layout
        toast.show()
    }

    /** Focuses view and opens the soft keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A server date such as "2025-01-31T18:30:00.000Z" (UTC) as "01 Feb 2025" in the device's time
     * zone. Text in another format is returned unchanged.
     */
    fun formatDate(date: String): String {
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        serverFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val parsed = serverFormat.parse(date) ?: return date
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed)
        } catch (e: ParseException) {
            date
        }
    }

    /** The text up to the first whitespace, e.g. "Romantic" for "Romantic and calm". */
    fun firstWord(text: String): String = text.trim().split(Regex("\\s+")).first()
}
