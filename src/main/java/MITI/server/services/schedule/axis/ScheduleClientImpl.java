/*
 * Holds the client-side connection to the Schedule service; it exposes no calls because Schedule
 * declares none.
 */
package MITI.server.services.schedule.axis;

import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.schedule.Schedule;

import java.net.URL;

/**
 * Client side of the Schedule service, which has no operations yet.
 */
public class ScheduleClientImpl extends Schedule {

	private final ServiceCall call;

	public ScheduleClientImpl(URL address) {
		// Binds the call object to the Schedule contract at the given address.
		call = new ServiceCall(address, Schedule.class);
	}
}
