/*
 * Holds a mutable description of one server operation: its name, the session it runs under, the
 * object it concerns and an abort-requested flag. Every field starts as null or false and changes
 * only through its own setter.
 */
package MITI.server.services.operation;

import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The OperationInfo class describes an operation running on the server.
 */
public class OperationInfo {
	private String operationName = null;
	private SessionHandle operationSession = null;
	private ObjectIdentifier operationObjectId = null;
	private boolean isAbortRequested = false;
	
	public OperationInfo() {
	}
	
	public String getOperationName() {
		return(operationName);
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public SessionHandle getOperationSession() {
		return(operationSession);
	}
	public void setOperationSession(SessionHandle operationSession) {
		this.operationSession = operationSession;
	}
	public ObjectIdentifier getOperationObjectId() {
		return(operationObjectId);
	}
	public void setOperationObjectId(ObjectIdentifier operationObjectId) {
		this.operationObjectId = operationObjectId;
	}
	/**
	 * Only reports the value last stored by setAbortRequested; nothing in this class acts on it.
	 */
	public boolean isAbortRequested() {
		return(isAbortRequested);
	}
	public void setAbortRequested( boolean isAbortRequested ) {
		this.isAbortRequested = isAbortRequested;
	}
}
