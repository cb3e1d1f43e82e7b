/*
 * Parses the document in one StAX pass. read keeps a stack of the open elements, readObject
 * creates and fills an object from each object element, and readChild attaches that object to the
 * enclosing one through the link named by the tag; xmi:idref elements are only queued. After the
 * pass, resolve turns every queued id list into links, using the ids map filled as objects were
 * created, so references may point forward. State for one run lives in fields set by read, while
 * the name-and-id lookups of links and attributes are cached per meta class for the life of the
 * instance.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a MIR XMI document, as MIRMIXExport writes it, back into a MIRObject hierarchy.
 * <p>
 * The root object is the first element with an xmi:id. Every element nested in an object is
 * either a contained object, tagged by the link that holds it, or a reference (xmi:idref, a
 * comma separated list of ids) resolved once the whole document is read. Tags, types and
 * attributes are read by name or, in the optimized form, by id ("_13").
 */
public class MIRMIXImport
{
	/**
	 * Namespace URIs in which the xmi:id, xmi:idref and xsi:type attributes are looked up.
	 */
	private static final String XMI = XmlUtil.NS_XMI.getUri();
	private static final String XSI = XmlUtil.NS_XMLNS_XSI.getUri();

	/** References found while reading, resolved at the end of the document. */
	private static class Reference
	{
		final MIRObject holder;
		final MIRMetaLink link;
		final String idrefs;

		Reference(MIRObject holder, MIRMetaLink link, String idrefs)
		{
			this.holder = holder;
			this.link = link;
			this.idrefs = idrefs;
		}
	}

	/**
	 * Set at the start of each read; references goes back to null once resolved.
	 */
	private MIRLogger log = null;
	private MIRMixIdMap ids = null;
	private int modelId = 0;
	private ArrayList<Reference> references = null;
	/**
	 * Filled on demand and kept for the life of the instance, so a reused importer does not
	 * rebuild the maps.
	 */
	private final HashMap<MIRMetaClass, HashMap<String, MIRMetaLink>> linksByClass = new HashMap<MIRMetaClass, HashMap<String, MIRMetaLink>>();
	private final HashMap<MIRMetaClass, HashMap<String, MIRMetaAttribute>> attributesByClass = new HashMap<MIRMetaClass, HashMap<String, MIRMetaAttribute>>();

	/**
	 * Loads a MIR XMI file.
	 * 
	 * @param file
	 *            the file to read.
	 * @param log
	 *            the logger, or null for the thread's logger.
	 * @return the root object of the file.
	 * @throws MIRException
	 *             when the file cannot be read or holds no object.
	 */
	public static MIRObject load(File file, MIRLogger log) throws MIRException
	{
		// Starts with a fresh id map and no document id, so the model id comes from the file name.
		return new MIRMIXImport().run(file, null, new SingleModelMixIds(), log);
	}

	/**
	 * Reads a MIR XMI document held in a string.
	 * 
	 * @param xml
	 *            the document.
	 * @param docId
	 *            the document id, which gives the model id of the objects read.
	 * @param log
	 *            the logger, or null for the thread's logger.
	 * @return the root object of the document.
	 */
	protected MIRObject run(String xml, String docId, MIRLogger log) throws MIRException
	{
		// No InputStream is passed here, because read uses the Reader when one is given.
		return read(new StringReader(xml), null, MIRMixIdMap.normalizeModelId(docId), new SingleModelMixIds(), log);
	}

