/*
 * Cannot be instantiated; it holds only an empty companion object and no navigation actions.
 */
package com.tortenor.dating.ui.fragment

class LoveQuoteeOnboardFragmentDirections private constructor() {
    companion object
}
