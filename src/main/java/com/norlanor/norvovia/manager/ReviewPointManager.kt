/*
 * Serves review-point amounts and product question types from a process-wide ConfigVars, which
 * starts as a default instance until setConfigVars replaces it. Every getter and formatter reads
 * the current instance at call time, so values change after a replacement without any re-read.
 * Point amounts are formatted with the price_format string resource through NumberFormatter.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.ConfigVars

object ReviewPointManager {

    private var configVars = ConfigVars()

    val simplePoint: Int
        get() = configVars.reviewPoint.simple

    val photoPoint: Int
        get() = configVars.reviewPoint.photo

    val contentPoint: Int
        get() = configVars.reviewPoint.content

    val productQuestionTypes: List<String>
        get() = configVars.productQuestionTypes

    /**
     * Formats the sum of all three parts, e.g. simple 100 + content 300 + photo 500 gives 900.
     */
    fun formatTotalPoint(context: Context): String {
        return NumberFormatter.formatWithPattern(configVars.reviewPoint.simple + configVars.reviewPoint.content + configVars.reviewPoint.photo, context.getString(R.string.price_format))
    }

    fun formatPhotoPoint(context: Context): String {
        return NumberFormatter.formatWithPattern(configVars.reviewPoint.photo, context.getString(R.string.price_format))
    }

    fun formatSimpleAndPhotoPoint(context: Context): String {
        return NumberFormatter.formatWithPattern(configVars.reviewPoint.simple + configVars.reviewPoint.photo, context.getString(R.string.price_format))
    }

    fun formatContentPoint(context: Context): String {
        return NumberFormatter.formatWithPattern(configVars.reviewPoint.content, context.getString(R.string.price_format))
    }

    fun formatSimplePoint(context: Context): String {
        return NumberFormatter.formatWithPattern(configVars.reviewPoint.simple, context.getString(R.string.price_format))
    }

    /**
     * A level missing from levelColor falls back to a fixed default color.
     */
    fun getLevelColor(level: String): String {
        return configVars.levelColor[level] ?: "#162357"
    }

    fun getQuestionTypeLabels(context: Context): ArrayList<String> {
        // Appends the word_question string to each question type in order; no types give an empty
        // list.
        val questionTypeLabelList = arrayListOf<String>()
        configVars.productQuestionTypes.forEach { questionTypeLabelList.add(it + context.getString(R.string.word_question)) }
        return questionTypeLabelList
    }

    fun setConfigVars(configVars: ConfigVars) {
        this.configVars = configVars
    }
}
