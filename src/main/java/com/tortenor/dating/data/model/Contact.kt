/*
 * Value type whose equality compares name, id and number together.
 */
package com.tortenor.dating.data.model

data class Contact(val name: String, val id: String, val number: String)
