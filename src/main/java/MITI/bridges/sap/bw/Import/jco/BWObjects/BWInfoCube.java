/*
 * Models an InfoCube as a flat list of its InfoObjects plus a replaceable details object that
 * holds dimensions keyed by name. BWMultiProvider reuses both through the protected constructor.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectDependencyWithPosition;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An InfoCube: its InfoObjects and, as details, its dimensions with their InfoObjects.
 */
public class BWInfoCube extends BWObject implements IBWObjectWithDetails {

	/** A dimension: its name, text, type (an InfoObject type id) and InfoObjects. */
	public static class Dimension {
		private final String _name;
		private String _description = "";
		/**
		 * Defaults to the characteristic id, CHA, until setType is called.
		 */
		private String _type = BWInfoObject.InfoObjectType.Characteristic.getId();
		private final List<BWObjectDependencyWithPosition> _infoObjects = new ArrayList<BWObjectDependencyWithPosition>();

		public Dimension(String name) {
			_name = name;
		}

		public String getName() {
			return _name;
		}

		public String getDescription() {
			return _description;
		}

		public void setDescription(String description) {
			_description = description;
		}

		public String getType() {
			return _type;
		}

		public void setType(String type) {
			_type = type;
		}

		public List<BWObjectDependencyWithPosition> getInfoObjects() {
			return _infoObjects;
		}
	}

	/** The details: the dimensions by name. */
	public static class InfoCubeDetails {
		/**
		 * Insertion-ordered, so dimensions come back in the order they were put. A second put with
		 * the same name replaces the value but keeps its first position.
		 */
		private final Map<String, Dimension> _dimensions = new LinkedHashMap<String, Dimension>();

		public Map<String, Dimension> getDimensions() {
			return _dimensions;
		}
	}

	private final List<BWObjectDependencyWithPosition> _infoObjects = new ArrayList<BWObjectDependencyWithPosition>();
	private InfoCubeDetails _details = new InfoCubeDetails();

	public BWInfoCube(String name) {
		super(name, BWObjectType2.INFOCUBE);
	}

	protected BWInfoCube(String name, BWObjectType2 type) {
		super(name, type);
	}

	public List<BWObjectDependencyWithPosition> getInfoObjects() {
		return _infoObjects;
	}

	public InfoCubeDetails getDetails() {
		return _details;
	}

	public void clearDetails() {
		// Swaps in a new empty details object instead of emptying the old one, so a reference
		// taken earlier from getDetails still sees the old dimensions.
		_details = new InfoCubeDetails();
	}
}
