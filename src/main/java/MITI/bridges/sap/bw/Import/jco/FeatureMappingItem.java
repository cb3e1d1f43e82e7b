/*
 * Carries one mapping from the configuration into the import: a target feature and an ordered list
 * of source features, each marked internal or external. An external feature starts with only its
 * data element. The object it was found in is filled in later through setEntityName, so
 * getEntityName stays null until then. Source features are only ever added, and they are read back
 * through an iterator.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A manual feature mapping of a BW object (a transformation): the target feature, the source
 * features it is computed from and the operation (ABAP code) computing it. A source feature may
 * come from another object than the mapped object's source (an external object), named by the
 * data element whose InfoObject stands for it.
 */
public class FeatureMappingItem {

	/** Where a source feature comes from. */
	public enum FeatureType {
		/** A feature of the mapped object's source or target. */
		Internal,
		/** A feature of another object. */
		ExternalObject
	}

	/** A feature of a mapping. */
	public static class Feature {
		private final String _featureName;
		private final FeatureType _featureType;
		private final String _entityDataElement;
		/**
		 * The only field of a Feature that can change. It stays null until setEntityName is
		 * called.
		 */
		private BWObjectId _entityName;

		/**
		 * For internal features the configuration reader passes empty text as the data element.
		 */
		public Feature(String featureName, FeatureType featureType, String entityDataElement) {
			_featureName = featureName;
			_featureType = featureType;
			_entityDataElement = entityDataElement;
		}

		public String getFeatureName() {
			return _featureName;
		}

		public FeatureType getFeatureType() {
			return _featureType;
		}

		/** The data element of an external object's feature. */
		public String getEntityDataElement() {
			return _entityDataElement;
		}

		/** The object an external feature was found in. */
		public BWObjectId getEntityName() {
			return _entityName;
		}

		public void setEntityName(BWObjectId entityName) {
			_entityName = entityName;
		}
	}

	private final BWObjectId _entityId;
	private final Feature _dstFeatureName;
	/**
	 * Kept in the order the sources were added, which for the configuration reader is the order of
	 * the Source elements in the file.
	 */
	private final List<Feature> _srcFeatureNames = new ArrayList<Feature>();
	private final String _operation;

	public FeatureMappingItem(BWObjectId entityId, Feature dstFeatureName, String operation) {
		_entityId = entityId;
		_dstFeatureName = dstFeatureName;
		_operation = operation;
	}

	/** The mapped object: its name and type code. */
	public BWObjectId getEntityId() {
		return _entityId;
	}

	public Feature getDstFeatureName() {
		return _dstFeatureName;
	}

	public void addSrcFeatureName(Feature feature) {
		_srcFeatureNames.add(feature);
	}

	/**
	 * Each call returns a new iterator over the list itself. Its remove drops a source from this
	 * item, and adding a source while iterating makes the next step of that iterator fail.
	 */
	public Iterator<Feature> getSrcFeatureNames() {
		return _srcFeatureNames.iterator();
	}

	public String getOperation() {
		return _operation;
	}
}
