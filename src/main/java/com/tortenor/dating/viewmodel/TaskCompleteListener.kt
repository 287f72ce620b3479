package com.tortenor.dating.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import K4.a_2

class TaskCompleteListener : OnCompleteListener<Any?> {
    /**
     * Completion is ignored, so the task's result and any failure are dropped.
     */
    override fun onComplete(task: Task<Any?>) {
    }

    companion object {
        /**
         * Each call returns a new map holding exactly one entry.
         */
        fun singletonClassMap(
            serviceClass: Class<*>,
            serviceBinding: a_2.a_3
        ): HashMap<Class<*>, a_2.a_3> {
            val map: HashMap<Class<*>, a_2.a_3> =
                HashMap<Class<*>, a_2.a_3>()
            map[serviceClass] = serviceBinding
            return map
        }
    }
}
