/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.tortenor.dating.common

class LocationSaver
