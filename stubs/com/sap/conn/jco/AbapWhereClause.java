// Stand-in for SAP JCo (com.sap.conn.jco, not served): the dynamic WHERE clause that
// RFC_READ_TABLE takes in its OPTIONS lines, evaluated over the rows of a table file.
// Forms: field op value with op EQ = NE <> >< LT < GT > LE <= GE >=; field [NOT] LIKE 'pattern'
// (% any text, _ one character); field [NOT] IN ('v1', 'v2', ...); field [NOT] BETWEEN v1 AND v2;
// NOT, AND, OR and parentheses. Values are quoted literals ('' for a quote) or numbers. Values
// compare as numbers when both are numbers, else as text without trailing blanks.
package com.sap.conn.jco;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

final class AbapWhereClause
{
	private interface Condition
	{
		boolean matches(String[] row);
	}

	private final List<String> fields;
	private final List<String> tokens = new ArrayList<String>();
	private int position = 0;
	private final Condition condition;

	AbapWhereClause(String text, List<String> fields) throws ParseException
	{
		this.fields = fields;
		tokenize(text);
		if (tokens.isEmpty())
		{
			condition = row -> true;
		}
		else
		{
			condition = orExpression();
			if (position < tokens.size())
				throw new ParseException("Unexpected '" + tokens.get(position) + "' in WHERE clause: " + text, position);
		}
	}

	boolean matches(String[] row)
	{
		return condition.matches(row);
	}

	private void tokenize(String text) throws ParseException
	{
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (Character.isWhitespace(c))
			{
				i++;
			}
			else if (c == '\'')
			{
				StringBuilder literal = new StringBuilder("'");
				i++;
				while (true)
				{
					if (i >= text.length())
						throw new ParseException("Unterminated literal in WHERE clause: " + text, i);
					if (text.charAt(i) == '\'')
					{
						if (i + 1 < text.length() && text.charAt(i + 1) == '\'')
						{
							literal.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					literal.append(text.charAt(i++));
				}
				tokens.add(literal.toString());
			}
			else if (c == '(' || c == ')' || c == ',')
			{
				tokens.add(String.valueOf(c));
				i++;
			}
			else if (c == '<' || c == '>' || c == '=')
			{
				int end = i + 1;
				if (end < text.length() && "<>=".indexOf(text.charAt(end)) >= 0)
					end++;
				tokens.add(text.substring(i, end));
				i = end;
			}
			else
			{
				int end = i;
				while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && "'(),<>=".indexOf(text.charAt(end)) < 0)
					end++;
				tokens.add(text.substring(i, end).toUpperCase());
				i = end;
			}
		}
	}

	private String peek()
	{
		return position < tokens.size() ? tokens.get(position) : "";
	}

	private String next() throws ParseException
	{
		if (position >= tokens.size())
			throw new ParseException("Unexpected end of WHERE clause", position);
		return tokens.get(position++);
	}

	private void expect(String token) throws ParseException
	{
		String found = next();
		if (!found.equals(token))
			throw new ParseException("Expected '" + token + "' but found '" + found + "' in WHERE clause", position);
	}

	private Condition orExpression() throws ParseException
	{
		Condition left = andExpression();
		while (peek().equals("OR"))
		{
			next();
			Condition a = left, b = andExpression();
			left = row -> a.matches(row) || b.matches(row);
		}
		return left;
	}

	private Condition andExpression() throws ParseException
	{
		Condition left = factor();
		while (peek().equals("AND"))
		{
			next();
			Condition a = left, b = factor();
			left = row -> a.matches(row) && b.matches(row);
		}
		return left;
	}

	private Condition factor() throws ParseException
	{
		String token = next();
		if (token.equals("NOT"))
		{
			Condition c = factor();
			return row -> !c.matches(row);
		}
		if (token.equals("("))
		{
			Condition c = orExpression();
			expect(")");
			return c;
		}
		int field = fields.indexOf(token);
		if (field < 0)
			throw new ParseException("Unknown field '" + token + "' in WHERE clause", position);
		boolean negated = false;
		String operator = next();
		if (operator.equals("NOT"))
		{
			negated = true;
			operator = next();
		}
		Condition c;
		switch (operator)
		{
			case "IN":
			{
				expect("(");
				List<String> values = new ArrayList<String>();
				values.add(value());
				while (peek().equals(","))
				{
					next();
					values.add(value());
				}
				expect(")");
				c = row -> {
					for (String v : values)
						if (compare(row[field], v) == 0)
							return true;
					return false;
				};
				break;
			}
			case "LIKE":
			{
				// LIKE takes no ESCAPE clause here, though Open SQL accepts one: in "F LIKE 'a#%'
				// ESCAPE '#'" the ESCAPE token is left over and the constructor refuses it as
				// unexpected.
				String regex = likeToRegex(value());
				c = row -> rtrim(row[field]).matches(regex);
				break;
			}
			case "BETWEEN":
			{
				String low = value();
				expect("AND");
				String high = value();
				c = row -> compare(row[field], low) >= 0 && compare(row[field], high) <= 0;
				break;
			}
			// IS NULL and IS NOT NULL, which Open SQL WHERE clauses accept, also arrive here with
			// IS as the operator and fail in value(), because NULL and NOT are neither quoted text
			// nor a number.
			default:
			{
				if (negated)
					throw new ParseException("NOT before '" + operator + "' in WHERE clause", position);
				String v = value();
				c = comparison(field, operator, v);
				break;
			}
		}
		if (negated)
		{
			Condition positive = c;
			return row -> !positive.matches(row);
		}
		return c;
	}

	private Condition comparison(int field, String operator, String v) throws ParseException
	{
		switch (operator)
		{
			case "EQ": case "=":
				return row -> compare(row[field], v) == 0;
			case "NE": case "<>": case "><":
				return row -> compare(row[field], v) != 0;
			case "LT": case "<":
				return row -> compare(row[field], v) < 0;
			case "GT": case ">":
				return row -> compare(row[field], v) > 0;
			case "LE": case "<=":
				return row -> compare(row[field], v) <= 0;
			case "GE": case ">=":
				return row -> compare(row[field], v) >= 0;
			default:
				throw new ParseException("Unknown operator '" + operator + "' in WHERE clause", position);
		}
	}

	/**
	 * A quoted literal (without its quotes) or a number.
	 */
	private String value() throws ParseException
	{
		String token = next();
		if (token.startsWith("'"))
			return token.substring(1);
		if (token.matches("[+-]?\\d+(\\.\\d+)?"))
			return token;
		throw new ParseException("Expected a value but found '" + token + "' in WHERE clause", position);
	}

	private static String rtrim(String s)
	{
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == ' ')
			end--;
		return s.substring(0, end);
	}

	private static int compare(String fieldValue, String value)
	{
		String a = rtrim(fieldValue), b = rtrim(value);
		// The database compares a character field as text, so the value '10' sorts before '9'
		// there; here both are read as numbers whenever both look like numbers, so 10 counts as
		// greater than 9.
		if (a.matches("[+-]?\\d+(\\.\\d+)?") && b.matches("[+-]?\\d+(\\.\\d+)?"))
			return new java.math.BigDecimal(a).compareTo(new java.math.BigDecimal(b));
		return a.compareTo(b);
	}

	private static String likeToRegex(String pattern)
	{
		StringBuilder regex = new StringBuilder();
		for (char c : rtrim(pattern).toCharArray())
		{
			if (c == '%')
				regex.append(".*");
			else if (c == '_')
				regex.append('.');
			else
				regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return regex.toString();
	}
}
