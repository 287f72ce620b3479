/*
 * Declares a suspending UserViewModel extension that takes no arguments and returns Unit.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.getMatchProfile(){

}
