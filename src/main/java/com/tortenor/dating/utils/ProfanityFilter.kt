/*
 * Compares the tokens of a text, case-insensitively and as whole strings, against comma-separated
 * words from a raw resource that is reopened and read line by line on each call, returning 1 or 0.
 */
package com.tortenor.dating.utils

import android.content.Context
import com.tortenor.dating.R
import java.io.BufferedReader
import java.io.InputStreamReader

class ProfanityFilter{
    var profanityFound = 0
    fun containsProfanity(context: Context, name: String): Int {
        // Read the comma-separated list of profane words
        val profanityList = context.resources.openRawResource(R.raw.abuse_list)
        val stringedList = BufferedReader(InputStreamReader(profanityList))

        // A run of separators splits once, and Kotlin keeps a trailing empty token, e.g. "hi,
        // there!" gives ["hi", "there", ""].
        val regex = "[\\s,.?/\"()!\\-\\t@+\\-_=%&~`]+".toRegex()
        val inputStringList: List<String> = regex.split(name)

        while(true){
            val line = stringedList.readLine() ?: break
            // No trimming, so a space after a comma stays part of the next word.
            val chatInputProfanityList = line.split(",")
            profanityFound = 0
            for (i in inputStringList.indices){
                for (j in chatInputProfanityList.indices){
                    val lowercaseInput = inputStringList[i].lowercase()
                    val lowercaseList = chatInputProfanityList[j].lowercase()
                    if (lowercaseInput == lowercaseList){
                        profanityFound = 1
                        break
                    }
                }
            }
        }
        stringedList.close()
        return profanityFound
    }

}
