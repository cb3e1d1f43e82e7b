package MITI.stitching.base;

import MITI.sdk.MIRElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class represents the result of a stitching operation<br/>
 */
public class StitchingResult {

    /**
     * The MIR constant defining an automatic (runtime) matching rule.
     */
    public static final short MATCHING_RULE_AUTO = 0;

    /**
     * The MIR constant defining a relational model matching rule.
     */
    public static final short MATCHING_RULE_RELATIONAL = 1;

    /**
     * The MIR constant defining a flat file model matching rule.
     */
    public static final short MATCHING_RULE_FLAT_FILE = 2;

    /**
     * The MIR constant defining a dimensional model matching rule.
     */
    public static final short MATCHING_RULE_DIMENSIONAL = 3;

    /**
     * The MIR constant defining a case insensitive dimensional model matching rule.
     */
    public static final short MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE = 4;

    /**
     * The MIR constant defining a namespace (logical) model matching rule.
     */
    public static final short MATCHING_RULE_NAMESPACE = 5;

    /**
     * The MIR constant defining a native ID model matching rule.
     */
    public static final short MATCHING_RULE_NATIVE_ID = 6;

    /**
     * The MIR constant defining a MicroStrategy-report by name model matching rule.
     */
    public static final short MATCHING_RULE_REPORT_BY_NAME = 7;

    /**
     * The MIR constant defining a Java script model matching rule.
     */
    public static final short MATCHING_RULE_JAVASCRIPT = 8;

    /**
     * The MIR constant defining an SAP Business Warehouse data source matching rule.
     */
    public static final short MATCHING_RULE_SAPBW_DATA_SOURCE = 9;

    /**
     * The MIR constant defining a Semantic path matching rule.
     */
    public static final short MATCHING_RULE_PATH = 10;

    /**
     * The MIR constant defining a documenter matching rule.
     */
    public static final short MATCHING_RULE_DOCUMENTER = 11;

    /**
     * The MIR constant defining a Semantic map matching rule.
     */
    public static final short MATCHING_RULE_SEMANTIC_MAP = 12;

    /**
     * The MIR constant defining a Host-Native ID with path.
     */
    public static final short MATCHING_RULE_NATIVE_ID_PATH = 13;

    /**
     * The MIR constant defining the matching rule for BO objects
     */
    public static final short MATCHING_RULE_BI_SUMMARY = 14;

    /**
     * The String constant that represents a physical semantic connection.
     */
    public static final String PHYSICAL_SEMANTIC_CONNECTION = "Physical Semantic Connection";

    /**
     * The String constant that represents a logical semantic connection.
     */
    public static final String LOGICAL_SEMANTIC_CONNECTION = "Logical Semantic Connection";

    /**
     * The String constant that represents a glossary semantic connection.
     */
    public static final String GLOSSARY_SEMANTIC_CONNECTION = "Glossary Semantic Connection";

    private StitchableObject clientObject;

    private StitchableObject supplierObject;

    /**
     * Defaults 5 and 6 stay in effect until the setters override them.
     */
    private byte clientToSupplierLinkType = 5;

    private byte supplierToClientLinkType = 6;

    /**
     * Created only by getChildMatches. While null, hasWarnings and toString treat the result as
     * having no children.
     */
    private ArrayList<StitchingResult> childStitchings = null;

    private boolean warnings = false;

    /**
     * Creates a new StitchingResult<em>Each StitchingResult connects two objects</em><br>
     * <ul>
     *   <li>One client object</li>
     *   <li>One supplier object</li>
     * </ul>
     *  List[StitchingResult, StitchingResult, ...] represent the links that may made up for the client object.
     * @param client StitchableObject
     * @param supplier StitchableObject
     */
    public StitchingResult(StitchableObject client, StitchableObject supplier) {
        this.clientObject = client;
        this.supplierObject = supplier;
    }

    /**
     * Retrieves a list of possible StitchingResult for this client object.<br/>
     * <em>This list may be empty if no possible StitchingResult are possible</em><br/>
     * @return a List of StitchingResults
     */
    public List<StitchingResult> getChildMatches() {
        // Returns the live internal list, so callers attach children by adding to it.
        if(this.childStitchings == null) {
            this.childStitchings = new ArrayList<StitchingResult>();
        }
        return childStitchings;
    }

