package io.quabevan.zoov.qrcode.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

object ParserUtils {
	/**
	 * @brief Search for Bike ID inside a given QR Code text.
	 * This method accepts a loose order of the parameters, such as :
	 * https://bikes.example/app?product_id=256&lang=en
	 * https://bikes.example/app/viewLanguage=fr&product_id=256
	 *
	 * @param value the QR Code string
	 * @return the bike id
	 * */
	fun getBikeId(value: String): Int {
		val pattern = "(bike_id|product_id)=([0-9]+)"
		val r: Pattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
		val m: Matcher = r.matcher(value)
		if (m.find()) {
			// group(2) is the digit run, e.g. "product_id=256" becomes 256. A digit run beyond
			// Int range makes toInt throw.
			return m.group(2).toInt()
		}
		// 0 means no bike id was found in the text.
		return 0
	}

	/**
	 * @brief check if the QR-code contained inside the passed String is one of the app's QR-codes
	 *
	 * @param value the QR Code string
	 * @return true if it is one of the app's QR-codes
	 * */
	fun isZoovQrCode(value: String): Boolean {
		// This is the same pattern as getBikeId, so true here means getBikeId finds a match.
		return Pattern.compile("(bike_id|product_id)=([0-9]+)", Pattern.CASE_INSENSITIVE)
			.matcher(value).find()
	}
}
