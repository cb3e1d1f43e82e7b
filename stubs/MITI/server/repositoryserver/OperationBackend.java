package MITI.server.repositoryserver;

import MITI.sdk.MIRElementType;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SessionInfo;
import MITI.server.services.operation.OperationException;
import MITI.server.services.operation.OperationInfo;
import MITI.server.services.operation.OperationIsAlreadyRunningException;
import MITI.server.services.operation.OperationIsntRunningException;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.ScriptDefinition;
import MITI.server.services.operation.ScriptDoesNotExistException;
import MITI.server.services.operation.SpecColumnInfo;
import MITI.server.services.operation.internal.OperationInternal;
import MITI.server.services.operation.internal.OperationThread;
import MITI.server.services.repository.RepositoryException;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the repository server's operation service: operations run as OperationThreads in
 * the server's process, each under an operation session of the authentication backend that holds
 * its status (1 running, 2 failed or aborted, 3 done). User-defined scripts are the JavaScript
 * files of the scripts folder of the data directory, run by the script shell (ScriptRunner); the
 * script "Store model from MIMB" is written there on the first start. Model import and export as
 * XMI and model backup and restore work on the stored contents; an operation that needs a part of
 * the repository server that the code base does not hold ends failed with a log message that says
 * so.
 */
public class OperationBackend extends OperationInternal {

	static final String SHIPPED_SCRIPT = "Store model from MIMB";

	private final RepositoryServer server;
	private final File scripts;
	private final Map<Integer, OperationThread> running = new LinkedHashMap<Integer, OperationThread>();