	/**
	 * Reads a MIR XMI file, recording the identifier of each object read in ids.
	 * 
	 * @param file
	 *            the file to read.
	 * @param docId
	 *            the document id, which gives the model id of the objects read; null takes the
	 *            file name.
	 * @param ids
	 *            the identifiers of the objects read.
	 * @param log
	 *            the logger, or null for the thread's logger.
	 * @return the root object of the file.
	 */
	protected MIRObject run(File file, String docId, MIRMixIdMap ids, MIRLogger log) throws MIRException
	{
		InputStream in = null;
		try
		{
			in = new BufferedInputStream(new FileInputStream(file));
			// Example: "12.xml" gives model id 12, and "main.xml" gives 0.
			int id = MIRMixIdMap.normalizeModelId(docId != null ? docId : file.getName());
			return read(null, in, id, ids, log);
		}
		catch (IOException e)
		{
			throw new MIRException(XSER.CANNOT_READ_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
		finally
		{
			// A failure to close is ignored so it does not hide the result or an earlier error.
			try { if (in != null) in.close(); }
			catch (IOException e) { }
		}
	}

	/**
	 * Creates the object of an element of the document. Subclasses may record the identifier
	 * read for it.
	 * 
	 * @param objectIdentifier
	 *            the model id of the document and the object id of the element's xmi:id.
	 * @param elementType
	 *            the element type of the object.
	 * @return the new object, or null when the type has no model class that can be created.
	 */
	public Object processObject(ObjectIdentifier objectIdentifier, short elementType)
	{
		Class<? extends MIRObject> javaClass = MIRElementType.getJavaClass(elementType);
		if (javaClass == null)
			return null;
		try
		{
			// The class needs a no-argument constructor; a class without one, or a constructor
			// that fails, gives null, and the element is then logged as invalid.
			return javaClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	private MIRObject read(Reader reader, InputStream in, int modelId, MIRMixIdMap ids, MIRLogger log) throws MIRException
	{
		this.log = log;
		this.ids = ids;
		this.modelId = modelId;
		this.references = new ArrayList<Reference>();

		MIRObject root = null;
		XMLStreamReader xml = null;
		try
		{
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// DTD processing and external entities are switched off, so DOCTYPE declarations and
			// outside entities are not loaded.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xml = reader != null ? factory.createXMLStreamReader(reader) : factory.createXMLStreamReader(in);

			// The object of each open element below the root; null for a reference or a skipped
			// element.
			ArrayDeque<MIRObject[]> open = new ArrayDeque<MIRObject[]>();
			// Each entry is a one-element array because ArrayDeque refuses null, and skipped
			// elements must still be pushed so that end tags stay matched with start tags.
			while (xml.hasNext())
			{
				int event = xml.next();
				if (event == XMLStreamConstants.END_ELEMENT)
				{
					// Before the root, open is empty and poll just returns null, so the end tags
					// of the envelope do nothing.
					open.poll();
				}
				else if (event == XMLStreamConstants.START_ELEMENT)
				{
					// While no object is open, only the first element with an xmi:id is read; any
					// other element, including one after the root has closed, is skipped without
					// being pushed.
					if (open.isEmpty())
					{
						// The XMI envelope and its documentation come before the root object.
						if (root != null || xml.getAttributeValue(XMI, "id") == null)
							continue;
						root = readObject(xml);
						// A root that cannot be read ends the parse, and the missing root is
						// reported below.
						if (root == null)
							break;
						open.push(new MIRObject[] { root });
						continue;
					}
					// A null parent (a skipped or reference element) makes readChild return null,
					// so that element's whole subtree is skipped.
					MIRObject parent = open.peek()[0];
					open.push(new MIRObject[] { readChild(xml, parent) });
				}
			}
		}
		catch (XMLStreamException e)
		{
			throw new MIRException(XSER.INVALID_DOCUMENT.getMessage(e.getMessage()), e);
		}
		finally
		{
			try { if (xml != null) xml.close(); }
			catch (XMLStreamException e) { }
		}

		// Reached when the document has no element with an xmi:id or when the root element could
		// not be read.
		if (root == null)
			throw new MIRException(XSER.OBJECT_IS_MISSING.getMessage("Root"));

		// Resolved only now because an idref may name an object that appears later in the
		// document.
		for (Reference reference : references)
			resolve(reference);
		references = null;
		return root;
	}

	/**
	 * Reads an element nested in the element of parent: a contained object or a reference.
	 * 
	 * @return the contained object read, or null.
	 */
	private MIRObject readChild(XMLStreamReader xml, MIRObject parent)
	{
		if (parent == null)
			return null;
		// The tag is either the link name or "_" followed by the link id; an unknown tag skips the
		// element and its subtree.
		MIRMetaLink link = getLinks(parent.getMetaClass()).get(xml.getLocalName());
		if (link == null)
		{
			XSER.UNKNOWN_LINK.log(log, xml.getLocalName(), parent.getPath());
			return null;
		}
		String idrefs = xml.getAttributeValue(XMI, "idref");
		if (idrefs != null)
		{
			// Queued rather than resolved, since the target may not have been created yet.
			references.add(new Reference(parent, link, idrefs));
			return null;
		}
		MIRObject child = readObject(xml);
		if (child == null)
			return null;
		try
		{
			// A link the model refuses is logged, but the child is still returned so its own
			// children are read.
			link.add(parent, child);
		}
		catch (IllegalArgumentException e)
		{
			XSER.INVALID_LINK.log(log, link.getName(), parent.getPath(), child.getPath());
		}
		return child;
	}

	/**
	 * Creates the object of the current element and sets its attributes.
	 * 
	 * @return the object, or null when the element cannot be read as an object.
	 */
	private MIRObject readObject(XMLStreamReader xml)
	{
		String type = xml.getAttributeValue(XSI, "type");
		String xmiId = xml.getAttributeValue(XMI, "id");
		short elementType = -1;
		int objectId = -1;
		if (type != null)
		{
			// Drops the namespace prefix; what remains is a type name, or "_" followed by the
			// element type id in the optimized form.
			type = type.substring(type.indexOf(':') + 1);
			elementType = type.startsWith("_") ? (short) parseId(type) : MIRElementType.getByName(type);
		}
		if (xmiId != null)
			objectId = parseId(xmiId);
		// A missing or unparsable type or xmi:id leaves -1, and the element is skipped.
		if (elementType < 0 || objectId < 0)
		{
			XSER.INVALID_OBJECT.log(log, xml.getLocalName(), String.valueOf(type), String.valueOf(xmiId));
			return null;
		}

		ObjectIdentifier oid = new ObjectIdentifier(modelId, objectId);
		// Goes through processObject so a subclass can record the identifier or create the object
		// its own way.
		Object created = processObject(oid, elementType);
		if (!(created instanceof MIRObject))
		{
			XSER.INVALID_OBJECT.log(log, xml.getLocalName(), type, xmiId);
			return null;
		}
		MIRObject object = (MIRObject) created;
		// Recorded before the attributes are set so that later references can find the object by
		// its xmi:id.
		ids.add(object, oid);

		HashMap<String, MIRMetaAttribute> attributes = getAttributes(object.getMetaClass());
		for (int i = 0; i < xml.getAttributeCount(); i++)
		{
			String namespace = xml.getAttributeNamespace(i);
			// Namespaced attributes such as xmi:id and xsi:type are not model attributes.
			if (namespace != null && !namespace.isEmpty())
				continue;
			String name = xml.getAttributeLocalName(i);
			MIRMetaAttribute attribute = attributes.get(name);
			if (attribute == null)
			{
				XSER.UNKNOWN_ATTRIBUTE.log(log, name, type, xmiId);
				continue;
			}
			String value = xml.getAttributeValue(i);
			try
			{
				// A bad value is logged and skipped, and the remaining attributes are still set.
				attribute.set(object, attribute.parseValue(value));
			}
			catch (RuntimeException e)
			{
				XSER.INVALID_ATTRIBUTE_VALUE.log(log, attribute.getName(), object.getPath(), value);
			}
		}
		return object;
	}

	/**
	 * Links the holder of a reference to each object of its id list.
	 */
	private void resolve(Reference reference)
	{
		// Example: "_3, _7" gives ids 3 and 7; empty entries from stray commas are ignored.
		for (String idref : reference.idrefs.split(","))
		{
			idref = idref.trim();
			if (idref.isEmpty())
				continue;
			int objectId = parseId(idref);
			// Ids are looked up in the document's own model id.
			MIRObject target = objectId < 0 ? null : ids.getObject(new ObjectIdentifier(modelId, objectId));
			if (target == null)
			{
				XSER.UNRESOLVED_REFERENCE.log(log, idref, reference.link.getName(), reference.holder.getPath());
				continue;
			}
			// Without optimization both ends of a reference are written.
			if (reference.link.contains(reference.holder, target))
				continue;
			try
			{
				// A link the model refuses is logged, and the remaining ids are still tried.
				reference.link.add(reference.holder, target);
			}
			catch (IllegalArgumentException e)
			{
				XSER.INVALID_LINK.log(log, reference.link.getName(), reference.holder.getPath(), target.getPath());
			}
		}
	}

	/**
	 * The links of a meta class (inherited ones included) by name and by "_" and id.
	 */
	private HashMap<String, MIRMetaLink> getLinks(MIRMetaClass mc)
	{
		// Cached so the map for each meta class is built at most once per instance.
		return linksByClass.computeIfAbsent(mc, c -> byNameAndId(c.getLinks()));
	}

	/**
	 * The attributes of a meta class (inherited ones included) by name and by "_" and id.
	 */
	private HashMap<String, MIRMetaAttribute> getAttributes(MIRMetaClass mc)
	{
		return attributesByClass.computeIfAbsent(mc, c -> byNameAndId(c.getAttributes()));
	}

	private static <M extends MIRMetaClass.Member> HashMap<String, M> byNameAndId(List<M> members)
	{
		HashMap<String, M> map = new HashMap<String, M>();
		for (M member : members)
		{
			map.put(member.getName(), member);
			// Both forms map to the same member, e.g. a link named "x" with id 5 is found under
			// both "x" and "_5".
			map.put("_" + member.getID(), member);
		}
		return map;
	}

	/**
	 * The number of an id written "_12" (or "12"), or -1.
	 */
	private static int parseId(String id)
	{
		try
		{
			// Example: "_12" and "12" both give 12, and "abc" gives -1; callers treat any negative
			// result as invalid.
			return Integer.parseInt(id.startsWith("_") ? id.substring(1) : id);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
}
