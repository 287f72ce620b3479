/*
 * A holder type with a private constructor and an empty companion object.
 */
package com.tortenor.dating.ui.fragment

class MtDialogFragmentDirections private constructor() {
    companion object
}
