/*
 * Runs posted events one at a time, in the order they were posted, on a single background thread.
 * Any caller adds events through postEvent to a shared static list guarded by that list's own
 * monitor. The thread created by the first startEventProcessing call waits on the monitor, takes
 * events from the front, executes each against the stored services and logs the result.
 */
package MITI.server.events;

import MITI.messages.MIRServerUtil.SVRUTL;
import MITI.server.services.Services;

import java.util.LinkedList;

/**
 * Mechanism to process events in the order in which they are received by the
 * server.
 * 
 * This also means that only one event is processed at any given time.
 */
public class EventQueue extends Thread {
    /**
     * Shared by posting threads and the worker thread, so every access synchronizes on this list.
     */
    private static LinkedList<Event> events = new LinkedList<>();
    private static EventQueue thread = null;
    private Services services = null;

    public static void postEvent(Event event) {
        synchronized (events) {
            events.addLast(event);
            // Wakes the worker if it is waiting on an empty list.
            events.notify();
        }
    }

    public static synchronized void startEventProcessing(Services services) {
        // Only the first call creates the thread, so services passed in later calls are ignored.
        if (thread == null) {
            thread = new EventQueue(services);
            thread.start();
        }
    }

    private EventQueue(Services services) {
        this.services = services;
        // A daemon thread does not keep the JVM running.
        setDaemon(true);
    }

    @Override
    public void run() {
        setName("EventQueue");

        while (true) {
            try {
                for (Event event; true;) {
                    synchronized (events) {
                        // Polls again after each wake-up, so a spurious wake-up just waits again.
                        for (event = events.poll(); event == null; event = events.poll()) {
                            events.wait();
                        }
                    }
                    // Runs outside the lock, so posting is not blocked while an event executes.
                    try {
                        int nEvents = event.execute(services);
                        SVRUTL.MSG_STARTED_EVENT.log(event.toString(), nEvents);
                    } catch (EventException e) {
                        SVRUTL.ERR_FAILED_TO_START_EVENT.log(e, event.toString(), e.getMessage());
                    }
                }
            } catch (Throwable e) {
                // The outer loop resumes processing after any unexpected throwable, so the thread
                // keeps running.
                SVRUTL.ERR_GENERAL_EVENT_PROCESSING.log(e, e.getMessage());
            }
        }
    }
}
