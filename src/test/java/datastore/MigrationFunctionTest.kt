/*
 * Runs MigrationFunction over a SharedPreferences file holding one value of each type plus
 * s="new", against current preferences that already hold s="old", and checks what is copied.
 */
package datastore

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationFunctionTest {
    private val stored = RuntimeEnvironment.getApplication().getSharedPreferences("p", Context.MODE_PRIVATE).apply {
        edit().putBoolean("b", true).putFloat("f", 1.5f).putInt("i", 2).putLong("l", 3L).putString("s", "new")
            .putStringSet("set", setOf("x", "y")).commit()
    }
    private val current = P.a_2(linkedMapOf(P.f_2.a("s") to "old"), true)

    /**
     * A null keys value means every stored key is migrated; a set limits migration to those names.
     */
    private fun migrate(keys: Set<String>?) = runBlocking { MigrationFunction().invoke(N.e_2(stored, keys), current) as P.a_2 }

    private fun P.a_2.entries() = a().mapKeys { it.key.a }

    @Test
    fun migratesEachTypeAndKeepsCurrentValues() {
        // s stays "old", because a key already present is never overwritten.
        val expected = mapOf("s" to "old", "b" to true, "f" to 1.5f, "i" to 2, "l" to 3L, "set" to setOf("x", "y"))
        val result = migrate(null)
        assertEquals(expected, result.entries())
        // Writing n into the result throws IllegalStateException, so the returned preferences come
        // back frozen.
        assertThrows(IllegalStateException::class.java) { result.f(P.f_2.a("n"), "v") }
    }

    @Test
    fun migratesOnlyTheKeysThatTheViewNames() {
        assertEquals(mapOf("s" to "old", "i" to 2), migrate(setOf("i", "s")).entries())
    }
}
