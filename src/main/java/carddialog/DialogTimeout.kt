/*
 * When run, dismisses its dialog; whoever schedules it decides when that happens.
 */
package carddialog

import android.app.Dialog

// The card dialog's timeout.
class DialogTimeout(private val dialog: Dialog) : Runnable {
    override fun run() = dialog.dismiss()
}
