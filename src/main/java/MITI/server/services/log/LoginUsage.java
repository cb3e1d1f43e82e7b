/*
 * Holds four login counters as plain ints with no checks, so negative or overflowing values are
 * stored exactly as given. The four-argument constructor fills them through the setters.
 */
package MITI.server.services.log;

public class LoginUsage {
	private int namedUserLogins;
	private int floatingUserLogins;
	private int floatingUserDenials;
	private int totalFloatingDenials;
	
	/**
	 * Leaves every counter at zero.
	 */
	public LoginUsage(){};
	
	/**
	 * fD is stored in floatingUserDenials and totalD in totalFloatingDenials.
	 */
	public LoginUsage(int namedUserLogins, int floatingUserLogins, int fD, int totalD) {
		setNamedUserLogins(namedUserLogins);
		setFloatingUserLogins(floatingUserLogins);
		setFloatingUserDenials(fD);
		setTotalDenials(totalD);
	}

	public int getNamedUserLogins() {
		return namedUserLogins;
	}

	public void setNamedUserLogins(int namedUserLogins) {
		this.namedUserLogins = namedUserLogins;
	}

	public int getFloatingUserLogins() {
		return floatingUserLogins;
	}

	public void setFloatingUserLogins(int floatingUserLogins) {
		this.floatingUserLogins = floatingUserLogins;
	}

	/**
	 * Reads totalFloatingDenials; this getter and setTotalDenials are the only access to that
	 * field.
	 */
	public int getTotalDenials() {
		return totalFloatingDenials;
	}

	public void setTotalDenials(int totalFloatingDenials) {
		this.totalFloatingDenials = totalFloatingDenials;
	}
	
	
	public int getFloatingUserDenials() {
		return floatingUserDenials;
	}

	public void setFloatingUserDenials(int floatingUserDenials) {
		this.floatingUserDenials = floatingUserDenials;
	}
}
