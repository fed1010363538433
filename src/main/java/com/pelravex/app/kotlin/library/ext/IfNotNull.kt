package com.pelravex.app.kotlin.library.ext

/**
 * Runs block with both values only when neither is null.
 */
inline fun <A, B> ifNotNull(a: A?, b: B?, block: (A, B) -> Unit) {
    if (a != null && b != null) {
        block(a, b)
    }
}
