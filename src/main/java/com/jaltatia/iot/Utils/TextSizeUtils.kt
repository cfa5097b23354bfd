package com.jaltatia.iot.Utils

import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Shrinks a group of text views to one shared text size so that their text fits.
 */
abstract class TextSizeUtils {
    companion object {
        /**
         * Set the text size of multiple text views to be the smallest one needed to fit all of them.
         *
         * @param toUpperCase Whether to account for text uppercasing.
         * @param maxLines The number of lines the text should fit in.
         * @param parent The parent view containing all the text views.
         * @param firstTextViewId The first text view to be updated.
         * @param otherTextViewIds The other text views to be updated (if any).
         */
        @JvmStatic
        fun syncTextSize(
            toUpperCase: Boolean = false,
            maxLines: Int = 1,
            parent: View,
            firstTextViewId: Int,
            vararg otherTextViewIds: Int
        ) {
            // Ids are resolved against parent; a missing first id gives null and fails here.
            val firstTextView = parent.findViewById<TextView>(firstTextViewId)

            // Runs once, on the next layout of the first text view.
            firstTextView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Look the text views up again now that they are laid out.
                    val allTextViews = arrayOf(
                        firstTextView,
                        *otherTextViewIds
                            .map { viewId -> parent.findViewById<TextView>(viewId) }
                            .toTypedArray()
                    )

                    // Called for every layout change, so the measurement runs on real widths and
                    // line counts.
                    shrinkTextToFit(toUpperCase, maxLines, *allTextViews)
                    // Removed after the first call so the sizes are synced only once.
                    firstTextView.removeOnLayoutChangeListener(this)
                }
            })
        }

        /**
         * Same as the other [syncTextSize], with the text fitting on one line.
         */
        @JvmStatic
        fun syncTextSize(
            toUpperCase: Boolean,
            parent: View,
            firstTextViewId: Int,
            vararg otherTextViewIds: Int
        ) {
            syncTextSize(
                toUpperCase,
                1,
                parent,
                firstTextViewId,
                *otherTextViewIds
            )
        }

        /**
         * Set the text view sizes to the shortest one possible to get them all to fit.
         */
        @JvmStatic
        fun shrinkTextToFit(toUpperCase: Boolean, maxLines: Int, vararg textViews: TextView) {
            // Size of the first text view, compared against the fitting size.
            val defaultTextSize = textViews[0].textSize

            // Smallest size at which every text view fits.
            val shrink = textViews.indices.minOf { i ->
                measureFittingTextSize(toUpperCase, maxLines, textViews[i])
            }

            // Nothing needs to shrink, so we can leave early.
            if (shrink == defaultTextSize && textViews.all { it.textSize == shrink }) return else {
                // Apply the shared size to every text view.
                textViews.forEach { textView ->
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shrink)
                }
            }
        }

        /**
         * Measures the text size at which the text fits the width of [maxLines] lines.
         */
        private fun measureFittingTextSize(toUpperCase: Boolean, maxLines: Int, textView: TextView): Float {
            // Measuring changes a copy of the view's paint; the view's size is set only in
            // shrinkTextToFit.
            val paint = TextPaint(textView.paint)
            // Current size, returned when the text is not shrunk.
            val textSize = paint.textSize

            // Text already within maxLines keeps its current size.
            if (textView.lineCount > maxLines) {
                // Get the total possible width of the text occupying maxLines number of lines.
                val maximumWidth = (textView.width - textView.totalPaddingStart - textView
                    .totalPaddingEnd) * maxLines

                // Measure the text as it is shown when uppercased.
                val targetText = if (toUpperCase) {
                    textView.text.toString().uppercase()
                } else {
                    textView.text.toString()
                }
                // For example, at 20px text measuring 300 against a 250 width steps down 19, 18,
                // ... until it fits.
                var bestFit = textSize
                var fontWidth = paint.measureText(targetText)

                // The whole text is measured as one line against the summed line width, so word
                // wrapping is not taken into account.
                while (fontWidth > maximumWidth) {
                    // Below 10px give up and keep the current size.
                    if (bestFit < 10.0F) return textSize

                    // Shrink the text size to fit requirements.
                    bestFit -= 1.0F
                    paint.textSize = bestFit

                    // Measure again at the new size.
                    fontWidth = paint.measureText(targetText)
                }

                // One extra pixel is taken off below the first size that fits, so a fit found at
                // 18 gives 17.
                return bestFit - 1.0F
            }

            // Returned unchanged when the text already fits.
            return textSize
        }
    }
}
