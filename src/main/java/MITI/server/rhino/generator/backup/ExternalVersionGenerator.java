package MITI.server.rhino.generator.backup;

import MITI.MIRException;
import MITI.messages.MIRRhino.RHNO;
import MITI.server.rhino.commands.OperationCommands;
import MITI.server.rhino.generator.common.VersionGenerator;
import MITI.server.rhino.generator.factory.ScriptGeneratorFactory;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.Comment;
import MITI.server.services.common.mir.Label;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.repository.RepositoryException;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Set;

/**
 * Generator for external versions
 */
public class ExternalVersionGenerator extends VersionGenerator {
    /** Content document version definition */
    private ObjectDefinition docVersion = null;

    /**
     * Constructs generator for a definition
     * @param factory
     *            Script factory
     * @param definition
     *            The parent object
     * @throws AuthorizationException
     * @throws AuthenticationException
     * @throws RemoteException
     * @throws MIRException
     */
    public ExternalVersionGenerator(final ScriptGeneratorFactory factory,
            final ObjectDefinition definition) throws MIRException,
            RemoteException, AuthenticationException, AuthorizationException {
        // Call parent logic
        super(factory, definition);

        // Load document version
        docVersion = getFactory().getServices().getRepository()
                .getUnaryLink(getFactory().getSession(), this,
                        (short) 1038, null);
    }

    /**
     * Return objects required by script
     * @param customAttributes
     *            Exported custom attributes
     * @param isReference
     *            Is this a reference to the definition ?
     * @return Required objects
     * @throws AuthorizationException
     * @throws AuthenticationException
     * @throws RemoteException
     * @throws MIRException
     */
    @Override
    public Set<ObjectDefinition> getRequiredObjects(
            CustomAttribute[] customAttributes, boolean isReference)
                    throws MIRException, RemoteException, AuthenticationException,
                    AuthorizationException {
        // Call generic logic
        Set<ObjectDefinition> required = super.getRequiredObjects(
                customAttributes, isReference);

        // Add document version
        if (docVersion != null) {
            // docVersion comes from the constructor's unary link lookup and may be null. The
            // generated restore call appends its variable under the same null test, so the two
            // checks must stay in step.
            required.add(docVersion);
        }

        // Return required objects
        return required;
    }

    /**
     * Generate script for checking versions
     * @param backupDirectory
     *            Backup directory root
     * @param stream
     *            Stream to generate to
     * @throws AuthorizationException
     * @throws AuthenticationException
     * @throws RemoteException
     * @throws MIRException
     */
    @Override
    protected void generateVersionHarvestingScript(final File backupDirectory,
            final PrintStream stream) throws MIRException, RemoteException,
            AuthenticationException, AuthorizationException {
        // Call parent
        super.generateVersionHarvestingScript(backupDirectory, stream);

        // Get ID
        stream.println("var " + getObjectIdVariableName()
                + " = getId(getPath(" + getObjectIdVariableName(getContentId())
                + ") + \"/" + getEscapedName() + "\");");

        // Check for existing version without content
        stream.println("if(" + getObjectIdVariableName() + " != null && !hasContent("
                + getObjectIdVariableName() + ")) {");
        // A version that exists but has no content is deleted in the generated script. Its
        // variable is then reset to null, so the block below restores it instead of counting it as
        // reused.
        stream.println("    deleteObject(" + getObjectIdVariableName() + ");");
        stream.println("    " + getObjectIdVariableName() + " = null;");
        stream.println("}");

        // Check for existing version
        stream.println("if(" + getObjectIdVariableName() + " == null) {");

        // Start operation
        stream.println("    var opId = startRestoreModelOperation(IMPORT_FILE_PATH + \"/"
                + getObjectIdVariableName() + ".xml\", versionAttributes, false, "
                + getObjectIdVariableName(getContentId())
                + (docVersion != null ? ", " + getObjectIdVariableName(docVersion)
                        : "") + ");");
        // The generated try/finally switches info-level status back off even if the wait or the
        // logging throws.
        stream.println("    try {");
        stream.println("        useInfoForStatus(true);");

        // Wait operation
        stream.println("        if(!waitOperationCompletion(opId)) {");
        // A failed restore is counted rather than thrown, so the rest of the generated script
        // keeps running. The id variable stays null on this path.
        stream.println("            RHNO.MSG_RESTORE__FAILED_TO_RESTORE_OBJECT.log();");
        stream.println("            failedImportsCount++;");
        stream.println("        } else {");

        // Get created object
        stream.println("            " + getObjectIdVariableName()
                + " = getOperationObject(opId);");

        // Log
        stream.println("            RHNO.MSG_RESTORE__RESTORED_OBJECT.log("
                + getObjectIdVariableName() + ".toString());");

        // Increase counter
        stream.println("            importedObjectsCount++;");

        stream.println("        }");
        stream.println("    } finally {");
        stream.println("        useInfoForStatus(false);");
        stream.println("    }");

        // Version reused
        stream.println("} else {");

        // Log that already existing version is reused
        stream.println("    RHNO.MSG_RESTORE__REUSED_OBJECT.log("
                + getObjectIdVariableName() + ".toString());");

        // Increase counter
        stream.println("    reusedObjectsCount++;");

        // From here on, the variable holds either the reused id or the restored id. It is null
        // only after a failed restore.
        stream.println("}");

        // Check for content
        if (getFactory()
                .getServices()
                .getRepository()
                .hasContent(getFactory().getSession(), this)) {

            // Model containing version
            ObjectIdentifier version = getFactory().getServices().getRepository()
                    .getModelId(getFactory().getSession(), this);

            // Build destination path
            String path = backupDirectory.getAbsolutePath() + File.separator
                    + getObjectIdVariableName() + ".xml";

            // Log as info always
            MIRLogger.getThreadLogger().useInfoForStatus(true);

            // Info-level status is switched on before the try, and the finally switches it off.
            // This holds on both success and the exception path below.
            try {
                // Start backup operation
                int operationId = getFactory().getServices().getOperation()
                        .startBackupModel(getFactory().getSession(), this, path);

                // Wait for operation to complete
                if (OperationCommands
                        .wait(getFactory().getSession(), getFactory()
                                .getServices().getOperation(), getFactory()
                                .getServices().getLog(), operationId) != 3) {
                    // Any wait result other than 3 aborts generation with an exception. In that
                    // case no labels or comments are written for this version.
                    throw new MIRException(
                            RHNO.ERR_FAILED_TO_RETRIEVE_VERSION.getMessage());
                }
            } finally {
                // Use standard status logging again
                MIRLogger.getThreadLogger().useInfoForStatus(false);
            }

            // Process labels
            processLabels(version, stream);

            // Process comments
            processComments(version, stream);

            // Process context comments
            for (ContextInfo info : getFactory().getServices().getRepository()
                    .getContextInfo(getFactory().getSession(), this, true)) {
                // Must be in context
                if (info.getParentId() != null) {
                    // Context infos without a parent are skipped. Each info is passed where
                    // processComments expects an ObjectIdentifier, so it is resolved to its own
                    // model version there.
                    processComments(info, stream);
                }
            }
        }
    }

