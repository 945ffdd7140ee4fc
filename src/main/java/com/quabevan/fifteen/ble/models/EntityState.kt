/*
 * Empty open class with no members or behaviour of its own.
 */
package com.quabevan.fifteen.ble.models

open class EntityState {

}
