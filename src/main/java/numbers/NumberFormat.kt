package numbers

/**
 * The number with grouped thousands and the given count of decimals, e.g. 12345.formatNumber(0) is "12,345".
 */
fun Number.formatNumber(decimals: Int): String = String.format("%,.${decimals}f", toDouble())
