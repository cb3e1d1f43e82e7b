/*
 * Holds the metadata of one HDFS file entry, both as typed fields and as a map of labelled string
 * properties read through getUDPs. The constructor fills both from the same values. The setters
 * change only the fields, so after setName the "Name" property still holds the constructor's
 * value. MetadataLoader builds one File per listed entry and calls setSeparator on each.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects;

import MITI.sdk.MIRDate;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class File extends ImportObject {
	/**
	 * Folder part without leading or trailing slash; for example, MetadataLoader turns
	 * "/data/in/a.csv" with name "a.csv" into "data/in".
	 */
	private String parentPath;
	private String group;
	private String owner;
	private String name;
	private MIRDate accessTime;
	private MIRDate modificationTime;
	private long blockSize;
	private long length;
	private short replication;
	private String permissions;
	boolean encrypted;
	/**
	 * Static, so setSeparator called on any one instance changes the value seen by all File
	 * objects.
	 */
	public static String pathSeparator;

	/**
	 * Keys are fixed labels such as "Owner"; being a HashMap, getUDPs does not return them in
	 * insertion order.
	 */
	private HashMap<String,String> properties=new HashMap<String,String>();

	public File(String parentPath, String group, String owner,
			String fileName, long accesTime, long modificationTime,
			long blockSize, long len, short replication,
			String permissions, boolean encrypted) {
		this.parentPath=parentPath;
		this.group=group;
		this.owner=owner;
		this.name=fileName;
		// The long times are wrapped in MIRDate once, and the properties below take the text of
		// these same objects.
		this.accessTime=new MIRDate(accesTime);
		this.modificationTime=new MIRDate(modificationTime);
		this.blockSize=blockSize;
		this.length=len;
		this.replication=replication;
		this.permissions=permissions;
		this.encrypted=encrypted;
		
		addUDP("Group", group);
		addUDP("Owner", owner);
		addUDP("Name", fileName);
		addUDP("Access time", this.accessTime.toString());
		addUDP("Modification time", this.modificationTime.toString());
		addUDP("Block size", String.valueOf(blockSize));
		addUDP("Length", String.valueOf(len));
		addUDP("Replication", String.valueOf(replication));
		addUDP("Permissions", permissions);
		// The flag is stored as the text "YES" or "NO" rather than "true" or "false".
		addUDP("Encrypted", encrypted?"YES":"NO");
	}

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath.replace("", "");
	}

	public String getGroup(){
		return group;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getName() {
		return name;
	}
	public void setName(String fileName) {
		this.name = fileName;
	}
	public MIRDate getAccessTime() {
		return accessTime;
	}
	public void setAccessTime(MIRDate accesTime) {
		this.accessTime = accesTime;
	}
	public MIRDate getModificationTime(){
		return modificationTime;
	}
	public void setModificationTime(MIRDate modificationTime) {
		this.modificationTime = modificationTime;
	}
	public long getLength() {
		// Returns the stored length, so an empty file shows 0.
		return length;
	}
	public void setLength(long len) {
		this.length = len;
	}
	/**
	 * The short field is widened to int on return.
	 */
	public int getReplication() {
		return replication;
	}
	
	public void setReplication(short replication) {
		this.replication = replication;
	}
	public String getPermissions() {
		return permissions;
	}
	public void setPermissions(String permission) {
		this.permissions = permission;
	}
	public boolean isEncrypted() {
		return encrypted;
	}
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	public void setSeparator(String name) {
		pathSeparator = name;
	}
	
	/**
	 * A repeated key replaces the earlier value.
	 */
	public void addUDP(String key, String value) {
		properties.put(key, value);
	}

	/**
	 * Returns the map's live entry set, so changing an entry's value changes the stored property.
	 */
	public Set<Map.Entry<String, String>> getUDPs(){
		return properties.entrySet();
	}
}
