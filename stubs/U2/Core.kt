// Stand-ins for FlutterFire core's host API; the plugin that implements i_2 is the caller's.
package U2

class a_2(val apiKey: String, val appId: String, val messagingSenderId: String, val projectId: String)

interface i_2 {
    // initializeApp
    fun c(appName: String, options: a_2, result: e_2)
}

class e_2(private val reply: P2.a_2<Any?>, val index: Int) {
    fun success(value: Any?) = reply.a(listOf(value))
}
