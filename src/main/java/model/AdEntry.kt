package model

/**
 * One ad type in the weighted pick: its configured weight, how often it was shown, and the
 * shown-to-weight ratio used once enough ads were shown.
 */
class AdEntry(val type: AdType, val weight: Int, var count: Int) {
    var ratio: Float = 0f
}
