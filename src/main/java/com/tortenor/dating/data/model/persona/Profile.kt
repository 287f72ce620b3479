/*
 * Top-level immutable value nesting Traits, Preferences and SocialDynamics; every field is
 * required.
 */
package com.tortenor.dating.data.model.persona

data class Profile(
    val traits: Traits,
    val preferences: Preferences,
    val social_dynamics: SocialDynamics
)
