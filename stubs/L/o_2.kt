// Stand-in for a minified library class that only holds the take-while predicate type.
package L

class o_2 {
    fun interface b {
        fun a(value: Any?): Boolean
    }
}
