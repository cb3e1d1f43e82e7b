/*
 * An immutable row for one target key figure's rule, set whole through the constructor, with no
 * setters.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * The update rule of a target key figure (a row of RSUPDKEY): how it is updated (SUM, NOP...),
 * and whether it is taken from a source InfoObject, a formula or a routine.
 */
public class BWUpdateRuleKeyFigureMapping {

	/**
	 * These are the values expected in getCalculationType. "I" takes the value from
	 * getSourceInfoObject, "F" from a formula, and "R" from the routine whose number getRoutine
	 * gives.
	 */
	public static final String CALCULATION_TYPE_INFO_OBJECT = "I";
	public static final String CALCULATION_TYPE_FORMULA = "F";
	public static final String CALCULATION_TYPE_ROUTINE = "R";

	private final String _ruleNo;
	private final String _infoObject;
	private final String _updType;
	private final String _calculationType;
	private final String _sourceInfoObject;
	private final String _sourceUnitInfoObject;
	private final String _routine;

	/**
	 * Every argument is kept as given, without checks, so any getter may return null.
	 */
	public BWUpdateRuleKeyFigureMapping(String ruleNo, String infoObject, String updType, String calculationType, String sourceInfoObject, String sourceUnitInfoObject, String routine) {
		_ruleNo = ruleNo;
		_infoObject = infoObject;
		_updType = updType;
		_calculationType = calculationType;
		_sourceInfoObject = sourceInfoObject;
		_sourceUnitInfoObject = sourceUnitInfoObject;
		_routine = routine;
	}

	public String getRuleNo() {
		return _ruleNo;
	}

	/** The target key figure. */
	public String getInfoObject() {
		return _infoObject;
	}

	public String getUpdType() {
		return _updType;
	}

	public String getCalculationType() {
		return _calculationType;
	}

	public String getSourceInfoObject() {
		return _sourceInfoObject;
	}

	public String getSourceUnitInfoObject() {
		return _sourceUnitInfoObject;
	}

	/** The number of the routine of the rule. */
	public String getRoutine() {
		// This is a number, not code. The code is looked up with
		// BWUpdateRule.getRuleRoutineByNumber using this value.
		return _routine;
	}
}
