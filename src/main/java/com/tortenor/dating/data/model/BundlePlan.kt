package com.tortenor.dating.data.model

/**
 * Data model for bundle plan information
 */
data class BundlePlan(
    val duration: String,
    val price: String,
    val save: String
)
