// Stand-ins for kotlinx.coroutines' Flow, FlowCollector and take-while collector.
package x3

import L.o_2

interface d_2<T> {
    suspend fun b(collector: e_2<T>)
}

fun interface e_2<T> {
    suspend fun emit(value: T)
}

class m_2(private val predicate: o_2.b, private val downstream: e_2<Any?>) : e_2<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate.a(value)) throw y3.a_2(this)
        downstream.emit(value)
    }
}
