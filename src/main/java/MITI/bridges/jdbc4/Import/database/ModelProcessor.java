package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds the store model of one database from the lists a DatabaseImporter loaded: one design
 * package per schema holding its tables (MIRClass), views (MIRSQLViewEntity), stored procedures,
 * synonyms and sequences; the columns with their data types, primary keys, foreign keys (with their
 * associations), indexes, triggers and SQL texts. Objects are matched by schema and name; an
 * object whose owner was not loaded is left out.
 */
public class ModelProcessor
{
	private MIRStoreModel model = null;
	private DatabaseImporter importer = null;
	private MIRDataTypeConverter converter = null;
	private Map<String, MIRDesignPackage> packages = new HashMap<String, MIRDesignPackage>();
	private Map<String, MIRClassifier> classifiers = new HashMap<String, MIRClassifier>();
	private Map<String, MIRStructuralFeature> features = new HashMap<String, MIRStructuralFeature>();
	private Map<String, MIRCandidateKey> candidateKeys = new HashMap<String, MIRCandidateKey>();
	private Map<String, MIRStoredProcedure> procedures = new HashMap<String, MIRStoredProcedure>();

	/** The key of a name within its schema (and owner). */
	private static String key(String... names)
	{
		StringBuilder sb = new StringBuilder();
		for (String name : names)
		{
			sb.append(name == null ? "" : name).append('\u0000');
		}
		return sb.toString();
	}

	/**
	 * Builds the model.
	 *
	 * @param bridge the bridge, giving the metadata origin and the system type
	 * @param importer the importer whose lists are loaded
	 * @return the store model
	 */
	public MIRStoreModel importMetadata(ImportBridge bridge, DatabaseImporter importer) throws MIRException
	{
		this.importer = importer;
		this.converter = importer.getTypeConverter();
		model = createModel(bridge);

		for (Schema schema : importer.getSchemas())
		{
			MIRDesignPackage pkg = getPackage(schema.getName());
			if (schema.getComment() != null)
			{
				pkg.setDescription(schema.getComment());
			}
			setProperties(pkg, schema);
		}
		for (Classifier classifier : importer.getClassifiers())
		{
			createClassifier(classifier);
		}
		List<Feature> sortedFeatures = new ArrayList<Feature>(importer.getFeatures());
		Collections.sort(sortedFeatures, new Comparator<Feature>() {
			public int compare(Feature a, Feature b)
			{
				return a.getPosition() - b.getPosition();
			}
		});
		for (Feature feature : sortedFeatures)
		{
			createFeature(feature);
		}
		createCandidateKeys();
		createForeignKeys();
		createIndexes();
		for (Procedure procedure : importer.getProcedures())
		{
			createProcedure(procedure);
		}
		for (Argument argument : importer.getArguments())
		{
			createArgument(argument);
		}
		for (Trigger trigger : importer.getTriggers())
		{
			createTrigger(trigger);
		}
		for (SqlText sqlText : importer.getSqlTexts())
		{
			setSqlText(sqlText);
		}
		for (Synonym synonym : importer.getSynonyms())
		{
			createSynonym(synonym);
		}
		for (Sequence sequence : importer.getSequences())
		{
			createSequence(sequence);
		}
		return model;
	}

	private MIRStoreModel createModel(ImportBridge bridge)
	{
		MIRStoreModel model = new MIRStoreModel();
		String name = importer.getDbName();
		model.setName((name == null || name.isEmpty()) ? importer.getProductName() : name);
		String systemType = importer.getDbType();
		if (systemType == null || systemType.isEmpty())
		{
			systemType = bridge.getSystemType();
		}
		model.setSystemType(systemType);
		model.setSystemTypeOld(systemType);
		model.setSystemMajorVersion(importer.getMajorVersion());
		model.setSystemMinorVersion(importer.getMinorVersion());
		model.setSystemReleaseVersion(importer.getSystemReleaseVersion());
		model.setStoreType((byte) 0);
		model.setDescription(importer.getDescription());
		model.setCreationTime(importer.getCreationDate());
		model.setModificationTime(importer.getModificationDate());
		model.addMetadataOrigin(bridge.generateMetadataOrigin());
		return model;
	}

