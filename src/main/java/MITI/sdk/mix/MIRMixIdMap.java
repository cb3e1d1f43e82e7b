/*
 * Two-way map between model objects and MIX identifiers, shared by the writer and the reader, plus
 * the rule that turns a document id or a file name into a model id.
 */
package MITI.sdk.mix;

import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The identifiers of the objects of a MIX document. The writer asks for the identifier of every
 * object it writes (its xmi:id is "_" and the object id); the reader records the identifier it
 * reads for every object it creates.
 */
public abstract class MIRMixIdMap
{
	/**
	 * Gives an identifier in the model modelId to the root object and to every object it contains.
	 * 
	 * @param root
	 *            the root object of the document.
	 * @param modelId
	 *            the model id of the document.
	 */
	public abstract void add(MIRObject root, int modelId);

	/**
	 * Records the identifier of an object.
	 */
	public abstract void add(MIRObject object, ObjectIdentifier id);

	/**
	 * @return the identifier of the object, or null if it has none.
	 */
	public abstract ObjectIdentifier getMixId(MIRObject object);

	/**
	 * @return the object of the identifier, or null if there is none.
	 */
	public abstract MIRObject getObject(ObjectIdentifier id);

	/**
	 * The model id given by a document id or a file name: its leading number ("12.xml" gives 12, "7"
	 * gives 7), or 0 when it has none (e.g. "main.xml").
	 */
	public static int normalizeModelId(String docId)
	{
		if (docId == null)
			return 0;
		int end = 0;
		// At most nine digits are taken so parseInt cannot overflow: "1234567890.xml" gives
		// 123456789.
		while (end < docId.length() && end < 9 && Character.isDigit(docId.charAt(end)))
			end++;
		// A name with no leading digit gives 0, e.g. "x12.xml".
		return end == 0 ? 0 : Integer.parseInt(docId.substring(0, end));
	}
}
