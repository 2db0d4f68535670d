// Stand-ins for the Flutter engine's channel classes (the engine is a host and is not rebuilt).
package P2

class j_2(@JvmField val a: String, @JvmField val b: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> a(key: String): T? = (b as? Map<*, *>)?.get(key) as T?
}

class l_2(private val dart: ((j_2) -> Unit)? = null) {
    @JvmField
    var handler: c_2? = null

    /**
     * Ignores callback, which Flutter's invokeMethod answers with Dart's reply.
     */
    fun a(method: String, arguments: Any?, callback: d_2?) {
        dart?.invoke(j_2(method, arguments))
    }

    fun interface c_2 {
        fun onMethodCall(call: j_2, result: d_2)
    }

    interface d_2
}

// c: success; a: not implemented.
interface k_2 : l_2.d_2 {
    fun c(result: Any?)

    fun a()
}

fun interface a_2<T> {
    fun a(reply: T)
}

class b_2 {
    fun interface c_2<T> {
        fun i(message: T, reply: a_2<T>)
    }
}
