/*
 * Implements the Play services completion callback for a Task<Void> with a body that takes no
 * action.
 */
package com.tortenor.dating.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
    }
}
