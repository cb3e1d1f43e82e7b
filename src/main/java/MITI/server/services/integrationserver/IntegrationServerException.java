/*
 * Declared by every integration server operation; both constructors pass the message, and
 * optionally a cause, to MIRException.
 */
package MITI.server.services.integrationserver;

import MITI.MIRException;

public class IntegrationServerException extends MIRException {
  
  private static final long serialVersionUID = 1L;

  public IntegrationServerException(String message) {
    super(message);
  }

  public IntegrationServerException(String message, Throwable t) {
    super(message, t);
  }
}
