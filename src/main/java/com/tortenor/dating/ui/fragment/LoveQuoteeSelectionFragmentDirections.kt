/*
 * Non-instantiable holder whose empty companion defines no navigation actions.
 */
package com.tortenor.dating.ui.fragment

class LoveQuoteeSelectionFragmentDirections private constructor() {
    companion object {

    }
}
