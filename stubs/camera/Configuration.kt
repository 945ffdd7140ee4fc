// Stand-in of Fotoapparat's configuration update (see Fotoapparat.kt).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

/**
 * Only the flash selector is kept here; Fotoapparat's UpdateConfiguration also takes focus mode,
 * resolution and other selectors.
 */
class UpdateConfiguration private constructor(val flash: ((Iterable<Flash>) -> Flash?)?) {
    class Builder {
        private var flash: ((Iterable<Flash>) -> Flash?)? = null
        fun flash(selector: (Iterable<Flash>) -> Flash?) = apply { flash = selector }
        fun build() = UpdateConfiguration(flash)
    }

    companion object {
        fun builder() = Builder()
    }
}
