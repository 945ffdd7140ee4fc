/*
 * Builds a debug settings screen in code: a vertical column of checkboxes and text fields inside a
 * ScrollView, added to the inflated layout's settings container. Each checkbox reads its starting
 * state from the shared preferences and writes back on every toggle. The three backend fields are
 * written only when Save is tapped, through AppSettings.BaseUrl setters that take the activity
 * rather than the preferences object.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.databinding.SettingsDebugActivityBinding

/**
 * Debug settings (non-prod builds, privilege apps.debug.ble_view): the debug overlay flags and the
 * backend override, in the default SharedPreferences under the keys AppSettings reads.
 */
class SettingsDebugActivity : AppCompatActivity() {

    private lateinit var binding: SettingsDebugActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsDebugActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.settings_debug_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val settings = AppSettings.getSharedPreferences(this)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Converts 16dp to pixels: at a density of 2.0 this is 32 px of padding on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        column.setPadding(pad, pad, pad, pad)

        column.addView(CheckBox(this).apply {
            setText(R.string.settings_debug_menu_global)
            // The global debug menu flag goes through AppSettings.Debug accessors, while the four
            // flags below use raw preference keys.
            isChecked = AppSettings.Debug.getDebugMenuEnabled(settings)
            setOnCheckedChangeListener { _, checked -> AppSettings.Debug.setDebugMenuEnabled(settings, checked) }
        })
        // Each pair is a preference key and its checkbox label. A missing key reads as false.
        listOf(
            "debug_bike_data_summary" to R.string.settings_debug_bike_data,
            "debug_battery" to R.string.settings_debug_battery,
            "debug_speed" to R.string.settings_debug_speed,
            "debug_map_insets" to R.string.settings_debug_map_insets,
        ).forEach { (key, label) ->
            column.addView(CheckBox(this).apply {
                setText(label)
                isChecked = settings.getBoolean(key, false)
                // Each toggle is saved at once with apply, which writes to disk asynchronously.
                setOnCheckedChangeListener { _, checked -> settings.edit().putBoolean(key, checked).apply() }
            })
        }

        // Each field starts with the value stored now. A null value gives an empty field (see
        // addField).
        val endpoint = addField(column, R.string.settings_debug_endpoint, AppSettings.BaseUrl.getEndpoint(settings))
        val clientId = addField(column, R.string.settings_debug_client_id, AppSettings.BaseUrl.getClientId(settings))
        val envName = addField(column, R.string.settings_debug_env_name, AppSettings.BaseUrl.getEnvName(settings))
        column.addView(Button(this).apply {
            setText(R.string.settings_debug_save)
            // The fields are read only on tap, so edits that are never saved are dropped when the
            // screen closes. An emptied field passes an empty string to its setter.
            setOnClickListener {
                AppSettings.BaseUrl.setEndpoint(this@SettingsDebugActivity, endpoint.text.toString())
                AppSettings.BaseUrl.setClientId(this@SettingsDebugActivity, clientId.text.toString())
                AppSettings.BaseUrl.setEnvName(this@SettingsDebugActivity, envName.text.toString())
                Toast.makeText(this@SettingsDebugActivity, R.string.settings_debug_saved, Toast.LENGTH_LONG).show()
            }
        })

        // A ScrollView holds a single child, so the whole column goes in as one view and can grow
        // taller than the screen.
        binding.settings.addView(ScrollView(this).apply { addView(column) })
    }

    /**
     * Adds a label and then an editable field to the column, and returns the field so the Save
     * handler can read it later.
     */
    private fun addField(column: LinearLayout, @StringRes label: Int, value: String?): EditText {
        column.addView(TextView(this).apply { setText(label) })
        return EditText(this).apply {
            // The URI keyboard variation is used for all three fields, including the client id and
            // environment name.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            setText(value.orEmpty())
            column.addView(this)
        }
    }

    /**
     * Up finishes this activity instead of navigating to a parent, so it returns to whichever
     * screen started it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
