package MITI.server.services.common;

/**
 * Session data object.
 */
public class SessionHandle {
	/**
	 * Starts at -1 until setSessionId is called. equals and hashCode read only this field, so any
	 * two handles that were never given an id compare equal.
	 */
	private int sessionId = -1;
	private String verificationKey;
	private int userId = -1;
	private boolean isThirdPartyUser = false;
	private String userName = null;
	private String userFullName = null;
	private boolean isNamedLicense;
	/**
	 * Defaults to 0, while sessionId and userId default to -1.
	 */
	private int parentSessionId = 0;

	/**
	 * Two sessions are equal if they have the same session id.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object otherObject) {
		// Only the session id is compared, so handles with different users or keys but the same id
		// are equal. Changing the id of a handle already held in a hash set or map leaves it filed
		// under its old hash.
		if (otherObject instanceof SessionHandle) {
			return ((SessionHandle)otherObject).getSessionId() == sessionId;
		}
		return false;
	}

	/**
	 * Hash code is the session id.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return sessionId;
	}

	/**
	 * Returns session id.
	 * 
	 * @return session id
	 */
	public int getSessionId() {
		return sessionId;
	}

	/**
	 * Sets session id.
	 * 
	 * @param sessionId
	 *            session id
	 */
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Returns verification key.
	 * 
	 * @return verification key
	 */
	public String getVerificationKey() {
		return verificationKey;
	}

	/**
	 * Sets verification key.
	 * 
	 * @param verificationKey
	 *            verification key
	 */
	public void setVerificationKey(String verificationKey) {
		this.verificationKey = verificationKey;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public boolean isThirdPartyUser() {
		return isThirdPartyUser;
	}

	public void setThirdPartyUser(boolean isThirdPartyUser) {
		this.isThirdPartyUser = isThirdPartyUser;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setNamedLicense(boolean isNamedLicense) {
		this.isNamedLicense = isNamedLicense;
	}

	public boolean isNamedLicense() {
		return isNamedLicense;
	}

	public int getParentSessionId() {
		return parentSessionId;
	}

	public void setParentSessionId(int parentSessionId) {
		this.parentSessionId = parentSessionId;
	}
}
