@file:JvmName("ExtensionsKt")

package com.tortenor.dating.utils

import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
    this.setOnClickListener(HapticClickListener(this, action))
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Runs block on the IO dispatcher and posts its result or an error message. The job is cancelled
 * when the ViewModel is cleared.
 */
fun <T> ViewModel.handleApi(
    liveData: MutableLiveData<T>,
    errorLiveData: MutableLiveData<in String>,
    apiCall: suspend () -> T
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val result = apiCall.invoke()
            // postValue is used because this runs off the main thread. If several posts arrive
            // before the main thread handles them, only the last one is delivered.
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

/**
 * Build.SKU only exists from API 31 (S), so older devices get the other string.
 */
fun getDeviceInfo() : String {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        "BRAND:" + Build.BRAND + ", MODEL:" + Build.MODEL + ", HARDWARE:" + Build.HARDWARE + ", BOARD:" + Build.BOARD + ", DEVICE:" + Build.DEVICE + ", DEVICE_ID:" + Build.ID + ", ID:" + Settings.Secure.ANDROID_ID
    else
        "BRAND:" + Build.BRAND + ", MODEL:" + Build.MODEL + ", HARDWARE:" + Build.HARDWARE + ", BOARD:" + Build.BOARD + ", DEVICE:" + Build.DEVICE + ", DEVICE_ID:" + Build.ID + ", DEVICE_SKU:" + Build.SKU
}

/**
 * Matches the extension case-insensitively, so "photo.JpEg" gives image/jpeg. Any other extension,
 * or none, returns null.
 */
fun File.getMediaType(): MediaType? {
    val mimeType = when (extension.uppercase(Locale.getDefault())) {
        "PNG" -> "image/png"
        "JPG", "JPEG" -> "image/jpeg"
        else -> null
    }
    return mimeType?.toMediaTypeOrNull()
}
