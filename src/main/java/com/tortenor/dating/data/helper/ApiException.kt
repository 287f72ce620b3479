/*
 * Defines an IOException subtype that carries only a message, so I/O handlers catch it.
 */
package com.tortenor.dating.data.helper

import java.io.IOException

class ApiException(message : String) : IOException(message)
