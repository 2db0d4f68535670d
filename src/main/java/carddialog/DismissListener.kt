/*
 * Does a card dialog's cleanup exactly once, whatever closed it: it cancels the pending timeout,
 * unregisters the dialog, destroys its WebView and answers c(true) unless resultSent shows an
 * answer already went out. Both flags are BooleanRefs passed in, so their updates are seen by any
 * code holding the same refs.
 */
package carddialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.webkit.WebView

import kotlin.jvm.internal.Ref

class DismissListener(
    private val dismissed: Ref.BooleanRef,
    private val handler: Handler,
    private val timeout: Runnable,
    private val activity: Activity,
    private val webView: WebView,
    private val resultSent: Ref.BooleanRef,
    private val result: P2.k_2,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (dismissed.element) return
        dismissed.element = true
        handler.removeCallbacks(timeout)
        // A newer dialog of the same activity stays registered.
        if (CardDialogs.openDialogs[activity] === dialog) CardDialogs.openDialogs.remove(activity)
        webView.destroy()
        if (!resultSent.element) {
            resultSent.element = true
            result.c(true)
        }
    }
}
