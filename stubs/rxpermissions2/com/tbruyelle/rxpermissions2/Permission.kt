// A stand-in of RxPermissions (com.tbruyelle.rxpermissions2) for local runs and tests (the library
// is not served here): the result of a permission request.
package com.tbruyelle.rxpermissions2

/**
 * name is the permission (for a combined result, the names joined by ", "); granted is true when
 * it was (all were) granted; shouldShowRequestPermissionRationale is true when the system would
 * show a rationale for it (any of them).
 */
class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean = false,
) {
    override fun toString(): String =
        "Permission{name='$name', granted=$granted, shouldShowRequestPermissionRationale=$shouldShowRequestPermissionRationale}"
}
