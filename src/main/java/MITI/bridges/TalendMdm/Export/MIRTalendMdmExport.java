/*
 * Builds the XSD in memory as a DOM and writes it only at the end. run decodes the options and
 * first names every user-defined domain and every class. It then emits the simple types and the
 * entities, and writeFile serialises the document. Because domainNames and entityNames are filled
 * before any element is written, types and foreign keys can point at objects emitted later.
 * getFieldName repeats the field naming of createEntity so foreign key paths match the written
 * fields. test only checks that the output folder is writable or can be created.
 */
package MITI.bridges.TalendMdm.Export;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRTalendMdm.MBE_TMDM;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Exports a MIRStoreModel as a Talend MDM data model (an XSD file), the reverse of the import:
 * user-defined domains become named simple types (restriction of their parent, length, and the
 * enumeration of their type values), classes become entities (top-level elements) with one field
 * element per attribute, the primary key becomes the entity's unique key, and foreign keys become
 * X_ForeignKey annotations of the referencing fields. Descriptions are written as labels of the
 * language option.
 */
public class MIRTalendMdmExport extends JavaBridge implements ModelExport, ModelTest {

    /**
     * Namespace of every element made by createXsdElement; each qualified name carries the xsd
     * prefix.
     */
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private MIRLogger logger = MIRLogger.getLogger();

    /**
     * File path
     */
    private String bo_FilePath;

    /**
     * Write the values of enumerated types
     */
    private boolean bo_enumerations;

    /**
     * Language of the labels
     */
    private String bo_language;

    /**
     * Built in run for the XSD store version; getXsdTypeName depends on it, so no create method
     * works before run.
     */
    private MIRDataTypeConverter dataTypeConverter = null;

    /**
     * The document and its root element are set in run and shared by every create method.
     */
    private Document document = null;

    private Element schema = null;

    /**
     * Simple type names of the exported domains
     */
    private HashMap<MIRDerivedType, String> domainNames = new HashMap<MIRDerivedType, String>();

    /**
     * Element names of the exported entities
     */
    private HashMap<MIRClass, String> entityNames = new HashMap<MIRClass, String>();

    /**
     * @param bridgeOptions
     * @throws MIRException
     */
    private void decodeOptions(BridgeOptions bridgeOptions) throws MIRException {

        // FilePath
        this.bo_FilePath = bridgeOptions.getValue(MBE_TMDM.BP_FILE, true);

        // Enumerations (written unless the option is false)
        this.bo_enumerations = !bridgeOptions.getValue(MBE_TMDM.BP_ENUMERATIONS).equalsIgnoreCase("false");

        // Language
        this.bo_language = bridgeOptions.getValue(MBE_TMDM.BP_LANGUAGE);
        // An empty language option falls back to the option's default value.
        if (this.bo_language.isEmpty()) {
            this.bo_language = MBE_TMDM.BP_LANGUAGE.getDefaultValue();
        }
    }

    /**
     * @param model
     * @param bridgeOptions
     * @param manager
     * @throws MIRException
     */
    public void run(MIRStoreModel model, BridgeOptions bridgeOptions, MIRMixManager manager) throws MIRException {

        // Options are decoded first, because the error messages and writeFile use bo_FilePath.
        decodeOptions(bridgeOptions);

        // Types are converted for the W3C XML XSD 1.0.0 store; the converted names are later
        // written after the xsd: prefix.
        this.dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("W3C XML XSD", 1, 0, 0));

        try {
            this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            // A failure to create the DOM builder is reported as the cannot-write error for the
            // target file.
            throw new MIRException(MBE_TMDM.ERR_CANNOT_WRITE_FILE.getMessage(this.bo_FilePath, e.toString()), e);
        }
        this.schema = this.document.createElementNS(XSD, "xsd:schema");
        this.document.appendChild(this.schema);

