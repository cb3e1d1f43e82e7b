package MITI.server.rhino.commands;

/**
 * Command set of the Schedule service that Util loads with the others. No script or code names a
 * function of it, so it registers none.
 */
public class ScheduleCommands {
}
