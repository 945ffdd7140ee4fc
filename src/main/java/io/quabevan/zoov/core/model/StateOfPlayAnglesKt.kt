/*
 * Returns true only when all four angle flags are explicitly false; a null receiver, or any flag
 * that is null or true, gives false.
 */
@file:JvmName("StateOfPlayAnglesKt")

package io.quabevan.zoov.core.model

@Suppress("SimplifyBooleanWithConstants")
fun StateOfPlayPhotoAngles?.isEmpty(): Boolean {
    if (this == null) {
        return false
    } else if (this.back == false && this.right == false && this.front == false && this.left == false) {
        return true
    }

    return false
}
