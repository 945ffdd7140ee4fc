// Stand-in for the KMP-NativeCoroutines annotation, which no registry here serves. It only marks
// declarations for the Swift side of a multiplatform build and does nothing on Android.
package com.rickclephas.kmp.nativecoroutines

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class NativeCoroutines
