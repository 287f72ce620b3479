/*
 * Uninstantiable holder with a private constructor and an empty companion, carrying no navigation
 * actions.
 */
package com.tortenor.dating.ui.fragment

class SplashScreenFragmentDirections private constructor() {
    companion object
}
