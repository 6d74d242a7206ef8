package mathutil

import java.math.BigDecimal
import java.math.RoundingMode

/** The number rounded half-up to [decimals] places, e.g. 12.345.round2(2) is 12.35 and 1234.round2(0) is 1234. */
fun Number.round2(decimals: Int): BigDecimal =
    BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP)
