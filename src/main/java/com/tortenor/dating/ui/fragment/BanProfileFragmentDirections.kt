/*
 * Non-instantiable holder with an empty companion; defines no navigation actions.
 */
package com.tortenor.dating.ui.fragment

class BanProfileFragmentDirections private constructor() {
    companion object
}
