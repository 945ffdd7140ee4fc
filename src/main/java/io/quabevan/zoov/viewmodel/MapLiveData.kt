/*
 * Declares an empty class with no members, state or behaviour.
 */
package io.quabevan.zoov.viewmodel

class MapLiveData
