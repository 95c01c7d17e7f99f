/*
 * Shows the address from the URL_CUSTOM intent extra in a WebView, with a close button and a
 * progress bar visible from the start. onCreate either finishes with a toast or enables JavaScript
 * and DOM storage, installs ProgressWebViewClient with the bar and loads the page.
 */
package com.zalnerix.common.ui.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class WebViewActivity : FontScaleActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<ProgressBar>(R.id.pb_sync).visibility = View.VISIBLE

        // A missing extra becomes "", so one emptiness check covers both a missing and an empty
        // address.
        val url = intent.getStringExtra("URL_CUSTOM") ?: ""
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.txt_url_browser_not_found, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
            findViewById<WebView>(R.id.webview).webViewClient = ProgressWebViewClient(findViewById(R.id.pb_sync))
            findViewById<WebView>(R.id.webview).loadUrl(url)
        }
    }

    class ProgressWebViewClient(val progressBar: View) : WebViewClient() {

        /**
         * For either of two fixed hosts, the client loads the url into the same WebView and
         * reports it handled. Any other url, including one without a host, returns false, so the
         * WebView loads it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, urlSt: String): Boolean {
            if(Uri.parse(urlSt).host == "www.payments.vendor.example") {
                view.loadUrl(urlSt)
                return true
            }

            if(Uri.parse(urlSt).host == "www.marketplace.vendor.example") {
                view.loadUrl(urlSt)
                return true
            }

            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Nothing makes the bar visible again, so it stays hidden for later navigations.
            progressBar.visibility = View.GONE
        }
    }
}
