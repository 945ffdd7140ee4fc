/*
 * Pairs a navigation destination with its optional argument bundle, compared by value.
 */
package io.quabevan.zoov.viewmodel

import android.os.Bundle
import androidx.navigation.NavDestination

data class NavigationData(val destination: NavDestination, val bundle: Bundle?)
