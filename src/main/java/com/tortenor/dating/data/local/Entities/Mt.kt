/*
 * Room entity holding one user's stock of likes, super likes, rewinds, unlock likes, selective
 * picks, boosts, flashes and other counters, most kept as nullable numeric strings. The increment
 * methods overwrite a paid count with the amount passed in; they do not add to it. The paired
 * decrement methods spend one free unit first and fall back to the paid count, and they never push
 * a value below zero. Callers change an in-memory instance, which must then be written back
 * through Room for the change to persist.
 */
package com.tortenor.dating.data.local.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored in table "Mt" keyed by uid; freeAiMusic and paidAiMusic have no defaults, so every
 * construction must supply them.
 */
@Entity(tableName = "Mt")
data class Mt(
    @PrimaryKey var uid: String,
    var _id: String? = "",
    var boost: String?= "0",
    var boostEnd: String? = "",
    var freeSuperLike: String? = "1",
    var paidSuperLike: String? = "",
    var freeLike: String? = "25",
    var paidLike: String? = "",
    var freeRewind: String? = "1",
    var loveQuote: Int = 0,
    var paidRewind: String? = "",
    var freeUnlockLike: String? = "1",
    var paidUnlockLike: String? = "",
    var paidTortenorSelective: String? = "",
    var freeTortenorSelective: String? = "",
    var audio: String? = "",
    var video: String? = "",
    var fiiList: Int = 0,
    var boostCount: String? = "",
    var flashCount: String? = "",
    var freeAiMusic: Int,
    var paidAiMusic: Int,
    var selfiePaid: Boolean? = false,
    var B1: Boolean? = false,
    var B2: Boolean? = false,
    var B3: Boolean? = false,
    var isRenew: Boolean? = false,
    var bundleEndTime: String? = "",
    var __v: Int? = 0
) {
    /**
     * Replaces rather than adds, so incrementLike("10") with paidLike "3" leaves "10"; the caller
     * passes the new total.
     */
    fun incrementLike(amount: String) {
        paidLike = amount
    }

    // Uses a free like unless free likes are "unlimited" or used up; otherwise falls back to a paid one
    fun decrementLikes() {
        val freeLikeValue = freeLike?.lowercase()
        // toIntOrNull reads null or non-numeric text as 0, so the toInt call below only runs on a
        // parsable positive value; "Unlimited" in any case skips this branch and the free value is
        // left untouched.
        if (freeLikeValue != "unlimited" && (freeLike?.toIntOrNull() ?: 0) > 0) {
            freeLike = (freeLike!!.toInt() - 1).toString()
        } else {
            // Example: freeLike "0" and paidLike "3" gives paidLike "2"; when both are "0",
            // nothing changes.
            val paidIntValue = paidLike?.toIntOrNull() ?: 0
            if (paidIntValue > 0) {
                val newPaidValue = paidLike!!.toInt() - 1
                paidLike = newPaidValue.toString()
            }
        }
    }

    fun incrementUnlockLike(amount: String) {
        paidUnlockLike = amount
    }

    /**
     * Follows the same free-then-paid order as decrementLikes, using the unlock-like fields.
     */
    fun decrementUnlockLike() {
        val freeUnlockLikeValue = freeUnlockLike?.lowercase()
        if (freeUnlockLikeValue != "unlimited" && (freeUnlockLike?.toIntOrNull() ?: 0) > 0) {
            freeUnlockLike = (freeUnlockLike!!.toInt() - 1).toString()
        } else {
            val paidIntValue = paidUnlockLike?.toIntOrNull() ?: 0
            if (paidIntValue > 0) {
                val newPaidValue = paidUnlockLike!!.toInt() - 1
                paidUnlockLike = newPaidValue.toString()
            }
        }
    }

    fun incrementRewind(amount: String) {
        paidRewind = amount
    }

    /**
     * Uses the same order for rewinds; for example, freeRewind "1" becomes "0" and paidRewind
     * stays as it was.
     */
    fun decrementRewind() {
        val freeRewindValue = freeRewind?.lowercase()
        if (freeRewindValue != "unlimited" && (freeRewind?.toIntOrNull() ?: 0) > 0) {
            freeRewind = (freeRewind!!.toInt() - 1).toString()
        } else {
            val paidIntValue = paidRewind?.toIntOrNull() ?: 0
            if (paidIntValue > 0) {
                val newPaidValue = paidRewind!!.toInt() - 1
                paidRewind = newPaidValue.toString()
            }
        }
    }

    fun incrementSuperLike(amount: String) {
        paidSuperLike = amount
    }

    /**
     * Uses the same order for super likes; a free value of "unlimited" sends the decrement to
     * paidSuperLike.
     */
    fun decrementSuperLikes() {
        val freeSuperLikeValue = freeSuperLike?.lowercase()
        if (freeSuperLikeValue != "unlimited" && (freeSuperLike?.toIntOrNull() ?: 0) > 0) {
            freeSuperLike = (freeSuperLike!!.toInt() - 1).toString()
        } else {
            val paidIntValue = paidSuperLike?.toIntOrNull() ?: 0
            if (paidIntValue > 0) {
                val newPaidValue = paidSuperLike!!.toInt() - 1
                paidSuperLike = newPaidValue.toString()
            }
        }
    }

    fun incrementBoost(amount: String) {
        this.boostCount = amount
    }

    /**
     * Boosts have no free tier, so only boostCount is spent; for example, "2" becomes "1", while
     * null or "" stays unchanged.
     */
    fun decrementBoostCount() {
        if ((boostCount?.toIntOrNull() ?: 0) > 0) {
            val newValue = boostCount!!.toInt() - 1
            boostCount = newValue.toString()
        }
    }

    fun incrementFlash(amount: String) {
        this.flashCount = amount
    }

    fun decrementFlashCount() {
        if ((flashCount?.toIntOrNull() ?: 0) > 0) {
            val newValue = flashCount!!.toInt() - 1
            flashCount = newValue.toString()
        }
    }

    /**
     * Int counter floored at zero, with no matching increment in this class.
     */
    fun decrementFiiCount() {
        if (fiiList > 0) {
            fiiList -= 1
        }
    }

    fun incrementSelective(amount: String) {
        paidTortenorSelective = amount
    }

    /**
     * Uses the same free-then-paid order for the selective counts.
     */
    fun decrementSelective() {
        val freeSelectiveValue = freeTortenorSelective?.lowercase()
        if (freeSelectiveValue != "unlimited" && (freeTortenorSelective?.toIntOrNull() ?: 0) > 0) {
            freeTortenorSelective = (freeTortenorSelective!!.toInt() - 1).toString()
        } else {
            val paidIntValue = paidTortenorSelective?.toIntOrNull() ?: 0
            if (paidIntValue > 0) {
                val newPaidValue = paidTortenorSelective!!.toInt() - 1
                paidTortenorSelective = newPaidValue.toString()
            }
        }
    }

    /**
     * Floors at zero in the same way as decrementFiiCount.
     */
    fun decrementLoveQuoteCount() {
        if (loveQuote > 0) {
            loveQuote = loveQuote - 1
        }
    }

    /**
     * The bundle flags are only ever set to true here; no method in this class clears them.
     */
    fun changeBundle1() {
        this.B1 = true
    }

    fun changeBundle2() {
        this.B2 = true
    }

    fun changeBundle3() {
        this.B3 = true
    }

    /**
     * Shares its name with the selfiePaid property, which Kotlin allows because one is a function
     * and the other a property.
     */
    fun selfiePaid() {
        this.selfiePaid = true
    }
}
