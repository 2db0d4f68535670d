/*
 * Checks four jobs that WebDialogChannelHandler does, picked by what it is built from: passing
 * token refreshes to Dart, answering an initializeApp call, completing a wakeful intent, and
 * writing characters into a SAX handler.
 */
package webdialog

import android.content.Intent
import android.os.PowerManager
import org.apache.tika.sax.SafeContentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xml.sax.helpers.DefaultHandler

@RunWith(RobolectricTestRunner::class)
class WebDialogChannelHandlerTest {
    @Test
    fun tokenRefreshReachesTheDartSide() {
        val calls = mutableListOf<String>()
        val observer = WebDialogChannelHandler(V2.h_2(P2.l_2 { calls += it.a + " " + it.b }))
        observer.g("t1")
        observer.g("t2")
        // Each g sends one Messaging#onTokenRefresh call carrying its token, in call order.
        assertEquals(listOf("Messaging#onTokenRefresh t1", "Messaging#onTokenRefresh t2"), calls)
    }

    @Test
    fun initializeAppAnswersTheReply() {
        val api = object : U2.i_2 {
            override fun c(appName: String, options: U2.a_2, result: U2.e_2) = result.success("$appName:${options.appId}")
        }
        val replies = mutableListOf<Any?>()
        for (name in listOf("a", "b")) {
            WebDialogChannelHandler(api).i(listOf(name, U2.a_2("k", "id-$name", "s", "p")), P2.a_2 { replies += it })
        }
        // Each reply is a one-element list, for example "a:id-a" for app a with appId id-a.
        assertEquals(listOf(listOf("a:id-a"), listOf("b:id-b")), replies)
    }

    @Test
    fun completingAWakefulIntentReleasesTheLock() {
        val lock = RuntimeEnvironment.getApplication().getSystemService(PowerManager::class.java)!!.newWakeLock(1, "app:w")
        T1.O_2.a = lock.apply { acquire() }
        WebDialogChannelHandler(Intent()).a(h1.i_2(null))
        // Without the wakeful extra the intent is left alone and the lock stays held.
        assertTrue(lock.isHeld)
        val wakeful = Intent().putExtra(T1.O_2.WAKEFUL, true)
        WebDialogChannelHandler(wakeful).a(h1.i_2(null))
        // With the extra, the lock is released and the extra is removed.
        assertFalse(lock.isHeld || wakeful.hasExtra(T1.O_2.WAKEFUL))
    }

    @Test
    fun writePassesCharactersToTheDecoratedHandler() {
        val text = StringBuilder()
        val safe = SafeContentHandler(object : DefaultHandler() {
            override fun characters(ch: CharArray, start: Int, length: Int) = text.append(ch, start, length).let {}
        })
        WebDialogChannelHandler(safe).write("abcdef".toCharArray(), 2, 3)
        // The slice of "abcdef" from index 2 with length 3 is "cde".
        assertEquals("cde", text.toString())
    }
}
