/*
 * Declares MoveTransition as a class with no members or behaviour.
 */
package io.quabevan.zoov.utils.ui

class MoveTransition
