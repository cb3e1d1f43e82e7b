/*
 * Keeps one update rule's data. The key figure rows and characteristic rows sit in two lists of a
 * details object, and the routines sit in a map keyed by routine number. A key figure row names
 * its routine by number only: a caller takes getRoutine from the row and passes it to
 * getRuleRoutineByNumber to reach the code. The details object is created once and never replaced,
 * so its lists are filled in place.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 3.x update rules from an InfoSource, InfoCube or DataStore object into an InfoCube,
 * DataStore object or InfoObject: the rule of each key figure with its characteristics, the
 * routines by number and the global routine.
 */
public class BWUpdateRule extends BWObject {

	/** A routine of the update rules. */
	public static class BWUpdateRuleRoutine {
		private final String _number;
		private final ABAP _code;

		public BWUpdateRuleRoutine(String number, ABAP code) {
			_number = number;
			_code = code;
		}

		public String getNumber() {
			return _number;
		}

		/** The code of the routine. */
		public String getRoutineCodeT() {
			// Gives empty text rather than null when no code object was given, so callers can test
			// the length without a null check.
			return _code == null ? "" : _code.getCode();
		}
	}

	/** The rules of the key figures and of their characteristics. */
	public static class UpdateRuleDetails {
		/**
		 * Both lists are final and returned as they are, so callers add the rows straight into
		 * them.
		 */
		private final List<BWUpdateRuleKeyFigureMapping> _keyFigureMappings = new ArrayList<BWUpdateRuleKeyFigureMapping>();
		private final List<BWUpdateRuleCharacteristicMapping> _characteristicMappings = new ArrayList<BWUpdateRuleCharacteristicMapping>();

		public List<BWUpdateRuleKeyFigureMapping> getKeyFigureMappings() {
			return _keyFigureMappings;
		}

		public List<BWUpdateRuleCharacteristicMapping> getCharacteristicMappings() {
			return _characteristicMappings;
		}
	}

	private final UpdateRuleDetails _details = new UpdateRuleDetails();
	/**
	 * A HashMap keeps no order of the routines. Adding a second routine with the same number
	 * replaces the first.
	 */
	private final Map<String, BWUpdateRuleRoutine> _routines = new HashMap<String, BWUpdateRuleRoutine>();
	/**
	 * Null until setGlobalRoutine is called. It is kept apart from the numbered routines, so
	 * getRuleRoutineByNumber never returns it.
	 */
	private BWUpdateRuleRoutine _globalRoutine;

	public BWUpdateRule(String name) {
		super(name, BWObjectType2.UPDATERULE);
	}

	public UpdateRuleDetails getDetails() {
		return _details;
	}

	public BWUpdateRuleRoutine getGlobalRoutine() {
		return _globalRoutine;
	}

	public void setGlobalRoutine(BWUpdateRuleRoutine globalRoutine) {
		_globalRoutine = globalRoutine;
	}

	public void addRuleRoutine(BWUpdateRuleRoutine routine) {
		// The key is taken from getNumber when the routine is added, so the number has to be set
		// at construction. A null number is accepted as a key.
		_routines.put(routine.getNumber(), routine);
	}

	/** The routine of a number; null if there is none. */
	public BWUpdateRuleRoutine getRuleRoutineByNumber(String number) {
		return _routines.get(number);
	}
}
