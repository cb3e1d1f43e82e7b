package MITI.server.services.schedule;

/**
 * Schedules of the repository's operations; the script commands ask nothing of it.
 */
public abstract class Schedule {
}
