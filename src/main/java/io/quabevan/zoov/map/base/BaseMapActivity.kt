/*
 * Map screens extend this to show error and success messages; GPS-enable results return under
 * request code 105.
 */
package io.quabevan.zoov.map.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseMapActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_ENABLE_GPS = 105
    }

    abstract fun showErrorMessage(message: String)
    abstract fun showSuccessMessage(message: String)

}
