/*
 * Declares a class that cannot be instantiated, with an empty companion object.
 */
package com.tortenor.dating

class MainNavDirections private constructor() {
    companion object
}
