/*
 * Holds SQL keywords and symbols as shared string constants, giving other code one spelling to
 * compare or emit instead of repeating literals.
 */
package MITI.expression.util;

public class ExpressionNodeNames {
	
	public static final String SELECT = "SELECT";
	
	public static final String FROM = "FROM";
	
	public static final String VIEW = "VIEW";
	
	public static final String AS = "AS";
	
	/**
	 * A symbol rather than a word, like the equals sign further down.
	 */
	public static final String STAR = "*";
	
	public static final String WHERE = "WHERE";
	
	/**
	 * Two-word keywords hold exactly one space, so they only match text written with that same
	 * spacing and upper case.
	 */
	public static final String GROUP_BY = "GROUP BY";
	
	public static final String HAVING = "HAVING";
	
	public static final String ORDER_BY = "ORDER BY";
	
	public static final String PROCEDURE = "PROCEDURE";
	
	public static final String WITH = "WITH";
	
	public static final String UPDATE = "UPDATE";
	
	public static final String INSERT = "INSERT";
	
	public static final String DELETE = "DELETE";
	
	public static final String INTO = "INTO";
	
	public static final String SET = "SET";
	
	public static final String EQUAL = "=";
	
	public static final String IN = "IN";
	
	public static final String FOR = "FOR";
	
	public static final String TABLE = "TABLE";
	
	public static final String FUNCTION = "FUNCTION";
	
	public static final String CAST = "CAST";
	
	public static final String DECLARE = "DECLARE";
	
	public static final String DESC = "DESC";
	
	public static final String EXCEPT = "EXCEPT";
	
	public static final String INTERSECT = "INTERSECT";
	
	public static final String FETCH = "FETCH";
	
	public static final String MERGE = "MERGE";
	
	public static final String USING = "USING";
	
	public static final String OUTPUT = "OUTPUT";
	
	public static final String RETURN = "RETURN";
}
