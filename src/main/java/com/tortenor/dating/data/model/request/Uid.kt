/*
 * Wraps one nullable uid string, so an instance can be built with no id at all.
 */
package com.tortenor.dating.data.model.request

data class Uid(val uid:String?)
