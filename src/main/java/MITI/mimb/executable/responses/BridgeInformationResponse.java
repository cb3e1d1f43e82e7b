/*
 * Holds the information about one bridge (identity, direction, product specification and parameter
 * definitions) and converts it between XML and text. The XML constructor reads a
 * GetBridgeInformationResponse-style element into the fields, and printTo(Document, ...) writes
 * the same attribute and child names back, so the two act as a round trip except for hidden
 * parameters, which the XML writer drops. The description is derived on demand from the
 * specification and then kept in the field, so both printTo methods share the same text. The
 * no-argument constructor leaves the parameters null, so setParameters must be called before
 * either printTo.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.Mimb.MIMB;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BridgeInformationResponse extends Response
{
  private String bridgeId;
  private String bridgeDisplayName;
  /**
   * Starts empty rather than null so getBridgeDescription can test isEmpty and build a description
   * when none was supplied.
   */
  private String bridgeDescription = "";
  private boolean isExport;
  private BridgeSpecification specification;
  private Parameters parameters;

  public BridgeInformationResponse()
  {
  }

  /**
   * Reads every field from the element's attributes and children; absent children leave the
   * specification null and the parameter set empty, but a parameter with a type or open mode that
   * matches no constant makes parsing fail.
   */
  public BridgeInformationResponse(String name, Element element)
  {
    super(name, element);
    this.bridgeId = element.getAttribute("bridgeIdentifier");
    this.bridgeDisplayName = element.getAttribute("bridgeDisplayName");
    // Only the exact string EXPORT counts as export; an absent direction reads as import.
    this.isExport = element.getAttribute("direction").equals("EXPORT");
    this.bridgeDescription = element.getAttribute("description");

    // The specification is built only when a Specification child exists; the tooltip is passed as
    // an empty string, and isMultiModel is true only for the exact text true.
    Element specElement = XmlUtil.getFirstElement(element, "Specification");
    if (specElement != null) {
      this.specification = new BridgeSpecification(specElement.getAttribute("productWeb"), specElement.getAttribute("productCompany"), specElement.getAttribute("productName"), specElement.getAttribute("productVersion"), specElement.getAttribute("methodology"), this.bridgeId, specElement.getAttribute("version"), "", specElement.getAttribute("isMultiModel").equals("true"));
    }

    // Created even when there are no BridgeParameter children, so readers of a parsed response
    // always get a set, possibly empty.
    this.parameters = new Parameters();
    List children = XmlUtil.getChildElements(element, "BridgeParameter");
    if (children != null) {
      for (Iterator childIter = children.iterator(); childIter.hasNext(); ) { Element parameterXml = (Element)childIter.next();

        String key = parameterXml.getAttribute("bridgeParameterIdentifier");
        String displayName = parameterXml.getAttribute("displayName");
        // The type attribute must spell a Parameter.Type constant exactly, since valueOf is used
        // with no fallback.
        Parameter.Type type = Parameter.Type.valueOf(parameterXml.getAttribute("type"));
        boolean isMandatory = parameterXml.getAttribute("mandatory").equals("true");
        String description = parameterXml.getAttribute("description");
        // Read for every type, though printTo writes it only for FILE and DIRECTORY parameters, so
        // other types come back as false.
        boolean isTransferable = parameterXml.getAttribute("transferable").equals("true");

        // Other types keep DEFAULT without looking at the attribute, matching printTo, which
        // writes openMode only for FILE and DIRECTORY.
        Parameter.OpenMode openMode = Parameter.OpenMode.DEFAULT;
        if ((type == Parameter.Type.FILE) || (type == Parameter.Type.DIRECTORY)) {
          openMode = Parameter.OpenMode.valueOf(parameterXml.getAttribute("openMode"));
        }

        // LinkedHashMap keeps the possible values in document order; a repeated identifier keeps
        // its first position but takes the later text.
        Map possibleValues = new LinkedHashMap();
        List children2 = XmlUtil.getChildElements(parameterXml, "PossibleValue");
        Element parameterXml2;
        if (children2 != null) {
          for (Iterator valueIter = children2.iterator(); valueIter.hasNext(); ) { parameterXml2 = (Element)valueIter.next();
            possibleValues.put(parameterXml2.getAttribute("identifier"), XmlUtil.getElementValue(parameterXml2));
          }
        }

        List fileExtensions = new ArrayList();
        children2 = XmlUtil.getChildElements(parameterXml, "FileExtension");
        Element fileExtensionXml;
        if (children2 != null) {
          for (Iterator extIter = children2.iterator(); extIter.hasNext(); ) { fileExtensionXml = (Element)extIter.next();
            fileExtensions.add(XmlUtil.getElementValue(fileExtensionXml));
          }
        }
        // The Parameter constructor takes the extensions as an array, so the collected list is
        // copied into one sized to match.
        String[] fileExtensionsArray = (String[])fileExtensions.toArray(new String[fileExtensions.size()]);

        // A missing DefaultValue or one whose text comes back null falls back to an empty string.
        String defaultValue = "";
        Element defaultXml = XmlUtil.getFirstElement(parameterXml, "DefaultValue");
        if (defaultXml != null) {
          String tempValue = XmlUtil.getElementValue(defaultXml);
          if (tempValue != null) {
            defaultValue = tempValue;
          }
        }
        // Unlike the default, an absent saved value stays null, which printTo uses to decide
        // whether to write a SavedValue element at all.
        String savedValue = null;
        Element savedXml = XmlUtil.getFirstElement(parameterXml, "SavedValue");
        if (savedXml != null) {
          String tempValue = XmlUtil.getElementValue(savedXml);
          if (tempValue != null) {
            savedValue = tempValue;
          }
        }
        // Historical values keep their document order, and entries whose text comes back null are
        // skipped.
        List historicalValues = new ArrayList();
        children2 = XmlUtil.getChildElements(parameterXml, "HistoricalValue");
        if (children2 != null) {
          for (Iterator histIter = children2.iterator(); histIter.hasNext(); ) { Element historicalXml = (Element)histIter.next();

            String temp = XmlUtil.getElementValue(historicalXml);
            if (temp != null) {
              historicalValues.add(temp);
            }
          }
        }
        Parameter parameter = new Parameter(key, displayName, description, defaultValue, type, isMandatory, fileExtensionsArray, openMode, isTransferable, possibleValues, savedValue, historicalValues);

        this.parameters.addParameter(parameter);
      }
    }
  }

  public void setBridgeId(String bridgeId) {
    this.bridgeId = bridgeId;
  }

  public void setBridgeDisplayName(String bridgeDisplayName) {
    this.bridgeDisplayName = bridgeDisplayName;
  }

  public void setIsExport(boolean isExport) {
    this.isExport = isExport;
  }

  public void setSpecification(BridgeSpecification specification) {
    this.specification = specification;
  }

  public void setParameters(Parameters parameters) {
    this.parameters = parameters;
  }

  public String getBridgeId() {
    return this.bridgeId;
  }

  public String getBridgeDisplayName() {
    return this.bridgeDisplayName;
  }

  public boolean isExport() {
    return this.isExport;
  }

  public BridgeSpecification getSpecification() {
    return this.specification;
  }

  public Parameters getParameters() {
    return this.parameters;
  }

  /**
   * Builds the description lazily only when none is set and a specification exists, then stores
   * it, so later calls return the cached text unchanged; a description read from XML is never
   * rebuilt. For an import bridge the result is the import specification line and a newline, the
   * model line, the bridge line and a newline, then a further newline and the specification
   * tooltip.
   */
  public String getBridgeDescription() {
    if (this.bridgeDescription.isEmpty() && (this.specification != null)) {
      // The direction picks the EXPORT or IMPORT family of message templates; the arguments passed
      // are the same in both branches.
      if (this.isExport) {
        this.bridgeDescription += MIMB.TOOL_EXPORT_SPECIFICATION.toString(new Object[] { this.specification.getProductCompany(), this.specification.getProductName(), this.specification.getProductVersion(), this.specification.getProductWeb() }) + "\n";
        this.bridgeDescription += MIMB.TOOL_MODEL_EXPORT.toString(new Object[] { this.specification.getProductMethodology(), this.bridgeDisplayName, "" });
        this.bridgeDescription += MIMB.TOOL_EXPORT_BRIDGE.toString(new Object[] { this.bridgeId, this.specification.getBridgeVersion() }) + "\n";
      } else {
        this.bridgeDescription += MIMB.TOOL_IMPORT_SPECIFICATION.toString(new Object[] { this.specification.getProductCompany(), this.specification.getProductName(), this.specification.getProductVersion(), this.specification.getProductWeb() }) + "\n";
        this.bridgeDescription += MIMB.TOOL_MODEL_IMPORT.toString(new Object[] { this.specification.getProductMethodology(), this.bridgeDisplayName, "" });
        this.bridgeDescription += MIMB.TOOL_IMPORT_BRIDGE.toString(new Object[] { this.bridgeId, this.specification.getBridgeVersion() }) + "\n";
      }

      // The tooltip follows after an extra newline, so it is separated from the generated lines by
      // a blank line.
      this.bridgeDescription = (this.bridgeDescription + "\n" + this.specification.getBridgeToolTip());
    }
    return this.bridgeDescription;
  }

  @Override
  public Element printTo(Document doc, Element root, List<LogEvent> logEvents)
  {
    // With no root the new element is attached to the document itself, making it the document
    // element.
    Element element = addChildElement(root == null ? doc : root, "GetBridgeInformationResponse");

    element.setAttribute("bridgeIdentifier", getBridgeId());
    element.setAttribute("bridgeDisplayName", getBridgeDisplayName());
    element.setAttribute("direction", this.isExport ? "EXPORT" : "IMPORT");
    // Goes through the getter rather than the field, so a description derived from the
    // specification is written and also cached as a side effect.
    element.setAttribute("description", getBridgeDescription());

    // The Specification child is written only when a specification exists, matching the
    // constructor, which builds one only when that child is present.
    if (this.specification != null) {
      Element specificationXml = addChildElement(element, "Specification");
      specificationXml.setAttribute("version", this.specification.getBridgeVersion());
      specificationXml.setAttribute("methodology", this.specification.getProductMethodology());
      specificationXml.setAttribute("productName", this.specification.getProductName());
      specificationXml.setAttribute("productVersion", this.specification.getProductVersion());
      specificationXml.setAttribute("productCompany", this.specification.getProductCompany());
      specificationXml.setAttribute("productWeb", this.specification.getProductWeb());
      specificationXml.setAttribute("isMultiModel", this.specification.getMultiModel() ? "true" : "false");
    }

    for (Iterator itor = this.parameters.iterator(); itor.hasNext(); ) {
      Parameter parameter = (Parameter)itor.next();

      // Hidden parameters never appear in the XML, so a response rebuilt from this output lacks
      // them.
      if (parameter.isHidden())
      {
        continue;
      }
      Element parameterXml = addChildElement(element, "BridgeParameter");
      parameterXml.setAttribute("bridgeParameterIdentifier", parameter.getName());
      parameterXml.setAttribute("displayName", parameter.getDisplayName());
      parameterXml.setAttribute("type", parameter.getType().toString());
      parameterXml.setAttribute("mandatory", parameter.isMandatory() ? "true" : "false");
      parameterXml.setAttribute("description", parameter.getDescription());

      // Transferable and open mode are emitted only for FILE and DIRECTORY parameters; the
      // constructor supplies false and DEFAULT for the others.
      if ((parameter.getType() == Parameter.Type.FILE) || (parameter.getType() == Parameter.Type.DIRECTORY)) {
        parameterXml.setAttribute("transferable", parameter.isTransferable() ? "true" : "false");
        parameterXml.setAttribute("openMode", parameter.getOpenMode().toString());
      }

      // Possible values are written only for ENUMERATED parameters and file extensions only for
      // FILE and DIRECTORY ones; every other type gets neither kind of child.
      if (parameter.getType() == Parameter.Type.ENUMERATED) {
        Map possibleValues = parameter.getPossibleValues();
        if (possibleValues != null) {
          Iterator iterator2 = possibleValues.keySet().iterator();
          while (iterator2.hasNext()) {
            String possibleValue = (String)iterator2.next();
            String description = (String)possibleValues.get(possibleValue);

            // Each entry becomes one PossibleValue element, with the map key as the identifier
            // attribute and the map value as the element text.
            Element possibleValuesXml = addChildElement(parameterXml, "PossibleValue");
            possibleValuesXml.setAttribute("identifier", possibleValue);
            XmlUtil.setElementValue(possibleValuesXml, description);
          }
        }
      } else if ((parameter.getType() == Parameter.Type.FILE) || (parameter.getType() == Parameter.Type.DIRECTORY)) {
        List fileExt = parameter.getFileExtensions();
        if (fileExt != null) {
          Iterator iter2 = fileExt.iterator();
          while (iter2.hasNext()) {
            String ext = (String)iter2.next();
            Element fileExtensionXml = addChildElement(parameterXml, "FileExtension");
            XmlUtil.setElementValue(fileExtensionXml, ext);
          }
        }
      }

      // A DefaultValue element is always written, so the constructor always finds one and reads an
      // empty value as an empty string.
      Element defaultXml = addChildElement(parameterXml, "DefaultValue");
      XmlUtil.setElementValue(defaultXml, parameter.getDefaultValue());

      // Skipping a null saved value keeps the constructor's null, so absent and empty saved values
      // stay distinct across a round trip.
      if (parameter.getSavedValue() != null) {
        Element savedXml = addChildElement(parameterXml, "SavedValue");
        XmlUtil.setElementValue(savedXml, parameter.getSavedValue());
      }

      List historical = parameter.getHistoricalValues();
      Iterator iter2;
      iter2 = historical.iterator();
      while (iter2.hasNext()) {
        String hist = (String)iter2.next();
        Element histXml = addChildElement(parameterXml, "HistoricalValue");
        XmlUtil.setElementValue(histXml, hist);
      }

    }

    return element;
  }

  /**
   * Writes a human-readable dump in the same order as the XML: the identifier in brackets, the
   * description, the specification block if any, then one indented block per parameter.
   */
  @Override
  public void printTo(StringBuffer buf)
  {
    BridgeSpecification spec = getSpecification();
    Parameters parameters = getParameters();
    String desc = getBridgeDescription();

    buf.append("[" + getBridgeId() + "]").append("\n");
    buf.append(desc).append("\n");
    if (spec != null) {
      buf.append("[Bridge Specification]").append("\n");
      buf.append("  version:" + spec.getBridgeVersion()).append("\n");
      buf.append("  methodology:" + spec.getProductMethodology()).append("\n");
      buf.append("  productName:" + spec.getProductName()).append("\n");
      buf.append("  productVersion:" + spec.getProductVersion()).append("\n");
      buf.append("  productCompany:" + spec.getProductCompany()).append("\n");
      buf.append("  productWeb:" + spec.getProductWeb()).append("\n");
      // Here the multi-model flag prints as 1 or 0, whereas the XML form uses true and false.
      buf.append("  isMultiModel:" + (spec.getMultiModel() ? "1" : "0")).append("\n");
    }
    buf.append("[Bridge Parameters]").append("\n");
    // Unlike the XML writer, this loop does not check isHidden, so hidden parameters are listed
    // too.
    for (Iterator itor = parameters.iterator(); itor.hasNext(); ) {
      Parameter parameter = (Parameter)itor.next();
      buf.append("  [" + parameter.getName() + "]").append("\n");
      buf.append("    displayName:" + parameter.getDisplayName()).append("\n");
      buf.append("    type:" + parameter.getType().toString()).append("\n");
      buf.append("    mandatory:" + (parameter.isMandatory() ? "true" : "false")).append("\n");
      buf.append("    description:" + parameter.getDescription()).append("\n");
      if ((parameter.getType() == Parameter.Type.FILE) || (parameter.getType() == Parameter.Type.DIRECTORY)) {
        buf.append("    transferable:" + (parameter.isTransferable() ? "true" : "false")).append("\n");
        buf.append("    openMode:" + parameter.getOpenMode().toString()).append("\n");
      }
      if (parameter.getType() == Parameter.Type.ENUMERATED) {
        buf.append("    [Possible Values]").append("\n");
        Map possibleValues = parameter.getPossibleValues();
        if (possibleValues != null) {
          Iterator iterator2 = possibleValues.keySet().iterator();
          while (iterator2.hasNext()) {
            String possibleValue = (String)iterator2.next();
            // Only the identifiers are printed; the descriptions held as map values are left out
            // of the text form.
            buf.append("      " + possibleValue).append("\n");
          }
        }
      } else if ((parameter.getType() == Parameter.Type.FILE) || (parameter.getType() == Parameter.Type.DIRECTORY)) {
        Iterator iter2;
        // Extensions go on one line separated by spaces, so a FILE parameter with extensions xml
        // and xsd prints file extensions:xml xsd followed by a trailing space.
        buf.append("    file extensions:");
        List fileExt = parameter.getFileExtensions();
        if (fileExt != null) {
          iter2 = fileExt.iterator();
          while (iter2.hasNext()) {
            String ext = (String)iter2.next();
            buf.append(ext + " ");
          }
        }
        buf.append("\n");
      }
      buf.append("    default value:" + parameter.getDefaultValue()).append("\n");
      if (parameter.getSavedValue() != null) {
        buf.append("    saved value:" + parameter.getSavedValue()).append("\n");
      }
      List historical = parameter.getHistoricalValues();
      // The Historical Values header and its trailing blank line are printed only when at least
      // one value exists.
      if ((historical != null) && (!historical.isEmpty())) {
        buf.append("    [Historical Values]").append("\n");
        Iterator iter2 = historical.iterator();
        while (iter2.hasNext()) {
          String hist = (String)iter2.next();
          buf.append("      " + hist).append("\n");
        }
        buf.append("\n");
      }
    }
  }
}
