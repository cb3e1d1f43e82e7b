/*
 * Holds one parsed line of the bridge list as fixed values. MIRModelBridges.load builds each
 * instance and its lookups read it through the getters; there are no setters.
 */
package MITI.bridges.mimb;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * An installed bridge, as the bridge list names it: its id, direction, Interface class,
 * display name and specification.
 */
public class BridgeLibrary
{
	private String bridgeId;
	/**
	 * True when the line's direction field was EXPORT, false when it was IMPORT.
	 */
	private boolean isExport;
	private String interfaceClassName;
	private String displayName;
	/**
	 * MIRModelBridges.getBridge(BridgeSpecificationLiteral) compares this field by identity.
	 */
	private BridgeSpecificationLiteral specification;

	public BridgeLibrary(String bridgeId, boolean isExport, String interfaceClassName, String displayName, BridgeSpecificationLiteral specification) {
		this.bridgeId = bridgeId;
		this.isExport = isExport;
		this.interfaceClassName = interfaceClassName;
		this.displayName = displayName;
		this.specification = specification;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public boolean isExport() {
		return isExport;
	}

	/** The BridgeInterface class that BridgeLoader loads for this bridge. */
	public String getInterfaceClassName() {
		return interfaceClassName;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** The specification literal of catalog MBLST. */
	public BridgeSpecificationLiteral getSpecification() {
		return specification;
	}
}
