/*
 * Draws a ring of stacked circular progress bars, one per health score category, over a gray
 * background ring. setHealthScoreData first totals all scores and all maximum scores, then gives
 * each item a bar tinted with its type's color. Each bar's progress is its score's share of the
 * total maximum, rounded up, and its rotation starts where the previous bar ended. Each bar is
 * kept with its type in typedBars, and the background bar's progress becomes the sum of the
 * rounded shares.
 */
package com.zalnerix.healthscore

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreType
import kotlin.math.ceil

@SuppressLint("ViewConstructor")
class CircleMultiProgressBar(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    @JvmField
    val typedBars = ArrayList<Pair<HealthScoreType, ProgressBar>>()
    /**
     * These are running totals that every call to setHealthScoreData adds to, and nothing in this
     * class sets them back to zero.
     */
    private var sumMaxScore = 0
    private var sumScore = 0
    /**
     * This is in degrees, so the first segment always starts at 180 and the background bar is
     * reset to the same angle.
     */
    private val baseRotation = 180f
    private var currentRotation = baseRotation
    private lateinit var backgroundBar: ProgressBar
    fun getSumMaxScore() = sumMaxScore
    fun getSumScore() = sumScore


    init {
        removeAllViews()
        typedBars.clear()
        backgroundBar = LayoutInflater
            .from(context)
            .inflate(R.layout.circle_progressbar, null, false) as ProgressBar

        backgroundBar.progressDrawable.setTint(
            ContextCompat.getColor(context, R.color.gray_progress_disable)
        )
        addView(backgroundBar)
    }

    private fun setSumMaxScore(listData: ArrayList<HealthScoreItems>) {
        listData.forEach { x ->
            this.sumMaxScore += x.maxScore
        }
    }

    private fun setSumScore(listData: ArrayList<HealthScoreItems>) {
        listData.forEach { x ->
            this.sumScore += x.score
        }
    }

    fun setHealthScoreData(data: ArrayList<HealthScoreItems>) {
        // Both sums must be complete before the loop, because each bar's share is divided by the
        // total maximum.
        setSumScore(data)
        setSumMaxScore(data)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val basePercentage = 100
        var loopSum = 0f

        data.forEach { x ->
            val bar = LayoutInflater
                .from(context)
                .inflate(R.layout.circle_progressbar, null) as ProgressBar


            bar.progressDrawable.setTint(ContextCompat.getColor(context, x.type.resourceColor))
            bar.max = basePercentage
            // For example, a score of 50 out of a total maximum of 200 gives 50*100/200 = 25,
            // which rounds up to 25 and rotates the next bar by 360*25/100 = 90 degrees.
            val calculation =
                (((x.score.toFloat() * basePercentage) / (sumMaxScore))).toDouble()

            loopSum += ceil(calculation).toFloat()
            bar.progress = ceil(calculation).toFloat().toInt()

            // Each bar starts where the previous one ended
            val rotation = (360 * ceil(calculation).toFloat()) / basePercentage
            bar.rotation = currentRotation
            currentRotation += rotation

            addView(bar, params)
            typedBars.add(Pair(x.type, bar))
        }

        backgroundBar.rotation = baseRotation
        // Rounding up can make loopSum exceed 100, because three equal thirds each become 34, so a
        // perfect total is pinned to exactly 100.
        backgroundBar.progress = if (sumScore == sumMaxScore)
            basePercentage
        else loopSum.toInt()
    }
}
