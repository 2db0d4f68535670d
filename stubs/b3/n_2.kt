// Stand-in for a Kotlin collections helper: a copy of a set.
package b3

object n_2 {
    fun <T> k(set: Iterable<T>): Set<T> = set.toSet()
}
