/*
 * Declares an empty singleton object that holds no state or methods.
 */
package com.tortenor.dating.data.helper

object TokenRefreshLock
