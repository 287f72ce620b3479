/*
 * Declares an empty singleton object that defines no constants.
 */
package com.tortenor.dating.common

object SocketConstant
