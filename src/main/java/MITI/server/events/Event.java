package MITI.server.events;

import MITI.server.services.Services;

/**
 * Something that happened on the server and starts operations (the scripts that listen to it)
 * when the event queue processes it.
 */
public interface Event {
    /**
     * Starts the operations of this event with the server's services and gives their number.
     */
    int execute(Services services) throws EventException;
}
