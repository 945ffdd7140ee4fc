package com.quabevan.fifteen.ble
