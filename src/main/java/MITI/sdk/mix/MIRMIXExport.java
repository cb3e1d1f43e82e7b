/*
 * Writes an MIR object tree to XMI by walking it from a root object and feeding each object to the
 * MIRMIXWriter callbacks. Before printing, the root is registered in an id map under an id built
 * from the file name or the document id, and the map is kept in a field because getXmiId and
 * getObjectType read it during the walk. Links of type 3 are written as nested child elements by
 * recursion. Other link targets are written as idrefs. Children of each link are sorted first, so
 * the output order depends on the objects and not on iterator order.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Writes out a Java based MIRObject.hierarchy as an XMI document.
 * <p>
 * It writes documents according to MIR Metamodel.
 **/
public class MIRMIXExport extends MIRMIXWriter 
{
	/**
	 * MAXIMUM_OPTIMIZATION is 0, so the no-argument constructor selects it.
	 */
	public static final byte MAXIMUM_OPTIMIZATION = 0 ;
	public static final byte MINIMUM_OPTIMIZATION = 1 ;
	public static final byte LOW_OPTIMIZATION = 2 ;

  private MIRMixIdMap ids = null;

  public MIRMIXExport() 
  {
  	this((byte)0) ;
  }
  
  /**
   * Quickly initializes the optimization modes.
   * <p>
   * @param optimizationMode
   *    set to MAXIMUM_OPTIMIZATION, MINIMUM_OPTIMIZATION, LOW_OPTIMIZATION to
   *    set all writing optimization modes in this XMIWriter.  Otherwise,
   *    call the set methods individually to dictate which type of optimizations to use.
   * <p>
   */
  public MIRMIXExport(byte optimizationMode) 
  {
  	// LOW_OPTIMIZATION, or any other value, leaves the writer defaults as they are: default values
  	// and reverse links are optimized, while ids, idrefs and tag names are not.
  	if (optimizationMode == MINIMUM_OPTIMIZATION) 
    {
  		setOptimizeDefaultValues(false) ;
  		setOptimizeReverseLinks(false) ;
  		setOptimizeIdrefs(false) ;
  		setOptimizeID(false) ;
  		setOptimizeTagNames(false) ;
    }
  	else if (optimizationMode == MAXIMUM_OPTIMIZATION) 
    {
  		setOptimizeDefaultValues(true);
  		setOptimizeReverseLinks(true) ;
  		setOptimizeIdrefs(true) ;
  		setOptimizeID(true) ;
  		setOptimizeTagNames(true) ;
    }
  }

	/**
	 * Writes the MIR XMI document
	 * @param xmiFile Xmi File path.
	 * @param rootObject The object considered to be the root object of exported document.
	 * @param log Log to log error messages when they occur.
	 * @throws MIRException
	 */
	public void run(File xmiFile, MIRObject rootObject, MIRLogger log) throws MIRException
	{
		// A new map is built on every call, so ids never carry over between exports.
		MIRMixIdMap ids = new SingleModelMixIds() ; 
		run(xmiFile, rootObject, log, ids) ;	
	}
	
	protected void run(File xmiFile, MIRObject rootObject, MIRLogger log, MIRMixIdMap xmiIds) throws MIRException
	{
		// A null root is logged, if a log is given, and the method returns before the file is
		// created.
		if (rootObject == null) {
			if (log != null)
				XSER.OBJECT_IS_MISSING.log(log, "Root");
			return;
		}

		FileOutputStream out = null;

		try {
			// The file is opened before any id is registered, so a bad path fails early and is
			// wrapped in a MIRException.
			out = new FileOutputStream(xmiFile);
		} 
		catch (FileNotFoundException e) {
			throw new MIRException(e);
		}

		// The field must be set before print, because printObject and getObjectType look up every
		// object through it.
		ids = xmiIds;
		ids.add(rootObject, MIRMixIdMap.normalizeModelId( xmiFile.getName() ) );
		print(out, rootObject) ;
	}
	
	
	/**
	 * This method returns a valid MIR-XMI format.
	 */
	protected String run(MIRObject rootObject, String docId) throws MIRException 
	{
		ByteArrayOutputStream boas = new ByteArrayOutputStream() ;
		ids = new SingleModelMixIds() ;
		ids.add(rootObject, MIRMixIdMap.normalizeModelId(docId));
		print(boas, rootObject) ;
		
		String res = "" ;
		// The bytes are decoded as UTF-8 because openDocument writes UTF-8; if that encoding is
		// unsupported, the method returns an empty string.
		try { res = boas.toString(FileUtil.UTF8.name()) ; } catch (UnsupportedEncodingException e) { }
		return res ;
	}
	
