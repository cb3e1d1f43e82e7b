/*
 * An immutable row that ties a target characteristic to its source InfoObject. It is joined to the
 * key figure row of the same rule number only through that number string.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * The update rule of a target characteristic within a key figure's rule (a row of RSUPDDAT).
 */
public class BWUpdateRuleCharacteristicMapping {

	/**
	 * This is matched against BWUpdateRuleKeyFigureMapping.getRuleNo to put characteristics under
	 * their key figure.
	 */
	private final String _ruleNo;
	private final String _targetInfoObject;
	private final String _sourceInfoObject;

	public BWUpdateRuleCharacteristicMapping(String ruleNo, String targetInfoObject, String sourceInfoObject) {
		_ruleNo = ruleNo;
		_targetInfoObject = targetInfoObject;
		_sourceInfoObject = sourceInfoObject;
	}

	public String getRuleNo() {
		return _ruleNo;
	}

	public String getTargetInfoObject() {
		return _targetInfoObject;
	}

	public String getSourceInfoObject() {
		return _sourceInfoObject;
	}
}
