/*
 * Returns a new array holding this array followed by the first min(elements.size, newLength) bytes
 * of elements, so newLength 3 with a 5-byte elements adds only 3.
 */
package io.quabevan.zoov.utils.extension

@Suppress("unused")
fun ByteArray.plus(elements: ByteArray, newLength: Int): ByteArray {
    val thisSize = size
    val arraySize = minOf(elements.size, newLength)
    val result = copyOf(thisSize + arraySize)

    System.arraycopy(elements, 0, result, thisSize, arraySize)
    return result
}
