/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.tortenor.dating.viewmodel

class UserLookingForViewModel: BaseViewModel(){

}
