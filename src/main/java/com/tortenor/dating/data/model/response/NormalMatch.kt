/*
 * Plain value of two uid strings, a name, an age, an image string and verification.
 */
package com.tortenor.dating.data.model.response

data class NormalMatch(
    val uid: String,
    val receiverUid: String,
    val name: String,
    val age: Int,
    val profileImage1: String,
    val verification: String,
)
