/*
 * Keeps one static map from session id to the handle the server opened, shared by every thread of
 * the server. verifySessionId looks up the caller's id there and compares the verification keys.
 */
package MITI.server.services.common;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The login sessions the server has open. The authentication service adds a session when it
 * opens it and removes it when it ends; each SOAP binding checks the caller's session here before
 * it serves a call.
 */
public class AuthenticationValidator {
	/**
	 * ConcurrentHashMap lets logins, logouts and checks run on different threads without a lock;
	 * adding a second session with the same id replaces the first.
	 */
	private static final ConcurrentHashMap<Integer, SessionHandle> sessions = new ConcurrentHashMap<Integer, SessionHandle>();

	public static void addSession(SessionHandle session) {
		sessions.put(session.getSessionId(), session);
	}

	public static void removeSession(SessionHandle session) {
		// Removes by id alone, so the handle passed need not be the stored one.
		sessions.remove(session.getSessionId());
	}

	/**
	 * Passes when the server opened a session of this id with the same verification key.
	 */
	public static void verifySessionId(SessionHandle session) throws AuthenticationException {
		if (session == null)
			throw new AuthenticationException("No session.");
		SessionHandle open = sessions.get(session.getSessionId());
		if (open == null)
			throw new AuthenticationException("The session " + session.getSessionId() + " is not open.");
		String key = open.getVerificationKey();
		// The key match is null-safe: a stored null key passes only a null caller key, and a
		// stored "k1" against a caller's "k2" fails.
		if (key == null ? session.getVerificationKey() != null : !key.equals(session.getVerificationKey()))
			throw new AuthenticationException("The session " + session.getSessionId() + " has a wrong verification key.");
	}
}
