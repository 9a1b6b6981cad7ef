/*
 * Counts subscriptions by tier: silver and platinum required, total and gold optional.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class SubscriptionCount(
	val totalSubCount: Int? = null,
	val silverCount: Int,
	val platinumCount: Int,
	val goldCount: Int? = null

	):
			Serializable
