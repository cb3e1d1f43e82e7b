/*
 * Models transfer rules as an optional start routine and an ordered list of per-InfoObject field
 * rules. Each field rule stores its operation type together with a source field, constant and
 * formula id, and can carry a global and a local conversion routine; a routine pairs its code with
 * a fields mode and a list of the source fields it reads. The two nested enums turn codes into
 * constants, falling back to their empty-code constant.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The transfer rules of a 3.x DataSource into a 3.x InfoSource or InfoObject: the start routine
 * and, per target InfoObject, the source field, constant, formula or routines that fill it.
 */
public class BWTransferRule extends BWObject {

	/** How a target field is filled (RULETP of RSTSRULES). */
	public enum TransferRuleOperationType {
		NONE(""),
		DIRECT("1"),
		CONSTANT("2"),
		ROUTINE("3"),
		FORMULA("4");

		private final String _code;

		private TransferRuleOperationType(String code) {
			_code = code;
		}

		/**
		 * Exact match: "1" gives DIRECT and "4" FORMULA; "", null, " 1" and any other code give
		 * NONE.
		 */
		public static TransferRuleOperationType getByCode(String code) {
			for (TransferRuleOperationType type : values())
				if (type._code.equals(code))
					return type;
			return NONE;
		}
	}

	/** Which source fields a routine reads. */
	public enum TransferRuleRoutineFieldsMode {
		NOFIELDS("", "No fields"),
		SELECTEDFIELDS("S", "Selected fields"),
		ALLFIELDS("A", "All fields");

		private final String _code;
		private final String _name;

		private TransferRuleRoutineFieldsMode(String code, String name) {
			_code = code;
			_name = name;
		}

		public String getName() {
			return _name;
		}

		/**
		 * "S" gives SELECTEDFIELDS and "A" ALLFIELDS; any other code, "" and null included, gives
		 * NOFIELDS.
		 */
		public static TransferRuleRoutineFieldsMode getByCode(String code) {
			for (TransferRuleRoutineFieldsMode mode : values())
				if (mode._code.equals(code))
					return mode;
			return NOFIELDS;
		}
	}

	/** A routine: its code and the source fields it reads. */
	public static class TransferRuleRoutine {
		private final ABAP _code;
		private final TransferRuleRoutineFieldsMode _sourceFieldsMode;
		/**
		 * Insertion-ordered and may hold duplicates; it is held independently of the fields mode.
		 */
		private final List<String> _routineFields = new ArrayList<String>();

		public TransferRuleRoutine(ABAP code, TransferRuleRoutineFieldsMode sourceFieldsMode) {
			_code = code;
			_sourceFieldsMode = sourceFieldsMode;
		}

		public String getCode() {
			// With no ABAP object the code is "", never null; otherwise it is whatever
			// ABAP.getCode returns.
			return _code == null ? "" : _code.getCode();
		}

		public TransferRuleRoutineFieldsMode getSourceFieldsMode() {
			return _sourceFieldsMode;
		}

		public void addRoutineField(String field) {
			_routineFields.add(field);
		}

		public Iterator<String> getroutineFields() {
			// The iterator runs over the live list, so calling remove on it drops the field from
			// the routine.
			return _routineFields.iterator();
		}
	}

	/** The rule of one target InfoObject. */
	public static class TransferRuleField {
		private final String _infoObjectName;
		private final String _srcFieldName;
		private final TransferRuleOperationType _operationType;
		private final String _fixedValue;
		private final String _formulaId;
		private TransferRuleRoutine _conversionRuleGlobal;
		/**
		 * Both conversion routines are null until set.
		 */
		private TransferRuleRoutine _conversionRuleLocal;

		public TransferRuleField(String infoObjectName, String srcFieldName, TransferRuleOperationType operationType, String fixedValue, String formulaId) {
			_infoObjectName = infoObjectName;
			_srcFieldName = srcFieldName;
			// All five values are kept as given, whichever operation type is chosen.
			_operationType = operationType;
			_fixedValue = fixedValue;
			_formulaId = formulaId;
		}

		public String getInfoObjectName() {
			return _infoObjectName;
		}

		public String getSrcFieldName() {
			return _srcFieldName;
		}

		public TransferRuleOperationType getOperationType() {
			return _operationType;
		}

		public String getFixed_value() {
			return _fixedValue;
		}

		public String getFormula_id() {
			return _formulaId;
		}

		public TransferRuleRoutine getConversionRuleGlobal() {
			return _conversionRuleGlobal;
		}

		public void setConversionRuleGlobal(TransferRuleRoutine routine) {
			_conversionRuleGlobal = routine;
		}

		public TransferRuleRoutine getConversionRuleLocal() {
			return _conversionRuleLocal;
		}

		public void setConversionRuleLocal(TransferRuleRoutine routine) {
			_conversionRuleLocal = routine;
		}
	}

	/**
	 * Null until setStartRoutine is called; the field list below is returned live and keeps the
	 * order of adding.
	 */
	private TransferRuleRoutine _startRoutine;
	private final List<TransferRuleField> _transferFields = new ArrayList<TransferRuleField>();

	public BWTransferRule(String name) {
		super(name, BWObjectType2.TRANSFERRULES);
	}

	public TransferRuleRoutine getStartRoutine() {
		return _startRoutine;
	}

	public void setStartRoutine(TransferRuleRoutine startRoutine) {
		_startRoutine = startRoutine;
	}

	public List<TransferRuleField> getTransferFields() {
		return _transferFields;
	}
}
