/*
 * Builds the text of one SQL INSERT ... SELECT statement from an MIRSqlQuery model by walking its
 * classifier maps, join tree, lookups, filters, group-by and sort objects. getSql puts a fresh
 * StringBuffer in the shared sql field, and every print method appends to it in clause order, so
 * they work only after getSql has set it. Column and condition texts come from getOperationSql,
 * and features without a non-empty operation are left out. The formatted flag chooses newlines and
 * tabs instead of single spaces between clauses.
 */
package MITI.expression.query;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryFilterType;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.regex.Pattern;

public class MIRSqlQueryPrinter {

    /**
     * Set once by the constructor; when true, clauses start on new lines and join, group and order
     * lines are also indented with a tab.
     */
    private boolean formatted = false;
    /**
     * Output buffer for the current getSql call; it is replaced on each call, so one printer
     * builds one statement at a time.
     */
    private StringBuffer sql = null;

    public MIRSqlQueryPrinter(boolean formatted) {
        this.formatted = formatted;
    }

    /**
     * Returns null unless the query has exactly one output data set; otherwise the text ends with
     * ";", preceded by a newline when formatted.
     */
    public String getSql(MIRSqlQuery sqlQuery) {
        if (sqlQuery.getOutputTransformationDataSetCount() > 1) {
            return null;
        } else if (sqlQuery.getOutputTransformationDataSetCount() == 0) {
            return null;
        } else {
            // sqlQuery.getOutputTransformationDataSetCount() == 1
            sql = new StringBuffer();
            printInsertSql(sqlQuery);
        }
        sql.append(formatted ? "\n" : "");
        sql.append(";");
        return sql.toString();
    }

    private void printInsertSql(MIRSqlQuery sqlQuery) {
        sql.append("INSERT INTO ");
        // Only the first classifier map is used; its destination classifier is the insert target,
        // printed by physical name when it has one.
        MIRClassifierMap classifierMap = sqlQuery.getClassifierMaps().first();
        MIRClassifier outputClassifier = classifierMap.getDestinationClassifier();
        printName(getPhysicalName(outputClassifier));
        boolean first = true;
        // The column list keeps only features of element type 242 that have an operation, the same
        // test the SELECT list uses, so both lists line up position by position.
        for (MIRFeature outputFeature : outputClassifier.getFeatureByPosition()) {
            String sqlOperation = getOperationSql(outputFeature);
            if (outputFeature.getElementType() == 242 && sqlOperation != null) {
                if (first) {
                    first = false;
                    sql.append("(");
                } else {
                    sql.append(", ");
                }
                printName(getPhysicalName(outputFeature));
            }
        }
        // When no feature passes, no "(" was written and no SELECT is emitted, so the result is
        // just "INSERT INTO name;".
        if (!first) {
            sql.append(")");
            // select part of the insert statement
            if (sqlQuery.getSubSqlQueryCount() == 0) {
                printSelectSql(sqlQuery);
            } else {
                printSelectSql(sqlQuery.getSubSqlQueries().first());
            }
        }
    }

    private void printSelectSql(MIRSqlQuery sqlQuery) {
        sql.append(formatted ? "\n" : " ");
        sql.append("SELECT ");
        MIRClassifierMap classifierMap = sqlQuery.getClassifierMaps().first();
        MIRClassifier outputClassifier = classifierMap.getDestinationClassifier();
        // A missing destination classifier gives an empty feature list, so the select list falls
        // back to "*" and no lookup, filter, group or sort is printed.
        List<MIRFeature> outputFeatures = outputClassifier == null
                ? Collections.<MIRFeature>emptyList() : outputClassifier.getFeatureByPosition();
        boolean first = true;
        for (MIRFeature outputFeature : outputFeatures) {
            String sqlOperation = getOperationSql(outputFeature);
            if (outputFeature.getElementType() == 242 && sqlOperation != null) {
                if (first) {
                    first = false;
                } else {
                    sql.append(", ");
                }
                sql.append(sqlOperation);
                // Aliases are added only when this query is itself a sub-query, and they use the
                // feature's logical name, not its physical name.
                if (sqlQuery.getSubOfSqlQuery() != null) {
                    sql.append(" AS ");
                    printName(outputFeature.getName());
                }
            }
        }
        if (first) {
            sql.append("*");
        }
        MIRQueryJoin queryJoin = sqlQuery.getTopQueryJoin();
        // FROM comes from the top join tree when there is one, else from a comma-separated list of
        // source classifiers; lookups are appended after it and are skipped when no FROM is
        // written.
        if (queryJoin != null || classifierMap.getSourceClassifierCount() > 0) {
            sql.append(formatted ? "\n" : " ");
            sql.append("FROM ");
            if (queryJoin != null) {
                printJoinSql(queryJoin);
            } else {
                first = true;
                for (MIRClassifier sourceClassifier : classifierMap.getSourceClassifiers()) {
                    if (first) {
                        first = false;
                    } else {
                        sql.append(", ");
                    }
                    printAliasSql(sourceClassifier);
                }
            }
            for (MIRFeature outputFeature : outputFeatures) {
                if (outputFeature.getElementType() == 335) {
                    MIRQueryLookup columnFeature = (MIRQueryLookup) outputFeature;
                    printLookupSql(columnFeature);
                }
            }
        }
        // Each filter appends its own keyword, taken from its filter type, followed by its
        // condition; filters are printed even when no FROM clause was written.
        for (MIRFeature outputFeature : outputFeatures) {
            if (outputFeature.getElementType() == 333) {
                MIRQueryFilter columnFeature = (MIRQueryFilter) outputFeature;
                printFilterSql(columnFeature);
            }
        }
        // The destination classifier must be a MIRQueryTable here, or the cast throws
        // ClassCastException.
        MIRQueryGroupBy groupBy = (outputClassifier == null ? null
                : ((MIRQueryTable) outputClassifier).getQueryGroupBy());
        if (groupBy != null) {
            // GROUP BY
            printGroupBySql(groupBy);
        }
        MIRQuerySort querySort = (outputClassifier == null ? null
                : ((MIRQueryTable) outputClassifier).getQuerySort());
        if (querySort != null) {
            // ORDER BY
            printOrderBySql(querySort);
        }
    }

