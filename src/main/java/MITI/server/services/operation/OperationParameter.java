package MITI.server.services.operation;

import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The OperationParameter class represents parameter used when starting an operation.
 * Depending on the parameter it keeps reference to the parameter value of specific type.
 * <br/><br/>
 * The set of properties is different for different parameter types.<br/>
 * <b>String type:</b><br/>
 * <ul>
 * <li> stringValue			- valid String reference
 * </ul><br/>
 * <br/><b>Integer type:</b><br/>
 * <ul>
 * <li> intValue			- parameter value (booleans are stored as 1 or 0)
 * </ul><br/>
 * <br/><b>Object id type:</b><br/>
 * <ul>
 * <li> mirObjectId			- parameter value
 * </ul><br/>
 * <br/> <b>MIMB transformation parameter:</b><br/>
 * <ul>
 * <li> mimbParameterValue	- parameter value
 * </ul>
 */
public class OperationParameter {
	public static final short TYPE_UNDEFINED = 0;
	public static final short TYPE_STRING = 1;
	public static final short TYPE_INT = 2;
	public static final short TYPE_OBJECT_ID = 3;
	public static final short TYPE_MIMB = 4;
	
	private String name;
	private String stringValue;
	private int intValue;
	private ObjectIdentifier mirObjectId;
	private MimbTransformationParameter mimbParameterValue;
	/**
	 * Type tracks the last setter used. The no-arg constructor leaves it undefined, so every
	 * getter returns 0 or null.
	 */
	private short type = TYPE_UNDEFINED;
	
	public OperationParameter() {
	}
	
	public OperationParameter(String name, String stringValue ) {
		setName(name);
		setStringValue(stringValue);
	}
	
	public OperationParameter(String name, int intValue ) {
		setName(name);
		setIntValue(intValue);
	}

	/**
	 * A boolean is stored as 1 or 0 with TYPE_INT, so getType cannot tell it apart from an int
	 * parameter.
	 */
	public OperationParameter(String name, boolean boolValue ) {
		setName(name);
		setIntValue(boolValue ? 1 : 0);
	}

	public OperationParameter(String name, ObjectIdentifier objectId ) {
		setName(name);
		setMirObjectId(objectId);
	}

	public OperationParameter(String name, MimbTransformationParameter mimbParameter ) {
		setName(name);
		setMimbParameterValue(mimbParameter);
	}

	public String getName() {
		return(this.name);
	}

	public void setName( String name ) {
		this.name = name;
	}

	/**
	 * The getters check the type before returning. After setStringValue("a") then setIntValue(5),
	 * getStringValue returns null even though the string field still holds "a".
	 */
	public int getIntValue() {
		if( this.type != TYPE_INT )
			return(0);
		return(this.intValue);
	}

	public void setIntValue( int intValue ) {
		this.type = TYPE_INT;
		this.intValue = intValue;
	}
	
	public MimbTransformationParameter getMimbParameterValue() {
		if( this.type != TYPE_MIMB )
			return(null);
		return(this.mimbParameterValue);
	}

	public void setMimbParameterValue( MimbTransformationParameter mimbParameterValue ) {
		this.type = TYPE_MIMB;
		this.mimbParameterValue = mimbParameterValue;
	}
	
	public ObjectIdentifier getMirObjectId() {
		if( this.type != TYPE_OBJECT_ID )
			return(null);
		return(this.mirObjectId);
	}

	public void setMirObjectId( ObjectIdentifier mirObjectId ) {
		this.type = TYPE_OBJECT_ID;
		this.mirObjectId = mirObjectId;
	}
	
	public String getStringValue() {
		if( this.type != TYPE_STRING )
			return(null);
		return(this.stringValue);
	}

	/**
	 * A null string still sets TYPE_STRING, so getType alone does not prove a value is present.
	 */
	public void setStringValue( String stringValue ) {
		this.type = TYPE_STRING;
		this.stringValue = stringValue;
	}

	public short getType() {
		return type;
	}

	/**
	 * This changes only the type tag, not the stored values. Switching a parameter to TYPE_STRING
	 * exposes whatever stringValue last held, or null if it was never set.
	 */
	public void setType(short type) {
		this.type = type;
	}
}
