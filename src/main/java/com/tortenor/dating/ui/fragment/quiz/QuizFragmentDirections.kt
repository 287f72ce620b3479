/*
 * Empty holder with a private constructor and an empty companion object.
 */
package com.tortenor.dating.ui.fragment.quiz

class QuizFragmentDirections private constructor() {
  companion object
}
