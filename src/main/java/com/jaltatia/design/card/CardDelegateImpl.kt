/*
 * Gives a card its background and padding by storing a RoundRectDrawable as the card background,
 * then reading radius, color and max elevation back from it, while elevation itself is set on the
 * view. initialize must run first, because every other method casts the card background to
 * RoundRectDrawable. The drawable's padding value serves as the max elevation: setRadiusAndPadding
 * stores it, getMaxElevation reads it, and updatePadding turns it into shadow padding on the host.
 */
package com.jaltatia.design.card

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.NonNull
import kotlin.math.ceil

internal class CardDelegateImpl : CardDelegate {
    /**
     * Throws if card is null or if its background is not a RoundRectDrawable.
     */
    private fun getRoundRectDrawable(card: CardViewHost?) = card!!.cardBackground as RoundRectDrawable

    override fun initStatic() {
        // Nothing to initialize.
    }

    override fun initialize(
        card: CardViewHost?,
        context: Context?,
        @ColorInt backgroundColor: ColorStateList?,
        radius: Float,
        @Dimension elevation: Float,
        @Dimension maxElevation: Float
    ) {
        val background = RoundRectDrawable(backgroundColor, radius)
        card!!.cardBackground = background
        val cardView = card.cardView
        cardView.clipToOutline = true
        cardView.elevation = elevation
        // maxElevation is stored as the drawable's padding, which getMaxElevation later reads
        // back.
        setRadiusAndPadding(card, maxElevation)
    }

    override fun setRadius(card: CardViewHost?, @Dimension radius: Float) {
        getRoundRectDrawable(card).setRadius(radius)
    }

    override fun setRadiusAndPadding(card: CardViewHost?, @Dimension radius: Float) {
        val roundRectDrawableWithShadow = getRoundRectDrawable(card)
        roundRectDrawableWithShadow.setPadding(
            radius,
            card!!.useCompatPadding,
            card.preventCornerOverlap
        )
        updatePadding(card)
    }

    override fun updatePadding(card: CardViewHost?) {
        // Without compat padding the host gets zero shadow padding, whatever the radius or
        // elevation.
        if (!card!!.useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
            return
        }
        val radius = getRadius(card)
        val shadow = getMaxElevation(card)
        // ceil rounds up, so 3.2 becomes 4 pixels; the horizontal value goes to left and right,
        // the vertical value to top and bottom.
        val hShadow = ceil(
            CardShadowMath.calculateHorizontalPadding(radius, shadow, card.preventCornerOverlap)
        ).toInt()
        val vShadow = ceil(
            CardShadowMath.calculateVerticalPadding(radius, shadow, card.preventCornerOverlap)
        ).toInt()
        card.setShadowPadding(hShadow, vShadow, hShadow, vShadow)
    }

    override fun refreshPadding(card: CardViewHost?) {
        // The current max elevation is passed as the padding value, so the stored padding is
        // kept.
        setRadiusAndPadding(card, getMaxElevation(card))
    }

    override fun getRadius(card: CardViewHost?) = getRoundRectDrawable(card).getRadius()

    override fun getElevation2(card: CardViewHost?) = card!!.cardView.elevation

    override fun getMaxElevation(card: CardViewHost?) = getRoundRectDrawable(card).getPadding()

    /**
     * One max elevation for each side, so a max elevation of 4 gives a minimum of 8.
     */
    override fun getMinWidth(card: CardViewHost?) = 2 * getMaxElevation(card)

    override fun getMinHeight(card: CardViewHost?) = 2 * getMaxElevation(card)

    override fun getBackgroundColor(card: CardViewHost?) = getRoundRectDrawable(card).getColor()

    override fun setElevation2(
        card: CardViewHost?,
        @NonNull @Dimension(unit = Dimension.DP) elevation: Float
    ) {
        val cardView = card!!.cardView
        cardView.elevation = elevation
    }

    override fun refreshPaddingForRadius(card: CardViewHost?) {
        // Reapplies the stored max elevation, as refreshPadding does, so the padding is recomputed
        // with the current radius.
        setRadiusAndPadding(card, getMaxElevation(card))
    }
}
