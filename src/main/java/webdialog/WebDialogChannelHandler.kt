/*
 * Casts one constructor argument, target, to whatever type each implemented interface method
 * needs, so every instance serves only the methods that match what it was built with. The main
 * path is onMethodCall. "hide" closes the card dialog, and "show" checks a URL and a deadline
 * before it opens a full-screen Dialog. That Dialog holds a locked-down WebView, which frames the
 * URL inside a generated page. CardDialogs.openDialogs, a DismissListener and a DialogTimeout
 * coordinate closing the dialog, and replies go through result cast to P2.k_2.
 */
package webdialog

import T1.O_2

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout

import carddialog.CardDialogs
import carddialog.CardWebViewClient
import carddialog.CloseClickListener
import carddialog.DialogTimeout
import carddialog.DismissListener

import com.travelpips.app.MainActivity

import kotlin.jvm.internal.Ref

import org.apache.tika.sax.SafeContentHandler

class WebDialogChannelHandler(@JvmField val target: Any?) : h1.d_2<Any?>, P2.b_2.c_2<Any?>,
    androidx.lifecycle.t_2<Any?>, SafeContentHandler.Output, P2.l_2.c_2 {

    override fun a(task: h1.i_2<Any?>) {
        O_2.b(target as Intent)
    }

    override fun g(value: Any?) {
        val plugin = target as V2.h_2
        val token = value as String
        // The refreshed token is forwarded as the argument of the "Messaging#onTokenRefresh"
        // method call.
        plugin.i.a("Messaging#onTokenRefresh", token, null)
    }

    override fun i(message: Any?, reply: P2.a_2<Any?>) {
        val api = target as U2.i_2
        @Suppress("UNCHECKED_CAST")
        val args = message as List<Any?>
        // The message must be a list with the app name at index 0 and the options at index 1. A
        // shorter list throws.
        val appName = args[0] as String
        val options = args[1] as U2.a_2
        api.c(appName, options, U2.e_2(reply, 1))
    }

    override fun onMethodCall(call: P2.j_2, result: P2.l_2.d_2) {
        val activity = target as MainActivity
        val method = call.a
        if (method == "hide") {
            CardDialogs.dismiss(activity)
            (result as P2.k_2).c(null)
            return
        }
        // A method other than "hide" or "show" gets the a() reply, not a boolean.
        if (method != "show") {
            (result as P2.k_2).a()
            return
        }
        val url = call.a<String>("url")
        val until = call.a<Number>("until")?.toLong()
        // An unparsable URL leaves uri null and is rejected below.
        val uri: Uri? = try {
            Uri.parse(url ?: "")
        } catch (e: Exception) {
            null
        }
        // until is an absolute time in epoch milliseconds. For example, until = now + 5000 gives
        // delay = 5000. A missing until gives a negative delay, and that request is rejected.
        val delay = (until ?: 0L) - System.currentTimeMillis()
        // Only a plain https URL without credentials or fragment is shown, for at most 30 seconds.
        if (url != null && url.length <= 8192 && url.none { it < ' ' || it == ' ' || it == '\\' }
            && uri != null && uri.scheme == "https"
        ) {
            val host = uri.host
            // A port of -1 means the URI names no explicit port. Only 443 is also accepted, and
            // the delay must fall between 1 ms and 30000 ms.
            if (!host.isNullOrEmpty() && uri.userInfo == null && uri.fragment == null
                && listOf(-1, 443).contains(uri.port) && 1L <= delay && delay < 30001L
                && !activity.isFinishing && !activity.isDestroyed
            ) {
                // Any dialog already open for this activity is closed first, so openDialogs holds
                // at most one entry per activity.
                CardDialogs.dismiss(activity)
                // This flag is shared with the DismissListener and the catch block, so the reply
                // is sent only once, whichever path finishes first.
                val resultSent = Ref.BooleanRef()
                try {
                    val arabic = call.a<Any?>("arabic") == true
                    val dialog = Dialog(activity)
                    val webView = WebView(activity)
                    val handler = Handler(Looper.getMainLooper())
                    val timeout = DialogTimeout(dialog)
                    val dismissed = Ref.BooleanRef()
                    webView.setBackgroundColor(Color.WHITE)
                    val settings = webView.settings
                    // JavaScript is on for the framed page, while storage, file access, caching,
                    // popups and mixed content are turned off.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = false
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    settings.setSupportMultipleWindows(false)
                    settings.javaScriptCanOpenWindowsAutomatically = false
                    settings.saveFormData = false
                    settings.mediaPlaybackRequiresUserGesture = true
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false)
                    webView.webViewClient = CardWebViewClient(uri)
                    val layout = LinearLayout(activity)
                    layout.orientation = LinearLayout.VERTICAL
                    layout.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
                    val button = Button(activity)
                    button.text = if (arabic) "\u0625\u063a\u0644\u0627\u0642" else "Close"
                    button.setOnClickListener(CloseClickListener(dialog))
                    layout.addView(
                        button,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                    dialog.setContentView(layout)
                    dialog.setOnDismissListener(
                        DismissListener(dismissed, handler, timeout, activity, webView, resultSent, result as P2.k_2)
                    )
                    // FLAG_SECURE makes the window content secure, so it is excluded from
                    // screenshots and from non-secure displays.
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    CardDialogs.openDialogs[activity] = dialog
                    dialog.show()
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The & is replaced first so that the entities added by the later replacements
                    // are not escaped a second time. This lets the URL sit safely inside the
                    // double-quoted src attribute.
                    val escapedUrl = url.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
                        .replace(">", "&gt;")
                    val frameOrigin = ("https://" + uri.host + (if (uri.port == 443) ":443" else ""))
                        .replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
                    // The Content-Security-Policy in the generated page allows only an iframe from
                    // frameOrigin and inline styles, so the page loads nothing else.
                    webView.loadDataWithBaseURL(
                        "https://pay.example/",
                        "<!doctype html><html><head><meta name=\"referrer\" content=\"no-referrer\"><meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; style-src 'unsafe-inline'; frame-src "
                            + frameOrigin
                            + "\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body style=\"margin:0\"><iframe src=\""
                            + escapedUrl
                            + "\" sandbox=\"allow-scripts allow-same-origin\" allow=\"clipboard-write\" referrerpolicy=\"no-referrer\" style=\"width:100%;height:95vh;border:0\" title=\"Card details\"></iframe></body></html>",
                        "text/html", "utf-8", null
                    )
                    // The timeout runs delay ms after the page starts loading, unless the dialog
                    // is dismissed before then.
                    handler.postDelayed(timeout, delay)
                    return
                } catch (e: Exception) {
                    CardDialogs.dismiss(activity)
                    val reply = result as P2.k_2
                    if (!resultSent.element) {
                        resultSent.element = true
                        reply.c(false)
                    }
                    return
                }
            }
        }
        (result as P2.k_2).c(false)
    }

    override fun write(ch: CharArray, start: Int, length: Int) {
        SafeContentHandler.a(target as SafeContentHandler, ch, start, length)
    }
}