	public OperationBackend(RepositoryServer server) throws IOException {
		this.server = server;
		this.scripts = new File(server.getDataDirectory(), "scripts");
		scripts.mkdirs();
		File shipped = new File(scripts, SHIPPED_SCRIPT + ".js");
		if (!shipped.isFile()) {
			try (InputStream in = OperationBackend.class.getResourceAsStream("scripts/" + SHIPPED_SCRIPT + ".js")) {
				if (in == null) {
					throw new IOException("The script \"" + SHIPPED_SCRIPT + "\" is not on the class path.");
				}
				Files.copy(in, shipped.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** An operation of this server; logs what escapes it. */
	abstract class Job extends OperationThread {
		Job(String name, ObjectDefinition object) {
			super(OperationBackend.this, server.getAuthenticationBackend(), server.getLogBackend(), name, object);
		}

		@Override
		protected void logCriticalError(Throwable t) {
			RepositoryServer.log(MessageLiteral.ERROR, String.valueOf(t), t);
		}
	}

	/** An operation that needs a part of the repository server that the code base does not hold. */
	class Unavailable extends Job {
		private final String missing;

		Unavailable(String name, ObjectDefinition object, String missing) {
			super(name, object);
			this.missing = missing;
		}

		@Override
		protected boolean execute() {
			RepositoryServer.error("The operation \"" + getOperationName() + "\" needs " + missing + ", which this stand-in of the repository server does not hold.");
			return false;
		}
	}

	/** A user-defined script run on an object. */
	class ScriptJob extends Job {
		private final ScriptDefinition script;
		private final OperationParameters parameters;

		ScriptJob(ScriptDefinition script, ObjectDefinition object, OperationParameters parameters) {
			super(script.getName(), object);
			this.script = script;
			this.parameters = parameters;
		}

		@Override
		protected boolean execute() throws RemoteException, AuthenticationException, OperationException {
			return executeScript(getOperationSession(), script, parameters);
		}
	}

	private ObjectDefinition object(ObjectIdentifier id) throws OperationException {
		if (id == null) {
			return null;
		}
		try {
			return server.getRepositoryBackend().getObjectDefinition(id);
		} catch (RepositoryException e) {
			throw new OperationException(e.getMessage(), e);
		}
	}

	private int start(SessionHandle session, Job job) throws RemoteException, OperationException, AuthenticationException {
		return startOperation(session, job);
	}

	private int unavailable(SessionHandle session, String name, ObjectIdentifier id, String missing) throws RemoteException, OperationException, AuthenticationException {
		server.getAuthenticationBackend().check(session);
		return start(session, new Unavailable(name, object(id), missing));
	}

	// ------------------------------------------------------------------ OperationInternal

	@Override
	public int startOperation(SessionHandle sessionHandle, OperationThread operationThread) throws RemoteException, OperationException, AuthenticationException {
		SessionHandle operationSession = server.getAuthenticationBackend().createOperationSession(sessionHandle, operationThread.getOperationName(), operationThread.getOperationObjectId());
		operationThread.setOperationSession(operationSession);
		synchronized (running) {
			running.put(operationSession.getSessionId(), operationThread);
		}
		server.getAuthenticationBackend().updateOperationStatus(operationSession, operationSession.getSessionId(), (short) 1);
		operationThread.start();
		return operationSession.getSessionId();
	}

	@Override
	public void stopTrackingOperation(int logSessionId) {
		synchronized (running) {
			running.remove(logSessionId);
		}
	}

	@Override
	public Set<ScriptDefinition> getScriptList(short mode, String searchCriteria) throws IOException {
		Set<ScriptDefinition> result = new TreeSet<ScriptDefinition>();
		File[] files = scripts.listFiles();
		if (files == null) {
			throw new IOException("No scripts folder " + scripts + ".");
		}
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(".js")) {
				ScriptDefinition script = new ScriptDefinition(file);
				script.setName(file.getName().substring(0, file.getName().length() - 3));
				script.setLastModificationTime(file.lastModified());
				script.setLines(Files.readAllLines(file.toPath()).toArray(new String[0]));
				script.setMitiScript(SHIPPED_SCRIPT.equals(script.getName()));
				if (searchCriteria == null || script.getName().equals(searchCriteria)) {
					result.add(script);
				}
			}
		}
		return result;
	}

	@Override
	public boolean executeScript(SessionHandle currentSessionHandle, ScriptDefinition scriptDefinition, OperationParameters operationParameters) throws RemoteException, OperationException, AuthenticationException {
		return new ScriptRunner(server).run(currentSessionHandle, scriptDefinition, operationParameters);
	}

	// ------------------------------------------------------------------ operation control

	@Override
	public short getOperationStatus(SessionHandle _session, int operationId) throws RemoteException, AuthenticationException {
		return server.getAuthenticationBackend().getOperationStatus(_session, operationId);
	}

	@Override
	public OperationInfo[] listRunningOperations(SessionHandle _session) throws RemoteException, OperationIsntRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		List<OperationInfo> result = new ArrayList<OperationInfo>();
		synchronized (running) {
			for (OperationThread thread : running.values()) {
				OperationInfo info = new OperationInfo();
				info.setOperationName(thread.getOperationName());
				info.setOperationSession(thread.getOperationSession());
				info.setOperationObjectId(thread.getOperationObjectId());
				info.setAbortRequested(thread.isAbortRequested());
				result.add(info);
			}
		}
		return result.toArray(new OperationInfo[result.size()]);
	}

	@Override
	public void abortOperation(SessionHandle _session, int operationId) throws RemoteException, OperationIsntRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		synchronized (running) {
			OperationThread thread = running.get(operationId);
			if (thread == null) {
				throw new OperationIsntRunningException("Operation " + operationId + " is not running.");
			}
			thread.setAbortRequested(true);
			// a bridge run of a script stops when its thread is interrupted
			thread.interrupt();
		}
	}

