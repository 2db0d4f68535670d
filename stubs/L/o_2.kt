// Stand-in for the holder of the take-while predicate type.
package L

class o_2 {
    fun interface b {
        fun a(value: Any?): Boolean
    }
}
