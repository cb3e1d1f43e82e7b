/*
 * Holds what a bridge reads or writes and the bridge's own name and version, set only through the
 * constructor. JavaBridgeExec sends every field except the tool tip to the child JVM, where
 * JavaBridge rebuilds the specification for generateMetadataOrigin.
 */
package MITI.bridges.javabridgeinterface;

/**
 * What a bridge reads or writes: the tool product and the methodology, and the bridge's own
 * name and version.
 */
public class BridgeSpecification
{
	private String productWeb;
	private String productCompany;
	private String productName;
	private String productVersion;
	private String productMethodology;
	private String bridgeName;
	/**
	 * An empty value makes the child keep its jar version in the metadata origin.
	 */
	private String bridgeVersion;
	/**
	 * Not part of the child's run description, so the child's copy always has an empty tool tip.
	 */
	private String bridgeToolTip;
	private boolean multiModel;

	public BridgeSpecification(String productWeb, String productCompany, String productName, String productVersion, String productMethodology,
			String bridgeName, String bridgeVersion, String bridgeToolTip, boolean multiModel) {
		this.productWeb = productWeb;
		this.productCompany = productCompany;
		this.productName = productName;
		this.productVersion = productVersion;
		this.productMethodology = productMethodology;
		this.bridgeName = bridgeName;
		this.bridgeVersion = bridgeVersion;
		this.bridgeToolTip = bridgeToolTip;
		this.multiModel = multiModel;
	}

	public String getProductWeb() {
		return productWeb;
	}

	public String getProductCompany() {
		return productCompany;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getProductMethodology() {
		return productMethodology;
	}

	public String getBridgeName() {
		return bridgeName;
	}

	public String getBridgeVersion() {
		return bridgeVersion;
	}

	public String getBridgeToolTip() {
		return bridgeToolTip;
	}

	/** True if the bridge reads or writes a multi-model (a directory of models). */
	public boolean getMultiModel() {
		return multiModel;
	}
}
