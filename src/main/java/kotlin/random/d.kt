package kotlin.random

import kotlin.internal.InlineOnly
import kotlin.internal.l

@InlineOnly
private inline fun defaultPlatformRandom(): Random = l.a.a()

/**
 * Returns a [java.util.Random] backed by this instance, or the wrapped one if this instance already wraps a [java.util.Random].
 */
@SinceKotlin("1.3")
fun Random.asJavaRandom(): java.util.Random =
        (this as? a)?.a() ?: KotlinRandom(this)

/**
 * Returns a [kotlin.random.Random] backed by this instance, or the wrapped one if this instance already wraps a [kotlin.random.Random].
 */
@SinceKotlin("1.3")
fun java.util.Random.asKotlinRandom(): Random =
        (this as? KotlinRandom)?.impl ?: c(this)

//region Internal utilities

internal fun fastLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

/**
 * Joins 26 high bits and 27 low bits into a 53-bit fraction in [0, 1). For example, hi26=1 and
 * low27=0 give 2^27 / 2^53 = 2^-26.
 */
internal fun doubleFromParts(hi26: Int, low27: Int): Double =
    ((hi26.toLong() shl 27) + low27) / ((1L shl 53)).toDouble()

//endregion
