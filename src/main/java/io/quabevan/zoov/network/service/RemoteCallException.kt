/*
 * Signals that a remote call failed; it carries no message or cause.
 */
package io.quabevan.zoov.network.service

class RemoteCallException : Exception() {
}
