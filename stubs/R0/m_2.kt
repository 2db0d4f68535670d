// Stand-in for Preconditions: checkNotNull.
package R0

object m_2 {
    fun <T> e(value: T?): T = value ?: throw NullPointerException("null reference")
}
