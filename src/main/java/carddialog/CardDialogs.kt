/*
 * Tracks one open card dialog per activity; dismiss unregisters an activity's dialog first, then
 * closes it.
 */
package carddialog

import android.app.Activity
import android.app.Dialog

object CardDialogs {
    // The open card dialog of each activity.
    val openDialogs = HashMap<Activity, Dialog>()

    fun dismiss(activity: Activity) {
        openDialogs.remove(activity)?.dismiss()
    }
}
