/*
 * Drives the card dialog through the activity's channel handler under Robolectric. call routes
 * every answer into answers, with c adding its value and a adding "not implemented"; show opens a
 * dialog and returns its WebView and Close button. Idling the main looper lets posted dismissals
 * and timeouts run before the asserts.
 */
package com.travelpips.app

import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.webkit.WebView
import android.widget.Button
import carddialog.CardDialogs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val answers = mutableListOf<Any?>()
    private val reply = object : P2.k_2 {
        override fun c(result: Any?) = answers.plusAssign(result)
        override fun a() = answers.plusAssign("not implemented")
    }

    private fun call(method: String, vararg args: Pair<String, Any?>) =
        activity.channel.handler!!.onMethodCall(P2.j_2(method, mapOf(*args)), reply)

    // Shows url for 10 s and gives the dialog's WebView and Close button.
    private fun show(url: String, vararg args: Pair<String, Any?>): Pair<WebView, Button> {
        call("show", "url" to url, "until" to System.currentTimeMillis() + 10_000, *args)
        val dialog = CardDialogs.openDialogs[activity]!!
        // Every accepted show must be visible and carry FLAG_SECURE, which keeps the window out of
        // screenshots.
        assertTrue(dialog.isShowing && dialog.window!!.attributes.flags and FLAG_SECURE != 0)
        // The content view's first child is the layout, with the WebView at index 0 and the Close
        // button at index 1; another order breaks show.
        val layout = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return layout.getChildAt(0) as WebView to layout.getChildAt(1) as Button
    }

    private fun page(webView: WebView) = shadowOf(webView).lastLoadDataWithBaseURL.data

    @Test
    fun showAnswersTrueOnceWhenClosedOrHidden() {
        val (webView, close) = show("https://card.example/p?a=1&b=\"x\"")
        assertTrue(page(webView).contains("frame-src https://card.example\""))
        // In the src attribute & becomes &amp; and each quote becomes &quot;.
        assertTrue(page(webView).contains("src=\"https://card.example/p?a=1&amp;b=&quot;x&quot;\""))
        assertEquals("Close", close.text)
        val client = shadowOf(webView).webViewClient
        // A host in another case and an explicit 443 against an implicit one still match, so the
        // load stays (false).
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://CARD.example:443/next"))
        for (url in listOf("http://card.example/", "https://other.example/", "https://card.example:8443/")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url))
        }
        close.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf<Any?>(true), answers)

        val (arabicView, arabicClose) = show("https://card.example:443/", "arabic" to true)
        assertTrue(page(arabicView).contains("frame-src https://card.example:443\""))
        assertEquals("\u0625\u063a\u0644\u0627\u0642", arabicClose.text)
        call("hide")
        shadowOf(getMainLooper()).idle()
        // true comes from the first show, null from hide itself, then true from the second show
        // once its dialog closes.
        assertEquals(listOf(true, null, true), answers)
        assertTrue(CardDialogs.openDialogs.isEmpty())
    }

    @Test
    fun timeoutClosesTheDialogAtUntil() {
        show("https://card.example/")
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(answers.isEmpty())
        // At 11 s until has passed, so the timeout has closed the dialog and its show got true.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf<Any?>(true), answers)
        assertTrue(CardDialogs.openDialogs.isEmpty())
    }

    @Test
    fun otherMethodsAndRejectedShowsAnswerAtOnce() {
        call("open")
        val now = System.currentTimeMillis()
        // Six URLs are rejected: http, user info, a fragment, port 8443, a trailing space, and an
        // 8210-character one (18 + 8192).
        for (url in listOf("http://a.example/", "https://u@a.example/", "https://a.example/#f", "https://a.example:8443/",
            "https://a.example/ ", "https://a.example/" + "a".repeat(8192))) call("show", "url" to url, "until" to now + 9000)
        // An until 1 ms in the past or 31 s ahead is rejected too, while 10 s ahead is accepted in
        // show.
        for (until in listOf(now - 1, now + 31_000)) call("show", "url" to "https://a.example/", "until" to until)
        // One "not implemented", then 6 + 2 = 8 false answers, each given at once with no dialog
        // opened.
        assertEquals(listOf<Any?>("not implemented") + List(8) { false }, answers)
        assertTrue(CardDialogs.openDialogs.isEmpty())
    }
}