    /**
     * Returns null both when the feature is the destination of no feature map and when the
     * operation is blank after trimming, so callers treat both cases as nothing to print.
     */
    private String getOperationSql(MIRFeature feature) {
        MIRFeatureMap lineage = feature.getDestinationOfFeatureMap();
        if (lineage != null) {
            String operation = lineage.getOperation().trim();
            if (!operation.isEmpty()) {
                return operation;
            }
        }
        return null;
    }

    private final static Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]*");

    /**
     * A name of a letter followed by letters, digits or underscores is returned unchanged;
     * anything else is wrapped in double quotes with inner quotes preceded by a backslash, e.g.
     * order date becomes "order date".
     */
    public static String escapeName(String name) {
        if (!NAME_PATTERN.matcher(name).matches()) {
            return "\"" + name.replace("\"", "\\\"") + "\"";
        }
        return name;
    }

    private void printName(String name) {
        sql.append(escapeName(name));
    }

    /**
     * Falls back to the logical name when the physical name is empty.
     */
    private String getPhysicalName(MIRModelObject object) {
        if (!object.getPhysicalName().isEmpty()) {
            return object.getPhysicalName();
        }
        return object.getName();
    }

    /**
     * Prints the physical name then the logical name, so the logical name acts as the table alias,
     * e.g. SALES_T S; only the logical name is printed when there is no physical name.
     */
    private void printAliasSql(MIRClassifier classifier) {
        if (!classifier.getPhysicalName().isEmpty()) {
            printName(classifier.getPhysicalName());
            sql.append(" ");
        }
        printName(classifier.getName());
    }

    /**
     * Recurses into the left branch first so nested joins print left to right, while a right-hand
     * join subtree is wrapped in parentheses; ON is added only when this join has an operation.
     */
    private void printJoinSql(MIRQueryJoin queryJoin) {
        if (queryJoin.getLeftQueryJoin() != null) {
            printJoinSql(queryJoin.getLeftQueryJoin());
        } else {
            printAliasSql(queryJoin.getLeftQueryTable());
        }
        sql.append(formatted ? "\n\t" : " ");
        sql.append(MIRJoinType.toCppString(queryJoin.getJoinType()));
        sql.append(" JOIN ");
        if (queryJoin.getRightQueryJoin() != null) {
            sql.append("(");
            printJoinSql(queryJoin.getRightQueryJoin());
            sql.append(")");
        } else {
            printAliasSql(queryJoin.getRightQueryTable());
        }
        String sqlOperation = getOperationSql(queryJoin);
        if (sqlOperation != null) {
            sql.append(" ON (");
            sql.append(sqlOperation);
            sql.append(")");
        }
    }

    private void printLookupSql(MIRQueryLookup queryLookup) {
        sql.append(formatted ? "\n\t" : " ");
        sql.append("LEFT OUTER JOIN ");
        printAliasSql(queryLookup.getSourceQueryTable());
        String sqlOperation = getOperationSql(queryLookup);
        if (sqlOperation != null) {
            sql.append(" ON (");
            sql.append(sqlOperation);
            sql.append(")");
        }
    }

    /**
     * The GROUP BY keyword is written at the first column that has an operation, so a group-by
     * whose columns all lack operations prints nothing.
     */
    private void printGroupBySql(MIRQueryGroupBy groupBy) {
        boolean first = true;
        for (MIRQueryColumn queryColumn : groupBy.getQueryColumns()) {
            String sqlOperation = getOperationSql(queryColumn);
            if (sqlOperation != null) {
                if (first) {
                    first = false;
                    sql.append(formatted ? "\n\t" : " ");
                    sql.append("GROUP BY ");
                } else {
                    sql.append(", ");
                }
                sql.append(sqlOperation);
            }
        }
    }

    private void printOrderBySql(MIRQuerySort querySort) {
        boolean first = true;
        // Items without a column or without an operation are skipped; each printed item gets ASC
        // or DESC from its ascending flag.
        for (MIRQuerySortItem item : querySort.getQuerySortItemByPosition()) {
            MIRQueryColumn queryColumn = item.getQueryColumn();
            if (queryColumn != null) {
                String sqlOperation = getOperationSql(queryColumn);
                if (sqlOperation != null) {
                    if (first) {
                        first = false;
                        sql.append(formatted ? "\n\t" : " ");
                        sql.append("ORDER BY ");
                    } else {
                        sql.append(", ");
                    }
                    sql.append(sqlOperation);
                    sql.append(item.getAscending() ? " ASC" : " DESC");
                }
            }
        }
    }

    private void printFilterSql(MIRQueryFilter queryFilter) {
        String sqlOperation = getOperationSql(queryFilter);
        if (sqlOperation != null) {
            sql.append(formatted ? "\n" : " ");
            sql.append(MIRQueryFilterType.toCppString(queryFilter.getFilterType()));
            sql.append(" ");
            sql.append(sqlOperation);
        }
    }
}
