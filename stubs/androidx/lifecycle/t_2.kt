// Stand-in for androidx.lifecycle's Observer, called by a minified name.
package androidx.lifecycle

interface t_2<T> {
    fun g(value: T)
}
