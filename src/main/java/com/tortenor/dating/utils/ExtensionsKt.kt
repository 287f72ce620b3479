/*
 * Holds small Kotlin extensions for views, contexts, view models and files. Alongside them are
 * plain-function copies under distinct JVM names, for call sites that pass the receiver as an
 * argument. The helpers cover visibility, clickability, keyboard hiding and debounced clicks. They
 * also cover a share sheet, a letters-only text validator, a coroutine wrapper that posts API
 * results or error messages to LiveData, device info and image media types.
 */
@file:JvmName("ExtensionsKt")

package com.tortenor.dating.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.ui.fragment.ai.music.HapticClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.io.IOException
import java.util.Locale

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}


fun View.disableClick() {
    this.isClickable = false
}

fun View.enableClick() {
    this.isClickable = true
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setOnClickAction(action : (View) -> Unit) {
    // Each click goes through HapticClickListener, which is given this view and the action.
    this.setOnClickListener(HapticClickListener(this, action))
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Passing 0 as flags hides the keyboard with no hiding conditions, using this view's window
    // token.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

// The same helpers in the call form setGone(view). The JVM names differ from the extensions',
// which compile to the same static signature.
@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("enableClickOf")
fun enableClick(view: View) = view.enableClick()

@JvmName("disableClickOf")
fun disableClick(view: View) = view.disableClick()

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Runs action on a click, but drops any click that comes within a second of the last one that
 * ran, so a double tap acts once.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    // Each call captures its own counter, so separate views are debounced independently.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // If a click runs at 5000 ms, a click at 5600 is dropped. A click at 6100 runs, because a
        // dropped click leaves lastClickTime at 5000.
        if (now - lastClickTime < 1000L) return@setOnClickListener
        lastClickTime = now
        action(view)
    }
}

/** Opens the system share sheet with text as plain text. */
fun Context.shareTextViaOtherApps(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // A null chooser title lets the system show its default title.
    startActivity(Intent.createChooser(intent, null))
}

/** Keeps the field to letters with at most one space between words. */
fun TextInputEditText.setAlphabetWithOneBlankSpaceValidator() {
    addTextChangedListener(AlphabetWithOneBlankSpaceWatcher(this))
}

/**
 * Launches on the IO dispatcher, which is why results go out through postValue rather than
 * setValue. Only ApiException and IOException become error messages. Any other exception is left
 * to viewModelScope. Because errorLiveData is typed in String, a MutableLiveData of a supertype
 * such as Any is accepted.
 */
fun <T> ViewModel.handleApi(
    liveData: MutableLiveData<T>,
    errorLiveData: MutableLiveData<in String>,
    apiCall: suspend () -> T
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val result = apiCall.invoke()
            liveData.postValue(result)
        } catch (e: ApiException) {
            errorLiveData.postValue(e.message)
        } catch (e: IOException) {
            errorLiveData.postValue("Network Error, Please try again")
        }
    }
}

/**
 * The same call with the ViewModel passed first, as `handleApi(this, liveData, errorLiveData) { … }`.
 */
@JvmName("handleApiFor")
fun <T> handleApi(
    viewModel: ViewModel,
    liveData: MutableLiveData<T>,
    errorLiveData: MutableLiveData<in String>,
    apiCall: suspend () -> T
) = viewModel.handleApi(liveData, errorLiveData, apiCall)

fun getDeviceInfo() : String {
    // Before API 31 the string ends with ANDROID_ID, read through the application context. From
    // API 31 it ends with Build.SKU, which that API level added.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        "BRAND:" + Build.BRAND + ", MODEL:" + Build.MODEL + ", HARDWARE:" + Build.HARDWARE + ", BOARD:" + Build.BOARD + ", DEVICE:" + Build.DEVICE + ", DEVICE_ID:" + Build.ID + ", ID:" + Settings.Secure.getString(TortenorApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
    else
        "BRAND:" + Build.BRAND + ", MODEL:" + Build.MODEL + ", HARDWARE:" + Build.HARDWARE + ", BOARD:" + Build.BOARD + ", DEVICE:" + Build.DEVICE + ", DEVICE_ID:" + Build.ID + ", DEVICE_SKU:" + Build.SKU
}

fun File.getMediaType(): MediaType? {
    // The extension is upper-cased, so "photo.JpG" maps to image/jpeg. Other extensions, or none,
    // give null.
    val mimeType = when (extension.uppercase(Locale.getDefault())) {
        "PNG" -> "image/png"
        "JPG", "JPEG" -> "image/jpeg"
        else -> null
    }
    return mimeType?.toMediaTypeOrNull()
}