	private void print(OutputStream os, MIRObject rootObject) throws MIRException
	{
		try
		{
			// The order is required: openDocument creates the writer and the link buffer that
			// printObject uses, and closeDocument ends the root element.
			openDocument(os) ;
			printObject(rootObject, null) ;
			closeDocument() ;	
		}
		catch (MIRException e) {
			throw e;
		}
		finally
		{
			// The stream is closed even when printing fails; an IOException raised here is
			// ignored.
			try { os.close() ; }
			catch (IOException ioe) {	}
		}
	}
  
  /**
   * Sorts by element type, then name, then data type for MIRType, then hash code. For distinct
   * objects that tie on all of these it returns 1, so a TreeSet keeps both instead of dropping one
   * as a duplicate.
   */
  public static final Comparator<MIRObject> SortedObjects = 
		new Comparator<MIRObject> ()
		{
			@Override
			public int compare(MIRObject o1, MIRObject o2) 
			{
				int ret = 0;

				ret = o1.getElementType() - o2.getElementType();
				if (0 == ret) {
					ret = o1.getName().compareTo(o2.getName());
					if (0 == ret && o1 instanceof MIRType) {
						ret = ((MIRType) o1).getDataType().compareTo(((MIRType) o2).getDataType());
					}
					if (0 == ret) {
						ret = Integer.compare(o1.hashCode(), o2.hashCode()) ;
					}
					if (0 == ret && o1 != o2) {
						ret = 1;
					}
				}

		    return ret;
			}
		};    
  
  private void printObject(MIRObject object, MIRMetaLink composition) throws MIRException 
  {
	  // Fails with a MIRException if the object has no id in the map.
	  ObjectIdentifier oid = getXmiId(object) ;
	  MIRMetaClass mc = object.getMetaClass() ;

	  // Attributes must be printed between startObject and closeObject while the start tag is
	  // still open.
	  startObject(oid, mc, composition) ;
	  // attributes
	  for (MIRMetaAttribute ma : mc.getAttributes())
		  printAttribute(ma, ma.get(object)) ;
	  closeObject() ;

	  // links
	  for (MIRMetaLink link : mc.getLinks()) 
	  {
		  if (link.getType() == 2) continue; // no need to serialize reverse-link 

		  // Collecting targets into a set sorted by SortedObjects fixes the order of nested
		  // children and idrefs.
		  TreeSet<MIRObject> children = new TreeSet<MIRObject> (SortedObjects);
		  for (Iterator<? extends MIRObject> iter = link.getIterator(object) ; iter.hasNext() ; )
		  {
			  MIRObject child = iter.next() ;
			  children.add(child);
		  }

		  // children
		  for (Iterator<MIRObject> iter = children.iterator() ; iter.hasNext() ; ) 
		  {
			  MIRObject child = iter.next() ;
			  // Composition children are printed recursively and named after the link; a child
			  // whose root model differs is skipped rather than nested.
			  if (link.getType() == 3) 
			  {
				  if (isExternalReference(object, child)) continue ;
				  printObject(child, link) ;
			  } 
			  else 
			  {
				  // For a non-composition link, a target in another root model is an error;
				  // otherwise printLink decides whether to write the idref, drop it or buffer it.
				  if (isExternalReference(object, child) == true)
					  throw new MIRException(XSER.INVALID_EXTERNAL_REFERENCE.getMessage(object.getPath(), child.getPath())) ;
				  ObjectIdentifier childId = getXmiId(child) ;
				  printLink(oid, link, childId) ;
			  }
		  }
	  }
	  
	  // Called after all children, so any idrefs buffered for this object are written before its
	  // closing tag.
	  endObject(oid, mc, composition) ;
  }
  
  @Override
  public short getObjectType(ObjectIdentifier oid)
  {
	  // The object must already be registered in ids, or getObject cannot supply its element type.
	  return ids.getObject(oid).getElementType() ;
  }
  
  private boolean isExternalReference(MIRObject parent, MIRObject child) 
  {
	  // Compares root models by reference.
	  return (parent.getRootModel() != child.getRootModel()) ;
  }
  
	private ObjectIdentifier getXmiId(MIRObject object) throws MIRException 
	{
		ObjectIdentifier id = ids.getMixId(object) ;

		if (id == null) 
			throw new MIRException(XSER.OBJECT_IS_MISSING_XMI_ID.getMessage(object.getPath(), MIRElementType.getName(object.getElementType()))) ;
		
		return id ;
	}
}
