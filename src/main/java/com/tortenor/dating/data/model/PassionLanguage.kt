/*
 * Holds one passion's text in English and six Indian languages, all required.
 */
package com.tortenor.dating.data.model

data class PassionLanguage(
    val english: String,
    val hindi: String,
    val bengali: String,
    val kannada: String,
    val malayalam: String,
    val tamil: String,
    val telugu: String
)
