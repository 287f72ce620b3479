/*
 * Declares a listener interface that has no methods to implement.
 */
package com.tortenor.dating

interface OnDialogDismissListener {
}
