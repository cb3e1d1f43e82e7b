package MITI.server.rhino.commands;

import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.SessionContext;
import MITI.server.rhino.Util;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.documenter.DocumenterException;
import MITI.server.services.documenter.NamingStandards;
import MITI.server.services.repository.RepositoryException;
import MITI.util.file.FileUtil;

import java.io.File;
import java.rmi.RemoteException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Commands associated to Documenter service.
 */
public class DocumenterCommands {

	static {
		// This block runs once, when the class is initialized. Each string matches a public static
		// method of this class with the (Context, Scriptable, Object[], Function) signature. A
		// command added below without a line here is not registered by this block, so keep names
		// and strings in step when renaming.
		Util.registerJavaScriptFunction(DocumenterCommands.class, "deleteEditableObject", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "createCandidateTable", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "createCandidateColumn", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "backupDiagram", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "restoreDiagram", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "setGlossary", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "getGlossary", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "removeGlossary", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "setTerm", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "getTerm", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "removeTerm", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "setDomain", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "getDomain", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "removeDomain", RHNO.class);

		Util.registerJavaScriptFunction(DocumenterCommands.class, "setNamingStandards", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "hasNamingStandards", RHNO.class);
		Util.registerJavaScriptFunction(DocumenterCommands.class, "deleteNamingStandards", RHNO.class);
	}

	/**
	 * Delete an editable MIR object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void deleteEditableObject(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException,
	    LicenseException {
		// Every command in this class follows the same order: get the session context, read the
		// positional arguments, then make one documenter call with the session id. Argument 0 is
		// always the target object, and it is required.
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		sc.getDocumenter().delete(sc.getSessionId(), id);
	}

	/**
	 * Create a CandidateTable
	 * 
	 * @param id
	 *          MIR identity of parent ObjectDefinition
	 * @param physicalName
	 *          physical name of the table
	 * @return MIR identity of new ObjectDefinition.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static ObjectIdentifier createCandidateTable(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException,
	    LicenseException {
		SessionContext sc = Util.assertConnected(cx);

		// The parent id is resolved to a full ObjectDefinition first, because the documenter call
		// takes the definition rather than the identifier.
		ObjectDefinition definition = Util.getObjectDefinition(sc, Util.getIdParameterValue(sc, args, 0, true));
		String physicalName = Util.getStringParameterValue(args, 1, "physicalName", true);
		// The physical name fills both name arguments and an empty string fills the following text
		// argument, so a script cannot set these separately.
		return sc.getDocumenter().createCandidateTable(sc.getSessionId(), definition, physicalName, physicalName, "");
	}

	/**
	 * Create a CandidateColumn
	 * 
	 * @param id
	 *          MIR identity of parent ObjectDefinition
	 * @param physicalName
	 *          physical name of the column
	 * @param typeName
	 *          database type name of the column, "undefined" when missing or empty
	 * @return MIR identity of new ObjectDefinition.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static ObjectIdentifier createCandidateColumn(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException,
	    LicenseException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectDefinition definition = Util.getObjectDefinition(sc, Util.getIdParameterValue(sc, args, 0, true));
		String physicalName = Util.getStringParameterValue(args, 1, "physicalName", true);
		// The type name is read with the required flag off, so it may be omitted.
		String typeName = Util.getStringParameterValue(args, 2, "typeName", false);
		// A missing or empty type name becomes the literal "undefined". Only the empty string is
		// replaced, so a value of blanks such as " " is passed through unchanged.
		if (typeName == null || typeName.isEmpty()) {
			typeName = "undefined";
		}
		// Names are handled as in createCandidateTable, with the type name passed last.
		return sc.getDocumenter().createCandidateColumn(sc.getSessionId(), definition, physicalName, physicalName, "", typeName);
	}

	/**
	 * Backup a diagram to a file.
	 * 
	 * @param id
	 *          MIR identity of a Diagram
	 * @param filePath
	 *          path of the file where to backup the diagram
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void backupDiagram(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		String filePath = Util.getStringParameterValue(args, 1, "filePath", true);

		// The diagram is loaded before the file is touched, so if loadDiagram throws, no file is
		// created or overwritten.
		String diagram = sc.getDocumenter().loadDiagram(sc.getSessionId(), id);
		// The file is written as UTF-8, and restoreDiagram reads it with the same encoding.
		// Changing one side alone breaks the round trip for non-ASCII content.
		FileUtil.writeContent(new File(filePath), diagram, FileUtil.UTF8);
	}

	/**
	 * Restore a diagram from a file.
	 * 
	 * @param id
	 *          MIR identity of a Diagram
	 * @param filePath
	 *          path of the file to restore into the diagram
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void restoreDiagram(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    LicenseException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		String filePath = Util.getStringParameterValue(args, 1, "filePath", true);

		// The file is read before any documenter call, so the diagram is loaded and saved only
		// once its new content has been read.
		String diagram = FileUtil.readContent(new File(filePath), FileUtil.UTF8);

		// load the diagram first, its content is not used
		sc.getDocumenter().loadDiagram(sc.getSessionId(), id);

		// save the file content into the diagram
		sc.getDocumenter().saveDiagram(sc.getSessionId(), id, diagram);
	}

	/**
	 * Set the glossary on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param glossaryId
	 *          MIR identity of glossary
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void setGlossary(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		// Unlike id above, the second identifier goes through the overload that takes a parameter
		// name and no session context. The term and domain commands do the same.
		ObjectIdentifier glossaryId = Util.getIdParameterValue(args, 1, "glossaryId", true);

		sc.getDocumenter().setGlossary(sc.getSessionId(), id, glossaryId);
	}

	/**
	 * Get the glossary on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @return The Glossary ObjectDefinition.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectDefinition getGlossary(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		return sc.getDocumenter().getGlossary(sc.getSessionId(), id);
	}
	
	/**
	 * Remove the glossary on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static void removeGlossary(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		sc.getDocumenter().removeGlossary(sc.getSessionId(), id);
	}

	/**
	 * Set a term on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param termId
	 *          MIR identity of term
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void setTerm(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    LicenseException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier termId = Util.getIdParameterValue(args, 1, "termId", true);

		sc.getDocumenter().setTerm(sc.getSessionId(), id, termId);
	}

	/**
	 * Get the term on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @return The MIR identity of the term.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectIdentifier getTerm(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		return sc.getDocumenter().getTerm(sc.getSessionId(), id);
	}
	
	/**
	 * Remove the term of an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param termId
	 *          MIR identity of term to remove
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void removeTerm(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    LicenseException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier termId = Util.getIdParameterValue(args, 1, "termId", true);

		// removeTerm needs the term id as well as the object, whereas removeGlossary takes only
		// the object.
		sc.getDocumenter().removeTerm(sc.getSessionId(), id, termId);
	}

	/**
	 * Set a domain on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param domainId
	 *          MIR identity of domain
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void setDomain(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    LicenseException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier domainId = Util.getIdParameterValue(args, 1, "domainId", true);

		sc.getDocumenter().setDomain(sc.getSessionId(), id, domainId);
	}

	/**
	 * Get the domain on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @return The MIR identity of the domain.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 */
	public static ObjectIdentifier getDomain(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		return sc.getDocumenter().getDomain(sc.getSessionId(), id);
	}

