/*
 * Shows the page named by the intent's "link" extra in a WebView, with the image acting as a back
 * button. The view binding is built by hand from the inflated layout before super.onCreate runs.
 * Back navigation stops any load and clears the WebView history before the activity's default back
 * handling.
 */
package com.tortenor.dating.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.R
import app.binding.WebViewLayoutBinding

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: WebViewLayoutBinding

    override fun onBackPressed() {
        binding.webView.stopLoading()
        binding.webView.clearHistory()
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate the layout and bind its required views
        val root = layoutInflater.inflate(R.layout.web_view_layout, null, false)
        // Throws NullPointerException naming the missing id if the layout lacks this view.
        val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.imageView))
            )
        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.webView))
            )
        // The cast requires the layout's root to be a ConstraintLayout.
        binding = WebViewLayoutBinding(root as ConstraintLayout, imageView, webView)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        val url = intent.getStringExtra("link")

        binding.webView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true

            // Passing true also deletes disk-cached files, so each open fetches the page again.
            clearCache(true)
            loadUrl(url.toString())
        }

        // The image tap takes the same path as a system back press.
        binding.imageView.setOnClickListener {
            onBackPressed()
        }
    }
}
