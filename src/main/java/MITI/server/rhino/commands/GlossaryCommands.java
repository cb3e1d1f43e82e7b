package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.glossary.GlossaryException;
import MITI.server.services.glossary.GlossaryMessage;
import MITI.server.services.operation.OperationException;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Commands associated to Glossary service.
 */
public class GlossaryCommands {
	static {
		// This block runs once, when the class is initialized. Each string matches a public static
		// method below of the same name.
		Util.registerJavaScriptFunction(GlossaryCommands.class, "createCategory", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "createTerm", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "createDomain", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "addSynonym", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "removeSynonym", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "listSynonyms", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "setPreferredSynonym", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "startGlossaryImportOperation", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "startGlossaryImportFromModelOperation", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "exportGlossaryObjectsCSV", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "importGlossaryObjectsCSV", RHNO.class);
		Util.registerJavaScriptFunction(GlossaryCommands.class, "createGlossaryVersion", RHNO.class);
	}

	/**
	 * Create a category.
	 * 
	 * @param name
	 *          category name
	 * @param folderId
	 *          MIR identity of folder where the category will be located. Can be null.
	 * 
	 * @return The MIR identity of the new category.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectIdentifier createCategory(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		// The name is required. The folder id is read with the required flag off and may be null,
		// as the doc states. createTerm and createDomain read their arguments the same way.
		SessionContext sc = Util.assertConnected(cx);

		String name = Util.getStringParameterValue(args, 0, "name", true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 1, false);

		// An empty string is passed as the last argument, and the script offers no way to set it.
		return sc.getGlossary().createCategory(sc.getSessionId(), folderId, name, "");
	}

	/**
	 * Create a term.
	 * 
	 * @param name
	 *          term name
	 * @param folderId
	 *          MIR identity of folder where the term will be located. Can be null.
	 * 
	 * @return The MIR identity of the new term.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectIdentifier createTerm(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		String name = Util.getStringParameterValue(args, 0, "name", true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 1, false);

		// Terms and domains both go through createTerm. Only the last argument differs: "Business"
		// here, "Domain" in createDomain.
		return sc.getGlossary().createTerm(sc.getSessionId(), folderId, name, "", "Business");
	}

	/**
	 * Create a domain.
	 * 
	 * @param name
	 *          domain name
	 * @param folderId
	 *          MIR identity of folder where the domain will be located. Can be null.
	 * 
	 * @return The MIR identity of the new domain.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectIdentifier createDomain(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		String name = Util.getStringParameterValue(args, 0, "name", true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 1, false);

		// This is the same createTerm call as in createTerm, with "Domain" in place of "Business".
		return sc.getGlossary().createTerm(sc.getSessionId(), folderId, name, "", "Domain");
	}
	
	/**
	 * Add synonym to a glossary object.
	 * 
	 * @param id
	 *          MIR identity of glossary object to add synonym on
	 * @param synonymId
	 *          MIR identity of synonym
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void addSynonym(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		// Both identifiers are required, and addSynonyms receives exactly one synonym per command.
		ObjectIdentifier synonymId = Util.getIdParameterValue(sc, args, 1, true);

		sc.getGlossary().addSynonyms(sc.getSessionId(), id, synonymId);
	}

	/**
	 * Remove synonym from a glossary object.
	 * 
	 * @param id
	 *          MIR identity of glossary object to remove synonym on
	 * @param synonymId
	 *          MIR identity of synonym
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void removeSynonym(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier synonymId = Util.getIdParameterValue(sc, args, 1, true);

		sc.getGlossary().removeSynonyms(sc.getSessionId(), id, synonymId);
	}

	/**
	 * List synonyms for a glossary object and print each of them.
	 * 
	 * @param id
	 *          MIR identity of glossary object to list synonyms on
	 * 
	 * @return An array of synonyms relationship. Entity is the reference to the synonym.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static Relationship[] listSynonyms(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		// The required flag is off here, as it is for the optional folder ids.
		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, false);

		// Both synonym kinds are requested, so the preferred synonym appears in the result
		// alongside the ordinary ones.
		Relationship[] synonyms = sc.getGlossary().list(sc.getSessionId(), id,
		    new int[] { GlossaryConstants.TERM__SYNONYM__TERM_ID, GlossaryConstants.TERM__PREFERED_SYNONYM__TERM_ID }, null, false);

		// Each entity is printed before the array is returned. An empty result prints nothing and
		// returns an empty array.
		for (Relationship s : synonyms) {
			RHNO.MSG_PRINT.log(s.getEntity().toString());
		}

		return synonyms;
	}

	/**
	 * Set the preferred synonym.
	 * 
	 * @param id
	 *          MIR identity of glossary term to set the preferred synonym to
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void setPreferredSynonym(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, false);

		sc.getGlossary().setPreferredSynonym(sc.getSessionId(), id);
	}

	/**
	 * Start a glossary import operation from MIMB.
	 * 
	 * @param importBridgeId
	 *          MIR identity of import bridge
	 * @param importBridgeParameters
	 *          MIMB parameters used to call MIMB
	 * @param folderId
	 *          MIR identity of folder where the new glossary will be located. Can be null.
	 * 
	 * @return The identifier of the new operation.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws OperationException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static int startGlossaryImportOperation(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    RepositoryException,
	    RemoteException,
	    OperationException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier importBridgeId = Util.getIdParameterValue(sc, args, 0, true);
		// The expected class is handed to the helper, and the cast relies on the returned value
		// being of that type.
		MimbTransformationParameter importBridgeParameters = (MimbTransformationParameter) Util.getParameterValue(args, 1,
		    "importBridgePrameters", MimbTransformationParameter.class, true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 2, false);

		// The service takes the folder first and the bridge id last, the reverse of the script
		// order (bridge id, parameters, folder). Keep this mapping in step if either side is
		// reordered.
		return sc.getOperation().startGlossaryImportFromMIMB(sc.getSessionId(), folderId, importBridgeParameters, importBridgeId);
	}

	/**
	 * Start a glossary import from model operation.
	 * 
	 * @param modelId
	 *          MIR identity of the model
	 * @param importBridgeId
	 *          MIR identity of MimbImport
	 * @param folderId
	 *          MIR identity of folder where the new glossary will be located. Can be null.
	 * @param mappingVersionName
	 *          name of the version name for mappings. Can be null.
	 * 
	 * @return The identifier of the new operation.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws OperationException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static int startGlossaryImportFromModelOperation(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    RepositoryException,
	    RemoteException,
	    OperationException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier modelId = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier importBridgeId = Util.getIdParameterValue(sc, args, 1, true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 2, false);
		// The mapping version name is optional and may be null when omitted.
		String mappingVersionName = Util.getStringParameterValue(args, 3, "mappingVersionName", false);

		// The service order differs from the script order: the bridge id goes before the model id.
		// The final argument is always null here.
		return sc.getOperation().startGlossaryImportFromModel(sc.getSessionId(), importBridgeId, modelId, folderId,
		    mappingVersionName, null);
	}

	/**
	 * Exports a set of glossary objects into a Csv file.
	 * 
	 * @param fileName
	 *          Name of the file to export to.
	 * @param objects
	 *          MIR identity of glossary objects to export
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void exportGlossaryObjectsCSV(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		String fileName = Util.getStringParameterValue(args, 0, "fileName", true);

		// The objects are read from position 1 as an array of identifiers. The file name is passed
		// to the service as given, and no local file is opened in this method.
		ObjectIdentifier[] objects = Util.getObjectIdArray(sc, args, 1, false, "objects", true);

		sc.getGlossary().exportCSV(sc.getSessionId(), objects, fileName);

	}

	/**
	 * Import a set of glossary objects from a Csv file.
	 * 
	 * @param fileName
	 *          Name of the file to import.
	 * @param folderId
	 *          MIR identity of folder where glossary will be imported. Can be null.
	 * @param tolerance
	 *          tolerance when importing, as a byte value. GlossaryMessage.MESSAGE is used when missing or empty.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void importGlossaryObjectsCSV(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		String fileName = Util.getStringParameterValue(args, 0, "fileName", true);
		ObjectIdentifier folderId = Util.getIdParameterValue(sc, args, 1, false);
		String tolerance = Util.getStringParameterValue(args, 2, "tolerance", false);
		// A missing or empty tolerance falls back to GlossaryMessage.MESSAGE. Otherwise the text
		// is parsed as a signed byte: "2" gives 2, while "200" or "abc" throw
		// NumberFormatException, since a byte holds only -128 to 127.
		byte toleranceMode = (tolerance == null || tolerance.isEmpty()) ? GlossaryMessage.MESSAGE : Byte.valueOf(tolerance);

		sc.getGlossary().importCSV(sc.getSessionId(), folderId, fileName, toleranceMode);
	}

	/**
	 * Create a glossary version
	 * 
	 * @param versionName
	 *          name of the new glossary version
	 * @param glossaryId
	 *          MIR identity of the original glossary
	 * 
	 * @return The MIR reference of the new version glossary.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws GlossaryException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectDefinition createGlossaryVersion(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws GlossaryException,
	    RemoteException,
	    AuthenticationException,
	    AuthorizationException,
	    RepositoryException {
		SessionContext sc = Util.assertConnected(cx);

		String versionName = Util.getStringParameterValue(args, 0, "versionName", true);

		// The glossary id is read with the required flag off, so it may be omitted. The last
		// argument to createGlossaryVersion is always null here.
		ObjectIdentifier glossaryId = Util.getIdParameterValue(sc, args, 1, false);

		return sc.getGlossary().createGlossaryVersion(sc.getSessionId(), glossaryId, versionName, null);
	}
}
