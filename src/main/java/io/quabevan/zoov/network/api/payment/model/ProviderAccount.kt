package io.quabevan.zoov.network.api.payment.model
