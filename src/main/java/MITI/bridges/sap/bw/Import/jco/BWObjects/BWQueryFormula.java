/*
 * Holds a calculated element's formula as steps keyed by step number, each naming an operator and
 * two operands with flags that say what kind each operand is. FormulaNode trims everything on
 * construction, can take display names for its operands later, and prints itself, writing a step
 * operand as a bracketed step reference rather than expanding it.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A calculated element of a query: its formula as steps (RSZCALC), each an operator over two
 * operands. An operand is a query element, an InfoObject, another step (written "[step]"), a
 * constant or a variable.
 */
public class BWQueryFormula extends BWQueryItem {

	/** The kinds of operands (O1FLG, O2FLG of RSZCALC). */
	public enum OperandType {
		basis("B"),
		infoObject("I"),
		step("S"),
		constant("C"),
		variable("V");

		private final String _strValue;

		private OperandType(String strValue) {
			_strValue = strValue;
		}

		public String getStrValue() {
			return _strValue;
		}
	}

	/** One step of the formula. */
	public class FormulaNode {
		private final String _eltUid;
		private final String _step;
		private final String _operator;
		private final String _operFlg1;
		private final String _operFlg2;
		private final String _oper1;
		private final String _oper2;
		/**
		 * Display names for the operands, null until set; when set, toString prints them instead
		 * of the raw operand.
		 */
		private String _oper1Name;
		private String _oper2Name;

		public FormulaNode(String eltUid, String step, String operator, String operFlg1, String operFlg2, String oper1, String oper2) {
			// All seven arguments are trimmed here, so each must be non-null.
			_eltUid = eltUid.trim();
			_step = step.trim();
			_operator = operator.trim();
			_operFlg1 = operFlg1.trim();
			_operFlg2 = operFlg2.trim();
			_oper1 = oper1.trim();
			_oper2 = oper2.trim();
		}

		public String getStep() {
			return _step;
		}

		public String get_operator() {
			return _operator;
		}

		public String get_operFlg1() {
			return _operFlg1;
		}

		public String get_operFlg2() {
			return _operFlg2;
		}

		public String get_oper1() {
			return _oper1;
		}

		public String get_oper2() {
			return _oper2;
		}

		public void set_oper1Name(String name) {
			_oper1Name = name;
		}

		public void set_oper2Name(String name) {
			_oper2Name = name;
		}

		/** "(operand1 operator operand2)", or "operator(operand1)" for one operand. */
		@Override
		public String toString() {
			String o1 = operand(_operFlg1, _oper1, _oper1Name);
			String o2 = operand(_operFlg2, _oper2, _oper2Name);
			// Example: flags "S" and "B", operands "1" and "E7", operator "+" and second name
			// "Revenue" give "([1] + Revenue)"; with an empty second operand and no second name
			// they give "+([1])". A second operand flagged as a step prints at least "[]", so it
			// never takes the one-operand form.
			if (o2.length() == 0)
				return String.format("%s(%s)", _operator, o1);
			return String.format("(%s %s %s)", o1, _operator, o2);
		}

		private String operand(String flag, String operand, String name) {
			if (flag.equals(OperandType.step.getStrValue()))
				return String.format("[%s]", operand);
			return name != null ? name : operand;
		}
	}

	/**
	 * Insertion-ordered; putNode replaces an earlier step with the same step number.
	 */
	private final Map<String, FormulaNode> _nodes = new LinkedHashMap<String, FormulaNode>();

	public BWQueryFormula(String name) {
		super(name);
	}

	/** The steps by step number. */
	public Map<String, FormulaNode> get_nodes() {
		return _nodes;
	}

	public void putNode(FormulaNode node) {
		_nodes.put(node.getStep(), node);
	}
}
