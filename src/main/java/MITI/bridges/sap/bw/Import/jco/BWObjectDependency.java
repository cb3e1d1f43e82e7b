/*
 * Holds one dependency edge: the target's name and type from BWObjectId, two repository
 * classification strings, and the BWObject it resolves to. That object is filled in later through
 * setTargetObject.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;

/**
 * A link from a BW object to another one, named by its name and type: its association type and
 * sub type as the repository gives them, and the object once resolved.
 */
public class BWObjectDependency extends BWObjectId {

	private String _assocType = "";
	private String _subType = "";
	/**
	 * Null until setTargetObject is called, so readers of getTargetObject must handle null.
	 */
	private BWObject _targetObject;

	public BWObjectDependency(String name, String type) {
		super(name, type);
	}

	public BWObjectDependency(String name, BWObjectType2 type) {
		super(name, type);
	}

	public String getAssocType() {
		return _assocType;
	}

	/**
	 * Null becomes "", so getAssocType never returns null.
	 */
	public void setAssocType(String assocType) {
		_assocType = assocType == null ? "" : assocType;
	}

	public void setSubType(String subType) {
		_subType = subType == null ? "" : subType;
	}

	public BWObject getTargetObject() {
		return _targetObject;
	}

	public void setTargetObject(BWObject targetObject) {
		_targetObject = targetObject;
	}
}
