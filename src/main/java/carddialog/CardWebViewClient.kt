/*
 * Returning true cancels a load, and that happens when the scheme, the host (case ignored) or the
 * port differs from uri's.
 */
package carddialog

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

// Keeps the WebView on the origin of uri.
class CardWebViewClient(private val uri: Uri) : WebViewClient() {
    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val next = Uri.parse(url)
        return next.scheme != uri.scheme || !next.host.equals(uri.host, ignoreCase = true) || port(next) != port(uri)
    }

    /**
     * A missing port (-1) counts as 443, so card.example and card.example:443 compare equal.
     */
    private fun port(url: Uri) = if (url.port == -1) 443 else url.port
}
