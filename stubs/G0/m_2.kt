// Stand-in for an upstream flow of the values it is built with.
package G0

class m_2(private vararg val values: Any?) : x3.d_2<Any?> {
    override suspend fun b(collector: x3.e_2<Any?>) {
        for (value in values) collector.emit(value)
    }
}
