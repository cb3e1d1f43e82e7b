/*
 * Lets a caller drop an object's detail data once the object is imported.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * A BW object whose details are loaded apart from its base data and can be dropped once the
 * object is imported.
 */
public interface IBWObjectWithDetails {
	void clearDetails();
}
