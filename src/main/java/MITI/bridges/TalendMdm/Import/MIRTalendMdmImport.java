/*
 * Reads a Talend MDM XSD data model through MetadataRepository and builds a MIRStoreModel from it.
 * run parses the file and then works in fixed passes: user simple types become domains, and
 * processDomains links each domain to a parent domain or a base type. Next, user complex types
 * become entities with attributes and primary keys. Last, the foreign keys gathered while
 * attributes were built become MIR foreign keys and associations. The passes share state:
 * mappingMDMtoMIR ties each MDM object to its MIR object, domains holds domains by name, and ouds
 * keeps side data per object. Foreign keys must wait until every entity exists, because both of
 * their ends are looked up through the mapping.
 */
package MITI.bridges.TalendMdm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.talend.mdm.commmon.metadata.ComplexTypeMetadata;
import org.talend.mdm.commmon.metadata.FieldMetadata;
import org.talend.mdm.commmon.metadata.MetadataExtensible;
import org.talend.mdm.commmon.metadata.MetadataRepository;
import org.talend.mdm.commmon.metadata.ReferenceFieldMetadata;
import org.talend.mdm.commmon.metadata.SimpleTypeMetadata;
import org.talend.mdm.commmon.metadata.TypeMetadata;

/**
 * Keeps the lookup state of one import in its fields, which run fills and reads pass by pass.
 */
public class MIRTalendMdmImport extends JavaBridge implements ModelTest, ModelImport {

    /**
     * Handed to the log4j appender in run, so messages from the MDM library end up in the bridge
     * log.
     */
    private MIRLogger logger = MIRLogger.getLogger();

    /**
     * Created in run before any entity or association; every entity and association is added to
     * it.
     */
    private MIRDesignPackage rootPackage = null;

    /**
     * MIR representation of the import model
     */
    private MIRStoreModel model = null;

    /**
     * File path
     */
    private String bo_FilePath;

    /**
     * Language
     */
    private String bo_language;

    /**
     * Created in run before parsing; retrieveDataTypeInfo uses it, so domain and attribute type
     * creation must come after that step.
     */
    private MIRDataTypeConverter dataTypeConverter = null;

    /**
     * User data for the objects
     */
    private TreeMap<MIRObject, ObjectUserData> ouds = new TreeMap<MIRObject, ObjectUserData>();

    /**
     * MDM to MIR
     */
    private HashMap<MetadataExtensible, MIRObject> mappingMDMtoMIR = new HashMap<MetadataExtensible, MIRObject>();

    /**
     * Domains by name
     */
    private TreeMap<String, MIRDerivedType> domains = new TreeMap<String, MIRDerivedType>();

    /**
     * Created entities
     */
    private ArrayList<MIRClass> entitys = new ArrayList<MIRClass>();

    /**
     * Forwards log4j events to the MIR logger.
     */
    private static class MITILogAppender extends AppenderSkeleton {

        /**
         * Overwritten by the constructor argument, so events go to the logger that run passes in.
         */
        private MIRLogger logger = MIRLogger.getLogger();

        /**
         * @param logger
         */
        public MITILogAppender(MIRLogger logger) {
            this.logger = logger;
        }

        /* (non-Javadoc)
         * @see org.apache.log4j.AppenderSkeleton#close()
         */
        public void close() {
        }

        /* (non-Javadoc)
         * @see org.apache.log4j.AppenderSkeleton#requiresLayout()
         */
        public boolean requiresLayout() {
            // Only the raw message of each event is forwarded, so no log4j layout is needed.
            return false;
        }

