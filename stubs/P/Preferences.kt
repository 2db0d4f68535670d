// Stand-ins for androidx DataStore's preferences, which are not served here.
package P

abstract class d_2 {
    abstract fun a(): Map<a_2<*>, Any>

    class a_2<T>(@JvmField val a: String) {
        override fun equals(other: Any?) = other is a_2<*> && other.a == a

        override fun hashCode() = a.hashCode()
    }
}

class a_2(private val map: MutableMap<d_2.a_2<*>, Any>, private val frozen: Boolean) : d_2() {
    /**
     * Returns the live map, where DataStore's asMap returns an unmodifiable map.
     */
    override fun a(): Map<d_2.a_2<*>, Any> = map

    fun <T : Any> f(key: d_2.a_2<T>, value: T) {
        check(!frozen) { "The preferences are frozen." }
        map[key] = value
    }
}

object f_2 {
    fun a(name: String) = d_2.a_2<String>(name)

    fun b(name: String) = d_2.a_2<Set<String>>(name)
}