    /**
     * Process labels
     * @param version
     *            Version
     * @param stream
     *            Output stream
     * @throws RepositoryException
     * @throws AuthorizationException
     * @throws AuthenticationException
     * @throws RemoteException
     */
    private void processLabels(final ObjectIdentifier version,
            final PrintStream stream) throws RepositoryException, RemoteException,
            AuthenticationException, AuthorizationException {
        // Get labels
        Label[] labels = getFactory().getServices().getRepository()
                .listTechnicalLabels(getFactory().getSession(), version, true);

        // Check for labels
        if (labels != null) {
            // Each label's entities are written in one of three ways. Entities from this model are
            // written against this version's variable. Entities from another model are written
            // against "id<modelId>", but only when getMultiModelContentObjectId returns non-null.
            // All other entities are dropped without output. For example, model id 42 and object
            // id 7 give "new ObjectIdentifier(id42.getObjectId(), 7)".
            for (Label label : labels) {
                // Get entities
                Entity[] entities = getFactory().getServices().getRepository()
                        .listLabeledTechnicalEntities(getFactory().getSession(),
                                label.getName(), version, true);

                // Check for entities
                if (entities != null) {
                    // Process entities
                    for (Entity entity : entities) {
                        // Check model
                        if (entity.getId().getModelId() == getObjectId()) {
                            // Write in model
                            stream.println("addLabel(\""
                                    + escapeJavaScript(label.getName()) + "\", "
                                    + "new ObjectIdentifier("
                                    + getObjectIdVariableName() + ".getObjectId(), "
                                    + entity.getId().getObjectId() + "));");
                        }

                        // Check for generation
                        else if (getMultiModelContentObjectId(getFactory()
                                .getServices().getRepository()
                                .getModelVersionId(getFactory().getSession(),
                                        entity.getId()), stream) != null) {
                            // Write in multi model
                            stream.println("addLabel(\""
                                    + escapeJavaScript(label.getName()) + "\", "
                                    + "new ObjectIdentifier(" + "id"
                                    + +entity.getId().getModelId()
                                    + ".getObjectId(), "
                                    + entity.getId().getObjectId() + "));");
                        }
                    }
                }
            }
        }
    }

    /**
     * Process comments
     * @param version
     *            Version
     * @param stream
     *            Output stream
     * @throws RepositoryException
     * @throws AuthorizationException
     * @throws AuthenticationException
     * @throws RemoteException
     */
    private void processComments(final ObjectIdentifier version,
            final PrintStream stream) throws RepositoryException, RemoteException,
            AuthenticationException, AuthorizationException {
        // Get model version
        ObjectIdentifier modelVersion = getFactory().getServices().getRepository()
                .getModelVersionId(getFactory().getSession(), version);

        // Get comments
        Comment[] comments = getFactory().getServices().getRepository()
                .listCommentedTechnicalEntities(getFactory().getSession(), version);

        // Check for comments
        if (comments != null && comments.length > 0) {
            // Model name
            String modelname = getObjectIdVariableName();

            // Check for multi models
            if (modelVersion.getObjectId() != getObjectId()) {
                // Comments are written under "id<n>" only when this call returns non-null,
                // as processLabels does for its entities.
                if (getMultiModelContentObjectId(modelVersion, stream) == null) {
                    return;
                }
                // For example, a model version with object id 15 makes each comment reference
                // "id15.getObjectId()". When the ids are equal, this version's own variable is
                // used instead.
                modelname = "id" + modelVersion.getObjectId();
            }

            // Process them
            for (Comment comment : comments) {
                // Define comment
                stream.println("var comment = "
                        + "addComment(\""
                        + escapeJavaScript(comment.getText())
                        + "\", " + "new ObjectIdentifier(" + modelname
                        + ".getObjectId(), " + comment.getEntity().getId().getObjectId()
                        + "), getUser(\""
                        + escapeJavaScript(comment.getUserName())
                        + "\"));");

                // Set status
                stream.println("setCommentStatus(comment, " + comment.getStatus() + ");");

                // Set importance
                stream.println("setCommentImportance(comment, "
                        + comment.getImportance() + ");");
            }
        }
    }

}
