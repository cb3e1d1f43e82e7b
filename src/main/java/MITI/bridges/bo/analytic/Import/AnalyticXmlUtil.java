/*
 * Wraps the XML text of one analytic document: parseXmlDocument parses it once and records the
 * universe selection of the first data provider that has one, and the other methods read that
 * recorded element. parseXmlDocument must run first; until it succeeds, isUniverseBased is false
 * and the node getters return null. The query element from getUniverseQueryNode is what
 * getUniverseId expects.
 */
package MITI.bridges.bo.analytic.Import;

import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.StringReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
* Reads the XML data (SI_DATA) of an analytic document:
* <pre>
* &lt;DOCUMENT&gt;
*    &lt;DATAPROVIDERS&gt;
*       &lt;DATAPROVIDER NAME="..."&gt;              a provider based on a universe has a
*          &lt;UNIVERSE_SELECTION&gt;                 universe selection, with its query
*             &lt;QUERY UNIVERSE_ID="..."&gt;
*                &lt;RESULT_OBJECTS&gt; &lt;UNV_ITEM NAME="..." OBJ_TYPE="1|2|3|4" DATA_TYPE="..."/&gt; ... &lt;/RESULT_OBJECTS&gt;
*                &lt;FILTER_TREE&gt; UNV_ITEM elements, at any depth &lt;/FILTER_TREE&gt;
*             &lt;/QUERY&gt;
*          &lt;/UNIVERSE_SELECTION&gt;
*       &lt;/DATAPROVIDER&gt;
*    &lt;/DATAPROVIDERS&gt;
*    &lt;VARIABLES&gt; ... &lt;/VARIABLES&gt;
* &lt;/DOCUMENT&gt;
* </pre>
* The first data provider based on a universe is the one imported.
*/
public class AnalyticXmlUtil
{
   /**
    * Raw document text, read only by parseXmlDocument; the logger receives the parse error
    * message.
    */
   private final String xmlData;
   private final MIRLogger logger;

   private Document document = null;
   /**
    * Set by parseXmlDocument and left null when XmlUtil.getFirstElement finds no
    * UNIVERSE_SELECTION in any DATAPROVIDER, which is exactly what isUniverseBased tests.
    */
   private Element universeSelection = null;

   public AnalyticXmlUtil(String xmlData, MIRLogger logger)
   {
      this.xmlData = xmlData;
      this.logger = logger;
   }

   /**
    * Parses the document data; false (and an error logged) when it is no XML document.
    */
   public boolean parseXmlDocument()
   {
      try
      {
         // Any exception, malformed XML included, is caught, so callers only see false, and the
         // log gets just the exception message.
         document = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xmlData)));
      }
      catch (Exception e)
      {
         MBI_BOANLTC.ERR_INVALID_DOCUMENT_DATA.log(logger, e.getMessage());
         return false;
      }

      // The universe selection of the first data provider that has one
      NodeList providers = document.getDocumentElement().getElementsByTagName("DATAPROVIDER");
      // getElementsByTagName returns DATAPROVIDER elements at any depth in document order, and the
      // loop stops at the first non-null lookup; e.g. providers A (no selection), B and C give B's
      // selection.
      for (int i = 0; i < providers.getLength() && universeSelection == null; i++)
         universeSelection = XmlUtil.getFirstElement((Element) providers.item(i), "UNIVERSE_SELECTION");
      return true;
   }

   /**
    * True when a data provider of the document is based on a universe.
    */
   public boolean isUniverseBased()
   {
      return universeSelection != null;
   }

   /**
    * The universe selection of the first data provider based on a universe, or null.
    */
   public Element getUniverseSelectionNode()
   {
      return universeSelection;
   }

   /**
    * The query of the universe selection, or null.
    */
   public Element getUniverseQueryNode()
   {
      return universeSelection != null ? XmlUtil.getFirstElement(universeSelection, "QUERY") : null;
   }

   /**
    * The id of the universe a query is made on, "" when it names none.
    */
   public String getUniverseId(Element queryElement)
   {
      // DOM getAttribute yields an empty string, not null, when UNIVERSE_ID is absent; a null
      // query element throws NullPointerException, so check the result of getUniverseQueryNode
      // first.
      return queryElement.getAttribute("UNIVERSE_ID");
   }
}
