/*
 * Runs a payment step on a thread or handler. Case 0 hands the JSON payload to the activity's
 * hyperServiceHolder when it exists; when the holder is null, or for any other case, nothing
 * happens.
 */
package com.tortenor.dating.ui.activity

import org.json.JSONObject

/**
 * Case 0 expects MainActivity and a JSONObject.
 */
class PaymentProcessRunnable(
    case: Int,
    arg1: Any,
    arg2: Any
) : Runnable {
    private val case = case
    private val arg1 = arg1
    private val arg2 = arg2

    override fun run() {
        when (case) {
            0 -> {
                val arg0: MainActivity = arg1 as MainActivity
                val hyperServiceHolder = arg0.hyperServiceHolder
                if (hyperServiceHolder != null) {
                    // The cast happens only here, so a wrong arg2 type fails only when the holder
                    // is present.
                    hyperServiceHolder.process(arg2 as JSONObject)
                }
            }
        }
    }
}