        /* (non-Javadoc)
         * @see org.apache.log4j.AppenderSkeleton#append(org.apache.log4j.spi.LoggingEvent)
         */
        protected void append(LoggingEvent event) {
            // Maps log4j levels onto MIR severities: FATAL, ERROR, WARN and INFO map one to one,
            // while DEBUG, TRACE and any other level all become DEBUG.
            Level level = event.getLevel();
            int msgSeverity;
            if (level.equals(Level.FATAL)) {
                msgSeverity = MessageLiteral.FATAL;
            } else if (level.equals(Level.ERROR)) {
                msgSeverity = MessageLiteral.ERROR;
            } else if (level.equals(Level.WARN)) {
                msgSeverity = MessageLiteral.WARNING;
            } else if (level.equals(Level.INFO)) {
                msgSeverity = MessageLiteral.INFO;
            } else if (level.equals(Level.DEBUG)) {
                msgSeverity = MessageLiteral.DEBUG;
            } else if (level.equals(Level.TRACE)) {
                msgSeverity = MessageLiteral.DEBUG;
            } else {
                msgSeverity = MessageLiteral.DEBUG;
            }

            // Every message, whatever its level, is wrapped in the same PARSING_ISSUE event; only
            // the level set next tells them apart.
            LogEvent logEvent = MBI_TMDM.PARSING_ISSUE.generateLogEvent(null, event.getMessage().toString());
            logEvent.setLevel(msgSeverity);
            logger.log(logEvent);
        }
    };

    /**
     * Data Object
     */
    private class TalendForeignKey 
    {
        public TalendForeignKey() 
        {
        }

        /**
         * Pairs each referencing field with the field it points to. One instance becomes one MIR
         * foreign key. Because the map is keyed by the referencing field, the same field added
         * twice keeps a single entry.
         */
        public HashMap<FieldMetadata, FieldMetadata> fields = new HashMap<FieldMetadata, FieldMetadata>();
    }

    /**
     * Data Object
     */
    private class ObjectUserData 
    {
        public ObjectUserData() 
        {
        }

        /**
         * Used for domains: the name of the parent user domain, left empty when there is none or
         * when the parent is a recognized built-in type.
         */
        String parentDomainName = "";
        /**
         * Used for domains: the recognized built-in parent type name, from which processDomain
         * derives the data type directly.
         */
        String typeName = "";
        /**
         * Used for entities: the foreign keys still pending, grouped by referenced entity;
         * createAttribute fills it and createForeignKeys consumes it.
         */
        HashMap<ComplexTypeMetadata, ArrayList<TalendForeignKey>> foreignKeys = new HashMap<ComplexTypeMetadata, ArrayList<TalendForeignKey>>();
    }

    /**
     * 
     * @param object
     * @return
     */
    private ObjectUserData getObjectUserData(MIRObject object) {

        // Side data is created on first request, so an object with none yields empty defaults
        // rather than null.
        ObjectUserData oud = ouds.get(object);
        if (oud == null) {
            oud = new ObjectUserData();
            ouds.put(object, oud);
        }

        return oud;
    }

