/*
 * A plain holder for one rule field, tied to its rule only by the rule id string, with texts that
 * start empty rather than null.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * A field of a transformation rule: a source field (parameter type "0") or a target field ("1"),
 * and for a source field read from another object than the transformation's source, that object.
 */
public class BWTransformationField {

	private String _ruleId = "";
	private String _paramType = "";
	private String _fieldName = "";
	/**
	 * Null until set, so callers must test it before they use it.
	 */
	private BWObjectId _externalEntityName;

	public String getRuleId() {
		return _ruleId;
	}

	public void setRuleId(String ruleId) {
		_ruleId = ruleId;
	}

	public String getParamType() {
		return _paramType;
	}

	public void setParamType(String paramType) {
		_paramType = paramType;
	}

	public String getFieldName() {
		return _fieldName;
	}

	public void setFieldName(String fieldName) {
		_fieldName = fieldName;
	}

	public BWObjectId getExternalEntityName() {
		return _externalEntityName;
	}

	public void setExternalEntityName(BWObjectId externalEntityName) {
		_externalEntityName = externalEntityName;
	}
}
