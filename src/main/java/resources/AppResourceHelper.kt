/*
 * Keeps two untyped slots, first and second, whose meaning depends on the constructor used and on
 * which interface method reads them. Each method casts the slots to the types it expects. With a
 * Context, the slots hold Resources and a package name for string lookup. With other arguments,
 * they hold either an upstream flow and a predicate, or an rpc object and a request Bundle.
 */
package resources

import L.o_2.b

import N0.g_2
import N0.k_2

import Q0.K_2

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle

class AppResourceHelper : h1.a_2<Bundle, Any?>, x3.d_2<Any?> {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(owner: K_2, dialog: AlertDialog) {
        first = dialog
        second = owner
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(context: Context) {
        R0.m_2.e(context)
        first = context.resources
        // The package name is taken from a fixed resource id, so getStringByName searches that
        // package.
        second = (first as Resources).getResourcePackageName(2131623980)
    }

    override suspend fun b(collector: x3.e_2<Any?>) {
        val upstream = first as G0.m_2
        // The upstream is collected through a wrapper built from the predicate in second and the
        // downstream collector.
        val whileCollector = x3.m_2(second as b, collector)
        try {
            upstream.b(whileCollector)
        } catch (abort: y3.a_2) {
            // Only the abort raised by this collector ends the collection quietly.
            if (abort.g !== whileCollector) {
                throw abort
            }
        }
    }

    fun getStringByName(name: String): String? {
        val packageName = second as String
        val resources = first as Resources
        val id = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name, so an unknown name gives
        // null rather than an exception.
        return if (id == 0) null else resources.getString(id)
    }

    override fun d(task: h1.i_2<Bundle>): Any? {
        val rpc = first as g_2
        val request = second as Bundle
        // When task.k() is false, the task is passed through unchanged.
        if (!task.k()) {
            return task
        }
        val bundle = task.g()
        // Only a result Bundle that contains "google.messenger" causes the stored request to be
        // sent again through rpc.b. Any other result, including null, returns the original task.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            rpc.b(request).l(k_2.h, A3.a_2.g)
        } else {
            task
        }
    }
}