    /**
     * Check if the file can be opened
     * 
     * @return the file to open (if it exists)
     * @throws MIRException
     */
    private File getFile() throws MIRException {

        // Get the file (and check if valid)
        File file = new File(bo_FilePath);
        // Each failed check throws a fatal message that names the path and the reason: missing, a
        // directory, or unreadable.
        if (!file.exists()) {
            throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath,
                    "The file does not exist."));
        }

        if (file.isDirectory()) {
            throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath,
                    "The file is a directory."));
        }

        if (!file.canRead()) {
            throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath,
                    "The file is not readable."));
        }

        return file;
    }

    /**
     * @param bridgeOptions
     * @throws MIRException
     */
    private void decodeOptions(BridgeOptions bridgeOptions) throws MIRException {

        // FilePath
        this.bo_FilePath = bridgeOptions.getValue(MBI_TMDM.BP_FILE, true);

        // Language
        this.bo_language = bridgeOptions.getValue(MBI_TMDM.BP_LANGUAGE, true);
    }

    /**
     * @param bridgeOptions
     * @return
     * @throws MIRException
     */
    public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {

        // Configure the root logger to get the system msg
        Logger rootLogger = Logger.getRootLogger();
        // Root logger at INFO, so messages from the MDM library at INFO and above reach the
        // appender added next.
        rootLogger.setLevel(Level.INFO);
        rootLogger.addAppender(new MITILogAppender(logger));

        // Start parsing the message
        decodeOptions(bridgeOptions);
        // Must follow decodeOptions, because getFile reads bo_FilePath.
        File file = getFile();

        // Create data store
        this.model = new MIRStoreModel();
        // The model is named after the bare file name, without its directory.
        this.model.setName(file.getName());
        this.model.setDesignLevel((byte) 1);

        // Parsing the file
        MBI_TMDM.PARSING_FILE.log(logger);
        // Closed in the finally block whether loading succeeds or fails.
        MetadataRepository repo = new MetadataRepository();
        InputStream input = null;
        try 
        {
            // Root package
            this.rootPackage = new MIRDesignPackage();
            this.rootPackage.setUserDefined(false);
            this.rootPackage.setName("Data Model");
            this.model.addDesignPackage(this.rootPackage);

            // Compute data type data
            MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion("W3C XML XSD", 1, 0, 0);
            // The converter maps native XSD type names to import data types; createDomain and
            // createAttributeType both rely on it through retrieveDataTypeInfo.
            this.dataTypeConverter = new MIRDataTypeConverter(dataStoreVersion);

            // Setup MITI datatype library
            MIRDataTypeLib.setDataStore(this.model, dataStoreVersion);

            // Parsing the XSD
            input = new FileInputStream(file);
            repo.load(input);

            // Create the domains
            MBI_TMDM.STS_IMPORTING_TYPES.log(logger);
            Collection<? extends TypeMetadata> udts = repo.getTypes();
            if (udts != null) 
            {
                Iterator<? extends TypeMetadata> it = udts.iterator();
                while (it.hasNext()) 
                {
                    TypeMetadata typeData = it.next();
                    // Only simple types become domains here; complex types are handled in the
                    // entity pass below.
                    if (typeData instanceof SimpleTypeMetadata) {
                        this.createDomain(typeData);
                    }
                }
            }
            // Runs once all domains exist, so a domain whose parent comes later in the type list
            // still finds that parent by name.
            this.processDomains();

            // Create the entitys
            MBI_TMDM.STS_IMPORTING_ENTITIES.log(logger);
            // Only entries that are ComplexTypeMetadata become entities; others fail the
            // instanceof check below and are skipped.
            Collection<? extends TypeMetadata> tlds = repo.getUserComplexTypes();
            if (tlds != null) 
            {
                Iterator<? extends TypeMetadata> it = tlds.iterator();
                while (it.hasNext()) 
                {
                    TypeMetadata type = it.next();

                    ComplexTypeMetadata ctm = null;
                    if (type instanceof ComplexTypeMetadata) 
                    {
                        ctm = (ComplexTypeMetadata) type;

                        this.createEntity(ctm);
                    }
                }
            }

            // Create all foreign key (data is already built with the attributes)
            this.createForeignKeys();

            // Factorize type
            MBI_TMDM.STS_POST_PROCESSING.log(logger);
            MIRTypeLib.factorizeTypes(this.model);

            // Create metadata origin
            MIRMetadataOrigin metaData = this.generateMetadataOrigin();
            // The origin records the XSD format and the input path as its source.
            metaData.setFormatName("XSD");
            metaData.setSource(this.bo_FilePath);
            this.model.addMetadataOrigin(metaData);

        } 
        catch (FileNotFoundException fnf) 
        {
            // Thrown when FileInputStream cannot open the file, for instance if it disappeared
            // after getFile checked it.
            throw new MIRException(MBI_TMDM.ERR_EXCEPTION_OPENING_FILE.getMessage(this.bo_FilePath), fnf);

        } 
        finally 
        {
            // Close resources
            if (input != null) 
            {
                try 
                {
                    // An error while closing is ignored, so it cannot replace the result or an
                    // exception already in flight.
                    input.close();
                } 
                catch (IOException e) 
                {
                }
            }
            repo.close();
        }

        return this.model;
    }

    /**
     * @param typeData
     * @throws MIRException
     */
    private void createEntity(ComplexTypeMetadata typeData) throws MIRException {
        // Create entity
        MIRClass entity = new MIRClass();
        entity.setName(typeData.getName());
        // The entity's description is its name localized for bo_language, set only when that
        // differs from the plain name.
        this.setTextualDescriptions(typeData, entity);

        // Register for foreign key
        this.entitys.add(entity);
        // Registered under its MDM type, so createForeignKeys can resolve the referenced entity
        // later.
        this.mappingMDMtoMIR.put(typeData, entity);

        // Add to the package
        this.rootPackage.addNamespaceElementUniqueName(entity, '/');

        // Create attribute
        Collection<FieldMetadata> fields = typeData.getFields();
        // A null field collection yields an entity with no attributes.
        if (fields != null) {
            Iterator<FieldMetadata> it = fields.iterator();
            while (it.hasNext()) {
                FieldMetadata field = it.next();
                // Fields are added in collection order, and that order sets each attribute's
                // position.
                this.createAttribute(field, entity);
            }
        }

    }

    /**
     * Create attribute 
     * @param type
     * @param entity
     */
    private void createAttribute(FieldMetadata type, MIRClass entity) {
        // Build the attribute
        MIRAttribute attribute = new MIRAttribute();
        attribute.setName(type.getName());
        // The position is the feature count before adding, so the first attribute gets 0, the
        // second 1, and so on.
        attribute.setPosition((short) entity.getFeatureCount());
        this.setTextualDescriptions(type, attribute);
        // Mapped by field, so createForeignKey can later resolve both the referencing and the
        // referenced attribute.
        this.mappingMDMtoMIR.put(type, attribute);

        // Create or Retrieve type
        MIRDerivedType mirType = createAttributeType(type.getType());
        // The type is either a shared domain or a new derived type; see createAttributeType.
        attribute.addType(mirType);

        // Add to the Entity
        entity.addFeatureUniqueName(attribute);

        // Key
        if (type.isKey()) {
            // Key fields join the entity's primary key. Because of the else-if, a key field is
            // never also treated as a reference.
            this.createPrimaryKey(attribute, entity);
        }
        else if (type instanceof ReferenceFieldMetadata) {

            ReferenceFieldMetadata referenceType = (ReferenceFieldMetadata) type;

            // Check if there is an integrity level
            if (referenceType.isFKIntegrity()) {
                // Only references with FK integrity produce foreign keys; all other references
                // stay plain attributes.
                ComplexTypeMetadata referencedEntity = referenceType.getReferencedType();
                FieldMetadata referencedField = referenceType.getReferencedField();

                // Create or retrieve the entity fk map
                ObjectUserData oudEntity = this.getObjectUserData(entity);
                // Pending keys are stored on the referencing entity's side data, grouped by
                // referenced entity.
                ArrayList<TalendForeignKey> foreignKeys =
                        (ArrayList<TalendForeignKey>) oudEntity.foreignKeys.get(referencedEntity);
                if (foreignKeys == null) {
                    foreignKeys = new ArrayList<TalendForeignKey>();
                    oudEntity.foreignKeys.put(referencedEntity, foreignKeys);
                }

                // Find the correct talend fk
                boolean createNewFK = true;
                // The field joins the first pending key that holds any pair whose mandatory and
                // many flags match this field and its target on both sides; otherwise a new key is
                // started. For example, two mandatory single references to Customer share one key,
                // while an optional one starts a second.
                for (TalendForeignKey talendFK : foreignKeys) {
                    Iterator<Map.Entry<FieldMetadata, FieldMetadata>> itTFK = talendFK.fields.entrySet().iterator();
                    while (itTFK.hasNext()) {
                        Map.Entry<FieldMetadata, FieldMetadata> next = itTFK.next();
                        FieldMetadata nextFrom = next.getKey();
                        FieldMetadata nextTo = next.getValue();

                        if ((type.isMandatory() == nextFrom.isMandatory())
                                && (type.isMany() == nextFrom.isMany())
                                && (referencedField.isMandatory() == nextTo.isMandatory())
                                && (referencedField.isMany() == nextTo.isMany())) {
                            // Breaking right after the put stops the iterator from advancing over
                            // the map it has just changed.
                            talendFK.fields.put(type, referencedField);
                            createNewFK = false;
                            break;
                        }
                    }

                    // Once the field is placed, the outer loop is left as well.
                    if (!createNewFK) {
                        break;
                    }
                }

                if (createNewFK) {
                    TalendForeignKey talendFK = new TalendForeignKey();
                    talendFK.fields.put(type, referencedField);
                    foreignKeys.add(talendFK);
                }
            }
        }

    }

    /**
     * 
     * @param attribute
     * @param entity
     */
    private void createPrimaryKey(MIRAttribute attribute, MIRClass entity) {
        // Create Key
        MIRCandidateKey pas = entity.getPrimaryCandidateKey();
        // The first key field creates a unique candidate key named after the entity and registers
        // it both as the primary key and as a plain key. Later key fields are appended to it,
        // forming a composite key.
        if (pas == null) {
            pas = new MIRCandidateKey();
            pas.setName(entity.getName());
            pas.setUniqueKey(true);
            entity.addPrimaryCandidateKey(pas);
            entity.addKey(pas);
        }

        // Add attribute to the key
        pas.addAttribute(attribute);
    }

    /**
     * Creates the foreign keys collected while creating the attributes.
     */
    private void createForeignKeys() {

        // Entities are visited in creation order, and each pending key under each referenced
        // entity leads to one createForeignKey call.
        Iterator<MIRClass> itEntity = this.entitys.iterator();
        while (itEntity.hasNext()) {
            MIRClass from = itEntity.next();
            ObjectUserData fromOud = this.getObjectUserData(from);
            if (fromOud.foreignKeys.size() == 0) {
                continue;
            }

            // Manage all link between the entitys
            Iterator<Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>>> it =
                    fromOud.foreignKeys.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>> next = it.next();
                ComplexTypeMetadata toType = next.getKey();
                ArrayList<TalendForeignKey> talendKeys = next.getValue();

                // A referenced type that has no entity in the mapping is skipped without a
                // message.
                MIRClass to = (MIRClass) this.mappingMDMtoMIR.get(toType);
                if (to == null) {
                    continue;
                }

                // Foreach talend keys
                Iterator<TalendForeignKey> itTalendKeys = talendKeys.iterator();
                while (itTalendKeys.hasNext()) {
                    TalendForeignKey nextTalendKey = itTalendKeys.next();

                    // Argument order matters: the referenced entity comes first, the referencing
                    // entity second.
                    this.createForeignKey(nextTalendKey, to, from);
                }
            }
        }
    }

    /**
     * @param talendKey
     * @param to
     * @param from
     */
    private void createForeignKey(TalendForeignKey talendKey, MIRClass to, MIRClass from) {
        // Keeps the last pair seen; its cardinality flags set both association multiplicities.
        // Since pairs were grouped by equal flags, any pair in the key gives the same result.
        FieldMetadata lastFrom = null;
        FieldMetadata lastTo = null;

        // Main infos
        MIRForeignKey fk = new MIRForeignKey();
        // The key is attached to the referencing entity at once and is deleted below if it ends up
        // without attributes or without a candidate key.
        from.addKey(fk);

        // Map fields to the fk
        Iterator<Map.Entry<FieldMetadata, FieldMetadata>> it = talendKey.fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<FieldMetadata, FieldMetadata> next = it.next();

            lastTo = next.getValue();
            lastFrom = next.getKey();

            // Pairs whose ends lack a mapped attribute are skipped.
            MIRAttribute attTo = (MIRAttribute) this.mappingMDMtoMIR.get(lastTo);
            MIRAttribute attFrom = (MIRAttribute) this.mappingMDMtoMIR.get(lastFrom);
            if ((attTo == null) || (attFrom == null)) {
                continue;
            }

            // Find key (element type 21 is a candidate key)
            MIRCandidateKey keyTo = fk.getCandidateKey();
            if (keyTo == null) {
                Iterator<MIRKey> itAttKeyTo = attTo.getKeyIterator();
                while (itAttKeyTo.hasNext()) {
                    MIRKey next2 = itAttKeyTo.next();
                    if (next2.getElementType() == 21) {
                        keyTo = (MIRCandidateKey) next2;
                        break;
                    }
                }
            }
            // A referenced field that belongs to no candidate key adds nothing to the foreign key.
            if (keyTo == null) {
                continue;
            }

            // Add Key to the fk
            if (fk.getCandidateKey() == null) {
                fk.addCandidateKey(keyTo);
            }

            // Add attribute from
            fk.addAttribute(attFrom);

            // Check attribute name
            if (attTo.getName().compareTo(attFrom.getName()) != 0) {
                // When the names differ, a role-name map pairs the referenced attribute as source
                // with the referencing attribute as destination. Order.customerId pointing at
                // Customer.id gets a map, but id pointing at id gets none.
                MIRAssociationRoleNameMap ass = new MIRAssociationRoleNameMap();
                fk.addAssociationRoleNameMap(ass);
                ass.addSourceAttribute(attTo);
                ass.addDestinationAttribute(attFrom);
            }

        }

        // Remove invalid FK
        if (fk.getAttributes().isEmpty() || (fk.getCandidateKey() == null)) {
            // A key with no attributes or no candidate key is removed, and no association is
            // created for it.
            fk.delete();
            fk = null;
            return;
        }

        // Create association
        if ((lastFrom == null) || (lastTo == null)) {
            return;
        }

        // Passes the referenced entity with its field, then the referencing entity with its field.
        this.createAssociation(fk, to, from, lastTo, lastFrom);

    }

    /**
     * @param fk
     * @param destination
     * @param source
     * @param lastDest
     * @param lastSource
     */
    private void createAssociation(MIRForeignKey fk, MIRClass destination, MIRClass source, 
            FieldMetadata lastDest,
            FieldMetadata lastSource) {

        MIRAssociation ass = new MIRAssociation();
        // Associations are added to the root package with unique naming.
        this.rootPackage.addNamespaceElementUniqueName(ass);

        // Source
        MIRAssociationRole mirImportedSource = new MIRAssociationRole();
        // The role on the referenced entity takes its multiplicity from the referenced field and
        // is flagged as source; the role on the referencing entity uses the referencing field.
        mirImportedSource.setMultiplicity(this.convertCardinality(lastDest));
        mirImportedSource.addAssociation(ass);
        mirImportedSource.addAssociatedClass(destination);
        mirImportedSource.setSource(true); // Crows-foot

        // Dest
        MIRAssociationRole mirImportedDest = new MIRAssociationRole();
        mirImportedDest.setMultiplicity(this.convertCardinality(lastSource));
        mirImportedDest.addAssociation(ass);
        mirImportedDest.addAssociatedClass(source);
        mirImportedDest.setSource(false);

        // Map the association to the fk
        MIRAssociationRole associationRole = mirImportedDest;
        // Only the role on the referencing entity is linked to the foreign key.
        fk.addAssociationRole(associationRole);
    }

    /**
     * Convert the cardinality
     * @param key
     * @return
     */
    private String convertCardinality(FieldMetadata key) 
    {
        // Mandatory sets the lower bound to 1 instead of 0, and many sets the upper bound to *
        // instead of 1. For example, a mandatory single field gives "1", and an optional many
        // field gives "0..*".
        if ((!key.isMandatory()) && (!key.isMany())) 
        {
            return "0..1";
        } 
        else if ((!key.isMandatory()) && (key.isMany())) 
        {
            return "0..*";
        } 
        else if ((key.isMandatory()) && (!key.isMany())) 
        {
            return "1";
        } 
        else if ((key.isMandatory()) && (key.isMany())) 
        {
            return "1..*";
        }

        return "0..*";
    }

    /**
     * 
     * @param typInfos
     * @return
     */
    private MIRDerivedType createAttributeType(TypeMetadata typInfos) {

        // Find out the type to create
        MIRDerivedType type = null;

        // If the type name exists
        String typeName = typInfos.getName();
        // A named type that matches a domain returns that shared domain. Otherwise a new derived
        // type is made for each attribute, so two xsd:string fields get two separate derived
        // types.
        if (!typeName.isEmpty()) {
            // Try to find domain type
            type = this.domains.get(typeName);
            if (type != null) {
                return type;
            }
        }

        // Compute industry data type
        String dataType = this.retrieveDataTypeInfo(typeName);

        // Create type
        type = new MIRDerivedType();
        // The display name comes from the converted data type, while the native data type keeps
        // the XSD name.
        type.setName(MIRBaseTypeList.getDataTypeDisplayName(dataType));
        type.setDataType(dataType);
        type.setNativeDataType(typeName);
        // The new type derives from a base type that getBaseType finds or creates for the data
        // type.
        type.addDerivedFromConcreteType(this.getBaseType(type.getDataType()));
        this.model.addType(type);

        return type;
    }

    /**
     * @param bridgeOptions
     * @return
     * @throws MIRException
     */
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        // Returns false for every call; the options are not read.
        return false;
    }

    /**
     * @param typeData
     */
    private void createDomain(TypeMetadata typeData) {
        // Drop out predefined type
        if (typeData.getNamespace().equals("http://www.w3.org/2001/XMLSchema")) {
            // Types in the XML Schema namespace get no domain.
            return;
        }
        String dataType = this.retrieveDataTypeInfo(typeData.getName());
        // Names that the converter recognizes are skipped; only names that convert to empty or to
        // "undefined" become domains.
        if (!dataType.isEmpty() && !dataType.equals("undefined")) {
            return;
        }

        // Superior type
        String parentDomainName = "";
        String typeName = "";
        int length = 0;

        // Compute parent domain
        Collection<TypeMetadata> baseTypes = typeData.getSuperTypes();
        // Only the first super type is considered as the parent.
        if (baseTypes != null && !baseTypes.isEmpty()) {
            // Get the first one
            parentDomainName = baseTypes.iterator().next().getName();
        }

        // Check if the type does not exists
        if (!parentDomainName.isEmpty()) {
            String parentDataType = this.retrieveDataTypeInfo(parentDomainName);
            // A parent the converter recognizes moves into typeName, and parentDomainName is
            // cleared, so processDomain derives the data type from it directly. An unrecognized
            // parent name such as Code10 stays a parent domain name.
            if (!parentDataType.isEmpty()
                    && !parentDataType.equals("undefined")) {
                typeName = parentDomainName;
                parentDomainName = "";
            }
        }

        // Get size
        try {
            // A missing or non-numeric metadata.data.length leaves length at 0, because the
            // exception is swallowed.
            String e = (String) typeData.getData("metadata.data.length");
            length = Integer.parseInt(e);
        } catch (Exception e) {
        }

        // Create the type
        MIRDerivedType domain = new MIRDerivedType();
        String domainName = typeData.getName();
        domain.setName(domainName);
        domain.setUserDefined(true);
        domain.setLength(length);

        // Register this new type
        this.model.addType(domain);
        ((HashMap) this.mappingMDMtoMIR).put(typeData, domain);

        // Store type information (as object user data)
        ObjectUserData oud = this.getObjectUserData(domain);
        // Kept as side data for processDomain, which runs after every domain has been created.
        oud.parentDomainName = parentDomainName;
        oud.typeName = typeName;

        // Add type to the global map
        this.domains.put(domainName, domain);
    }

    /**
     * @param dataType
     * @return
     */
    private String retrieveDataTypeInfo(String dataType) {

        if (dataType.isEmpty()) {
            return "undefined";
        }

        // Convert the native type name to the import data type
        String dataTypeConverted = this.dataTypeConverter.getImportTypeName(dataType);

        return dataTypeConverted;
    }

    /**
     * Links every domain to its parent type.
     */
    private void processDomains() {
        // Create the types
        Iterator<Map.Entry<String, MIRDerivedType>> it = this.domains.entrySet().iterator();
        // The TreeMap yields domains in name order; domains already linked through a child's
        // recursion are skipped.
        while (it.hasNext()) {
            Map.Entry<String, MIRDerivedType> next = it.next();

            MIRDerivedType domain = next.getValue();
            if (domain.getDerivedFromConcreteType() != null) {
                continue;
            }

            this.processDomain(domain);
        }

    }

    /**
     * @param domain
     */
    private void processDomain(MIRDerivedType domain) {

        // Check if the domain has already been defined
        if (domain.getDerivedFromConcreteType() != null) {
            // A set derived-from link marks a domain as processed, which ends the recursion when
            // several domains share a parent.
            return;
        }

        // Get domain userData
        ObjectUserData domainOud = this.getObjectUserData(domain);

        // Check the parent (if any)
        MIRDerivedType parentDomain = null;
        String parentDomainName = domainOud.parentDomainName;
        if (!parentDomainName.isEmpty()) {
            // The parent is processed first, so its data type and length are final before this
            // domain reads them. An unknown parent name leaves parentDomain null.
            parentDomain = (MIRDerivedType) this.domains.get(parentDomainName);
            if (parentDomain != null) {
                this.processDomain(parentDomain);
            }
        }

        // DataType
        String dataType = "";
        int length = 0;

        // type Name
        if (!domainOud.typeName.isEmpty()) {
            // Precedence: first the built-in type name, then the parent domain's data type and
            // length, and otherwise "undefined".
            dataType = this.retrieveDataTypeInfo(domainOud.typeName);

        } else if ((parentDomain != null) && (!parentDomain.getDataType().isEmpty())) {
            dataType = parentDomain.getDataType();
            length = parentDomain.getLength();

        } else {
            dataType = "undefined";
        }

        // Default Parent Type
        MIRConcreteType parentType = parentDomain;
        // Without a parent domain, the domain hangs off a base type looked up by the logical name
        // of its data type.
        if (parentType == null) {
            parentType = this.getBaseType(MIRBaseTypeList.getLogicalName(dataType));
        }

        // Link to the parent
        parentType.addDerivedType(domain);

        // Data type
        domain.setDataType(dataType);
        // The parent's length is taken only when the domain has no length of its own.
        if (length != 0 && domain.getLength() == 0) {
            domain.setLength(length);
        }

    }

    /**
     * @param typeName
     * @return
     */
    private MIRBaseType getBaseType(String typeName) {

        // Get baseType
        MIRType type = MIRTypeLib.getType(this.model, typeName, (short) 4);
        // An existing type is reused; otherwise one is created and added, so repeated calls with
        // the same name share one base type.
        if (type == null) {
            type = MIRTypeLib.createBaseType(typeName);
            this.model.addType(type);
        }

        return (MIRBaseType) type;
    }

    /**
     * @param from
     * @param to
     */
    private void setTextualDescriptions(MetadataExtensible from, MIRModelObject to) {

        // Get description
        String description = "";
        // Only complex types and fields get descriptions; other metadata kinds leave the
        // description empty.
        if (from instanceof ComplexTypeMetadata) {
            ComplexTypeMetadata fromTyped = (ComplexTypeMetadata) from;
            // The locale is built from the lowercased language, so "FR" becomes fr. A localized
            // name equal to the plain name is treated as having no label for that locale.
            String locatDesc = fromTyped.getName(new Locale(this.bo_language.toLowerCase()));
            if (!locatDesc.equals(fromTyped.getName())) {
                description = locatDesc;
            }

        } else if (from instanceof FieldMetadata) {
            FieldMetadata fromTyped = (FieldMetadata) from;
            String locatDesc = fromTyped.getName(new Locale(this.bo_language.toLowerCase()));
            if (!locatDesc.equals(fromTyped.getName())) {
                description = locatDesc;
            }
        }

        // Set the description
        if (!description.isEmpty()) {
            to.setDescription(description);
        }
    }

}
