/*
 * Streams MIR XMI text to a UTF-8 buffered writer through a fixed call order. openDocument must
 * come first; it writes the XML header, the disclaimer comment, the XMI root element and the
 * Documentation and MetaModel blocks. Then, for each object, come startObject, any printAttribute
 * calls, closeObject, its links and nested objects, and finally endObject. closeDocument comes
 * last. The optimization flags swap names for "_" plus a numeric id, drop default values and some
 * link types, and with optimizeIdrefs buffer non-unary links per object so that endObject writes
 * them as one comma-separated idref per link and target type.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public abstract class MIRMIXWriter
{	
	/**
	 * Stays empty unless the version info loads with both a version and a date; in that case it is
	 * the version, then a space, then the date.
	 */
	private static String exporterVersion = "" ;
	private static String xmiDisclaimer ;
	static 
	{
		VersionInfo versionInfo = VersionInfo.loadMitiJar(MIRMIXWriter.class) ;
		if (versionInfo != null) {
			String version = versionInfo.getVersionString() ;
			String build = versionInfo.getDate() ;
			if (version != null && build != null)
				exporterVersion = version + " " + build ;
		}

		xmiDisclaimer =
	      "\n" +
	      "This MIR XMI document is based upon the Meta Integration Repository (MIR) Metamodel which is copyrighted intellectual property of Meta Integration Technology, Inc. (MITI).  Generation of this document code does not include any licenses or any other rights to you under any MITI intellectual property agreement. If you would like a license from MITI (e.g., to parse, generate or distribute), you need to contact MITI directly.\n" +
	      "MITI reserves the rights to change the MIR Metamodel and MIR XMI file format at its own discretion.\n" +
	      "Companies with a valid and current license to this document format have a non-transferable, non-sublicensable, personal, license to parse, generate or distribute or otherwise disclose copies of such a Company Implementation, only if Company (i) prominently displays this complete notice in all copies of such formatted documents, and (ii) distributes or discloses the samples of this format only under a license agreement that includes this notice as a term of such license agreement, and does not include any other terms that are inconsistent with this notice.\n" +
	      "Meta Integration is a registered trademark of Meta Integration Technology, Inc.\n";
	}
	
	private Writer writer = null;
	private boolean optimizeTagNames = false ;
	private boolean optimizeID = false ;
	/**
	 * These are the defaults; the constructor of MIRMIXExport overrides them only for the minimum
	 * and maximum modes.
	 */
	private boolean optimizeDefaultValues = true ;
	private boolean optimizeIdrefs = false ;
	private boolean optimizeReverseLinks = true ;
	private boolean writeBridgeBuildDate = true ;
	private String xsiSchemaLocation = null ;
	/**
	 * Buffered idrefs: source object id, then link, then target element type, mapped to a sorted
	 * set of target ids; filled by printLink and drained by endObject.
	 */
	private HashMap<ObjectIdentifier, HashMap<MIRMetaLink, HashMap<Short, TreeSet<ObjectIdentifier>>>> linksByObject = null ;
	
	public void setOptimizeDefaultValues(boolean opt) {
    this.optimizeDefaultValues = opt ;
  }

	public void setOptimizeID(boolean optimizeID) {
    this.optimizeID = optimizeID ;
  }

	public void setOptimizeIdrefs(boolean optimizeIdrefs) {
    this.optimizeIdrefs = optimizeIdrefs ;
  }

	public void setOptimizeReverseLinks(boolean optimizeReverseLinks) {
    this.optimizeReverseLinks = optimizeReverseLinks ;
  }

	public void setWriteBridgeBuildDate(boolean writeBridgeBuildDate) {
		this.writeBridgeBuildDate  = writeBridgeBuildDate ;
	}
	
	public void setOptimizeTagNames(boolean optimizeTagNames) {
    this.optimizeTagNames = optimizeTagNames ;
  }

	public void setXsiSchemaLocation(String xsiSchemaLocation) {
		this.xsiSchemaLocation = xsiSchemaLocation ;
	}

	public void openDocument(OutputStream out) throws MIRException 
	{
		// Recreated for each document so buffered links from an earlier run cannot leak into this
		// one.
		linksByObject = new HashMap<ObjectIdentifier, HashMap<MIRMetaLink,HashMap<Short,TreeSet<ObjectIdentifier>>>>() ;
		this.writer = new BufferedWriter(new OutputStreamWriter(out, FileUtil.UTF8)) ;

		try 
		{
			writer.append("<?xml version='1.0' encoding='UTF-8'?>\n");
			writer.append("<!--") ;
			writer.append(xmiDisclaimer) ;
			writer.append("-->\n") ;

			startElement("xmi:XMI");
			writeAttribute("xmi:version", "2.0");
			writeAttribute("xmlns:mir", XmlUtil.NS_MIR.getUri());
			writeAttribute("xmlns:xmi", XmlUtil.NS_XMI.getUri());
			writeAttribute("xmlns:xsi", XmlUtil.NS_XMLNS_XSI.getUri());
			if (xsiSchemaLocation != null) writeAttribute("xsi:schemaLocation", xsiSchemaLocation) ;
			closeElement();

			startElement("xmi:Documentation");
			closeElement();
			dataElement("exporter","Meta Integration Model Bridge");
			// With writeBridgeBuildDate off, the exporterVersion element is omitted entirely.
			if (writeBridgeBuildDate) 
				dataElement("exporterVersion",exporterVersion);
			endElement("xmi:Documentation");

			startElement("xmi:MetaModel");
			closeElement();
			dataElement("name", "MIR");
			dataElement("version", "7.0.0");
			endElement("xmi:MetaModel");
		}	catch (IOException e ) {
			throw new MIRException(e);
		}
	}

	public void closeDocument() throws MIRException 
	{
    try 
    {
 			// The finally block flushes and closes the writer even if writing the end tag fails;
 			// closing it also closes the stream that was passed to openDocument.
 			endElement("xmi:XMI");
		}	
    catch (IOException e ) {
			throw new MIRException(e);
		}
    finally
    {
    	try {
    		writer.flush();
    		writer.close();
      }
      catch (IOException e ) {
  			throw new MIRException(e);
      }
    }
	}

	public void startObject(ObjectIdentifier objectId, MIRMetaClass mc, MIRMetaLink composition) throws MIRException {

    try
    {
			// Only the root (null composition) or a type 3 composition opens an element; for any
			// other link this method writes nothing.
			if (composition != null && composition.getType() != 3)
        return ;

      writer.append('<') ;
			// Only the root gets the mir: prefix and an xmlns attribute. For example, with
			// optimizeID and a composition of id 5, this writes "<_5".
			if (composition == null)
				writer.append("mir:") ;
			
			if (optimizeID) 
				writer.append('_').append( String.valueOf( composition != null ? composition.getID() : mc.getID() ) ) ;
			else 
				writer.append(composition != null ? composition.getName() : mc.getName()) ;
			
			if (composition == null)
				writeAttribute("xmlns", XmlUtil.NS_MIR.getUri());	
			
			printElementType(mc.getID()) ;
			// The start tag is left open so that printAttribute can add attributes; closeObject
			// then writes ">".
			writer.append(" xmi:id=\"_").append( String.valueOf(objectId.getObjectId()) ).append('"') ;			
    }
    catch (IOException e ) {
			throw new MIRException(e);
		}
	}

	public void closeObject() throws MIRException {
    try 
    {
    	closeElement(); 		
    }
    catch (IOException e ) {
			throw new MIRException(e);
		}
	}

	public void endObject(final ObjectIdentifier objectId, MIRMetaClass mc, MIRMetaLink composition)  throws MIRException
	{
		try 
      {
			// Buffered links are written as child elements just before the closing tag; remove
			// also frees the entry for this object.
			if (optimizeIdrefs) 
			{
				HashMap<MIRMetaLink, HashMap<Short, TreeSet<ObjectIdentifier>>> linkList = linksByObject.remove(objectId);
				if (linkList != null) 
				{
					for (Map.Entry<MIRMetaLink	, HashMap<Short, TreeSet<ObjectIdentifier>>> linkListEntry : linkList.entrySet())
						for (Map.Entry<Short, TreeSet<ObjectIdentifier>> linkObjList : linkListEntry.getValue().entrySet())
							printLink(linkListEntry.getKey(), linkObjList.getKey(), linkObjList.getValue());
				}
			}
			// The closing tag uses the same name choice as startObject, so the start and end tags
			// match.
			writer.append("</") ;
			if (composition == null)
				writer.append("mir:");
			
			if (optimizeID) 
			{
				if (composition != null) writer.append('_').append( String.valueOf (composition.getID() ) ) ;
				else writer.append('_').append( String.valueOf(mc.getID()) ) ;
			}
			else writer.append(composition != null ? composition.getName() : mc.getName()) ;
			
			closeElement() ;
			
      }
      catch (IOException e ) {
				throw new MIRException(e);
			}
	}

	public void printAttribute(MIRMetaAttribute attr, Object value) throws MIRException 
	{
    try 
    {
    	// attribute 172 is never written
    	if (attr.getID() == 172) return ;
    	
    	// Calls equals on the value, so the value must be non-null here.
    	if (optimizeDefaultValues == true) 
      {
        Object defaultValue = attr.getDefaultValue() ;
        if (value.equals(defaultValue) == true) return ;
      }
      
  		String valueStr = attr.getValueToString(value, true) ;
  		// Values that render as an empty string are not written.
  		if (valueStr.isEmpty()) return ;
  		
  		if (optimizeTagNames) 
  			writeAttribute(attr.getID(), valueStr);
  		else 
  			writeAttribute(attr.getName(), valueStr);
    }
    catch (IOException e ) {
			throw new MIRException(e);
		}
	}

	public void printLink(ObjectIdentifier fromId, MIRMetaLink link, ObjectIdentifier toId) throws MIRException 
	{
		try 
    {
    	// Type 2 and type 3 links never become idrefs; the caller writes type 3 as nested
    	// elements.
    	if (link.getType() == 2 || link.getType() == 3)
      	return ;
        
    	if (optimizeReverseLinks && link.getType() == 1)
      	return ;
       
    	// The target element type comes from the subclass and is written as xsi:type on the idref
    	// element.
    	short targetObjectType = getObjectType(toId) ;
    	
      // Unary links are always written immediately; non-unary ones are buffered, and the TreeSet
      // sorts their target ids and removes duplicates.
      if (optimizeIdrefs == true && link.isUnary() == false)
      {
      	HashMap<MIRMetaLink, HashMap<Short, TreeSet<ObjectIdentifier>>> linkList = linksByObject.get(fromId) ;
      	if (linkList == null)
        {
          linkList = new HashMap<MIRMetaLink,HashMap<Short, TreeSet<ObjectIdentifier>>>() ;
          linksByObject.put(fromId, linkList) ;
        }

        HashMap<Short, TreeSet<ObjectIdentifier>> linksByTargetObjType = linkList.get(link) ;
        if (linksByTargetObjType == null)
        {
          linksByTargetObjType = new HashMap<Short, TreeSet<ObjectIdentifier>>() ;
          linkList.put(link, linksByTargetObjType) ;
        }

        TreeSet<ObjectIdentifier> objIdList = linksByTargetObjType.get(targetObjectType) ;
        if (objIdList == null)
        {
          objIdList = new TreeSet<ObjectIdentifier>() ;
          linksByTargetObjType.put(targetObjectType, objIdList) ;
        }
        objIdList.add(toId) ;
      }
      else 
				printLink(link, targetObjectType, toId);
    }
    catch (IOException e ) {
			throw new MIRException(e);
		}
	}
	
	private void printElementType(short elementType) throws IOException
	{
			writer.append(" xsi:type=\"") ;
			// For example, element type 12 becomes "_12" with optimizeID, or otherwise "mir:"
			// followed by its MIRElementType name.
			if (optimizeID) 
				writer.append('_').append( String.valueOf(elementType) ) ;
			else 
				writer.append("mir:").append(MIRElementType.getName(elementType));
			writer.append('\"') ;
	}
	
	/**
	 * Gets an object MIR type from its identifier.
	 * Is responsability of the subclass to provide this information as we do not assume here how to know it.
	 * @param oid Id of the object.
	 * @return type of the object (as in {@link MIRElementType}).
	 */
	public abstract short getObjectType(ObjectIdentifier oid);
	
  /**
   * Writes one empty element for many targets; for ids 4 and 7 it produces xmi:idref="_4,_7".
   */
  private void printLink(MIRMetaLink link, short targetObjectType, Collection<ObjectIdentifier> objectIdentifiers) throws IOException
  {
    writer.write('<') ;
		if (optimizeID) writer.append('_').append( String.valueOf(link.getID()) ) ;
		else writer.append(link.getName()) ;
		
		printElementType(targetObjectType) ;
		writer.append(" xmi:idref=\"") ;
    boolean firstOne = true ;
    for (ObjectIdentifier i : objectIdentifiers)
    {
      if (firstOne) firstOne = false ;
      else writer.append(',') ;
      writer.append('_').append( String.valueOf(i.getObjectId()) ) ;
    }
		writer.append('\"') ;
		closeEmptyElement() ;
  }

  private void printLink(MIRMetaLink link, short targetObjectType, ObjectIdentifier objectId) throws IOException 
  {
    writer.write('<') ;
		if (optimizeID) writer.append('_').append( String.valueOf(link.getID()) ) ;
		else writer.append(link.getName());

		printElementType(targetObjectType) ;
		// Object ids are always written with a leading underscore, which matches the xmi:id format
		// that startObject uses.
		writer.append(" xmi:idref=\"_").append( String.valueOf(objectId.getObjectId()) ).append('"') ;
		closeEmptyElement() ;
  }
  
	private Writer startElement(String name) throws IOException
	{
		return writer.append('<').append(name);
	}

	private Writer endElement(String name) throws IOException
	{
		return writer.append("</").append(name).append(">\n");
	}

	private Writer closeElement() throws IOException
	{
		return writer.append(">\n");
	}

	private Writer closeEmptyElement() throws IOException
	{
		writer.append('/');
		return closeElement() ;
	}

	private Writer dataElement(String name, String value) throws IOException
	{
		return writer
			.append('<').append(name).append('>')
			.append(value)
			.append('<').append('/').append(name).append('>')
			.append('\n');
	}

	private Writer writeAttribute(String name, String value) throws IOException
	{
		// The value is escaped with XmlUtil.escapeXml; the attribute name is written as given.
		return writer.append(' ').append(name).append('=')
			.append('\"').append(XmlUtil.escapeXml(value)).append('\"');
	}

	private Writer writeAttribute(int tag, String value) throws IOException
	{
		// Used when tag names are optimized: the attribute name becomes "_" followed by the
		// meta-attribute id.
		return writer.append(' ').append('_').append( String.valueOf(tag) ).append('=')
			.append('\"').append(XmlUtil.escapeXml(value)).append('\"');
	}
}
