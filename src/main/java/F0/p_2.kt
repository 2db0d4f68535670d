package F0

import android.app.Dialog

// The card dialog's timeout. index is this lambda's index in its merged class.
class p_2(private val dialog: Dialog, @JvmField val index: Int) : Runnable {
    override fun run() = dialog.dismiss()
}
