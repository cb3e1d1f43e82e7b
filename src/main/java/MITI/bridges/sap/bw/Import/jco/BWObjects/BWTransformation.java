/*
 * Holds what is read of one transformation. Routine texts are plain strings. Rule groups and rules
 * sit in maps keyed by id that keep insertion order. Rule fields sit in a flat list that names
 * each field's rule by id, so a rule's fields are found by walking the list and comparing ids. The
 * maps and the list are handed out as they are, not copied, so callers fill them through the
 * getters, and rules can still be put in after the transformation itself was read.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A transformation from a source object to a target object: its routines (start, end, expert,
 * with their inverse routines and the global code), its rule groups, rules and rule fields. They
 * are kept for the whole import: the manual feature mappings add rules after the import of the
 * transformation.
 */
public class BWTransformation extends BWObject {

	/** A rule group: the standard group ("S") or a technical group. */
	public static class TransformationRulesGroup {
		private final String _id;
		private final String _groupType;
		private final String _name;

		public TransformationRulesGroup(String id, String groupType, String name) {
			_id = id;
			_groupType = groupType;
			_name = name;
		}

		public String getId() {
			return _id;
		}

		public String getGroupType() {
			return _groupType;
		}

		public String getName() {
			return _name;
		}
	}

	/**
	 * A rule: its type (DIRECT, ROUTINE, CONSTANT, FORMULA...), group, the rule it refers to, its
	 * constant and its routines.
	 */
	public static class BWTransformationRule {
		/**
		 * Every text starts as empty text rather than null, so the getters of a rule that was
		 * never filled give empty text.
		 */
		private String _ruleId = "";
		private String _groupId = "";
		private String _ruleType = "";
		private String _refRule = "";
		private String _constant = "";
		/**
		 * Routines are held as ABAP objects and only their code is handed out. A rule without a
		 * routine leaves these null.
		 */
		private ABAP _routine;
		private ABAP _inverseRoutine;

		public String getRuleId() {
			return _ruleId;
		}

		public void setRuleId(String ruleId) {
			_ruleId = ruleId;
		}

		public String getGroupId() {
			return _groupId;
		}

		public void setGroupId(String groupId) {
			_groupId = groupId;
		}

		public String getRuleType() {
			return _ruleType;
		}

		public void setRuleType(String ruleType) {
			_ruleType = ruleType;
		}

		public String getRefRule() {
			return _refRule;
		}

		public void setRefRule(String refRule) {
			_refRule = refRule;
		}

		public String getConstant() {
			return _constant;
		}

		public void setConstant(String constant) {
			_constant = constant;
		}

		/** The code of the routine; null without one. */
		public String getRoutine() {
			return _routine == null ? null : _routine.getCode();
		}

		public void setRoutine(ABAP routine) {
			_routine = routine;
		}

		public String getInverseRoutine() {
			// Gives null when no inverse routine was set, the same way getRoutine does.
			return _inverseRoutine == null ? null : _inverseRoutine.getCode();
		}

		public void setInverseRoutine(ABAP inverseRoutine) {
			_inverseRoutine = inverseRoutine;
		}
	}

	/**
	 * These are routine texts of the whole transformation, not of one rule, and each is null until
	 * set.
	 */
	private String _startRoutine;
	private String _endRoutine;
	private String _expertRoutine;
	private String _inverseStartRoutine;
	private String _inverseEndRoutine;
	private String _inverseExpertRoutine;
	private String _glbcode;
	private String _glbcode2;
	/**
	 * A LinkedHashMap keeps groups and rules in the order they were put. Putting an id again
	 * replaces the value but keeps the entry in its first position.
	 */
	private Map<String, TransformationRulesGroup> _groups = new LinkedHashMap<String, TransformationRulesGroup>();
	private Map<String, BWTransformationRule> _rules = new LinkedHashMap<String, BWTransformationRule>();
	/**
	 * This is a list, not a map, because a rule has several fields (sources and targets). Nothing
	 * here stops the same field from being added twice.
	 */
	private List<BWTransformationField> _fields = new ArrayList<BWTransformationField>();

	public BWTransformation(String name) {
		// The type is fixed here, so every instance reports itself as a transformation whatever
		// name it is given.
		super(name, BWObjectType2.TRANSFORMATION);
	}

	public String getStartRoutine() {
		return _startRoutine;
	}

	public void setStartRoutine(String startRoutine) {
		_startRoutine = startRoutine;
	}

	public String getEndRoutine() {
		return _endRoutine;
	}

	public void setEndRoutine(String endRoutine) {
		_endRoutine = endRoutine;
	}

	public String getExpertRoutine() {
		return _expertRoutine;
	}

	public void setExpertRoutine(String expertRoutine) {
		_expertRoutine = expertRoutine;
	}

	public String getInverseStartRoutine() {
		return _inverseStartRoutine;
	}

	public String getInverseEndRoutine() {
		return _inverseEndRoutine;
	}

	public String getInverseExpertRoutine() {
		return _inverseExpertRoutine;
	}

	public String getGlbcode() {
		return _glbcode;
	}

	public void setGlbcode(String glbcode) {
		_glbcode = glbcode;
	}

	public String getGlbcode2() {
		return _glbcode2;
	}

	public void setGlbcode2(String glbcode2) {
		_glbcode2 = glbcode2;
	}

	/** The rule groups by id. */
	public Map<String, TransformationRulesGroup> getTransformationRulesGroups() {
		// Returns the map itself, not a copy, so groups are added by putting into it.
		return _groups;
	}

	/** The rules by id. */
	public Map<String, BWTransformationRule> getTransformationRules() {
		// Returns the map itself, not a copy. A lookup goes by the key the caller put, and nothing
		// here checks that key against the rule's own getRuleId.
		return _rules;
	}

	public List<BWTransformationField> getTransformationFields() {
		// Returns the list itself. A rule's fields are those whose getRuleId equals the rule's id,
		// found by scanning the whole list.
		return _fields;
	}
}
