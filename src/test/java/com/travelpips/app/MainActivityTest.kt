package com.travelpips.app

import android.app.Dialog
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout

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
        override fun c(result: Any?) {
            answers += result
        }

        override fun a() {
            answers += "not implemented"
        }
    }

    private fun call(method: String, vararg args: Pair<String, Any?>) =
        activity.channel.handler!!.onMethodCall(P2.j_2(method, mapOf(*args)), reply)

    private fun show(url: String, vararg args: Pair<String, Any?>): LinearLayout {
        call("show", "url" to url, "until" to System.currentTimeMillis() + 10_000, *args)
        return CardDialogs.openDialogs[activity]!!.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
    }

    private fun page(layout: LinearLayout) = shadowOf(layout.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data

    @Test
    fun showAnswersTrueOnceWhenClosedOrHidden() {
        val layout = show("https://card.example/p?a=1&b=\"x\"")
        val dialog = CardDialogs.openDialogs[activity]!!
        assertTrue(dialog.isShowing && dialog.window!!.attributes.flags and FLAG_SECURE != 0)
        assertTrue(page(layout).contains("frame-src https://card.example\""))
        assertTrue(page(layout).contains("src=\"https://card.example/p?a=1&amp;b=&quot;x&quot;\""))
        val close = layout.getChildAt(1) as Button
        assertEquals("Close", close.text)
        close.performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf<Any?>(true), answers)

        val arabic = show("https://card.example:443/", "arabic" to true)
        assertTrue(page(arabic).contains("frame-src https://card.example:443\""))
        assertEquals("\u0625\u063a\u0644\u0627\u0642", (arabic.getChildAt(1) as Button).text)
        call("hide")
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(true, null, true), answers)
        assertTrue(CardDialogs.openDialogs.isEmpty())
    }

    @Test
    fun timeoutClosesTheDialogAtUntil() {
        show("https://card.example/")
        val dialog: Dialog = CardDialogs.openDialogs[activity]!!
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(dialog.isShowing)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isShowing)
        assertEquals(listOf<Any?>(true), answers)
    }

    @Test
    fun otherMethodsAndRejectedShowsAnswerAtOnce() {
        call("open")
        val now = System.currentTimeMillis()
        for (url in listOf("http://a.example/", "https://u:p@a.example/", "https://a.example/#f",
            "https://a.example:8443/", "https://a.example/a b", "https://a.example/" + "a".repeat(8192))) {
            call("show", "url" to url, "until" to now + 10_000)
        }
        call("show", "url" to "https://a.example/", "until" to now - 1)
        call("show", "url" to "https://a.example/", "until" to now + 31_000)
        assertEquals(listOf<Any?>("not implemented") + List(8) { false }, answers)
        assertTrue(CardDialogs.openDialogs.isEmpty())
    }
}
