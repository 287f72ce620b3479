/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tortenor.dating.ui.helper

class QuizHelper
