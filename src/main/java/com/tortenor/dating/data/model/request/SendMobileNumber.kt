/*
 * Wraps a single phone string, which must be non-null and is not validated here.
 */
package com.tortenor.dating.data.model.request

data class SendMobileNumber(val phone:String)
