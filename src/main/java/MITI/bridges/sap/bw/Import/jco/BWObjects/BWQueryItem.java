/*
 * Holds the extra data of a query element: a condensation kind parsed from a one-letter code and a
 * growable list of the physical names of its assigned characteristics.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What a query element holds beyond its reference: its condensation kind (condition or exception
 * element) and the characteristics assigned to it.
 */
public class BWQueryItem {

	/** The condensation kinds (CONTYPE of RSZSELECT). */
	public enum RequiredType {
		none(""),
		condition("C"),
		exception("E");

		private final String _code;

		private RequiredType(String code) {
			_code = code;
		}

		/**
		 * Exact match; "C" gives condition, "E" exception, and any other code, "" included, gives
		 * none.
		 */
		public static RequiredType getByCode(String code) {
			for (RequiredType type : values())
				if (type._code.equals(code))
					return type;
			return none;
		}
	}

	private final String _name;
	private RequiredType _requiredType = RequiredType.none;
	private final Collection<String> _assignedCharacteristics = new ArrayList<String>();

	public BWQueryItem(String name) {
		_name = name;
	}

	public RequiredType get_requiredType() {
		return _requiredType;
	}

	public void set_requiredType(String code) {
		// Trims first and treats null as "", so " C " gives condition and null gives none.
		_requiredType = RequiredType.getByCode(code == null ? "" : code.trim());
	}

	/** The physical names of the characteristics assigned to the element. */
	public Collection<String> get_assignedChracteristicsPhysicalNames() {
		// Returned live, so callers add names through it; duplicates are kept.
		return _assignedCharacteristics;
	}
}
