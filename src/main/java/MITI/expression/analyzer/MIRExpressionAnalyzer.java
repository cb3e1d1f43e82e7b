/*
 * Resolves parsed SQL against the model in two passes per statement. First, analyzeStatement
 * builds scopes of sources (tables, subqueries, common table expressions) and attaches references
 * from every name to the elements it resolves to. Then buildFeatureMaps turns each output item
 * into a feature map, and collect finds its source features by following those references. The
 * running parse keeps its state in fields: cm and fm for the map being parsed (fm null marks a
 * classifier map parse, the only kind that records tables as source classifiers), failed, the
 * statement variables, and scopes, which buildFeatureMaps reads back. The parser is built lazily
 * from toolType and databaseType and dropped whenever the database type changes.
 */
package MITI.expression.analyzer;

import MITI.MIRException;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.analyzer.decoration.MIRVariables;
import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.expression.datatypes.MIRExpressionDataType;
import MITI.messages.MIRExpression.MEXP;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses the SQL or expression text of classifier maps and feature maps and resolves its names
 * against the model, which gives column lineage. A subclass finds the model elements (tables and
 * columns) that names stand for, and the destination features that output columns go to.
 *
 * parse(MIRClassifierMap) reads the map's operation (a query or a script), attaches the parsed
 * expression to the map, adds the tables it reads as source classifiers, and builds one feature
 * map per output column (with its own expression and source features) and one for the conditions
 * of each statement. parse(MIRFeatureMap) reads the map's operation as one expression over the
 * source classifiers of its classifier map. parse(MIROperation) reads a procedure body and gives
 * the operation a classifier map per statement that writes a classifier.
 */
public abstract class MIRExpressionAnalyzer {

	/**
	 * Both are set at the start of each parse and read by analyzeSource, buildFeatureMaps and
	 * subclass hooks.
	 */
	protected MIRClassifierMap cm = null;
	protected MIRFeatureMap fm = null;
	/** When set, column nodes take the data type of the feature they resolve to. */
	protected boolean applyDataTypes = false;

	private final MIRLogger log;
	private final int toolType;
	private int databaseType;
	private MIRParser parser = null;
	private MIRVariables variables = null;
	/**
	 * Cleared at the start of each parse and set only by fail, so a hook can make the parse return
	 * false while the maps already built stay.
	 */
	private boolean failed = false;
	/** the scope each statement of the running parse was resolved in */
	private final Map<MIRStatementNode, Scope> scopes = new IdentityHashMap<MIRStatementNode, Scope>();

	/**
	 * @param log the logger
	 * @param toolType the tool whose expressions are read (0 for SQL)
	 * @param databaseType the language type of the expressions (see MIRExpressionLangType)
	 */
	public MIRExpressionAnalyzer(MIRLogger log, int toolType, int databaseType) {
		this.log = log;
		this.toolType = toolType;
		this.databaseType = databaseType;
	}

	public MIRLogger getLog() {
		return log;
	}

	public int getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(int databaseType) {
		// A new type drops the cached parser, so the next getParser builds one with matching
		// options; setting the same type keeps it.
		if (this.databaseType != databaseType) {
			parser = null;
		}
		this.databaseType = databaseType;
	}

	/**
	 * The language type of expressions of a database product, by its data store type name (e.g.
	 * "ORACLE", "Microsoft SQL Server 2016"); 0 (generic SQL) when it is not recognized.
	 */
	public static int getExpressionDatabaseType(String dataStoreType) {
		if (dataStoreType == null) {
			return 0;
		}
		// Checks run in order on the upper-cased name, and the first match wins. Example: "Oracle
		// BI" gives 14, "Oracle BI Database" gives 1 because it contains DATABASE, "Microsoft SQL
		// Server 2016" gives 2, "Greenplum" gives 5 and "Spark" gives 11.
		String type = dataStoreType.toUpperCase();
		if (type.contains("ORACLE")) {
			return type.contains("BI") && !type.contains("DATABASE") ? 14 : 1;
		} else if (type.contains("SQL SERVER") || type.contains("SQL_SERVER") || type.contains("SQLSERVER") || type.contains("SYBASE")) {
			return 2;
		} else if (type.contains("DB2")) {
			return 3;
		} else if (type.contains("TERADATA")) {
			return 4;
		} else if (type.contains("POSTGRES") || type.contains("GREENPLUM") || type.contains("REDSHIFT")) {
			return 5;
		} else if (type.contains("NETEZZA")) {
			return 6;
		} else if (type.contains("MYSQL") || type.contains("MARIADB")) {
			return 10;
		} else if (type.contains("HIVE") || type.contains("SPARK")) {
			return 11;
		} else if (type.contains("ACCESS")) {
			return 12;
		} else if (type.contains("VECTORWISE")) {
			return 13;
		}
		return 0;
	}

	// ------------------------------------------------------------------ hooks