	/** The package of a schema, created on first use. */
	private MIRDesignPackage getPackage(String schemaName)
	{
		String name = (schemaName == null) ? "" : schemaName;
		MIRDesignPackage pkg = packages.get(name);
		if (pkg == null)
		{
			pkg = new MIRDesignPackage();
			pkg.setName(name);
			pkg.setNativeType("SCHEMA");
			model.addDesignPackage(pkg);
			packages.put(name, pkg);
		}
		return pkg;
	}

	/** The object's extended properties as property values of the element. */
	private void setProperties(MIRElement element, DbObject object)
	{
		for (Map.Entry<String, String> entry : object.getUDPs())
		{
			setProperty(element, entry.getKey(), entry.getValue());
		}
	}

	private void setProperty(MIRElement element, String name, String value)
	{
		MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, element.getElementType(), name, (byte) 0, "", "", "SQL_VARCHAR", true);
		if (value != null && value.length() > 0)
		{
			MIRUdpLib.setPropertyValue(pt, value, element);
		}
	}

	private void createClassifier(Classifier classifier)
	{
		MIRClassifier mirClassifier;
		switch (classifier.getType())
		{
		case VIEW:
			mirClassifier = new MIRSQLViewEntity();
			mirClassifier.setNativeType("VIEW");
			break;
		case MATERIALIZED_VIEW:
			mirClassifier = new MIRSQLViewEntity();
			mirClassifier.setNativeType("MATERIALIZED VIEW");
			break;
		case EXTERNAL_TABLE:
			mirClassifier = new MIRClass();
			mirClassifier.setNativeType("EXTERNAL TABLE");
			break;
		case PACKAGE:
			mirClassifier = new MIRClass();
			mirClassifier.setNativeType("PACKAGE");
			break;
		case TYPE:
			mirClassifier = new MIRClass();
			mirClassifier.setNativeType("TYPE");
			break;
		default:
			mirClassifier = new MIRClass();
			mirClassifier.setNativeType("TABLE");
		}
		mirClassifier.setName(classifier.getName());
		if (classifier.getComment() != null)
		{
			mirClassifier.setDescription(classifier.getComment());
		}
		getPackage(classifier.getSchemaName()).addNamespaceElementUniqueName(mirClassifier);
		classifiers.put(key(classifier.getSchemaName(), classifier.getName()), mirClassifier);
		setProperties(mirClassifier, classifier);
	}

	/** A derived type of the model for a native type; null without a native type. */
	private MIRDerivedType createType(String typeName, String displayName, int size, int scale)
	{
		if (typeName == null)
		{
			return null;
		}
		MIRDerivedType type;
		if (converter != null)
		{
			type = converter.getImportType(typeName, size, scale, displayName);
		}
		else
		{
			type = new MIRDerivedType();
			type.setName(typeName);
			type.setDataType("undefined");
			type.setLength(size);
			type.setScale(scale);
			type.setNativeDataType(displayName != null ? displayName : typeName);
		}
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, type.getDataType()));
		model.addType(type);
		return type;
	}

	private void createFeature(Feature feature)
	{
		MIRClassifier classifier = classifiers.get(key(feature.getSchemaName(), feature.getClassifierName()));
		if (classifier == null || feature.getName() == null)
		{
			return;
		}
		MIRStructuralFeature mirFeature = (classifier instanceof MIRClass) ? new MIRAttribute() : new MIRSQLViewAttribute();
		mirFeature.setName(feature.getName());
		mirFeature.setPosition((short) feature.getPosition());
		mirFeature.setOptional(feature.getNullable());
		if (feature.getDefaultValue() != null)
		{
			mirFeature.setInitialValue(feature.getDefaultValue());
		}
		if (feature.getComment() != null)
		{
			mirFeature.setDescription(feature.getComment());
		}
		MIRDerivedType type = createType(feature.getTypeName(), feature.getTypeDisplayName(), feature.getSize(), feature.getScale());
		if (type != null)
		{
			type.setUserDefined(feature.getUserDefinedType());
			mirFeature.addType(type);
			mirFeature.setNativeType(type.getNativeDataType());
		}
		if (classifier.getFeature(feature.getName()) != null)
		{
			return;
		}
		classifier.addFeature(mirFeature);
		features.put(key(feature.getSchemaName(), feature.getClassifierName(), feature.getName()), mirFeature);
		setProperties(mirFeature, feature);
	}

	private MIRAttribute getAttribute(String schema, String classifier, String name)
	{
		MIRStructuralFeature feature = features.get(key(schema, classifier, name));
		return (feature instanceof MIRAttribute) ? (MIRAttribute) feature : null;
	}

	/** The items grouped by their key, groups and items in the order met. */
	private static <T> Map<String, List<T>> group(List<T> items, Function<T, String> keyOf)
	{
		Map<String, List<T>> groups = new LinkedHashMap<String, List<T>>();
		for (T item : items)
		{
			groups.computeIfAbsent(keyOf.apply(item), k -> new ArrayList<T>()).add(item);
		}
		return groups;
	}

	/** Key columns grouped by schema, table and key name, each group in position order. */
	private static Map<String, List<KeyColumn>> groupKeyColumns(List<KeyColumn> columns)
	{
		Map<String, List<KeyColumn>> groups = group(columns,
				column -> key(column.getSchemaName(), column.getClassifierName(), column.getKeyName()));
		for (List<KeyColumn> group : groups.values())
		{
			Collections.sort(group, new Comparator<KeyColumn>() {
				public int compare(KeyColumn a, KeyColumn b)
				{
					return a.getPosition() - b.getPosition();
				}
			});
		}
		return groups;
	}

	private void createCandidateKeys()
	{
		for (List<KeyColumn> group : groupKeyColumns(importer.getCandidateKeyColumns()).values())
		{
			KeyColumn first = group.get(0);
			MIRClassifier classifier = classifiers.get(key(first.getSchemaName(), first.getClassifierName()));
			if (!(classifier instanceof MIRClass) || ((MIRClass) classifier).getKey(first.getKeyName()) != null)
			{
				continue;
			}
			MIRClass mirClass = (MIRClass) classifier;
			MIRCandidateKey candidateKey = new MIRCandidateKey();
			candidateKey.setName(first.getKeyName());
			candidateKey.setUniqueKey(first.getUnique() || first.getPrimary());
			candidateKey.addAssociatedClass(mirClass);
			if (first.getPrimary() && mirClass.getPrimaryCandidateKey() == null)
			{
				candidateKey.addPrimaryOfClass(mirClass);
			}
			for (KeyColumn column : group)
			{
				MIRAttribute attribute = getAttribute(column.getSchemaName(), column.getClassifierName(), column.getName());
				if (attribute != null && candidateKey.getAttribute(attribute.getName()) == null)
				{
					candidateKey.addAttribute(attribute);
				}
			}
			candidateKeys.put(key(first.getSchemaName(), first.getClassifierName(), first.getKeyName()), candidateKey);
		}
	}

	/**
	 * One foreign key per referencing key name, on the candidate key of the same name in the
	 * referenced table (else its primary key when that holds just the referenced columns), with a parent-child association in the package of
	 * the referenced table. Update and delete rules and the deferrability become properties.
	 */
	private void createForeignKeys()
	{
		Map<String, List<Association>> groups = group(importer.getForeignKeyColumns(), association -> key(
				association.getForeignKeyColumn().getSchemaName(), association.getForeignKeyColumn().getClassifierName(),
				association.getForeignKeyColumn().getKeyName()));
		for (List<Association> group : groups.values())
		{
			Collections.sort(group, new Comparator<Association>() {
				public int compare(Association a, Association b)
				{
					return a.getForeignKeyColumn().getPosition() - b.getForeignKeyColumn().getPosition();
				}
			});
			KeyColumn fk = group.get(0).getForeignKeyColumn();
			KeyColumn pk = group.get(0).getPrimaryKeyColumn();
			MIRClassifier child = classifiers.get(key(fk.getSchemaName(), fk.getClassifierName()));
			MIRClassifier parent = classifiers.get(key(pk.getSchemaName(), pk.getClassifierName()));
			if (!(child instanceof MIRClass) || !(parent instanceof MIRClass) || ((MIRClass) child).getKey(fk.getKeyName()) != null)
			{
				continue;
			}
			MIRClass childClass = (MIRClass) child;
			MIRClass parentClass = (MIRClass) parent;
			MIRCandidateKey candidateKey = candidateKeys.get(key(pk.getSchemaName(), pk.getClassifierName(), pk.getKeyName()));
			if (candidateKey == null)
			{
				candidateKey = parentClass.getPrimaryCandidateKey();
				for (Association association : group)
				{
					if (candidateKey != null && (candidateKey.getAttributeCount() != group.size()
							|| candidateKey.getAttribute(association.getPrimaryKeyColumn().getName()) == null))
					{
						candidateKey = null;
					}
				}
			}
			if (candidateKey == null)
			{
				continue;
			}
			MIRForeignKey foreignKey = new MIRForeignKey();
			foreignKey.setName(fk.getKeyName());
			foreignKey.addCandidateKey(candidateKey);
			foreignKey.addAssociatedClass(childClass);
			for (Association association : group)
			{
				KeyColumn fkColumn = association.getForeignKeyColumn();
				KeyColumn pkColumn = association.getPrimaryKeyColumn();
				MIRAttribute attribute = getAttribute(fkColumn.getSchemaName(), fkColumn.getClassifierName(), fkColumn.getName());
				MIRAttribute parentAttribute = getAttribute(pkColumn.getSchemaName(), pkColumn.getClassifierName(), pkColumn.getName());
				if (attribute == null || parentAttribute == null || foreignKey.getAttribute(attribute.getName()) != null)
				{
					continue;
				}
				foreignKey.addAttribute(attribute);
				if (!attribute.getName().equals(parentAttribute.getName()))
				{
					MIRAssociationRoleNameMap map = new MIRAssociationRoleNameMap();
					map.setName(attribute.getName());
					map.addDestinationAttribute(attribute);
					map.addSourceAttribute(parentAttribute);
					foreignKey.addAssociationRoleNameMap(map);
				}
			}
			Association first = group.get(0);
			setProperty(foreignKey, "Update Rule", first.getUpdateRule().name());
			setProperty(foreignKey, "Delete Rule", first.getDeleteRule().name());
			if (first.getDeferrability() != 0)
			{
				setProperty(foreignKey, "Deferrability", Short.toString(first.getDeferrability()));
			}

			MIRAssociation association = new MIRAssociation();
			association.setAggregation(false);
			association.setName(fk.getKeyName());
			((MIRDesignPackage) parentClass.getParent()).addNamespaceElementUniqueName(association);
			MIRAssociationRole parentRole = new MIRAssociationRole();
			parentRole.setName("Parent");
			parentRole.setSource(true);
			parentRole.setMultiplicity("0..1");
			parentRole.addAssociation(association);
			parentRole.addAssociatedClass(parentClass);
			MIRAssociationRole childRole = new MIRAssociationRole();
			childRole.setName("Child");
			childRole.setSource(false);
			childRole.setMultiplicity("0..*");
			childRole.addAssociation(association);
			childRole.addAssociatedClass(childClass);
			foreignKey.addAssociationRole(childRole);
		}
	}

	private void createIndexes()
	{
		Map<String, List<IndexMember>> groups = group(importer.getIndexMembers(),
				member -> key(member.getSchemaName(), member.getClassifierName(), member.getIndexName()));
		for (List<IndexMember> group : groups.values())
		{
			IndexMember first = group.get(0);
			MIRClassifier classifier = classifiers.get(key(first.getSchemaName(), first.getClassifierName()));
			if (!(classifier instanceof MIRClass) || ((MIRClass) classifier).getIndex(first.getIndexName()) != null)
			{
				continue;
			}
			MIRClass mirClass = (MIRClass) classifier;
			MIRIndex index = new MIRIndex();
			index.setName(first.getIndexName());
			index.setUnique(first.isUnique());
			index.setClustered(first.isClustered());
			mirClass.addIndex(index);
			MIRCandidateKey candidateKey = candidateKeys.get(key(first.getSchemaName(), first.getClassifierName(), first.getIndexName()));
			if (candidateKey != null)
			{
				index.addKey(candidateKey);
			}
			for (IndexMember member : group)
			{
				MIRAttribute attribute = getAttribute(member.getSchemaName(), member.getClassifierName(), member.getName());
				if (attribute == null)
				{
					continue;
				}
				MIRIndexMember indexMember = new MIRIndexMember();
				indexMember.addIndex(index);
				indexMember.setSortOrder((byte) (member.isAscending() ? 1 : 2));
				indexMember.setPosition(member.getPosition());
				indexMember.setName(member.getPosition() + "_" + attribute.getName() + (member.isAscending() ? "_ASC" : "_DESC"));
				indexMember.addAttribute(attribute);
			}
		}
	}

	/**
	 * A procedure goes into its package (when it names a classifier that was loaded) or into its
	 * schema; overloads of one name get unique names.
	 */
	private void createProcedure(Procedure procedure)
	{
		MIRStoredProcedure mirProcedure = new MIRStoredProcedure();
		mirProcedure.setName(procedure.getName());
		mirProcedure.setNativeType(procedure.getNativeType() == null ? DatabaseImporter.PROCEDURE : procedure.getNativeType());
		mirProcedure.setPosition((short) procedure.getPosition());
		if (procedure.getComment() != null)
		{
			mirProcedure.setDescription(procedure.getComment());
		}
		MIRClassifier owner = (procedure.getClassifierName() == null) ? null
				: classifiers.get(key(procedure.getSchemaName(), procedure.getClassifierName()));
		if (owner instanceof MIRClass)
		{
			if (((MIRClass) owner).getOperation(procedure.getName()) != null)
			{
				return;
			}
			((MIRClass) owner).addOperation(mirProcedure);
		}
		else
		{
			getPackage(procedure.getSchemaName()).addNamespaceElementUniqueName(mirProcedure);
		}
		String k = key(procedure.getSchemaName(), procedure.getClassifierName(), procedure.getName());
		if (!procedures.containsKey(k))
		{
			procedures.put(k, mirProcedure);
		}
		setProperties(mirProcedure, procedure);
	}

	private void createArgument(Argument argument)
	{
		MIRStoredProcedure procedure = procedures.get(key(argument.getSchemaName(), argument.getClassifierName(), argument.getProcedureName()));
		if (procedure == null)
		{
			return;
		}
		MIRArgument mirArgument = new MIRArgument();
		mirArgument.setName(argument.getName());
		mirArgument.setPosition((short) argument.getPosition());
		switch (argument.getKind())
		{
		case OUT:
			mirArgument.setKind((byte) 1);
			break;
		case IN_OUT:
			mirArgument.setKind((byte) 2);
			break;
		case RESULT:
			mirArgument.setKind((byte) 3);
			break;
		default:
			mirArgument.setKind((byte) 0);
		}
		if (argument.getDefaultValue() != null)
		{
			mirArgument.setDefaultValue(argument.getDefaultValue());
		}
		MIRDerivedType type = createType(argument.getTypeName(), argument.getTypeDisplayName(), argument.getSize(), argument.getScale());
		if (type != null)
		{
			mirArgument.addType(type);
		}
		procedure.addArgument(mirArgument);
	}

	/**
	 * A trigger belongs to the table or view it is defined on; registrations of one trigger for
	 * several events become one trigger firing on each of them.
	 */
	private void createTrigger(Trigger trigger)
	{
		MIRClassifier owner = classifiers.get(key(trigger.getClassifierSchemaName(), trigger.getClassifierName()));
		if (owner == null || trigger.getName() == null)
		{
			return;
		}
		MIROperation operation = (owner instanceof MIRClass) ? ((MIRClass) owner).getOperation(trigger.getName())
				: ((MIRSQLViewEntity) owner).getOperation(trigger.getName());
		MIRTrigger mirTrigger;
		if (operation instanceof MIRTrigger)
		{
			mirTrigger = (MIRTrigger) operation;
		}
		else if (operation == null)
		{
			mirTrigger = new MIRTrigger();
			mirTrigger.setName(trigger.getName());
			mirTrigger.setNativeType("TRIGGER");
			mirTrigger.setTriggerType(trigger.getType());
			if (trigger.getComment() != null)
			{
				mirTrigger.setDescription(trigger.getComment());
			}
			if (owner instanceof MIRClass)
			{
				((MIRClass) owner).addOperation(mirTrigger);
			}
			else
			{
				((MIRSQLViewEntity) owner).addOperation(mirTrigger);
			}
		}
		else
		{
			return;
		}
		switch (trigger.getEventType())
		{
		case INSERT:
			mirTrigger.setFireOnInsert(true);
			break;
		case UPDATE:
			mirTrigger.setFireOnUpdate(true);
			break;
		case DELETE:
			mirTrigger.setFireOnDelete(true);
			break;
		default:
		}
	}

	/**
	 * The text goes to the view statement or to the semantics of the procedure or trigger; texts
	 * of one object in several parts are appended in order.
	 */
	private void setSqlText(SqlText sqlText)
	{
		String text = sqlText.getSqlText();
		if (text == null)
		{
			return;
		}
		Classifier classifier = sqlText.getClassifier();
		Trigger trigger = sqlText.getTrigger();
		Procedure procedure = sqlText.getProcedure();
		if (classifier != null)
		{
			MIRClassifier view = classifiers.get(key(classifier.getSchemaName(), classifier.getName()));
			if (view instanceof MIRSQLViewEntity)
			{
				MIRSQLViewEntity entity = (MIRSQLViewEntity) view;
				entity.setViewStatement(entity.getViewStatement() == null ? text : entity.getViewStatement() + text);
			}
		}
		else if (trigger != null)
		{
			MIRClassifier owner = classifiers.get(key(trigger.getClassifierSchemaName(), trigger.getClassifierName()));
			MIROperation operation = (owner instanceof MIRClass) ? ((MIRClass) owner).getOperation(trigger.getName())
					: (owner instanceof MIRSQLViewEntity) ? ((MIRSQLViewEntity) owner).getOperation(trigger.getName()) : null;
			if (operation != null && (operation.getSemantics() == null || operation.getSemantics().isEmpty()))
			{
				operation.setSemantics(text);
			}
		}
		else if (procedure != null)
		{
			MIRStoredProcedure mirProcedure = procedures.get(key(procedure.getSchemaName(), procedure.getClassifierName(), procedure.getName()));
			if (mirProcedure != null)
			{
				mirProcedure.setSemantics(mirProcedure.getSemantics() == null ? text : mirProcedure.getSemantics() + text);
			}
		}
	}

	/** A synonym belongs to the imported object it stands for; one of another object is left out. */
	private void createSynonym(Synonym synonym)
	{
		MIRSynonym mirSynonym = new MIRSynonym();
		mirSynonym.setName(synonym.getName());
		MIRClassifier target = classifiers.get(key(synonym.getRefSchemaName(), synonym.getRefName()));
		if (target != null)
		{
			mirSynonym.addModelObject(target);
		}
	}

	/**
	 * A sequence is a type of the model; its identity holds start, increment, bounds and cycle, and
	 * the cache becomes a property.
	 */
	private void createSequence(Sequence sequence)
	{
		MIRSequence mirSequence = new MIRSequence();
		mirSequence.setName(sequence.getName());
		mirSequence.setNativeType("SEQUENCE");
		String typeName = sequence.getTypeName();
		mirSequence.setDataType(converter != null && typeName != null ? converter.getImportTypeName(typeName) : "undefined");
		mirSequence.setNativeDataType(sequence.getTypeDisplayName() != null ? sequence.getTypeDisplayName() : "");
		mirSequence.setLength(sequence.getSize());
		mirSequence.setScale(sequence.getScale());
		if (sequence.getComment() != null && !sequence.getComment().isEmpty())
		{
			mirSequence.setDescription(sequence.getComment());
		}
		model.addType(mirSequence);
		MIRIdentity identity = new MIRIdentity();
		identity.setStartValue(sequence.getStartValue());
		identity.setIncrementValue(sequence.getIncrement());
		identity.setMinimumValue(sequence.getMinValue());
		identity.setMaximumValue(sequence.getMaxValue());
		identity.setCycle(sequence.getCycleOption());
		mirSequence.addIdentity(identity);
		setProperty(mirSequence, "Cache", sequence.getCacheOption());
		setProperties(mirSequence, sequence);
	}
}