    /**
     * Overridden equals method
     * <br/> Two StitchingResult are equals if their Client and Supplier StitchableObject are the same instances
     */
    public boolean equals(Object obj) {
        // Endpoints are compared by reference, not by StitchableObject.equals. Swapping client and
        // supplier gives an unequal result.
        if(obj instanceof StitchingResult) {
            StitchingResult stitchingR = (StitchingResult) obj;
            return stitchingR.clientObject == this.clientObject &&
                    stitchingR.supplierObject == this.supplierObject;
        }
        return false;
    }

    /**
     * Default toString() method
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The header reports warnings found anywhere in the child tree, not only on this node.
        if(hasWarnings()) {
            buffer.append("Stitched with warnings:\n");
        } else {
            buffer.append("Stitched:\n");
        }
        // The top level starts at indent 1 and each child level adds one " - ". For example, a
        // grandchild line begins with " -  -  - ".
        toString(buffer, 1);
        return buffer.toString();
    }

    private void toString(StringBuffer buffer, int indent) {
        for(int i=0; i<indent; ++i) {
            buffer.append(" - ");
        }
        // Both endpoints must be non-null here, and so must their names in the sort below.
        buffer.append("client: ").append(this.clientObject.getName()).append(" / ")
            .append(MIRElementType.toCppString(this.clientObject.getType())).append("\n");

        for(int i=0; i<indent; ++i) {
            buffer.append(" - ");
        }
        buffer.append("supplier: ").append(this.supplierObject.getName()).append(" / ")
            .append(MIRElementType.toCppString(this.supplierObject.getType())).append("\n");

        if(childStitchings != null) {
            // by sorting the list of linked objects the output is always in the same sequence.
            List<StitchingResult> list = new ArrayList<StitchingResult>();
            list.addAll(childStitchings);
            Collections.sort(list, new Comparator<StitchingResult>() {
                public int compare(StitchingResult o1, StitchingResult o2) {
                    // Orders children by client name, then by supplier name. This gives the same
                    // output regardless of insertion order.
                    if(!o1.getClientObject().getName().equals(o2.getClientObject().getName())) {
                        return o1.getClientObject().getName().compareTo(o2.getClientObject().getName());
                    } else {
                        return o1.getSupplierObject().getName().compareTo(o2.getSupplierObject().getName());
                    }
                }

            });
            for(StitchingResult rl : list) {
                rl.toString(buffer, indent + 1);
            }
        }
    }

    /**
     * Overridden hashCode method
     * @return int
     */
    public int hashCode() {
        // XOR is symmetric, so a swapped pair hashes the same but is still unequal. Equal results
        // always share a hash because they hold the same instances.
        return this.clientObject.hashCode() ^ this.supplierObject.hashCode();
    }

    /**
     * @return true if this result or any of its child results has warnings.
     */
    public boolean hasWarnings() {
        // Depth-first search that stops at the first flagged node.
        if (warnings){
            return true;
        }
        if (childStitchings != null){
            for (StitchingResult sr: childStitchings){
                if (sr.hasWarnings()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * StichingResult with warnings will return true with {@see hasWarnings}
     * @param warnings whether this request should record a warning flag
     */
    public void setWarnings(boolean warnings) {
        // Sets only this node's own flag. Passing false does not hide warnings held by children.
        this.warnings = warnings;
    }

    public StitchableObject getClientObject() {
        return clientObject;
    }

    /**
     * Changing an endpoint changes equals and hashCode, so do not call this while the result is
     * held in a hash-based set or map.
     */
    public void setClientObject(StitchableObject clientObject) {
        this.clientObject = clientObject;
    }

    public StitchableObject getSupplierObject() {
        return supplierObject;
    }

    /**
     * Same rule as setClientObject: do not call this while the result is a key in a hash-based
     * collection.
     */
    public void setSupplierObject(StitchableObject supplierObject) {
        this.supplierObject = supplierObject;
    }

    public byte getClientToSupplierLinkType() {
        return clientToSupplierLinkType;
    }

    /**
     * Defines the link type in client - supplier direction
     * @param clientToSupplierLinkType byte
     */
    public void setClientToSupplierLinkType(byte clientToSupplierLinkType) {
        this.clientToSupplierLinkType = clientToSupplierLinkType;
    }

    public byte getSupplierToClientLinkType() {
        return supplierToClientLinkType;
    }

    /**
     * Defines the link type in supplier - client direction
     * @param supplierToClientLinkType byte
     */
    public void setSupplierToClientLinkType(byte supplierToClientLinkType) {
        this.supplierToClientLinkType = supplierToClientLinkType;
    }

}
