/*
 * Collects the bridges available in one direction, each with an optional specification, and
 * renders them either as XML or as a plain list of identifiers. Callers fill it with addBridge and
 * the setters, and the printTo methods then walk the map in insertion order. The XML form marks
 * the bridge whose display name equals lastBridge, and adds Specification children only when
 * withSpecification is set.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.server.services.common.LogEvent;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BridgeListResponse extends Response
{
  private String lastBridge = "";
  /**
   * A LinkedHashMap keeps bridges in the order they were added; adding a bridge a second time
   * replaces its specification but leaves its position unchanged.
   */
  private Map<BridgeLibrary, BridgeSpecificationLiteral> bridges = new LinkedHashMap();
  private boolean isExport = false;
  private boolean withSpecification = false;

  public void setLastBridge(String name)
  {
    this.lastBridge = name;
  }

  public void addBridge(BridgeLibrary bridge, BridgeSpecificationLiteral spec)
  {
    this.bridges.put(bridge, spec);
  }

  public BridgeSpecificationLiteral getBridgeSpec(BridgeLibrary bridge)
  {
    return (BridgeSpecificationLiteral)this.bridges.get(bridge);
  }

  public void setIsExport(boolean b)
  {
    this.isExport = b;
  }

  public boolean isExport()
  {
    return this.isExport;
  }

  public String lastBridge()
  {
    return this.lastBridge;
  }

  public Collection<BridgeLibrary> getBridges()
  {
    // Returns the map's key-set view, so removing an element through it also removes that bridge
    // and its specification.
    return this.bridges.keySet();
  }

  public void setWithSpecification(boolean b)
  {
    this.withSpecification = b;
  }

  public boolean getWithSpecification()
  {
    return this.withSpecification;
  }

  @Override
  public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
  {
    Element element = addChildElement(root == null ? doc : root, "GetBridgeListResponse");
    // The direction is stored once for the whole list and repeated on each Bridge element below.
    element.setAttribute("direction", isExport() ? "EXPORT" : "IMPORT");

    Iterator itor = this.bridges.entrySet().iterator();
    BridgeLibrary bridge;
    Entry entry;
    while (itor.hasNext()) {
      entry = (Entry)itor.next();
      bridge = (BridgeLibrary)entry.getKey();
      Element bridgeElement = addChildElement(element, "Bridge");
      bridgeElement.setAttribute("bridgeIdentifier", bridge.getBridgeId());
      bridgeElement.setAttribute("direction", isExport() ? "EXPORT" : "IMPORT");
      Element nameElement = addChildElement(bridgeElement, "DisplayName");
      nameElement.setAttribute("bridgeDisplayName", bridge.getDisplayName());
      // The last-used mark is matched by display name, not by bridge identifier, so every bridge
      // sharing that display name is marked.
      if (bridge.getDisplayName().equals(lastBridge())) {
        nameElement.setAttribute("lastUsed", "true");
      }

      // Without the flag, Bridge elements carry only the identifier, direction and display name.
      if (getWithSpecification()) {
        Element specElement = addChildElement(bridgeElement, "Specification");
        BridgeSpecificationLiteral spec = (BridgeSpecificationLiteral)entry.getValue();
        if (spec != null) {
          // Both version and productVersion are filled from getTool_Versions.
          specElement.setAttribute("version", spec.getTool_Versions());
          specElement.setAttribute("methodology", spec.getMethodology_Summary());
          specElement.setAttribute("productName", spec.getTool_Name());
          specElement.setAttribute("productVersion", spec.getTool_Versions());
          specElement.setAttribute("productCompany", spec.getVendor_Name());
          specElement.setAttribute("productWeb", spec.getTool_Web());
          specElement.setAttribute("isMultiModel", spec.isBridge_IsRepositoryMultiModel() ? "true" : "false");
        } else {
          specElement.setAttribute("version", "UNDEFINED");
          specElement.setAttribute("methodology", "UNDEFINED");
          specElement.setAttribute("productName", "UNDEFINED");
          specElement.setAttribute("productVersion", "UNDEFINED");
          specElement.setAttribute("productCompany", "UNDEFINED");
          specElement.setAttribute("productWeb", "http://UNDEFINED");
          specElement.setAttribute("isMultiModel", "false");
        }
      }
    }

    return element;
  }

  /**
   * The text form prints only each bridge identifier on its own line, in insertion order, and
   * ignores direction, specification and last-used state.
   */
  @Override
  public void printTo(StringBuffer buf)
  {
    Iterator itor = this.bridges.entrySet().iterator();
    BridgeLibrary bridge;

    while (itor.hasNext()) {
      Entry entry = (Entry)itor.next();
      bridge = (BridgeLibrary)entry.getKey();
      buf.append(((BridgeLibrary)bridge).getBridgeId()).append("\n");
    }
  }
}