	@Override
	public void purgeOperation(SessionHandle _session, int operationId) throws RemoteException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().purgeOperation(_session, operationId);
		server.getLogBackend().purge(operationId);
	}

	// ------------------------------------------------------------------ user-defined scripts

	@Override
	public ScriptDefinition[] listUserDefinedScripts(SessionHandle _session, short elementType, String eventType) throws RemoteException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		List<ScriptDefinition> result = new ArrayList<ScriptDefinition>();
		try {
			for (ScriptDefinition script : getScriptList((short) 0, null)) {
				if ((eventType == null || script.getEventTypes() == null || script.supportsEvent(eventType))
						&& (script.getObjectTypes() == null || contains(script.getObjectTypes(), elementType))) {
					result.add(script);
				}
			}
		} catch (IOException e) {
			throw new OperationException(e.getMessage(), e);
		}
		return result.toArray(new ScriptDefinition[result.size()]);
	}

	private static boolean contains(short[] types, short type) {
		for (short t : types) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ScriptDefinition getUserDefinedScript(SessionHandle _session, String scriptName) throws RemoteException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		try {
			Set<ScriptDefinition> found = getScriptList((short) 0, scriptName);
			if (found.isEmpty()) {
				throw new ScriptDoesNotExistException("No script \"" + scriptName + "\".");
			}
			return found.iterator().next();
		} catch (IOException e) {
			throw new OperationException(e.getMessage(), e);
		}
	}

	@Override
	public int startUserDefinedScript(SessionHandle _session, ObjectIdentifier objectId, String scriptName, String eventType, OperationParameters parameters) throws RemoteException, OperationIsAlreadyRunningException, ScriptDoesNotExistException, OperationException, AuthenticationException, AuthorizationException {
		ScriptDefinition script = getUserDefinedScript(_session, scriptName);
		return start(_session, new ScriptJob(script, object(objectId), parameters));
	}

	private SessionInfo[] operations(SessionHandle session, String name, ObjectIdentifier objectId) throws RemoteException, AuthenticationException {
		return server.getAuthenticationBackend().listOperationSessions(session, name == null ? null : new String[] { name }, objectId == null ? null : new ObjectIdentifier[] { objectId });
	}

	@Override
	public SessionInfo[] listUserDefinedScriptOperations(SessionHandle _session, ObjectIdentifier objectId, String scriptName) throws RemoteException, OperationException, AuthenticationException, AuthorizationException {
		return operations(_session, scriptName, objectId);
	}

	@Override
	public SessionInfo[] listObjectEventOperations(SessionHandle _session, ObjectIdentifier objectId) throws RemoteException, OperationException, AuthenticationException, AuthorizationException {
		return operations(_session, null, objectId);
	}

	@Override
	public SessionInfo[] listScheduledOperations(SessionHandle _session, ObjectIdentifier objectId, ObjectIdentifier folderId) throws RemoteException, OperationException, AuthenticationException, AuthorizationException {
		throw new OperationException(RepositoryBackend.NOT_SUPPORTED + "scheduled operations");
	}

	// ------------------------------------------------------------------ model import, export, backup

	/** Copies a stored content to a file of the server file area. */
	class ExportJob extends Job {
		private final String fileName;

		ExportJob(String name, ObjectDefinition model, String fileName) {
			super(name, model);
			this.fileName = fileName;
		}

		@Override
		protected boolean execute() throws RemoteException, AuthenticationException, AuthorizationException, OperationException {
			try {
				server.getRepositoryBackend().backupVersion(getOperationSession(), getOperationObjectId(), fileName);
				return true;
			} catch (RepositoryException e) {
				RepositoryServer.log(MessageLiteral.ERROR, e.getMessage(), null);
				return false;
			}
		}
	}

	/** Stores a file of the server file area as the content of a new version (or of the latest one, overwriting). */
	class ImportJob extends Job {
		private final String fileName;
		private final String versionName;
		private final AttributeValue[] attributes;
		private final boolean overwrite;

		ImportJob(String name, ObjectDefinition content, String fileName, String versionName, AttributeValue[] attributes, boolean overwrite) {
			super(name, content);
			this.fileName = fileName;
			this.versionName = versionName;
			this.attributes = attributes;
			this.overwrite = overwrite;
		}

		@Override
		protected boolean execute() throws RemoteException, AuthenticationException, AuthorizationException, OperationException {
			RepositoryBackend repository = server.getRepositoryBackend();
			try {
				ObjectIdentifier version = getOperationObjectId();
				if (getOperationObjectId().getObjectType() != MIRElementType.VERSION) {
					version = overwrite ? repository.getLatestVersion(getOperationSession(), getOperationObjectId()) : null;
					if (version == null) {
						String name = versionName != null ? versionName : String.format("%tF %<tT", Calendar.getInstance());
						version = repository.createVersion(getOperationSession(), getOperationObjectId(), name, attributes);
					}
				}
				repository.restoreVersion(getOperationSession(), version, fileName, null);
				server.getAuthenticationBackend().changeOperationObject(getOperationSession(), version);
				return true;
			} catch (RepositoryException e) {
				RepositoryServer.log(MessageLiteral.ERROR, e.getMessage(), null);
				return false;
			}
		}
	}

	@Override
	public int startModelExportXmi(SessionHandle _session, ObjectIdentifier modelId, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		return start(_session, new ExportJob("Model export", object(modelId), fileName));
	}

	@Override
	public int startBackupModel(SessionHandle _session, ObjectIdentifier modelId, String _fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		return start(_session, new ExportJob("Model backup", object(modelId), _fileName));
	}

	@Override
	public int startModelImportXmi(SessionHandle _session, ObjectIdentifier designatedId, String fileName, String versionName, AttributeValue[] attributes, boolean overwrite, String comment) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		return start(_session, new ImportJob("Model import", object(designatedId), fileName, versionName, attributes, overwrite));
	}

	@Override
	public int startRestoreModel(SessionHandle _session, ObjectIdentifier designatedId, ObjectIdentifier folderId, String fileName, AttributeValue[] attributes, boolean overwrite, String comment) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		server.getAuthenticationBackend().check(_session);
		if (designatedId == null) {
			return unavailable(_session, "Model restore", folderId, "the model backup format that names its own content");
		}
		// a backup names its version beside it (see RepositoryBackend.backupVersion)
		File name = new File(fileName + ".name");
		try {
			String versionName = name.isFile() ? new String(Files.readAllBytes(name.toPath()), StandardCharsets.UTF_8) : null;
			return start(_session, new ImportJob("Model restore", object(designatedId), fileName, versionName, attributes, overwrite));
		} catch (IOException e) {
			throw new OperationException(e.getMessage(), e);
		}
	}

	@Override
	public int startModelExport(SessionHandle _session, ObjectIdentifier modelId, byte exportFormat, byte presentationFormat, ObjectIdentifier serverDirectoryId, boolean exportSpecificObjects, ObjectIdentifier modelIdMap, MimbTransformationParameter mimbParameter, boolean replace) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Model export", modelId, "the repository server's model export through the bridges of an integration server");
	}

	@Override
	public int startModelImport(SessionHandle _session, ObjectIdentifier modelId, String fileName, AttributeValue[] attributes) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Model import", modelId, "the repository server's harvesting of a model through the bridges of an integration server");
	}

	@Override
	public int startConfigurationExportXmi(SessionHandle _session, ObjectIdentifier configurationId, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Configuration export", configurationId, "configurations (multi-model contents)");
	}

	@Override
	public int startConfigurationImportXmi(SessionHandle _session, ObjectIdentifier folderId, String fileName, AttributeValue[] attributes, boolean overwrite, String comments, ObjectIdentifier[] includedObjectsIds, ObjectIdentifier[] excludededObjectIds) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Configuration import", folderId, "configurations (multi-model contents)");
	}

	@Override
	public int startConfigurationValidate(SessionHandle _session, ObjectIdentifier configurationId) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Configuration validation", configurationId, "configurations (multi-model contents)");
	}

	@Override
	public int startConfigurationUpdate(SessionHandle _session, ObjectIdentifier configurationId) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Configuration update", configurationId, "configurations (multi-model contents)");
	}

	// ------------------------------------------------------------------ parts the code base does not hold

	@Override
	public int startBuildingConnectionLineageCache(SessionHandle _session, ObjectIdentifier modelId) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Connection lineage cache", modelId, "the lineage caches");
	}

	@Override
	public int startBuildingModelLineageCache(SessionHandle _session, ObjectDefinition folder) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Model lineage cache", folder, "the lineage caches");
	}

	@Override
	public int startMappingExportAsExcel(SessionHandle _session, ObjectIdentifier mappingId, ObjectIdentifier modelId, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Mapping export", mappingId, "the mapping service");
	}

	@Override
	public int startPhysicalMappingExport(SessionHandle _session, ObjectIdentifier serverDirectoryId, ObjectIdentifier modelId, MimbTransformationParameter mimbParameters, boolean replace) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Physical mapping export", modelId, "the mapping service");
	}

	@Override
	public int startMappingImportFromExcel(SessionHandle _session, ObjectIdentifier mappingId, String fileName, String locale, ObjectIdentifier folder, String comment) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Mapping import", mappingId, "the mapping service");
	}

	@Override
	public int startRepositoryExport(SessionHandle _session, ObjectIdentifier[] folderIds, String fileName, boolean compress, boolean exportAttachments) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Repository export", null, "the repository backup format");
	}

	@Override
	public int startRepositoryImport(SessionHandle _session, ObjectIdentifier folderId, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Repository import", folderId, "the repository backup format");
	}

	@Override
	public int startRepositoryDbMaintenance(SessionHandle _session, boolean isReindex, boolean isShrink) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, ScriptDefinition.MITI_BD_MAINTENANCE_SCRIPT_NAME, null, "a repository database and its search index");
	}

	@Override
	public int startGlossaryImportFromMIMB(SessionHandle _session, ObjectIdentifier glossaryId, MimbTransformationParameter mimbParameter, ObjectIdentifier folderId) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Glossary import", glossaryId, "the glossary service");
	}

	@Override
	public int startGlossaryImportFromModel(SessionHandle _session, ObjectIdentifier glossaryId, ObjectIdentifier mappingid, ObjectIdentifier folderToPutObjectId, String comment, ObjectIdentifier[] ids) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Glossary import", glossaryId, "the glossary service");
	}

	@Override
	public int startGlossaryImportFromCSV(SessionHandle _session, ObjectIdentifier glossaryId, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Glossary import", glossaryId, "the glossary service");
	}

	@Override
	public int startPurgeOldUrls(SessionHandle _session, Calendar olderThan) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Purge old URLs", null, "the documentation URLs of the web client");
	}

	@Override
	public int startLDAPUsersUpdate(SessionHandle _session) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "LDAP users update", null, "reading users from an LDAP server");
	}

	@Override
	public int startLDAPUsersImport(SessionHandle _session) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "LDAP users import", null, "reading users from an LDAP server");
	}

	@Override
	public int startDataLineageSpecsExport(SessionHandle $_session, ObjectIdentifier modelId, ObjectIdentifier[] lineageObjectIds, boolean withAttributes, SpecColumnInfo[] columnsInfo, String fileName, String locale) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable($_session, "Data lineage specification export", modelId, "the lineage service");
	}

	@Override
	public int startDataLineageSpecsComparisonExport(SessionHandle _session, ObjectIdentifier includedModelId, ObjectIdentifier excludedModelId, ObjectIdentifier[] lineageObjectIds, boolean withAttributes, SpecColumnInfo[] columnsInfo, String fileName) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Data lineage specification comparison", includedModelId, "the lineage service");
	}

	@Override
	public int startCopyDocumentation(SessionHandle _session, ObjectIdentifier _documentationSourceObject, ObjectIdentifier _destinationDocumentationObjectId, String _comment) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Copy documentation", _destinationDocumentationObjectId, "the documenter service");
	}

	@Override
	public int startApplyNamingStandards(SessionHandle _session, ObjectIdentifier objectId, boolean overwrite) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Apply naming standards", objectId, "the naming standards of the glossary service");
	}

	@Override
	public int startGenerateNamingStandards(SessionHandle _session, ObjectIdentifier sourceModelId, ObjectIdentifier targetmodelName, String name, String comment) throws RemoteException, OperationIsAlreadyRunningException, OperationException, AuthenticationException, AuthorizationException {
		return unavailable(_session, "Generate naming standards", sourceModelId, "the naming standards of the glossary service");
	}

	@Override
	public int startGeneratePhysicalMapping(SessionHandle sessionId, ObjectIdentifier physicalModel, ObjectIdentifier mappingModel, ObjectIdentifier[] stitchedModels, boolean docAsComment) throws OperationException, RemoteException, AuthenticationException, AuthorizationException {
		return unavailable(sessionId, "Generate physical mapping", physicalModel, "the mapping service");
	}
}