        // Classes of the model, at any depth of its packages, in creation order
        Set<MIRClass> classes = new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS }).collect(model);

        // Name the domains and entities first, so that any of them can be referenced
        Set<String> typeNames = new HashSet<String>();
        Iterator<MIRType> itType = model.getTypeIterator();
        while (itType.hasNext()) {
            MIRType type = itType.next();
            // Only user-defined derived types become simple types; all other types are written as
            // xsd: built-ins where they are used.
            if (type instanceof MIRDerivedType && ((MIRDerivedType) type).getUserDefined()) {
                this.domainNames.put((MIRDerivedType) type, uniqueName(type.getName(), typeNames));
            }
        }
        // Type names and element names are made unique in separate sets, so a domain and an entity
        // may both be named Customer.
        Set<String> elementNames = new HashSet<String>();
        for (MIRClass entity : classes) {
            this.entityNames.put(entity, uniqueName(entity.getName(), elementNames));
        }

        // Domains
        MBE_TMDM.STS_EXPORTING_TYPES.log(logger);
        itType = model.getTypeIterator();
        while (itType.hasNext()) {
            MIRType type = itType.next();
            // A second pass in iterator order writes the simple types; a domain may come before
            // its parent, since XSD resolves type references by name.
            if (this.domainNames.containsKey(type)) {
                this.createSimpleType((MIRDerivedType) type);
            }
        }

        // Entities
        MBE_TMDM.STS_EXPORTING_ENTITIES.log(logger);
        for (MIRClass entity : classes) {
            this.createEntity(entity);
        }

        // The file is written only after the whole document is built, so a failure earlier writes
        // nothing.
        this.writeFile();
        MBE_TMDM.STS_FILE_WRITTEN.log(logger, this.bo_FilePath);
    }

    /**
     * @param bridgeOptions
     * @return
     * @throws MIRException
     */
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        // The file can be written when its folder exists or can be made
        decodeOptions(bridgeOptions);
        // The path is made absolute before taking its parent, so a bare file name checks the
        // working folder.
        File folder = new File(this.bo_FilePath).getAbsoluteFile().getParentFile();
        // An existing folder passes only if it is writable; otherwise mkdirs must succeed, which
        // creates the folder as part of the test.
        return folder.isDirectory() ? folder.canWrite() : folder.mkdirs();
    }

    /**
     * A simple type from a domain: a restriction of its parent domain, else of the XSD type of
     * its data type.
     * @param domain
     */
    private void createSimpleType(MIRDerivedType domain) {
        Element simpleType = this.createXsdElement(this.schema, "simpleType");
        simpleType.setAttribute("name", this.domainNames.get(domain));
        // The label goes first because XSD requires an annotation to come before restriction in a
        // simpleType.
        this.createLabel(simpleType, domain);

        Element restriction = this.createXsdElement(simpleType, "restriction");
        MIRConcreteType parent = domain.getDerivedFromConcreteType();
        // A parent that is itself an exported domain is referenced by its unique name, giving a
        // chain of restrictions; any other parent falls back to the domain's own converted type.
        if (parent instanceof MIRDerivedType && this.domainNames.containsKey(parent)) {
            restriction.setAttribute("base", this.domainNames.get(parent));
        } else {
            restriction.setAttribute("base", "xsd:" + this.getXsdTypeName(domain));
        }

        // Length of a text type
        if (domain.getLength() > 0 && this.getXsdTypeName(domain).equals("string")) {
            this.createXsdElement(restriction, "maxLength").setAttribute("value", String.valueOf(domain.getLength()));
        }

        // Enumeration
        if (this.bo_enumerations) {
            Iterator<MIRTypeValue> itValue = domain.getTypeValueIterator();
            while (itValue.hasNext()) {
                MIRTypeValue typeValue = itValue.next();
                // An empty value falls back to the type value's name, so a list that holds only
                // names still yields enumerations.
                String value = typeValue.getValue().isEmpty() ? typeValue.getName() : typeValue.getValue();
                this.createXsdElement(restriction, "enumeration").setAttribute("value", value);
            }
        }
    }

    /**
     * An entity from a class: a top-level element with a sequence of fields and a unique key.
     * @param entity
     * @throws MIRException
     */
    private void createEntity(MIRClass entity) throws MIRException {
        Element element = this.createXsdElement(this.schema, "element");
        element.setAttribute("name", this.entityNames.get(entity));
        // The label goes first because an annotation must come before complexType and unique
        // inside an element.
        this.createLabel(element, entity);

        Element sequence = this.createXsdElement(this.createXsdElement(element, "complexType"), "sequence");

        // Fields in position order
        Map<String, String> fieldNames = new HashMap<String, String>();
        Set<String> names = new HashSet<String>();
        Iterator<MIRFeature> itFeature = entity.getFeatureByPosition().iterator();
        while (itFeature.hasNext()) {
            MIRFeature feature = itFeature.next();
            // Features that are not attributes get no field.
            if (feature instanceof MIRAttribute) {
                // Field names are unique only within the entity: two attributes named Name give
                // Name and Name_1.
                String name = uniqueName(feature.getName(), names);
                fieldNames.put(feature.getName(), name);
                this.createField(sequence, (MIRAttribute) feature, name);
            }
        }

        // Primary key
        MIRCandidateKey primaryKey = entity.getPrimaryCandidateKey();
        // A key without attributes writes no unique element.
        if (primaryKey != null && primaryKey.getAttributeCount() > 0) {
            Element unique = this.createXsdElement(element, "unique");
            // The unique constraint takes the entity's element name.
            unique.setAttribute("name", this.entityNames.get(entity));
            // The selector "." is the entity element itself. Each field path is the field's
            // written name, so a key attribute named "Order Id" gives the path Order_Id.
            this.createXsdElement(unique, "selector").setAttribute("xpath", ".");
            Iterator<MIRAttribute> itKey = primaryKey.getAttributeIterator();
            while (itKey.hasNext()) {
                MIRAttribute key = itKey.next();
                this.createXsdElement(unique, "field").setAttribute("xpath", fieldNames.get(key.getName()));
            }
        }
    }

    /**
     * A field from an attribute, with its type, occurrence and foreign key.
     * @param sequence
     * @param attribute
     * @param name
     * @throws MIRException
     */
    private void createField(Element sequence, MIRAttribute attribute, String name) throws MIRException {
        Element field = this.createXsdElement(sequence, "element");
        field.setAttribute("name", name);

        // Type: a domain, else the XSD type of its data type
        MIRType type = attribute.getType();
        // A type that is not an exported domain is written as its converted XSD built-in, and an
        // attribute with no type becomes xsd:anyType.
        if (type instanceof MIRDerivedType && this.domainNames.containsKey(type)) {
            field.setAttribute("type", this.domainNames.get(type));
        } else {
            field.setAttribute("type", "xsd:" + (type != null ? this.getXsdTypeName(type) : "anyType"));
        }

        // Annotations: label, then the foreign key
        Element annotation = this.createLabel(field, attribute);
        // Default occurrence is 0..1 for optional attributes and 1 for the others; a foreign key
        // role may override it below.
        String multiplicity = attribute.getOptional() ? "0..1" : "1";
        Iterator<MIRKey> itKey = attribute.getKeyIterator();
        while (itKey.hasNext()) {
            MIRKey key = itKey.next();
            if (key.getElementType() != MIRElementType.FOREIGN_KEY) {
                continue;
            }
            MIRForeignKey fk = (MIRForeignKey) key;
            MIRAttribute referenced = this.getReferencedAttribute(fk, attribute);
            // A foreign key whose referenced attribute can't be found, or whose entity is not
            // exported, is skipped and the next key is tried.
            if (referenced == null || !this.entityNames.containsKey(referenced.getClassifier())) {
                continue;
            }
            if (annotation == null) {
                annotation = this.createXsdElement(field, "annotation");
            }
            Element appInfo = this.createXsdElement(annotation, "appinfo");
            appInfo.setAttribute("source", "X_ForeignKey");
            // The text is entity/field with the names given on export, not the model names; for
            // example Customer/Id.
            appInfo.setTextContent(this.entityNames.get(referenced.getClassifier()) + "/" + this.getFieldName(referenced));

            // The role on the referencing side gives the occurrence of the field
            MIRAssociationRole role = fk.getAssociationRole();
            if (role != null && !role.getMultiplicity().isEmpty()) {
                multiplicity = role.getMultiplicity();
            }
            // Only the first usable foreign key is written for a field.
            break;
        }

        // Occurrence
        if (multiplicity.startsWith("0")) {
            field.setAttribute("minOccurs", "0");
        }
        if (multiplicity.endsWith("*")) {
            field.setAttribute("maxOccurs", "unbounded");
        }
    }

    /**
     * The attribute of the referenced key that a foreign key column refers to: the one its role
     * name map gives, else the one of the same name, else the one at the same position.
     * @param fk
     * @param from
     * @return
     */
    private MIRAttribute getReferencedAttribute(MIRForeignKey fk, MIRAttribute from) {
        // A foreign key that is not bound to a candidate key refers to nothing.
        MIRCandidateKey key = fk.getCandidateKey();
        if (key == null) {
            return null;
        }
        Iterator<MIRAssociationRoleNameMap> itMap = fk.getAssociationRoleNameMapIterator();
        while (itMap.hasNext()) {
            MIRAssociationRoleNameMap map = itMap.next();
            // The role name map is checked first, comparing the destination by identity, not by
            // equals.
            if (map.getDestinationAttribute() == from && map.getSourceAttribute() != null) {
                return map.getSourceAttribute();
            }
        }
        // Copied into a list for indexed access in the positional fallback.
        List<MIRAttribute> keyAttributes = new ArrayList<MIRAttribute>(key.getAttributes());
        for (MIRAttribute keyAttribute : keyAttributes) {
            if (keyAttribute.getName().equals(from.getName())) {
                return keyAttribute;
            }
        }
        List<MIRAttribute> fkAttributes = new ArrayList<MIRAttribute>(fk.getAttributes());
        int index = fkAttributes.indexOf(from);
        // Positional match: the third foreign key attribute maps to the third key attribute. A
        // position outside the key, or an attribute that is not among the foreign key's
        // attributes, gives null.
        return index >= 0 && index < keyAttributes.size() ? keyAttributes.get(index) : null;
    }

    /**
     * The field name of an attribute, as named when its entity is created.
     * @param attribute
     * @return
     */
    private String getFieldName(MIRAttribute attribute) {
        // Replays createEntity's naming over the same features in the same order, so the name
        // returned equals the written field name; the second of two attributes named Name gives
        // Name_1.
        Set<String> names = new HashSet<String>();
        Iterator<MIRFeature> itFeature = ((MIRClass) attribute.getClassifier()).getFeatureByPosition().iterator();
        while (itFeature.hasNext()) {
            MIRFeature feature = itFeature.next();
            if (feature instanceof MIRAttribute) {
                String name = uniqueName(feature.getName(), names);
                if (feature == attribute) {
                    return name;
                }
            }
        }
        // Reached when the attribute is not among its class's features; the raw model name is then
        // used.
        return attribute.getName();
    }

    /**
     * The XSD built-in type of a type's data type, anyType when it has none.
     * @param type
     * @return
     */
    private String getXsdTypeName(MIRType type) {
        try {
            // A type the converter can't map raises MIRException, which becomes anyType.
            return this.dataTypeConverter.getExportType(type).getStoreDatatype();
        } catch (MIRException e) {
            return "anyType";
        }
    }

    /**
     * Writes the description of an object as its label in the option language.
     * @param parent
     * @param object
     * @return the annotation, or null when the object has no description
     */
    private Element createLabel(Element parent, MIRModelObject object) {
        // An object without a description gets no annotation at all, rather than an empty one.
        if (object.getDescription().isEmpty()) {
            return null;
        }
        Element annotation = this.createXsdElement(parent, "annotation");
        Element appInfo = this.createXsdElement(annotation, "appinfo");
        // The language is upper-cased into the source name, so en gives X_Label_EN.
        appInfo.setAttribute("source", "X_Label_" + this.bo_language.toUpperCase());
        appInfo.setTextContent(object.getDescription());
        return annotation;
    }

    private Element createXsdElement(Element parent, String localName) {
        // Every element is created in the XSD namespace with the xsd prefix and appended to its
        // parent in call order, so the order of calls is the element order in the file.
        Element element = this.document.createElementNS(XSD, "xsd:" + localName);
        parent.appendChild(element);
        return element;
    }

    /**
     * An XML name made from a model name (characters not allowed in a name become '_'), not yet
     * in the given set, which it is added to.
     * @param name
     * @param names
     * @return
     */
    private static String uniqueName(String name, Set<String> names) {
        StringBuilder xmlName = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Letters and '_' are allowed anywhere; digits, '-' and '.' are allowed only after the
            // first character. "Order Id" gives Order_Id and "2nd" gives _nd.
            boolean allowed = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
            xmlName.append(allowed ? c : '_');
        }
        // An empty model name becomes '_'.
        if (xmlName.length() == 0) {
            xmlName.append('_');
        }
        String unique = xmlName.toString();
        // Suffixes count up from 1 until a free name is found: with Name and Name_1 taken, Name
        // gives Name_2.
        for (int n = 1; names.contains(unique); n++) {
            unique = xmlName + "_" + n;
        }
        // The chosen name is added here, so the caller's set holds every name handed out so far.
        names.add(unique);
        return unique;
    }

    /**
     * Writes the schema to the file.
     * @throws MIRException
     */
    private void writeFile() throws MIRException {
        File file = new File(this.bo_FilePath);
        try {
            File folder = file.getAbsoluteFile().getParentFile();
            // getParentFile of an absolute path is null only for a root. The result of mkdirs is
            // not checked; any write failure is reported by the catch below.
            if (folder != null) {
                folder.mkdirs();
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // The indent amount uses the Xalan property key understood by the JDK's built-in
            // transformer, giving two spaces per level.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(this.document), new StreamResult(file));
        } catch (Exception e) {
            // Any failure, including transformer setup, is reported as the cannot-write error with
            // the path and the cause.
            throw new MIRException(MBE_TMDM.ERR_CANNOT_WRITE_FILE.getMessage(this.bo_FilePath, e.toString()), e);
        }
    }
}
