package math

/**
 * The server's estimate of a step's time, rounded up to whole multiples of [step] and never below
 * one step, so an animation over it always has a length.
 */
fun Int.roundPreTime(step: Int): Int {
    val steps = (this + step - 1) / step
    return steps.coerceAtLeast(1) * step
}
