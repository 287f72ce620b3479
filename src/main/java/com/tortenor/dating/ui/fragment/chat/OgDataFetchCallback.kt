/*
 * Handles the OkHttp result of an Open Graph fetch for a chat link. A readable body is parsed by
 * MessageListFragment.parseOgData, and the result is posted to the UI thread as a
 * SendLinkMessageRunnable with the text and url. A network failure, or any exception while reading
 * or parsing, instead posts CallbackRunnable with 3, the fragment and the text.
 */
package com.tortenor.dating.ui.fragment.chat

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.tasks.CallbackRunnable
import timber.log.Timber
import java.io.IOException

/**
 * Callback for the Open Graph fetch made by sendMessageWithOgData.
 */
class OgDataFetchCallback(
    private val fragment: MessageListFragment,
    private val text: String,
    private val url: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // If the fragment has no activity, activity is null and nothing is posted.
        fragment.activity?.runOnUiThread(CallbackRunnable(3, fragment, text))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val html = response.body?.string().orEmpty()
            Timber.tag("response_debug").d("Response Code: ${response.code}")
            Timber.tag("response_debug").d("Content-Type: ${response.header("Content-Type")}")
            val data = MessageListFragment.parseOgData(fragment, html)
            Timber.tag("og_data").d("Extracted OG Data: $data")
            fragment.activity?.runOnUiThread(SendLinkMessageRunnable(data, fragment, text, url))
        } catch (e: Exception) {
            Timber.tag("og_error").d(e, "Error processing OG data")
            fragment.activity?.runOnUiThread(CallbackRunnable(3, fragment, text))
        }
    }
}
