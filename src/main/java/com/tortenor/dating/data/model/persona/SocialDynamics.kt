/*
 * Three free-form strings; values are not restricted to any fixed set.
 */
package com.tortenor.dating.data.model.persona

data class SocialDynamics(
    val group_behavior: String,
    val friendship_style: String,
    val social_energy: String
)
