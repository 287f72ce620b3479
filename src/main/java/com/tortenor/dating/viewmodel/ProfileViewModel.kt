/*
 * Declares a BaseViewModel subclass that adds no state or methods of its own.
 */
package com.tortenor.dating.viewmodel

class ProfileViewModel : BaseViewModel()