	/**
	 * Finds the model elements an element node names: tables (destination type 75) or columns (77)
	 * among the given classifiers (the tables in scope, maybe none), which are null for a table.
	 */
	public abstract void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements);

	/**
	 * Finds the model elements an operation node (a function call) stands for; called once its
	 * arguments are resolved.
	 */
	public void getSrcElements(MIROperationNode node, Collection<MIRElement> elements) {
	}

	/**
	 * The destination feature of an output column, or null to skip it.
	 */
	public abstract MIRFeature getDstFeature(MIRClassifier classifier, String name, int position);

	/**
	 * The destination condition of the conditions of a statement, or null to skip them.
	 */
	public MIRCondition getDstCondition(MIRClassifier classifier) {
		return null;
	}

	/**
	 * Called at the start of each statement of a classifier map.
	 */
	public void startStatement(MIRStatementNode node) {
	}

	/**
	 * Called with the target of an INSERT or SELECT INTO statement of a classifier map.
	 */
	public void setDstClassifier(MIRElementNode node) {
	}

	/**
	 * Called before the arguments of an operation node (a function call) are resolved.
	 */
	public void setUnknownOperation(MIROperationNode node) {
		// Nothing is logged without a node or a logger.
		if (node != null && log != null) {
			MEXP.DBG_UNKNOWN_OPERATION.log(log, node.getName());
		}
	}

	/**
	 * True when * takes the feature; qualified tells whether the star was qualified by a table.
	 */
	public boolean isStarCandidate(MIRFeature feature, boolean qualified) {
		return true;
	}

	/**
	 * True when the classifier is defined, so that its columns are matched by name.
	 */
	public boolean isClassifierDefined(MIRClassifier classifier) {
		return true;
	}

	/**
	 * True to drop the expression of a feature map that is a plain column reference.
	 */
	public boolean optimizeSimpleExpression() {
		return false;
	}

	/**
	 * Makes the running parse fail.
	 */
	public void fail() {
		failed = true;
	}

	/**
	 * Reports a parsing error.
	 */
	protected void setParsingError(String messageID, String details, String text) {
		MEXP.ERR_PARSING_FAILED.log(log, messageID, details, text);
	}

	/**
	 * Gives the feature map an expression standing for the node: one column node, named after it,
	 * that references it.
	 */
	protected void buildReference(MIRFeatureMap featureMap, MIRExpressionNode node) {
		// The reference is unqualified, so its original text is just the node's name; it points at
		// the node itself, not at a feature.
		MIRElementNode reference = newColumn("", node.getName());
		MIRDecorUtil.getLastPart(reference).addReferencedElement(node);
		MIRStatementNode statement = new MIRStatementNode();
		statement.setStatementType(0);
		statement.setName(MIRStatementNodeType.getName(0));
		statement.setOriginalText(reference.getOriginalText());
		MIRParserHelper.ADD_TO_PARENT(statement, reference);
		MIRExpression expression = new MIRExpression();
		expression.addStatementNode(statement);
		if (featureMap.getExpression() != null) {
			featureMap.getExpression().delete();
		}
		featureMap.addExpression(expression);
		// An existing operation text is kept; only an empty one takes the node's text.
		if (featureMap.getOperation().isEmpty()) {
			featureMap.setOperation(node.getOriginalText());
		}
	}

	// ------------------------------------------------------------------ parsing

	private MIRParser getParser() {
		// Built on first use and cached until setDatabaseType changes the type.
		if (parser == null) {
			parser = new MIRParser(new MIRParserOptions(toolType, databaseType));
		}
		return parser;
	}

	/**
	 * Parses text into an expression; null (and the errors reported) when it does not parse.
	 */
	protected MIRExpression parseText(String text) {
		MIRParser engine = getParser();
		MIRExpression expression = engine.parse(text);
		// Errors are reported only when parsing gives no expression.
		if (expression == null) {
			for (MIRParser.Error error : engine.getErrors()) {
				setParsingError(error.getName(), error.getLocation() + " " + error.getContext(), text);
			}
		}
		return expression;
	}

	public boolean parse(MIRClassifierMap classifierMap) throws MIRException {
		// All state of the running parse is reset here, so nothing from an earlier parse carries
		// over; fm null marks this as a classifier map parse.
		cm = classifierMap;
		fm = null;
		failed = false;
		scopes.clear();
		variables = new MIRVariables(getParser().getOptions());
		MIRExpression expression = parseText(classifierMap.getOperation());
		// On a parse error the map keeps its old expression and false is returned.
		if (expression == null) {
			return false;
		}
		if (classifierMap.getExpression() != null) {
			classifierMap.getExpression().delete();
		}
		classifierMap.addExpression(expression);
		// Each statement starts from an empty scope, so tables of one statement are not visible in
		// the next. buildFeatureMaps runs right after its statement is analyzed and uses the
		// scopes recorded for it.
		for (MIRStatementNode statement : statements(expression)) {
			startStatement(statement);
			Scope scope = new Scope(null);
			analyzeStatement(statement, scope);
			buildFeatureMaps(statement, scope);
		}
		return !failed;
	}

	/**
	 * Parses the body of an operation (the semantics of a stored procedure): each statement that
	 * writes a classifier (INSERT, UPDATE, SELECT INTO, CREATE ... AS query, or a SELECT giving
	 * the result data set of a stored procedure) gets a classifier map of the operation, parsed as
	 * parse(MIRClassifierMap) does; the names of the other statements are resolved too (the
	 * procedures they call). The statements in the branches of an IF are taken in turn.
	 */
	public boolean parse(MIROperation operation) throws MIRException {
		fm = null;
		MIRExpression expression = parseText(operation.getSemantics());
		if (expression == null) {
			return false;
		}
		boolean parsed = true;
		for (MIRStatementNode statement : statements(expression)) {
			// The &= keeps going after a failure, so every statement still gets its map; the
			// result is true only if all of them succeeded.
			parsed &= parseStatement(operation, statement);
		}
		// cm is left null after the loop, though parse(map) may have set it for the last
		// statement.
		cm = null;
		return parsed;
	}

	private boolean parseStatement(MIROperation operation, MIRStatementNode statement) throws MIRException {
		// Each statement, including those nested in IF branches, starts with fresh state.
		cm = null;
		failed = false;
		scopes.clear();
		variables = new MIRVariables(getParser().getOptions());
		// Type 19 is IF. The condition of each branch is resolved in an empty scope, and the
		// statements inside the branches are parsed as statements of the operation in their own
		// right.
		if (statement.getStatementType() == 19) {
			boolean parsed = true;
			for (MIRExpressionNode node : statement.getExpressionNodeByPosition()) {
				if (node instanceof MIRBranchingNode) {
					resolve(((MIRBranchingNode) node).getConditionExpressionNode(), new Scope(null));
					for (MIRExpressionNode child : ((MIRBranchingNode) node).getExpressionNodeByPosition()) {
						if (child instanceof MIRStatementNode) {
							parsed &= parseStatement(operation, (MIRStatementNode) child);
						}
					}
				}
			}
			return parsed;
		}
		MIRClassifier destination = getStatementDestination(operation, statement);
		// A statement that writes nothing still has its names resolved, so the hooks see the
		// procedures it calls, but it gets no classifier map.
		if (destination == null) {
			analyzeStatement(statement, new Scope(null));
			return !failed;
		}
		// The statement's own text becomes the new map's operation. parse(map) then parses that
		// text again, so the map gets its own tree separate from the procedure's.
		MIRClassifierMap map = new MIRClassifierMap();
		map.setOperation(statement.getOriginalText());
		map.addDestinationClassifier(destination);
		operation.addClassifierMap(map);
		return parse(map);
	}

	/**
	 * The classifier a statement of an operation writes: the target of INSERT, CREATE ... AS,
	 * UPDATE or SELECT INTO, else for a query the result data set of a stored procedure; or null.
	 */
	private MIRClassifier getStatementDestination(MIROperation operation, MIRStatementNode statement) {
		MIRExpressionNode target = null;
		switch (statement.getStatementType()) {
		// INSERT reads its INTO clause and CREATE its CREATE clause. The target is the classifier
		// element node of a query node that must be the clause's first entry.
		case 2:
		case 7: {
			MIRExpressionNode into = statement.getExpressionNode(statement.getStatementType() == 2 ? "INTO" : "CREATE");
			if (into != null && ((MIRDelimiterNode) into).getExpressionNodeCount() > 0
					&& ((MIRDelimiterNode) into).getExpressionNodeByPosition().get(0) instanceof MIRQueryNode) {
				target = ((MIRQueryNode) ((MIRDelimiterNode) into).getExpressionNodeByPosition().get(0)).getClassifierElementNode();
			}
			break;
		}
		// SELECT and UNION look for INTO, and UPDATE for its UPDATE clause. With no such clause, a
		// SELECT or UNION in a stored procedure writes its result data set, while an UPDATE writes
		// nothing.
		case 1:
		case 3:
		case 6: {
			MIRExpressionNode clause = statement.getExpressionNode(statement.getStatementType() == 3 ? "UPDATE" : "INTO");
			if (clause == null) {
				if (statement.getStatementType() != 3 && operation instanceof MIRStoredProcedure) {
					return ((MIRStoredProcedure) operation).getResultDataSet();
				}
				return null;
			}
			if (((MIRDelimiterNode) clause).getExpressionNodeCount() > 0) {
				target = MIRParserHelper.SKIP_PREDICATE_NODE(((MIRDelimiterNode) clause).getExpressionNodeByPosition().get(0));
				// An aliased target such as "t AS x" is reduced to t.
				if (target instanceof MIROperatorNode && target.getName().equals("AS")) {
					target = ((MIROperatorNode) target).getLeftExpressionNode();
				}
			}
			break;
		}
		default:
			break;
		}
		// Only a node naming a table (destination type 75) is looked up, with no classifiers
		// given; the first classifier the subclass returns wins.
		if (target instanceof MIRElementNode && ((MIRElementNode) target).getDestinationElementType() == 75) {
			List<MIRElement> elements = new ArrayList<MIRElement>();
			getSrcElements((MIRElementNode) target, null, elements);
			for (MIRElement element : elements) {
				if (element instanceof MIRClassifier) {
					return (MIRClassifier) element;
				}
			}
		}
		return null;
	}

	public boolean parse(MIRFeatureMap featureMap) throws MIRException {
		// cm comes from the map, and because fm is set, tables met while resolving are not added
		// to cm as source classifiers.
		fm = featureMap;
		cm = featureMap.getClassifierMap();
		failed = false;
		variables = new MIRVariables(getParser().getOptions());
		MIRExpression expression = parseText(featureMap.getOperation());
		if (expression == null) {
			return false;
		}
		// the expression is the feature map's while its names are resolved, so they find the map
		if (featureMap.getExpression() != null) {
			featureMap.getExpression().delete();
		}
		featureMap.addExpression(expression);
		// The scope holds the map's source and control classifiers under their own names, with no
		// aliases, so a qualifier must use those names.
		Scope scope = new Scope(null);
		if (cm != null) {
			for (MIRClassifier classifier : cm.getSourceClassifiers()) {
				scope.sources.add(new Source(classifier.getName(), classifier, null));
			}
			for (MIRClassifier classifier : cm.getControlClassifiers()) {
				scope.sources.add(new Source(classifier.getName(), classifier, null));
			}
		}
		Set<MIRFeature> features = new LinkedHashSet<MIRFeature>();
		for (MIRStatementNode statement : statements(expression)) {
			analyzeStatement(statement, scope);
			collectFeatures(statement, features);
		}
		// Features read by the expression are added as source features when missing; existing
		// source features are never removed.
		for (MIRFeature feature : features) {
			if (!featureMap.containsSourceFeature(feature)) {
				featureMap.addSourceFeature(feature);
			}
		}
		// The simple-expression check runs after the features are collected, so deleting a plain
		// reference still leaves its feature as a source.
		if (optimizeSimpleExpression() && isSimpleElement(expression)) {
			expression.delete();
		}
		return !failed;
	}

	private static List<MIRStatementNode> statements(MIRExpression expression) {
		// Returns a copy, so the loop is unaffected if the expression's statement list changes
		// while statements are analyzed.
		return new ArrayList<MIRStatementNode>(expression.getStatementNodeByPosition());
	}

	private static boolean isSimpleElement(MIRExpression expression) {
		if (expression.getStatementNodeCount() != 1) {
			return false;
		}
		MIRStatementNode statement = expression.getStatementNodeByPosition().get(0);
		// Element type 111 is an element node, so only a single column reference counts as simple.
		return statement.getExpressionNodeCount() == 1
				&& statement.getExpressionNodeByPosition().get(0).getElementType() == 111;
	}

	// ------------------------------------------------------------------ scopes

	/**
	 * A source of a statement: a table (classifier), or a subquery whose output columns are the
	 * items of its SELECT clause.
	 */
	private static class Source {
		/**
		 * name is the name or alias the statement uses, which qualifiers are matched against.
		 * classifier is null for subqueries and CTEs, and query is null for tables. columns lists
		 * the element nodes that stand as output columns of a query or PIVOT source.
		 */
		final String name;
		final MIRClassifier classifier;
		final MIRStatementNode query;
		final List<MIRElementNode> columns = new ArrayList<MIRElementNode>();

		Source(String name, MIRClassifier classifier, MIRStatementNode query) {
			this.name = name;
			this.classifier = classifier;
			this.query = query;
		}
	}

	private static class Scope {
		/**
		 * Scopes chain outward. Lookups walk from the innermost scope to the outermost, so inner
		 * sources hide outer ones of the same name.
		 */
		final Scope outer;
		final List<Source> sources = new ArrayList<Source>();

		Scope(Scope outer) {
			this.outer = outer;
		}
	}

	// ------------------------------------------------------------------ statements

	private void analyzeStatement(MIRStatementNode statement, Scope scope) {
		// Recorded first with the given scope; SELECT, UPDATE and DELETE replace it below with the
		// scope that holds their FROM sources.
		scopes.put(statement, scope);
		// Every push has its pop at the end of this method, whichever branch of the switch runs.
		variables.pushStatement(statement);
		List<MIRExpressionNode> clauses = new ArrayList<MIRExpressionNode>(statement.getExpressionNodeByPosition());
		// common table expressions are sources of the whole statement
		MIRExpressionNode with = statement.getExpressionNode("WITH");
		if (with != null) {
			// Each CTE is analyzed with scope as both the target and the outer scope, so a CTE is
			// visible to the statement's FROM items and to later CTEs. The WITH clause is then
			// dropped from the list so it is not resolved a second time.
			for (MIRExpressionNode cte : ((MIRDelimiterNode) with).getExpressionNodeByPosition()) {
				analyzeSource(cte, scope, scope);
			}
			clauses.remove(with);
		}
		switch (statement.getStatementType()) {
		case 1:
		case 3:
		case 5: {
			// SELECT, UPDATE and DELETE (1, 3, 5): the sources of UPDATE and FROM go into a child
			// scope first, so the other clauses resolve against them. Subqueries in FROM see only
			// the enclosing scope.
			Scope inner = new Scope(scope);
			for (String name : new String[] { "UPDATE", "FROM" }) {
				MIRExpressionNode clause = statement.getExpressionNode(name);
				if (clause != null) {
					for (MIRExpressionNode source : ((MIRDelimiterNode) clause).getExpressionNodeByPosition()) {
						analyzeSource(source, inner, scope);
					}
				}
			}
			scopes.put(statement, inner);
			scope = inner;
			for (MIRExpressionNode clause : clauses) {
				String name = clause.getName();
				if (name.equals("FROM") || name.equals("UPDATE")) {
					continue;
				}
				// INTO targets name things written, not columns read, so they go to the variables
				// and the setDstClassifier hook instead of resolve.
				if (name.equals("INTO")) {
					for (MIRExpressionNode target : ((MIRDelimiterNode) clause).getExpressionNodeByPosition()) {
						if (target instanceof MIRElementNode) {
							variables.handle((MIRElementNode) target);
							setDstClassifier((MIRElementNode) target);
						}
					}
					continue;
				}
				resolve(clause, scope);
			}
			break;
		}
		case 2:
		case 7: {
			// INSERT and CREATE: the query inside the target runs in a child scope, while the
			// statement's other clauses resolve in its own scope.
			MIRExpressionNode into = statement.getExpressionNode(statement.getStatementType() == 2 ? "INTO" : "CREATE");
			if (into != null) {
				for (MIRExpressionNode target : ((MIRDelimiterNode) into).getExpressionNodeByPosition()) {
					if (target instanceof MIRQueryNode) {
						MIRQueryNode queryNode = (MIRQueryNode) target;
						if (queryNode.getClassifierElementNode() != null) {
							setDstClassifier(queryNode.getClassifierElementNode());
						}
						if (queryNode.getQueryStatementNode() != null) {
							analyzeStatement(queryNode.getQueryStatementNode(), new Scope(scope));
						}
					}
				}
			}
			for (MIRExpressionNode clause : clauses) {
				if (clause != into) {
					resolve(clause, scope);
				}
			}
			break;
		}
		case 6: {
			for (MIRExpressionNode clause : clauses) {
				// UNION: each side gets its own child scope, so columns of one side never resolve
				// against tables of the other.
				if (clause instanceof MIROperatorNode) {
					MIROperatorNode operator = (MIROperatorNode) clause;
					analyzeStatement((MIRStatementNode) operator.getLeftExpressionNode(), new Scope(scope));
					analyzeStatement((MIRStatementNode) operator.getRightExpressionNode(), new Scope(scope));
				} else {
					resolve(clause, scope);
				}
			}
			break;
		}
		default:
			for (MIRExpressionNode clause : clauses) {
				resolve(clause, scope);
			}
			break;
		}
		variables.popStatement();
	}

	/**
	 * Resolves a FROM item and adds the sources it gives to scope; subqueries see outer.
	 */
	private List<Source> analyzeSource(MIRExpressionNode node, Scope scope, Scope outer) {
		List<Source> found = new ArrayList<Source>();
		// Predicate wrappers are skipped so the switch sees the source itself.
		node = MIRParserHelper.SKIP_PREDICATE_NODE(node);
		switch (node.getElementType()) {
		case 111: {
			MIRElementNode element = (MIRElementNode) node;
			List<MIRElement> elements = new ArrayList<MIRElement>();
			// Null classifiers ask the subclass for tables. The source takes the name as written
			// (its last part), which qualifiers are compared against unless an alias renames it.
			getSrcElements(element, null, elements);
			String name = MIRDecorUtil.getLastPart(element).getName();
			MIRElementNamePart part = MIRDecorUtil.getLastPart(element);
			boolean any = false;
			for (MIRElement model : elements) {
				if (!part.containsReferencedElement(model)) {
					part.addReferencedElement(model);
				}
				if (model instanceof MIRClassifier) {
					MIRClassifier classifier = (MIRClassifier) model;
					// Only a classifier map parse (fm null) records tables as source classifiers,
					// each table once.
					if (cm != null && fm == null && !cm.containsSourceClassifier(classifier)) {
						cm.addSourceClassifier(classifier);
					}
					found.add(new Source(name, classifier, null));
					any = true;
				}
			}
			// A name that is no table may be a CTE of an enclosing scope; the source is then bound
			// to the CTE's query and copies its columns. Otherwise a source with no table and no
			// columns still takes the name.
			if (!any) {
				Source cte = findSource(outer, name);
				if (cte != null && cte.query != null) {
					part.addReferencedElement(cte.query);
					Source source = new Source(name, null, cte.query);
					source.columns.addAll(cte.columns);
					found.add(source);
				} else {
					found.add(new Source(name, null, null));
				}
			}
			break;
		}
		case 115: {
			MIROperatorNode operator = (MIROperatorNode) node;
			if (operator.getName().equals("AS")) {
				// The left side has already added its sources to scope. They are taken out and,
				// when the alias is a name node, added back under the alias with the same table,
				// query and columns.
				List<Source> sources = analyzeSource(operator.getLeftExpressionNode(), scope, outer);
				scope.sources.removeAll(sources);
				MIRExpressionNode right = operator.getRightExpressionNode();
				if (right instanceof MIRElementNode) {
					variables.handle((MIRElementNode) right);
					String alias = right.getName();
					for (Source source : sources) {
						Source renamed = new Source(alias, source.classifier, source.query);
						renamed.columns.addAll(source.columns);
						found.add(renamed);
					}
				}
			} else if (operator.getName().equals("PIVOT")) {
				// the source's columns and the new columns of the values
				found.addAll(analyzeSource(operator.getLeftExpressionNode(), scope, outer));
				resolve(operator.getConditionExpressionNode(), scope);
				// The pivot source has an empty name and holds the output nodes of the value list
				// as its columns, so unqualified names find them.
				Source pivot = new Source("", null, null);
				for (MIRExpressionNode value : ((MIRDelimiterNode) operator.getRightExpressionNode()).getExpressionNodeByPosition()) {
					if (outputNode(value) instanceof MIRElementNode) {
						pivot.columns.add((MIRElementNode) outputNode(value));
					}
				}
				found.add(pivot);
				// Removing found here avoids duplicates, because the final addAll adds all of it
				// again.
				scope.sources.removeAll(found);
			} else if (operator.getName().equals("JOIN")) {
				found.addAll(analyzeSource(operator.getLeftExpressionNode(), scope, outer));
				found.addAll(analyzeSource(operator.getRightExpressionNode(), scope, outer));
				// The recursive calls already added both sides; they are moved to the end of the
				// list, and the join condition resolves with both sides in scope. The early return
				// skips the final addAll, which would add them a second time.
				scope.sources.removeAll(found);
				scope.sources.addAll(found);
				if (operator.getConditionExpressionNode() != null) {
					resolve(operator.getConditionExpressionNode(), scope);
				}
				return found;
			} else {
				// Any other operator is resolved as an expression and gives no source.
				resolve(node, scope);
			}
			break;
		}
		case 339: {
			MIRQueryNode queryNode = (MIRQueryNode) node;
			MIRStatementNode query = queryNode.getQueryStatementNode();
			Source source = new Source(queryNode.getName(), null, query);
			if (query != null) {
				// A derived table sees only the enclosing scope, not the other FROM items beside
				// it.
				analyzeStatement(query, new Scope(outer));
				source.columns.addAll(outputColumns(query));
			}
			if (queryNode.getFeatureDelimiterNode() != null && query == null) {
				// columns of their own (OPENXML)
				for (MIRExpressionNode column : queryNode.getFeatureDelimiterNode().getExpressionNodeByPosition()) {
					if (column instanceof MIRElementNode) {
						source.columns.add((MIRElementNode) column);
					}
				}
			} else if (queryNode.getFeatureDelimiterNode() != null) {
				// renamed columns: name i stands for output column i
				List<MIRExpressionNode> names = queryNode.getFeatureDelimiterNode().getExpressionNodeByPosition();
				// Example: (SELECT a, b FROM t) x(c, d) gives columns c and d, with c referencing
				// a and d referencing b. Names beyond the number of output columns are ignored.
				for (int i = 0; i < names.size(); i++) {
					if (names.get(i) instanceof MIRElementNode && i < source.columns.size()) {
						MIRDecorUtil.getLastPart((MIRElementNode) names.get(i)).addReferencedElement(source.columns.get(i));
						source.columns.set(i, (MIRElementNode) names.get(i));
					}
				}
			}
			found.add(source);
			break;
		}
		case 134: {
			MIRStatementNode query = (MIRStatementNode) node;
			// A bare query used as a source has an empty name, so only unqualified columns find
			// it.
			analyzeStatement(query, new Scope(outer));
			Source source = new Source("", null, query);
			source.columns.addAll(outputColumns(query));
			found.add(source);
			break;
		}
		default:
			resolve(node, scope);
			break;
		}
		// Every path except JOIN adds its sources here; the AS and PIVOT branches removed theirs
		// first so they are not listed twice.
		scope.sources.addAll(found);
		return found;
	}

	/**
	 * The output columns of a query: the output node of each SELECT item, as an element node when
	 * it is one (a column or an alias).
	 */
	private List<MIRElementNode> outputColumns(MIRStatementNode query) {
		List<MIRElementNode> columns = new ArrayList<MIRElementNode>();
		// For a set operation, the leftmost query names the columns.
		query = firstQuery(query);
		if (query == null) {
			return columns;
		}
		MIRExpressionNode select = query.getExpressionNode("SELECT");
		if (select == null) {
			return columns;
		}
		for (MIRExpressionNode item : ((MIRDelimiterNode) select).getExpressionNodeByPosition()) {
			// An expanded star contributes the column nodes that expandStar put under it.
			if (item.getElementType() == 107 && item.getName().equals("*")) {
				for (MIRExpressionNode column : ((MIRDelimiterNode) item).getExpressionNodeByPosition()) {
					if (column instanceof MIRElementNode) {
						columns.add((MIRElementNode) column);
					}
				}
				continue;
			}
			MIRExpressionNode output = outputNode(item);
			// Items whose output node is not an element node give no column, so the list can be
			// shorter than the SELECT list.
			if (output instanceof MIRElementNode) {
				columns.add((MIRElementNode) output);
			}
		}
		return columns;
	}

	/**
	 * The leftmost query of a set operation (UNION, ...), which names its columns; the query
	 * itself when it is no set operation.
	 */
	private static MIRStatementNode firstQuery(MIRStatementNode query) {
		while (query != null && query.getStatementType() == 6) {
			// Walks down the left operands of nested set operations; a first node that is not an
			// operator ends the walk with null.
			MIRExpressionNode first = query.getExpressionNodeByPosition().get(0);
			query = first instanceof MIROperatorNode ? (MIRStatementNode) ((MIROperatorNode) first).getLeftExpressionNode() : null;
		}
		return query;
	}

	/**
	 * The name side of an output item: the alias of "AS", the target of "=".
	 */
	private static MIRExpressionNode outputNode(MIRExpressionNode item) {
		item = MIRParserHelper.SKIP_PREDICATE_NODE(item);
		// Example: in "total = a + b" the output is total; otherwise the parser helper picks the
		// output node, such as the alias of AS.
		if (item.getElementType() == 115 && item.getName().equals("=")) {
			return ((MIROperatorNode) item).getLeftExpressionNode();
		}
		return MIRParserHelper.GET_OUTPUT_NODE(item);
	}

	/**
	 * The value side of an output item: the left of "AS", the right of "=".
	 */
	private static MIRExpressionNode valueNode(MIRExpressionNode item) {
		if (item.getElementType() == 115 && item.getName().equals("AS")) {
			return ((MIROperatorNode) item).getLeftExpressionNode();
		} else if (item.getElementType() == 115 && item.getName().equals("=")) {
			return ((MIROperatorNode) item).getRightExpressionNode();
		}
		return item;
	}

	private Source findSource(Scope scope, String name) {
		for (Scope s = scope; s != null; s = s.outer) {
			for (Source source : s.sources) {
				// Returns the first source whose name the parser options call equal, searching
				// inner scopes first.
				if (getParser().getOptions().compareNames(source.name, name)) {
					return source;
				}
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ expressions

	/**
	 * Resolves the names of an expression tree.
	 */
	private void resolve(MIRExpressionNode node, Scope scope) {
		if (node == null) {
			return;
		}
		switch (node.getElementType()) {
		case 111: {
			MIRElementNode element = (MIRElementNode) node;
			// Only kind 1 nodes of destination type 77 (columns) are resolved as columns; kind 2
			// nodes go to the variables.
			if (element.getKind() == 1 && element.getDestinationElementType() == 77) {
				resolveColumn(element, scope);
			} else if (element.getKind() == 2) {
				variables.handle(element);
			}
			break;
		}
		case 114: {
			MIROperationNode operation = (MIROperationNode) node;
			// The hook runs before the arguments are resolved and getSrcElements after, so the
			// latter sees resolved arguments; each element is added to the node once.
			setUnknownOperation(operation);
			for (MIRExpressionNode argument : operation.getExpressionNodeByPosition()) {
				resolve(argument, scope);
			}
			List<MIRElement> elements = new ArrayList<MIRElement>();
			getSrcElements(operation, elements);
			for (MIRElement element : elements) {
				if (!operation.containsReferencedElement(element)) {
					operation.addReferencedElement(element);
				}
			}
			break;
		}
		case 115: {
			MIROperatorNode operator = (MIROperatorNode) node;
			resolve(operator.getLeftExpressionNode(), scope);
			resolve(operator.getRightExpressionNode(), scope);
			resolve(operator.getConditionExpressionNode(), scope);
			break;
		}
		case 103: {
			MIRBranchingNode branching = (MIRBranchingNode) node;
			resolve(branching.getConditionExpressionNode(), scope);
			for (MIRExpressionNode child : branching.getExpressionNodeByPosition()) {
				resolve(child, scope);
			}
			break;
		}
		case 107: {
			MIRDelimiterNode delimiter = (MIRDelimiterNode) node;
			if (delimiter.getName().equals("*")) {
				// A star is expanded rather than resolved; its new column nodes already reference
				// their features.
				expandStar(delimiter, scope);
				break;
			}
			for (MIRExpressionNode child : delimiter.getExpressionNodeByPosition()) {
				resolve(child, scope);
			}
			resolve(delimiter.getConditionExpressionNode(), scope);
			break;
		}
		case 118:
			resolve(((MIRPredicateNode) node).getExpressionNode(), scope);
			break;
		case 134:
			// Nested queries get a child scope, so they see outer columns (correlated subqueries)
			// while their own sources stay inside.
			analyzeStatement((MIRStatementNode) node, new Scope(scope));
			break;
		case 339:
			if (((MIRQueryNode) node).getQueryStatementNode() != null) {
				analyzeStatement(((MIRQueryNode) node).getQueryStatementNode(), new Scope(scope));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A column: searched in the sources its qualifier names, else in every source of the nearest
	 * scope where it is found; else the subclass is asked with all the tables in scope.
	 */
	private void resolveColumn(MIRElementNode node, Scope scope) {
		MIRElementNamePart part = MIRDecorUtil.getLastPart(node);
		MIRElementNamePart qualifier = MIRDecorUtil.getClassifierPart(node);
		String name = part.getName();
		List<MIRElement> elements = new ArrayList<MIRElement>();
		// The walk stops at the first scope that gives any element. Example: t.a with FROM tab AS
		// t matches source t by its alias, and tab.a matches it through the classifier name.
		for (Scope s = scope; s != null && elements.isEmpty(); s = s.outer) {
			List<Source> sources = new ArrayList<Source>();
			for (Source source : s.sources) {
				if (qualifier == null || getParser().getOptions().compareNames(source.name, qualifier.getName())
						|| (source.classifier != null && getParser().getOptions().compareNames(source.classifier.getName(), qualifier.getName()))) {
					sources.add(source);
				}
			}
			// No source in this scope matches the qualifier, so the enclosing scope is tried.
			if (sources.isEmpty()) {
				continue;
			}
			List<MIRClassifier> classifiers = new ArrayList<MIRClassifier>();
			for (Source source : sources) {
				if (source.classifier != null) {
					classifiers.add(source.classifier);
				}
			}
			if (!classifiers.isEmpty()) {
				// The subclass is asked first; a by-name search of the classifiers is the
				// fallback, giving at most one feature per classifier.
				getSrcElements(node, classifiers, elements);
				if (elements.isEmpty()) {
					for (MIRClassifier classifier : classifiers) {
						MIRFeature feature = findFeature(classifier, name);
						if (feature != null) {
							elements.add(feature);
						}
					}
				}
			}
			for (Source source : sources) {
				// Each subquery, CTE or PIVOT source contributes its first column with the same
				// name.
				for (MIRElementNode column : source.columns) {
					if (getParser().getOptions().compareNames(MIRDecorUtil.getLastPart(column).getName(), name)) {
						elements.add(column);
						break;
					}
				}
			}
		}
		if (elements.isEmpty()) {
			// no source has it: the subclass may know the column from its name and the tables
			List<MIRClassifier> classifiers = new ArrayList<MIRClassifier>();
			// Takes the classifiers of every scope, each once, inner scopes first.
			for (Scope s = scope; s != null; s = s.outer) {
				for (Source source : s.sources) {
					if (source.classifier != null && !classifiers.contains(source.classifier)) {
						classifiers.add(source.classifier);
					}
				}
			}
			getSrcElements(node, classifiers, elements);
		}
		for (MIRElement element : elements) {
			if (!part.containsReferencedElement(element)) {
				part.addReferencedElement(element);
			}
			// A data type is set only when the node has none, so the first feature with a concrete
			// type decides it.
			if (applyDataTypes && element instanceof MIRFeature && (node.getDataType() == null || node.getDataType().isEmpty())) {
				MIRType type = ((MIRFeature) element).getType();
				if (type instanceof MIRConcreteType) {
					MIRConcreteType concrete = (MIRConcreteType) type;
					node.setDataType(new MIRExpressionDataType(concrete.getDataType(), concrete.getLength(), concrete.getScale()).serialize());
				}
			}
		}
	}

	private MIRFeature findFeature(MIRClassifier classifier, String name) {
		// Tries an exact lookup first, then the first feature the parser options call equal.
		MIRFeature feature = classifier.getFeature(name);
		if (feature == null) {
			for (MIRFeature candidate : classifier.getFeatures()) {
				if (getParser().getOptions().compareNames(candidate.getName(), name)) {
					return candidate;
				}
			}
		}
		return feature;
	}

	/**
	 * Fills a "*" item with a column node per column of the sources (of the one its qualifier
	 * names), each referencing its feature.
	 */
	private void expandStar(MIRDelimiterNode star, Scope scope) {
		// A star that already has columns is left as it is, so resolving the same tree twice adds
		// nothing.
		if (star.getExpressionNodeCount() > 0) {
			return;
		}
		MIRExpressionNode qualifier = star.getConditionExpressionNode();
		String qualifierName = qualifier instanceof MIRElementNode ? MIRDecorUtil.getLastPart((MIRElementNode) qualifier).getName() : null;
		// Only the statement's own scope is used, and a qualifier is matched against source names
		// (aliases) only, not against classifier names as resolveColumn also does.
		for (Source source : scope.sources) {
			if (qualifierName != null && !getParser().getOptions().compareNames(source.name, qualifierName)) {
				continue;
			}
			if (source.classifier != null) {
				for (MIRFeature feature : source.classifier.getFeatureByPosition()) {
					// Tables expand to their features in position order, filtered by
					// isStarCandidate; query sources expand to their output columns.
					if (isStarCandidate(feature, qualifierName != null)) {
						MIRElementNode column = newColumn(source.name, feature.getName());
						MIRParserHelper.ADD_TO_PARENT(star, column);
						MIRDecorUtil.getLastPart(column).addReferencedElement(feature);
					}
				}
			} else {
				for (MIRElementNode output : source.columns) {
					MIRElementNode column = newColumn(source.name, MIRDecorUtil.getLastPart(output).getName());
					MIRParserHelper.ADD_TO_PARENT(star, column);
					MIRDecorUtil.getLastPart(column).addReferencedElement(output);
				}
			}
		}
	}

	private static MIRElementNode newColumn(String qualifier, String name) {
		MIRElementNode column = new MIRElementNode();
		column.setName(name);
		// Example: qualifier t and name a give the text t.a; an empty qualifier gives just a.
		column.setOriginalText(qualifier.isEmpty() ? name : qualifier + "." + name);
		MIRElementNamePart part = new MIRElementNamePart();
		part.setName(name);
		part.setPosition((short) 0);
		column.addElementNamePart(part);
		// Kind 1 and type 77 make the node a column reference as resolve sees it.
		MIRParserHelper.SET_ELEMENT_NODE_KIND(column, (byte) 1);
		MIRParserHelper.SET_ELEMENT_NODE_TYPE(column, (short) 77);
		return column;
	}

	// ------------------------------------------------------------------ feature maps

	/**
	 * The features an expression tree references, following aliases and subquery columns.
	 */
	private void collectFeatures(MIRExpressionNode node, Set<MIRFeature> features) {
		// The visited set compares by identity, so a chain of references that loops back on itself
		// ends.
		collect(node, features, Collections.newSetFromMap(new IdentityHashMap<MIRElement, Boolean>()));
	}

	private void collect(MIRElement element, Set<MIRFeature> features, Set<MIRElement> visited) {
		if (element == null || !visited.add(element)) {
			return;
		}
		// A feature ends the walk; nodes are followed through their children or their references.
		if (element instanceof MIRFeature) {
			features.add((MIRFeature) element);
			return;
		}
		if (!(element instanceof MIRExpressionNode)) {
			return;
		}
		MIRExpressionNode node = (MIRExpressionNode) element;
		switch (node.getElementType()) {
		case 111: {
			// Only the last name part's references are followed. They lead to a feature or
			// further: to a subquery column, a CTE query or a star column.
			MIRElementNamePart last = MIRDecorUtil.getLastPart((MIRElementNode) node);
			if (last != null) {
				for (MIRElement referenced : last.getReferencedElements()) {
					collect(referenced, features, visited);
				}
			}
			break;
		}
		case 114:
			for (MIRExpressionNode child : ((MIROperationNode) node).getExpressionNodeByPosition()) {
				collect(child, features, visited);
			}
			break;
		case 115:
			collect(((MIROperatorNode) node).getLeftExpressionNode(), features, visited);
			collect(((MIROperatorNode) node).getRightExpressionNode(), features, visited);
			collect(((MIROperatorNode) node).getConditionExpressionNode(), features, visited);
			break;
		case 103:
			collect(((MIRBranchingNode) node).getConditionExpressionNode(), features, visited);
			for (MIRExpressionNode child : ((MIRBranchingNode) node).getExpressionNodeByPosition()) {
				collect(child, features, visited);
			}
			break;
		case 107:
			for (MIRExpressionNode child : ((MIRDelimiterNode) node).getExpressionNodeByPosition()) {
				collect(child, features, visited);
			}
			collect(((MIRDelimiterNode) node).getConditionExpressionNode(), features, visited);
			break;
		case 118:
			collect(((MIRPredicateNode) node).getExpressionNode(), features, visited);
			break;
		case 134: {
			MIRStatementNode statement = (MIRStatementNode) node;
			// A SELECT used as a value gives the features that its output columns and item values
			// read.
			if (statement.getStatementType() == 1) {
				// a subquery value: its output columns
				for (MIRElementNode column : outputColumns(statement)) {
					collect(column, features, visited);
				}
				MIRExpressionNode select = statement.getExpressionNode("SELECT");
				if (select != null) {
					for (MIRExpressionNode item : ((MIRDelimiterNode) select).getExpressionNodeByPosition()) {
						collect(valueNode(item), features, visited);
					}
				}
			} else {
				for (MIRExpressionNode child : statement.getExpressionNodeByPosition()) {
					collect(child, features, visited);
				}
			}
			break;
		}
		case 339:
			collect(((MIRQueryNode) node).getQueryStatementNode(), features, visited);
			break;
		default:
			break;
		}
	}

	/**
	 * One feature map per output column of the statement, and one for its conditions.
	 */
	private void buildFeatureMaps(MIRStatementNode statement, Scope scope) {
		// The map's destination classifier is preferred, else its classifier; with neither, no
		// maps are built.
		MIRClassifier destination = cm.getDestinationClassifier() != null ? cm.getDestinationClassifier() : cm.getClassifier();
		if (destination == null) {
			return;
		}
		MIRStatementNode select = statement;
		// the columns an INSERT names take the values by position
		List<String> targetNames = new ArrayList<String>();
		// INSERT and CREATE take their items from the query inside the target, and a column list
		// renames items by position. Example: INSERT INTO t (x, y) SELECT a, b + 1 AS c FROM s
		// maps a to x and b + 1 to y.
		if (statement.getStatementType() == 2 || statement.getStatementType() == 7) {
			MIRExpressionNode into = statement.getExpressionNode(statement.getStatementType() == 2 ? "INTO" : "CREATE");
			select = null;
			if (into != null && ((MIRDelimiterNode) into).getExpressionNodeCount() > 0) {
				MIRExpressionNode target = ((MIRDelimiterNode) into).getExpressionNodeByPosition().get(0);
				if (target instanceof MIRQueryNode) {
					select = ((MIRQueryNode) target).getQueryStatementNode();
					if (((MIRQueryNode) target).getFeatureDelimiterNode() != null) {
						for (MIRExpressionNode column : ((MIRQueryNode) target).getFeatureDelimiterNode().getExpressionNodeByPosition()) {
							targetNames.add(column.getName());
						}
					}
				}
			}
		}
		select = firstQuery(select);
		// With no query to read items from, no maps are built.
		if (select == null) {
			return;
		}
		// The scope recorded for the query is the one holding its FROM sources, so the texts
		// parsed again below resolve to the same elements.
		if (scopes.containsKey(select)) {
			scope = scopes.get(select);
		}
		// UPDATE (3) reads its SET items and others their SELECT items; VALUES (4) takes its first
		// node as the row of values.
		MIRExpressionNode items = select.getExpressionNode(select.getStatementType() == 3 ? "SET" : "SELECT");
		if (select.getStatementType() == 4 && select.getExpressionNodeCount() > 0) {
			// VALUES: the first row gives the values
			items = select.getExpressionNodeByPosition().get(0);
		}
		int position = 0;
		if (items instanceof MIRDelimiterNode) {
			for (MIRExpressionNode item : ((MIRDelimiterNode) items).getExpressionNodeByPosition()) {
				// Each column of an expanded star is an output of its own, named by the target
				// list or by the column.
				if (item.getElementType() == 107 && item.getName().equals("*")) {
					for (MIRExpressionNode column : ((MIRDelimiterNode) item).getExpressionNodeByPosition()) {
						String columnName = position < targetNames.size() ? targetNames.get(position) : column.getName();
						addFeatureMap(destination, columnName, position++, column, column.getOriginalText(), scope);
					}
					continue;
				}
				MIRExpressionNode output = outputNode(item);
				MIRExpressionNode value = valueNode(item);
				// An item with no name node, such as a + b, is named by its text.
				String name = output instanceof MIRElementNode ? MIRDecorUtil.getLastPart((MIRElementNode) output).getName() : value.getOriginalText();
				if (position < targetNames.size()) {
					name = targetNames.get(position);
				}
				addFeatureMap(destination, name, position++, value, value.getOriginalText(), scope);
			}
		}
		List<MIRExpressionNode> conditions = new ArrayList<MIRExpressionNode>();
		collectConditions(select, conditions);
		if (!conditions.isEmpty()) {
			MIRCondition condition = getDstCondition(destination);
			// All conditions go into one map, their texts joined by AND. It is built only when the
			// condition has no map yet, so the first statement wins.
			if (condition != null && condition.getDestinationOfFeatureMap() == null) {
				StringBuilder text = new StringBuilder();
				Set<MIRFeature> features = new LinkedHashSet<MIRFeature>();
				for (MIRExpressionNode node : conditions) {
					if (text.length() > 0) {
						text.append(" AND ");
					}
					text.append(node.getOriginalText());
					collectFeatures(node, features);
				}
				newFeatureMap(condition, text.toString(), features, scope);
			}
		}
	}

	private void collectConditions(MIRStatementNode statement, List<MIRExpressionNode> conditions) {
		for (MIRExpressionNode clause : statement.getExpressionNodeByPosition()) {
			String name = clause.getName();
			// WHERE and HAVING items, and the ON items of joins in FROM, count as conditions;
			// subqueries are not searched.
			if (name.equals("WHERE") || name.equals("HAVING")) {
				conditions.addAll(((MIRDelimiterNode) clause).getExpressionNodeByPosition());
			} else if (name.equals("FROM")) {
				for (MIRExpressionNode source : ((MIRDelimiterNode) clause).getExpressionNodeByPosition()) {
					collectJoinConditions(source, conditions);
				}
			}
		}
	}

	private void collectJoinConditions(MIRExpressionNode node, List<MIRExpressionNode> conditions) {
		if (node instanceof MIROperatorNode && node.getName().equals("JOIN")) {
			MIROperatorNode join = (MIROperatorNode) node;
			collectJoinConditions(join.getLeftExpressionNode(), conditions);
			collectJoinConditions(join.getRightExpressionNode(), conditions);
			MIRExpressionNode on = join.getConditionExpressionNode();
			if (on instanceof MIRDelimiterNode && on.getName().equals("ON")) {
				conditions.addAll(((MIRDelimiterNode) on).getExpressionNodeByPosition());
			}
		}
	}

	private void addFeatureMap(MIRClassifier destination, String name, int position, MIRExpressionNode value, String text, Scope scope) {
		MIRFeature feature = getDstFeature(destination, name, position);
		// A null feature means the subclass skips the column. A feature that already has a map
		// keeps it, so a later statement writing the same column adds nothing.
		if (feature == null || feature.getDestinationOfFeatureMap() != null) {
			return;
		}
		Set<MIRFeature> features = new LinkedHashSet<MIRFeature>();
		collectFeatures(value, features);
		newFeatureMap(feature, text, features, scope);
	}

	/**
	 * A feature map of the classifier map to the feature, with the text as operation and its own
	 * expression (the text parsed again and resolved in the scope of the statement).
	 */
	private void newFeatureMap(MIRFeature feature, String text, Set<MIRFeature> features, Scope scope) {
		MIRFeatureMap map = new MIRFeatureMap();
		map.setName(feature.getName());
		map.setOperation(text);
		map.addDestinationFeature(feature);
		for (MIRFeature source : features) {
			if (!map.containsSourceFeature(source)) {
				map.addSourceFeature(source);
			}
		}
		cm.addFeatureMap(map);
		// The text is parsed anew so the map owns a separate tree. Errors here are not reported,
		// and a failed parse leaves the map with its operation and source features but no
		// expression.
		MIRExpression expression = getParser().parse(text);
		if (expression != null) {
			for (MIRStatementNode statement : statements(expression)) {
				for (MIRExpressionNode node : statement.getExpressionNodeByPosition()) {
					// Nodes are resolved with resolve, not analyzeStatement, in the scope of the
					// statement the text came from.
					resolve(node, scope);
				}
			}
			if (optimizeSimpleExpression() && isSimpleElement(expression)) {
				expression.delete();
			} else {
				map.addExpression(expression);
			}
		}
	}
}