	/**
	 * Remove the domain of an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param domainId
	 *          MIR identity of domain to remove
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws RepositoryException
	 * @throws LicenseException
	 */
	public static void removeDomain(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    LicenseException,
	    DocumenterException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		ObjectIdentifier domainId = Util.getIdParameterValue(args, 1, "domainId", true);

		sc.getDocumenter().removeDomain(sc.getSessionId(), id, domainId);
	}

	/**
	 * Set the naming standards on an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * @param category
	 *          MIR identity of category
	 * @param capitalize
	 *          capitalize flag
	 * @param prefixes
	 *          prefixes text
	 * @param suffixes
	 *          suffixes text
	 * @param commonPrefix
	 *          common prefix flag
	 * @param supervisedLearning
	 *          supervised learning flag
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws LicenseException
	 * @throws RepositoryException
	 */
	public static void setNamingStandards(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    LicenseException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		// There are seven positional arguments, all required: id, category, capitalize, prefixes,
		// suffixes, commonPrefix and supervisedLearning. A fresh NamingStandards is filled from
		// all of them, and nothing is read back from the object's current standards.
		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);
		NamingStandards namingStandards = new NamingStandards();
		// The category is parsed with the session context, like id. The flags and texts are read
		// through the named overload instead.
		namingStandards.setCategory(Util.getIdParameterValue(sc, args, 1, true));
		namingStandards.setCapitalize(Util.getBooleanParameterValue(args, 2, "capitalize", true));
		// Prefixes and suffixes each arrive as a single string and are turned into lists by
		// NamingStandards.toList.
		namingStandards.setPrefixes(NamingStandards.toList(Util.getStringParameterValue(args, 3, "prefixes", true)));
		namingStandards.setSuffixes(NamingStandards.toList(Util.getStringParameterValue(args, 4, "suffixes", true)));
		namingStandards.setCommonPrefix(Util.getBooleanParameterValue(args, 5, "commonPrefix", true));
		namingStandards.setSupervisedLearning(Util.getBooleanParameterValue(args, 6, "supervisedLearning", true));

		sc.getDocumenter().setNamingStandards(sc.getSessionId(), id, namingStandards);
	}

	/**
	 * Check whether an editable object has naming standards.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @return true if naming standards are set on the object.
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws LicenseException
	 * @throws RepositoryException
	 */
	public static boolean hasNamingStandards(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    LicenseException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		// Any non-null result counts as present, even one whose prefix and suffix lists are empty.
		// Only null means no naming standards are set.
		return sc.getDocumenter().getNamingStandards(sc.getSessionId(), id) != null;
	}

	/**
	 * Delete the naming standards of an editable object.
	 * 
	 * @param id
	 *          MIR identity of editable object
	 * 
	 * @throws AuthenticationException
	 * @throws RemoteException
	 * @throws DocumenterException
	 * @throws AuthorizationException
	 * @throws LicenseException
	 * @throws RepositoryException
	 */
	public static void deleteNamingStandards(Context cx, Scriptable thisObj, Object[] args, Function funObj)
	    throws AuthenticationException,
	    AuthorizationException,
	    DocumenterException,
	    LicenseException,
	    RepositoryException,
	    RemoteException {
		SessionContext sc = Util.assertConnected(cx);

		ObjectIdentifier id = Util.getIdParameterValue(sc, args, 0, true);

		sc.getDocumenter().deleteNamingStandards(sc.getSessionId(), id);
	}
}
