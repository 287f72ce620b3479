/*
 * An immutable value that pairs a gender's name with its definition text.
 */
package com.tortenor.dating.viewmodel

data class OtherGenderModel(
    val genderName: String,
    val genderDefinition: String,
)
