/*
 * Copies entries from a SharedPreferences-style source into a datastore preferences map, leaving
 * any key that already exists in the current data untouched. The source is narrowed by an optional
 * key set, Set values are first converted, and each remaining value is written under a key typed
 * by its runtime class.
 */
package datastore

import b3.n_2

import java.util.LinkedHashMap

class MigrationFunction : suspend (N.e_2, P.d_2) -> P.d_2 {
    override suspend fun invoke(sharedPreferences: N.e_2, current: P.d_2): P.d_2 {
        // Keys that already exist in the current data are not overwritten.
        val keys = current.a().keys.map { it.a }
        // When sharedPreferences.b is null, every stored key is selected. Otherwise only the keys
        // it contains are selected.
        val selected = sharedPreferences.a.all.filter { (key, _) -> sharedPreferences.b?.contains(key) ?: true }
        val converted = selected.mapValues { (_, value) ->
            if (value is Set<*>) n_2.k(value) else value
        }
        val filtered = converted.filter { (key, _) -> key !in keys }
        // The edits go into a copy of the current map, so the current object itself is never
        // changed.
        val mutablePreferences = P.a_2(LinkedHashMap(current.a()), false)
        for ((key, value) in filtered) {
            // Values of any type not listed here match no branch and are dropped without an error.
            when (value) {
                is Boolean -> mutablePreferences.f(P.d_2.a_2<Boolean>(key), value)
                is Float -> mutablePreferences.f(P.d_2.a_2<Float>(key), value)
                is Int -> mutablePreferences.f(P.d_2.a_2<Int>(key), value)
                is Long -> mutablePreferences.f(P.d_2.a_2<Long>(key), value)
                is String -> mutablePreferences.f(P.f_2.a(key), value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    mutablePreferences.f(P.f_2.b(key), value as Set<String>)
                }
            }
        }
        // The result is built from a fresh copy of the edited map, so later edits to
        // mutablePreferences do not reach it.
        return P.a_2(LinkedHashMap(mutablePreferences.a()), true)
    }
}
