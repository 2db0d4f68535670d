// Stand-in for Preconditions: the not-null check, which gives its argument back.
package R0

object m_2 {
    fun <T> e(value: T?): T = value ?: throw NullPointerException("null reference")
}
