/*
 * Fixes the listener type to BaseBottomFragmentListener so that subclasses need no type parameter.
 */
package io.quabevan.zoov.view

import androidx.compose.runtime.internal.StabilityInferred

@Suppress("DeprecatedCallableAddReplaceWith")
@Deprecated("")
@StabilityInferred(parameters = 0)
abstract class BaseFragmentOld : BaseFragment<BaseBottomFragment.BaseBottomFragmentListener>()
