/*
 * Carries a bridge test request, adding a direction flag and a log level to the fields handled by
 * BridgeRunRequest and reading and writing both as XML attributes beside them.
 */
package MITI.mimb.executable.requests;

import MITI.util.XmlUtil;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TestRequest extends BridgeRunRequest
{
  private boolean isExport = false;
  private String logLevel = "";

  @Override
  public void parse(Element element)
  {
    super.parse(element);
    // Only the exact value EXPORT selects export; any other value, including an absent attribute,
    // reads as import.
    this.isExport = element.getAttribute("direction").equals("EXPORT") ? true : false;
    logLevel = element.getAttribute("logLevel");
  }

  @Override
  protected void serialize(Document doc, Element root)
  {
    super.serialize(doc, root);

    root.setAttribute("direction", (isExport) ? "EXPORT" : "IMPORT");
    root.setAttribute("logLevel", logLevel);
  }

  public boolean isExport()
  {
    return this.isExport;
  }

  public void setIsExport(boolean b)
  {
    this.isExport = b;
  }

  public String getLogLevel()
  {
    return this.logLevel;
  }

  public void setLogLevel(String logLevel)
  {
    this.logLevel = logLevel;
  }

  @Override
  public String toString()
  {
    Document doc;
    try
    {
      doc = XmlUtil.getDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e)
    {
      // If no document builder can be configured, the exception text is returned in place of the
      // XML.
      return e.toString();
    }
    Element root = doc.createElement("TestMimbRequest");
    doc.appendChild(root);

    serialize(doc, root);

    return toString(doc, root);
  }

}
