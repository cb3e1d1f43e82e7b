/*
 * Describes one user-defined script: its name, description, the MIR element types and event
 * strings it applies to, its lines, a thread class name, and the source file with its modification
 * time. Identity rests on the name alone, since equals, hashCode and compareTo all use it, so
 * definitions with the same name count as the same script. The add methods grow their arrays by
 * copying and skip duplicates, and supportsEvent tests membership in the event list.
 */
package MITI.server.services.operation;

import MITI.sdk.MIRElementType;

import java.io.File;

/**
 * Script definition.
 */
public class ScriptDefinition implements Comparable<ScriptDefinition> {
	// Known MITI scripts
	public static final String MITI_BD_MAINTENANCE_SCRIPT_NAME = "Run Database Maintenance"; 
	public static final String MITI_BD_CONFNIG_UPDATE_SCRIPT_NAME = "Update configurations"; 

	// Initial file holding this script definition
	private File file = null;
	
	// Interface fields
	private String name = null;
	private String description = null;
	private short[] objectTypes = null;
	private String[] eventTypes = null;
	private String[] lines = null;
	
	// This is running object
	private String operationThreadClassName = null;
	
	// Modification time (if file based).
	private long lastModificationTime = 0;
	
	// System scripts
	private boolean mitiScript = false;
	
	// Event types
	public static final String EVENT_ON_CREATE_CHILD	= "OnCreateChild";
	public static final String EVENT_ON_UPDATE			= "OnUpdate";
	public static final String EVENT_ON_DELETE			= "OnDelete";
	public static final String EVENT_ON_DEMAND			= "OnDemand";
	public static final String EVENT_SCHEDULE			= "Schedule";
	public static final String EVENT_MENU				= "Menu";
	// admin-related event types
	public static final String EVENT_ADMIN_MENU			= "AdminMenu";
	public static final String EVENT_DBADMIN_MENU		= "DataBaseAdmin";
	// user-related event types
	public static final String EVENT_LOGIN				= "Login";
	public static final String EVENT_USER_IMPORT		= "UserImport";
	// stitching event type
	public static final String EVENT_STITCHING			= "Stitching";
	
	
	public ScriptDefinition() {
	}
	
	/**
	 * Takes the name from the last component of the file's path; a null file throws
	 * NullPointerException.
	 */
	public ScriptDefinition( File file ) {
		this.file = file;
		this.name = file.getName();
	}

	/**
	 * Writes the name, then the element types in square brackets and the event types in
	 * parentheses, each comma-separated and left out when its array is null; e.g. name S, types X
	 * and Y, and event OnUpdate give "S [X, Y] (OnUpdate)", where X and Y are the results of
	 * MIRElementType.toString.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(name);
		
		if( objectTypes != null ) {
			boolean first = true;
			buffer.append(" [");
			for( short objectTypeId : objectTypes ) {
				if( first == false )
					buffer.append(", ");
				buffer.append(MIRElementType.toString(objectTypeId));
				first = false;
			}	
			buffer.append(']');
		}
		
		if( eventTypes != null ) {
			boolean first = true;
			buffer.append(" (");
			for( String eventType : eventTypes ) {
				if( first == false )
					buffer.append(", ");
				buffer.append(eventType);
				first = false;
			}	
			buffer.append(')');
		}
		
		return(buffer.toString());
	}
	
	/**
	 * Calls equals on the other definition's name, so a null name there throws
	 * NullPointerException, while a null name only on this side gives false.
	 */
	public boolean equals( Object o ) {
		// We know names have to be unique.
		if( o instanceof ScriptDefinition )
			return( ((ScriptDefinition)o).name.equals(this.name) );
		else
			return(false);
	}
	
	/**
	 * Hashes only the name so it stays consistent with equals; a null name throws here.
	 */
	public int hashCode() {
		return( this.name.hashCode() );
	}
	
	/**
	 * Uses String ordering of names, which is case-sensitive, so "Zeta" sorts before "alpha".
	 */
	public int compareTo( ScriptDefinition scriptDef ) {
		return( this.name.compareTo(scriptDef.name) );
	}
	
	/**
	 * Adds a type only when absent, copying into an array one longer; e.g. [3, 7] plus 7 stays [3,
	 * 7], plus 9 becomes [3, 7, 9].
	 */
	public void addObjectType( short objectTypeId ) {
		if( this.objectTypes != null ) {
			// Make sure entry does not exist.
			for( short existingTypeId : objectTypes ) {
				if( existingTypeId == objectTypeId )
					return;
			}
			
			short[] objectTypeArray = new short[this.objectTypes.length + 1];
			for( int ii = 0; ii < this.objectTypes.length; ii++ ) {
				objectTypeArray[ii] = this.objectTypes[ii];
			}
			objectTypeArray[this.objectTypes.length] = objectTypeId;
			this.objectTypes = objectTypeArray; 
		}
		else {
			this.objectTypes = new short[1];
			this.objectTypes[0] = objectTypeId;
		}
	}
	
	public void addEventType( String eventType ) {
		if( this.eventTypes != null ) {
			// Make sure entry does not exist.
			for( String existingEventType : eventTypes ) {
				// The reference test matches two nulls or the same instance; equals matches equal
				// text, so a null event is stored at most once.
				if( existingEventType == eventType
						|| ( existingEventType != null && existingEventType.equals(eventType) ) )
					return;
			}
			
			String[] eventTypeArray = new String[this.eventTypes.length + 1];
			for( int ii = 0; ii < this.eventTypes.length; ii++ ) {
				eventTypeArray[ii] = this.eventTypes[ii];
			}
			eventTypeArray[this.eventTypes.length] = eventType;
			this.eventTypes = eventTypeArray; 
		}
		else {
			this.eventTypes = new String[1];
			this.eventTypes[0] = eventType;
		}
	}
	
	/**
	 * Returns false when no events are set; matching is exact and case-sensitive, and a null
	 * argument never matches a non-null entry.
	 */
	public boolean supportsEvent( String testEventType ) {
		if( this.eventTypes == null )
			return( false );
		
		for( String eventType : this.eventTypes ) {
			if( eventType.equals(testEventType) )
				return(true);
		}
		
		return( false );
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it alter this definition.
	 */
	public short[] getObjectTypes() {
		return objectTypes;
	}

	public void setObjectTypes(short[] objectTypes) {
		this.objectTypes = objectTypes;
	}

	public String[] getEventTypes() {
		return eventTypes;
	}

	public void setEventTypes(String[] eventTypes) {
		this.eventTypes = eventTypes;
	}

	public String[] getLines() {
		return lines;
	}

	public void setLines(String[] lines) {
		this.lines = lines;
	}

	public String getOperationThreadClassName() {
		return operationThreadClassName;
	}

	public void setOperationThreadClassName(String operationThreadClassName) {
		this.operationThreadClassName = operationThreadClassName;
	}

	public long getLastModificationTime() {
		return lastModificationTime;
	}

	public void setLastModificationTime(long lastModificationTime) {
		this.lastModificationTime = lastModificationTime;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Accepts any Object but casts it to File, so a non-File argument throws ClassCastException
	 * while null is stored as is.
	 */
	public void setFile(Object resourceFile) {
		this.file = (File) resourceFile;
	}

	public boolean isMitiScript() {
		return mitiScript;
	}

	public void setMitiScript(boolean mitiScript) {
		this.mitiScript = mitiScript;
	}
}
