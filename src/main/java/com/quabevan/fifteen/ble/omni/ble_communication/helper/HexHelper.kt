/*
 * Holds two shared kotlin.text.HexFormat settings, one lowercase and one uppercase, that print
 * numbers with no prefix and with leading zeros dropped.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.helper

import kotlin.text.HexFormat

class HexHelper {
    companion object {
    val noprefixHexFormat = HexFormat {
        upperCase = false
        number {
            prefix = ""
            removeLeadingZeros = true
        }
    }

    val noprefixHexFormatUppercase = HexFormat {
        upperCase = true
        number {
            prefix = ""
            removeLeadingZeros = true
        }
    }
}}
