package com.tortenor.dating.utils

/**
 * App-wide flags held in memory for the current process.
 */
object AppData {
    /** Which of the three plans of a purchase pop-up is selected. */
    var firstPlanSelected = false
    var secondPlanSelected = false
    var thirdPlanSelected = false
}
