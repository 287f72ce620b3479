/*
 * An empty interface that declares no members, so implementing it requires nothing.
 */
package com.tortenor.dating.viewmodel

interface PassionSelectionListener {
}
