/*
 * Declares no members, and ContactsAdapter takes an optional instance of it.
 */
package com.tortenor.dating.ui.adapter

interface BlockContactSwitchListener
