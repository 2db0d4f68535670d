/*
 * Dismisses the dialog it was given whenever the view it listens to is clicked.
 */
package carddialog

import android.app.Dialog
import android.view.View

class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
