/*
 * Lets one list hold text labels and Int-named passions, matched exhaustively.
 */
package com.tortenor.dating.data.model

sealed class PassionItem {
    data class Label(val text: String) : PassionItem()
    data class Passion(val name: Int) : PassionItem()
}
