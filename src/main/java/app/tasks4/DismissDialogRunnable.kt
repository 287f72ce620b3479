package app.tasks4

import android.app.Dialog
import androidx.camera.core.impl.L_2
import androidx.room.QueryInterceptorStatement
import app.camera2.SessionConfigHolder
import app.camerautil.ThreadChecks
import com.tortenor.dating.ui.activity.MainActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import `in`.juspay.hypersdk.analytics.LogSessioniserExp

class DismissDialogRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // A null output map means there is nothing to release.
                val outputs = (target as StreamNode).outputs
                if (outputs != null) {
                    for (edge in outputs.values as Collection<StreamEdge>) {
                        // The check throws off the main thread, so every release happens on the
                        // main thread.
                        ThreadChecks.checkMainThread()
                        edge.release()
                        // The flag is set only after release() returns without throwing.
                        edge.released = true
                    }
                }
            }
            1 -> QueryInterceptorStatement.a(target as QueryInterceptorStatement)
            2 -> {
                val activity = target as MainActivity
                val dialog: Dialog? = activity.dialog
                // A null dialog is ignored.
                dialog?.dismiss()
            }
            3 -> LogSessioniserExp.c(target as LogSessioniserExp)
            4 -> {
                val settleTask = target as SideSheetBehavior.d_2
                // The pending flag is cleared first so the task can be posted again while it runs.
                settleTask.b = false
                val behavior = settleTask.`this$0`
                val dragHelper = behavior.q
                // While the drag helper is still settling, a is called again with the same value.
                // Otherwise x runs only when h equals 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settleTask.a(settleTask.a)
                } else if (behavior.h == 2) {
                    behavior.x(settleTask.a)
                }
            }
            else -> L_2.a((target as SessionConfigHolder).surfaces)
        }
    }
}
