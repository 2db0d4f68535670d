/*
 * Tests three roles that AppResourceHelper takes depending on its constructor: string lookup by
 * resource name, take-while over a flow, and resending a request on a task.
 */
package resources

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppResourceHelperTest {
    @Test
    fun getStringByNameFindsTheAppsStrings() {
        val helper = AppResourceHelper(RuntimeEnvironment.getApplication())
        assertEquals("Travel", helper.getStringByName("app_name"))
        assertNull(helper.getStringByName("no_such_name"))
    }

    @Test
    fun takeWhileEndsAtTheFirstFailingValue() = runBlocking {
        val seen = mutableListOf<Any?>()
        val flow = AppResourceHelper(G0.m_2(1, 2, 3, 1), L.o_2.b { (it as Int) < 3 })
        flow.b { seen += it }
        // 3 is the first value failing < 3, so emission stops there and the final 1 is never seen.
        assertEquals(listOf<Any?>(1, 2), seen)
        val foreign = y3.a_2(Any())
        // An abort whose g is not this collector is rethrown as the same instance.
        assertSame(foreign, runCatching { flow.b { throw foreign } }.exceptionOrNull())
    }

    @Test
    fun resendsOnlyForAMessengerBundle() {
        val request = Bundle().apply { putString("id", "r") }
        val helper = AppResourceHelper(N0.g_2(), request)
        val resent = helper.d(h1.i_2(Bundle().apply { putString("google.messenger", "m") })) as h1.i_2<*>
        assertEquals("r", (resent.g() as Bundle).getString("id"))
        // A Bundle without google.messenger, or a failed task, gives back the very task passed in.
        for (task in listOf(h1.i_2(Bundle()), h1.i_2<Bundle>(null, Exception()))) assertSame(task, helper.d(task))
    }
}
