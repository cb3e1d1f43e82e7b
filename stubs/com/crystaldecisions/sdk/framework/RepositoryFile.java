// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// CMS is a repository file, named where the SDK takes the CMS name. Its form:
//   <repository version="12">                       version: the enterprise version
//     <user name="..." password="..." authentication="secEnterprise"
//           passwordExpires="2099-12-31"/>          authentication and passwordExpires optional
//     <CI_INFOOBJECTS>                              one element per queryable table
//       <object SI_ID="4711" SI_NAME="..." SI_KIND="Analytic" SI_INSTANCE="0">
//         <SI_DATA>...</SI_DATA>                    a property may also be a child element
//       </object>
//     </CI_INFOOBJECTS>
//   </repository>
// Queries "SELECT p1, p2 | * FROM table [WHERE condition]" are evaluated over the table's
// objects; a condition compares a property with a number or quoted text (= != <> < > <= >=)
// and combines comparisons with AND, OR, NOT and parentheses.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

final class RepositoryFile
{
	private RepositoryFile()
	{
	}

	static final class SessionMgr implements ISessionMgr
	{
		@Override
		public IEnterpriseSession logon(String userName, String password, String cmsName, String authentication) throws SDKException
		{
			File file = new File(cmsName);
			if (!file.isFile())
				throw new SDKException("CMS " + cmsName + " not found: no repository file " + file.getAbsolutePath());
			Element repository;
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setCoalescing(true);
				Document document = factory.newDocumentBuilder().parse(file);
				repository = document.getDocumentElement();
			}
			catch (Exception e)
			{
				throw new SDKException("CMS " + cmsName + ": repository file cannot be read: " + e.getMessage());
			}
			for (Element user : children(repository, "user"))
			{
				String userAuthentication = user.hasAttribute("authentication") ? user.getAttribute("authentication") : "secEnterprise";
				if (user.getAttribute("name").equalsIgnoreCase(userName) && user.getAttribute("password").equals(password == null ? "" : password)
					&& userAuthentication.equalsIgnoreCase(authentication))
				{
					return new Session(repository, user);
				}
			}
			throw new SDKException("Logon to CMS " + cmsName + " failed: user name, password or authentication " + authentication + " is not valid");
		}
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> elements = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && (name == null || node.getNodeName().equals(name)))
				elements.add((Element) node);
		}
		return elements;
	}

	/** The properties of an object: its attributes and the text of its child elements. */
	private static Map<String, String> properties(Element object)
	{
		Map<String, String> properties = new LinkedHashMap<String, String>();
		NamedNodeMap attributes = object.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			properties.put(attributes.item(i).getNodeName().toUpperCase(), attributes.item(i).getNodeValue());
		for (Element child : children(object, null))
			properties.put(child.getNodeName().toUpperCase(), child.getTextContent());
		return properties;
	}

	static final class Session implements IEnterpriseSession
	{
		private Element repository;
		private final Element user;

		Session(Element repository, Element user)
		{
			this.repository = repository;
			this.user = user;
		}

		private Element repository() throws SDKException
		{
			if (repository == null)
				throw new SDKException("The session has been logged off");
			return repository;
		}

		@Override
		public IUserInfo getUserInfo() throws SDKException
		{
			repository();
			String expires = user.getAttribute("passwordExpires");
			int days = expires.isEmpty() ? -1 : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expires)));
			return () -> days;
		}

		@Override
		public Object getService(String serviceName) throws SDKException
		{
			repository();
			if (!serviceName.equals("InfoStore"))
				throw new SDKException("Service " + serviceName + " is not available");
			return (IInfoStore) statement -> query(repository(), statement);
		}

		@Override
		public int getEnterpriseVersion() throws SDKException
		{
			String version = repository().getAttribute("version");
			return version.isEmpty() ? 0 : Integer.parseInt(version);
		}

		@Override
		public void logoff()
		{
			repository = null;
		}
	}

	// ---- queries ------------------------------------------------------------------------------

	private interface Condition
	{
		boolean matches(Map<String, String> properties);
	}

	static IInfoObjects query(Element repository, String statement) throws SDKException
	{
		Query query = new Query(statement);
		List<IInfoObject> found = new ArrayList<IInfoObject>();
		for (Element table : children(repository, query.table))
		{
			for (Element object : children(table, "object"))
			{
				Map<String, String> all = properties(object);
				if (!query.where.matches(all))
					continue;
				Map<String, String> selected = new LinkedHashMap<String, String>();
				for (Map.Entry<String, String> property : all.entrySet())
				{
					if (query.columns == null || query.columns.contains(property.getKey()))
						selected.put(property.getKey(), property.getValue());
				}
				found.add(new InfoObject(selected));
			}
		}
		return new IInfoObjects()
		{
			@Override
			public boolean isEmpty()
			{
				return found.isEmpty();
			}

			@Override
			public Object get(int index)
			{
				return found.get(index);
			}
		};
	}

	private static final class InfoObject implements IInfoObject, IProperties
	{
		private final Map<String, String> properties;

		InfoObject(Map<String, String> properties)
		{
			this.properties = properties;
		}

		@Override
		public String getTitle()
		{
			return properties.get("SI_NAME");
		}

		@Override
		public IProperties properties()
		{
			return this;
		}

		@Override
		public IProperty getProperty(Object name)
		{
			String value = properties.get(name.toString().toUpperCase());
			return value == null ? null : () -> value;
		}
	}

	private static final class Query
	{
		private final List<String> tokens = new ArrayList<String>();
		private final String statement;
		private int position = 0;
		List<String> columns = new ArrayList<String>();
		String table;
		Condition where = properties -> true;

		Query(String statement) throws SDKException
		{
			this.statement = statement;
			tokenize();
			expect("SELECT");
			if (peek().equals("*"))
			{
				next();
				columns = null;
			}
			else
			{
				columns.add(next());
				while (peek().equals(","))
				{
					next();
					columns.add(next());
				}
			}
			expect("FROM");
			table = next();
			if (peek().equals("WHERE"))
			{
				next();
				where = or();
			}
			// Any token after the condition is refused here, so ORDER BY fails with "unexpected",
			// although the CMS query language accepts it; TOP, LIKE and IN, which that language
			// also has, fail earlier: TOP where FROM is expected, LIKE as an unknown operator in
			// factor, and IN as a missing value.
			if (position < tokens.size())
				throw error("unexpected '" + tokens.get(position) + "'");
		}

		private SDKException error(String detail)
		{
			return new SDKException("Query is not valid (" + detail + "): " + statement);
		}

		private void tokenize() throws SDKException
		{
			int i = 0;
			while (i < statement.length())
			{
				char c = statement.charAt(i);
				if (Character.isWhitespace(c))
				{
					i++;
				}
				else if (c == '\'')
				{
					int end = statement.indexOf('\'', i + 1);
					if (end < 0)
						throw error("unterminated text");
					tokens.add(statement.substring(i, end));
					i = end + 1;
				}
				else if ("(),*".indexOf(c) >= 0)
				{
					tokens.add(String.valueOf(c));
					i++;
				}
				else if ("<>=!".indexOf(c) >= 0)
				{
					int end = i + 1;
					if (end < statement.length() && "<>=".indexOf(statement.charAt(end)) >= 0)
						end++;
					tokens.add(statement.substring(i, end));
					i = end;
				}
				else
				{
					int end = i;
					while (end < statement.length() && !Character.isWhitespace(statement.charAt(end)) && "'(),*<>=!".indexOf(statement.charAt(end)) < 0)
						end++;
					tokens.add(statement.substring(i, end).toUpperCase());
					i = end;
				}
			}
		}

		private String peek()
		{
			return position < tokens.size() ? tokens.get(position) : "";
		}

		private String next() throws SDKException
		{
			if (position >= tokens.size())
				throw error("unexpected end");
			return tokens.get(position++);
		}

		private void expect(String token) throws SDKException
		{
			if (!next().equals(token))
				throw error(token + " expected");
		}

		private Condition or() throws SDKException
		{
			Condition left = and();
			while (peek().equals("OR"))
			{
				next();
				Condition a = left, b = and();
				left = p -> a.matches(p) || b.matches(p);
			}
			return left;
		}

		private Condition and() throws SDKException
		{
			Condition left = factor();
			while (peek().equals("AND"))
			{
				next();
				Condition a = left, b = factor();
				left = p -> a.matches(p) && b.matches(p);
			}
			return left;
		}

		private Condition factor() throws SDKException
		{
			String token = next();
			if (token.equals("NOT"))
			{
				Condition c = factor();
				return p -> !c.matches(p);
			}
			if (token.equals("("))
			{
				Condition c = or();
				expect(")");
				return c;
			}
			String property = token;
			String operator = next();
			String value = next();
			if (value.startsWith("'"))
				value = value.substring(1);
			else if (!value.matches("[+-]?\\d+(\\.\\d+)?"))
				throw error("value expected after " + property + " " + operator);
			String v = value;
			java.util.function.IntPredicate test;
			switch (operator)
			{
				case "=":
					test = c -> c == 0;
					break;
				case "!=": case "<>":
					test = c -> c != 0;
					break;
				case "<":
					test = c -> c < 0;
					break;
				case ">":
					test = c -> c > 0;
					break;
				case "<=":
					test = c -> c <= 0;
					break;
				case ">=":
					test = c -> c >= 0;
					break;
				default:
					throw error("unknown operator " + operator);
			}
			return p -> p.get(property) != null && test.test(compare(p.get(property), v));
		}

		/** Numbers compare as numbers, else as text. An object without the property matches no comparison. */
		private static int compare(String propertyValue, String value)
		{
			if (propertyValue.matches("[+-]?\\d+(\\.\\d+)?") && value.matches("[+-]?\\d+(\\.\\d+)?"))
				return new BigDecimal(propertyValue).compareTo(new BigDecimal(value));
			return propertyValue.compareTo(value);
		}
	}
}
