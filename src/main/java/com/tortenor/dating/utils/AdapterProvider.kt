/*
 * Declares an empty interface that gives its implementers no members.
 */
package com.tortenor.dating.utils

interface AdapterProvider
