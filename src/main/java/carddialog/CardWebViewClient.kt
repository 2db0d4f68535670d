package carddialog

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Keeps the WebView on the origin of uri.
class CardWebViewClient(private val uri: Uri) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        return url.scheme != uri.scheme || !url.host.equals(uri.host, ignoreCase = true) || port(url) != port(uri)
    }

    private fun port(url: Uri) = if (url.port == -1 && url.scheme == "https") 443 else url.port
}
