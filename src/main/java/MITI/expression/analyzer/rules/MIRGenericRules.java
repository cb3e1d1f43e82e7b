/*
 * Builds the keyword and operator rule set for one parse out of fixed tables of MIRBisonRule and
 * MIRFlexRule entries, and converts token codes for the parser. The tables are plain instance
 * fields that nothing here modifies. loadRules reads the language number and the tool number from
 * MIRParserOptions and passes the chosen tables to the inherited ADD_ALL_BISON_RULES and
 * ADD_ALL_FLEX_RULES. It always starts with genericBisonRules, then adds a base SQL or non-SQL set
 * by language, one dialect set by language and one set by tool. getBisonCode is a separate mapping
 * from one int code to another and does not read the tables.
 */
package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;

/**
 * Sql Rules used by MIR stage. Note: All flex rules should be disjunctive
 */
public class MIRGenericRules extends MIRRuleEngine {

    // Token numbering starts from 256

    MIRBisonRule[] genericBisonRules = {
            new MIRBisonRule("= =", "==", 380),
            new MIRBisonRule("! =", "!=", 380),
            new MIRBisonRule("> =", ">=", 380),
            new MIRBisonRule("= >", "=>", 380),
            new MIRBisonRule("< =", "<=", 380),
            new MIRBisonRule("< >", "<>", 380),

            new MIRBisonRule("| |", "||", 380),
            new MIRBisonRule("& &", "&&", 380),

            new MIRBisonRule("TRUE", "", 335),
            new MIRBisonRule("FALSE", "", 335),
    };

    /**
     * Loaded only when the language number is 8, and always together with basicFlexRules. Each
     * entry holds a pattern of space-separated words, a replacement text and a number, and every
     * replacement here is empty. The last entry, $$SUBSTRING, is the exact word that
     * basicFlexRules emits for an opening bracket, so a bracket in the input has a matching rule
     * only while both arrays are loaded together. IF and THEN/ELSE carry 361, 362 and 363, the
     * same numbers the SQL and tool tables use for those words.
     */
    MIRBisonRule[] basicBisonRules = {
            new MIRBisonRule("@ <STRING>", "", 333),
            new MIRBisonRule("@ NULL", "", 338),
            new MIRBisonRule("@ NULL . STR", "", 340),
            new MIRBisonRule(":", "", 379),

            new MIRBisonRule("AND", "", 367),
            new MIRBisonRule("NOT", "", 368),
            new MIRBisonRule("OR", "", 366),
            new MIRBisonRule("IF", "", 361),
            new MIRBisonRule("THEN", "", 362),
            new MIRBisonRule("ELSE", "", 363),

            new MIRBisonRule("$$SUBSTRING", "", 267),
    };

    /**
     * Turns a bracket pair into a call shape: [ maps to $$SUBSTRING ( and ] maps to ). Each side
     * keeps one parenthesis, so the result stays balanced as long as the brackets were. For
     * s[1,2], the opening bracket becomes $$SUBSTRING ( before 1,2 and the closing one becomes )
     * after it. That call shape then meets the $$SUBSTRING entry in basicBisonRules.
     */
    MIRFlexRule[] basicFlexRules = {
            new MIRFlexRule("[", "$$SUBSTRING ("),
            new MIRFlexRule("]", ")"),
    };

    /**
     * Used only when the language number is 7, and then in place of every SQL base table. The
     * operator pairs + + and - - are written as two spaced single characters, as in
     * genericBisonRules. The ! entry shares 368 with NOT in the other tables. The method-call
     * shape . <STRING> ( shares 267 with $$SUBSTRING. The ; entry shares 270 with the
     * statement-separator entries of the SQL dialect tables.
     */
    MIRBisonRule[] javaBisonRules = {
            new MIRBisonRule("+ +", "", 383),
            new MIRBisonRule("- -", "", 383),

            new MIRBisonRule("!", "", 368),
            new MIRBisonRule("NULL", "", 260),
            new MIRBisonRule("NEW", "", 262),
            new MIRBisonRule(". <STRING> (", "", 267),

            new MIRBisonRule(";", "", 270),
    };

    /**
     * Loaded for every language number except 7, 8 and 9. It is also loaded for language 9 under
     * tool numbers 16 and 17. Many replacements repeat the keyword, while others are empty. Groups
     * of keywords share one number: ALL, DISTINCT, ANY, BOTH, LEADING and TRAILING all use 354,
     * and every data type name below uses 341. Interval shapes split three ways: forms that start
     * with INTERVAL and name only fields use 341, bare field forms use 262, and forms carrying a
     * value use 336.
     */
    MIRBisonRule[] sqlBasicBisonRules = {
            new MIRBisonRule("ON", "ON", 356),
            new MIRBisonRule("CASE", "CASE", 311),
            new MIRBisonRule("WHEN", "WHEN", 300),
            new MIRBisonRule("THEN", "THEN", 362),
            new MIRBisonRule("ELSE", "ELSE", 363),
            new MIRBisonRule("END", "END", 313),

            new MIRBisonRule("BETWEEN", "BETWEEN", 377),
            new MIRBisonRule("LIKE", "LIKE", 374),
            new MIRBisonRule("NULL", "NULL", 327),

            new MIRBisonRule("AND", "AND", 367),
            new MIRBisonRule("EXISTS", "EXISTS", 369),
            new MIRBisonRule("IS", "IS", 376),
            new MIRBisonRule("IS NOT", "IS NOT", 376),
            new MIRBisonRule("NOT", "NOT", 368),
            new MIRBisonRule("OR", "OR", 366),
            new MIRBisonRule("OVERLAPS", "", 380),

            new MIRBisonRule("ALL", "ALL", 354),
            new MIRBisonRule("DISTINCT", "DISTINCT", 354),
            new MIRBisonRule("ANY", "ANY", 354),
            new MIRBisonRule("BOTH", "BOTH", 354),
            new MIRBisonRule("LEADING", "LEADING", 354),
            new MIRBisonRule("TRAILING", "TRAILING", 354),
            new MIRBisonRule("PREFILTER", "PREFILTER", 353),

            new MIRBisonRule("ASC", "ASC", 353),
            new MIRBisonRule("DESC", "DESC", 353),
            new MIRBisonRule("AS", "AS", 321),

            new MIRBisonRule("FOR", "FOR", 320),

            new MIRBisonRule("FROM", "FROM", 294),
            new MIRBisonRule("IN", "IN", 371),
            new MIRBisonRule("OUT", "", 372),
            new MIRBisonRule("IN OUT", "", 373),
            new MIRBisonRule("USING", "", 357),
            new MIRBisonRule("BY", "", 316),

            new MIRBisonRule("CAST", "CAST", 318),
            new MIRBisonRule("CONVERT", "CONVERT", 319),

            // below are data types
            new MIRBisonRule("CHAR", "", 341),
            new MIRBisonRule("CHARACTER", "", 341),
            new MIRBisonRule("CHARACTER VARYING", "", 341),

            new MIRBisonRule("DATE", "", 341),

            new MIRBisonRule("NUMBER", "", 341),
            new MIRBisonRule("NUMERIC", "", 341),
            new MIRBisonRule("DEC", "", 341),
            new MIRBisonRule("DECIMAL", "", 341),
            new MIRBisonRule("DOUBLE", "", 341),
            new MIRBisonRule("DOUBLE PRECISION", "", 341),
            new MIRBisonRule("FLOAT", "", 341),
            new MIRBisonRule("INT", "", 341),
            new MIRBisonRule("INTEGER", "", 341),
            new MIRBisonRule("LONGVARCHAR", "", 341),
            new MIRBisonRule("SMALLINT", "", 341),

            new MIRBisonRule("TIME", "", 341),
            new MIRBisonRule("TIMESTAMP", "", 341),

            new MIRBisonRule("VARCHAR", "", 341),

            // general interval and data_type = interval
            new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 341),
            new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 341),
            new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 341),
            new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 341),
            new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 341),

            new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 262), // todo direct token
            new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 262), // todo direct token
            new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 262), // todo direct token
            new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 262), // todo direct token

            new MIRBisonRule("<INT> {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 336), // todo convert interval constants
            new MIRBisonRule("INTERVAL <CONST_STRING>", "", 336),
            new MIRBisonRule("INTERVAL <CONST_STRING> {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 336),
            new MIRBisonRule("INTERVAL <CONST_STRING> {YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 336),

            new MIRBisonRule("OVER (", "OVER", 331),
            new MIRBisonRule("PARTITION BY", "PARTITION BY", 332),
            new MIRBisonRule("RANGE", "RANGE", 272),
            new MIRBisonRule("ROWS", "ROWS", 345),
            new MIRBisonRule("UNBOUNDED", "UNBOUNDED", 260),
            new MIRBisonRule("CURRENT ROW", "CURRENT ROW", 260),
            new MIRBisonRule("FOLLOWING", "FOLLOWING", 353),
            new MIRBisonRule("PRECEDING", "PRECEDING", 353),

            new MIRBisonRule("EXCLUDE CURRENT ROW", "", 262),
            new MIRBisonRule("EXCLUDE GROUP", "", 262),
            new MIRBisonRule("EXCLUDE TIES", "", 262),
            new MIRBisonRule("EXCLUDE NO OTHERS", "", 262),
    };

    /**
     * Added after sqlBasicBisonRules for SQL languages unless the tool number is 7, and also for
     * language 9 under tool 17. Variants fold into one replacement with one number, for example
     * UNION ALL and UNION DISTINCT give UNION with 350, MINUS gives EXCEPT with 351, WITH
     * RECURSIVE gives WITH, SELECT DISTINCT gives SELECT, and every join form gives JOIN with 355.
     * IF here carries 359, which differs from the 361 used in basicBisonRules and the tool tables.
     * TRUNCATE ( uses 333, which keeps it apart from the TRUNCATE keyword at 307.
     */
    MIRBisonRule[] sqlFullBisonRules = {

            // general mis
            new MIRBisonRule("IF", "IF", 359),
            new MIRBisonRule("BEGIN", "BEGIN", 268),

            // DDL
            new MIRBisonRule("DROP", "DROP", 275),
            new MIRBisonRule("CREATE", "CREATE", 274),
            new MIRBisonRule("ALTER", "", 287),
            new MIRBisonRule("GRANT", "GRANT", 285),
            new MIRBisonRule("REVOKE", "", 286),
            new MIRBisonRule("TO", "", 358),
            new MIRBisonRule("ADD", "", 288),
            new MIRBisonRule("DATABASE", "", 283),
            new MIRBisonRule("TABLE", "TABLE", 280), // table_name
            new MIRBisonRule("VIEW", "VIEW", 276),
            new MIRBisonRule("FUNCTION", "FUNCTION", 344),
            new MIRBisonRule("PROCEDURE", "PROCEDURE", 277),
            new MIRBisonRule("INDEX", "", 284), // index_name
            new MIRBisonRule("UNIQUE INDEX", "", 284), // index_name
            new MIRBisonRule("RETURN", "RETURN", 279),
            new MIRBisonRule("CURSOR", "", 322),
            new MIRBisonRule("DEFAULT", "DEFAULT", 326), // col_def
            new MIRBisonRule("PRIMARY KEY", "", 347), // tab_col_ref
            new MIRBisonRule("PRIMARY KEY {CLUSTERED|NONCLUSTERED}", "", 347), // tab_col_ref
            new MIRBisonRule("FOREIGN KEY", "", 347), // tab_col_ref
            new MIRBisonRule("UNIQUE", "", 349), // tab_col_ref
            new MIRBisonRule("REFERENCES", "", 348), // reference_table_name
            new MIRBisonRule("CONSTRAINT", "", 346),

            // set oprators
            new MIRBisonRule("UNION", "UNION", 350),
            new MIRBisonRule("UNION ALL", "UNION", 350),
            new MIRBisonRule("UNION DISTINCT", "UNION", 350),
            new MIRBisonRule("EXCEPT", "EXCEPT", 351),
            new MIRBisonRule("EXCEPT ALL", "EXCEPT", 351),
            new MIRBisonRule("EXCEPT DISTINCT", "EXCEPT", 351),
            new MIRBisonRule("MINUS", "EXCEPT", 351),
            new MIRBisonRule("INTERSECT", "INTERSECT", 352),
            new MIRBisonRule("INTERSECT ALL", "INTERSECT", 352),
            new MIRBisonRule("INTERSECT DISTINCT", "INTERSECT", 352),

            new MIRBisonRule("WITH", "WITH", 290),
            new MIRBisonRule("WITH RECURSIVE", "WITH", 290),

            //query
            new MIRBisonRule("SELECT", "SELECT", 292),
            new MIRBisonRule("SELECT ALL", "SELECT", 292),
            new MIRBisonRule("SELECT DISTINCT", "SELECT", 292),
            new MIRBisonRule("WHERE", "WHERE", 296),
            new MIRBisonRule("GROUP BY", "GROUP BY", 297),
            new MIRBisonRule("HAVING", "HAVING", 298),
            new MIRBisonRule("ORDER BY", "ORDER BY", 299),

            // dml
            new MIRBisonRule("INSERT", "INSERT", 301),
            new MIRBisonRule("INTO", "INTO", 302),
            new MIRBisonRule("VALUES", "VALUES", 303),
            new MIRBisonRule("UPDATE", "UPDATE", 304),
            new MIRBisonRule("SET", "SET", 305),
            new MIRBisonRule("DELETE", "DELETE", 306),

            // todo pivot
            new MIRBisonRule("PIVOT", "", 295),

            new MIRBisonRule("MERGE", "", 310),
            new MIRBisonRule("MATCHED", "", 314),

            // joins
            new MIRBisonRule("JOIN", "JOIN", 355),
            new MIRBisonRule("{CROSS|INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 355),
            new MIRBisonRule("NATURAL {INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 355),
            new MIRBisonRule("{LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 355),
            new MIRBisonRule("NATURAL {LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 355),

            new MIRBisonRule("TRUNCATE", "TRUNCATE", 307),
            new MIRBisonRule("TRUNCATE (", "TRUNCATE", 333),
            new MIRBisonRule("CALL", "CALL", 309),
    };


    /**
     * Holds a single ; entry with 270. It is added only for SQL languages with tool number 0, and
     * for language 9 with tool 17. The same ; entry is repeated inside several dialect tables,
     * such as oracleBisonRules, postgresBisonRules, hiveBisonRules, mySqlBisonRules and
     * teradataBisonRules. Those languages therefore get it whatever the tool number is.
     */
    MIRBisonRule[] sqlScriptBisonRules = {
            new MIRBisonRule(";", "", 270), // NEW STATEMENT
    };

    /**
     * Loaded for language number 3. CREATE OR REPLACE folds to CREATE with 274, the same pair
     * sqlFullBisonRules uses for plain CREATE. Trailing query clauses such as FETCH FIRST, the
     * isolation clauses and the lock clauses all take 262 with an empty replacement.
     * Number-plus-unit constants such as <INT> DAYS take 336, the same number as the
     * interval-constant entries in sqlBasicBisonRules.
     */
    MIRBisonRule[] db2BisonRules = {
            new MIRBisonRule("CREATE OR REPLACE", "CREATE", 274),
            new MIRBisonRule("CONCAT", "CONCAT", 379),

            new MIRBisonRule("CURRENT DATE", "", 260),
            new MIRBisonRule("CURRENT SERVER", "", 260),
            new MIRBisonRule("CURRENT TIMESTAMP", "", 260),

            new MIRBisonRule("FETCH FIRST <INT> ROWS ONLY", "", 262), // todo token

            // todo convert interval constants
            new MIRBisonRule("<INT> YEARS", "", 336),
            new MIRBisonRule("<INT> MONTHS", "", 336),
            new MIRBisonRule("<INT> DAYS", "", 336),
            new MIRBisonRule("<INT> HOURS", "", 336),
            new MIRBisonRule("<INT> MINUTES", "", 336),
            new MIRBisonRule("<INT> SECONDS", "", 336),
            new MIRBisonRule("<INT> MICROSECOND", "", 336),
            new MIRBisonRule("<INT> MICROSECONDS", "", 336),

            new MIRBisonRule("FOR READ ONLY", "", 262),
            new MIRBisonRule("FOR FETCH ONLY", "", 262),
            new MIRBisonRule("FOR UPDATE", "", 262),
            new MIRBisonRule("OPTIMIZE FOR <INT> ROW", "", 262),
            new MIRBisonRule("OPTIMIZE FOR <INT> ROWS", "", 262),
            new MIRBisonRule("WITH RR", "", 262),
            new MIRBisonRule("WITH RS", "", 262),
            new MIRBisonRule("WITH CS", "", 262),
            new MIRBisonRule("WITH UR", "", 262),

            new MIRBisonRule("WITH CHECK OPTION", "", 262), // view/trigger
            new MIRBisonRule("WITH CASCADED CHECK OPTION", "", 262), // view/trigger
            new MIRBisonRule("WITH LOCAL CHECK OPTION", "", 262), // view/trigger

            new MIRBisonRule("USE AND KEEP SHARE LOCKS", "", 262),
            new MIRBisonRule("USE AND KEEP UPDATE LOCKS", "", 262),
            new MIRBisonRule("USE AND KEEP EXCLUSIVE LOCKS", "", 262),

            new MIRBisonRule("TABLE (", "", 333),
    };

    /**
     * Loaded for language number 11. DEFAULT and CALL reappear here with 333, while
     * sqlFullBisonRules, which this language also loads, gives them 326 and 309. How repeated
     * patterns are resolved is up to ADD_ALL_BISON_RULES. The < = > entry uses 61, a value below
     * 256, which getBisonCode returns unchanged. The TABLESAMPLE shapes differ only in their inner
     * words, and each takes 262.
     */
    MIRBisonRule[] hiveBisonRules = {
            // Hive/SparkSql rules
            new MIRBisonRule("DEFAULT", "", 333), // table_name

            new MIRBisonRule(";", "", 270), // NEW STATEMENT
            new MIRBisonRule("CALL", "", 333), // procedure name

            new MIRBisonRule("CASCADE", "", 262),
            new MIRBisonRule("RESTRICT", "", 262),

            new MIRBisonRule("TEMPORARY FUNCTION", "", 344),
            new MIRBisonRule("MACRO", "", 344),
            new MIRBisonRule("TEMPORARY MACRO", "", 344),

            new MIRBisonRule("INTO TABLE", "", 302),
            new MIRBisonRule("OVERWRITE TABLE", "", 302),

            new MIRBisonRule("CLUSTER BY", "", 299),
            new MIRBisonRule("DISTRIBUTE BY", "", 299),
            new MIRBisonRule("SORT BY", "", 299),

            new MIRBisonRule("< = >", "=", 61), // Not sure about return type

            new MIRBisonRule("RLIKE", "", 380),
            new MIRBisonRule("REGEXP", "", 380),
            new MIRBisonRule("DIV", "", 379),

            new MIRBisonRule("ROW FORMAT DELIMITED", "", 262),

            new MIRBisonRule("FIELDS TERMINATED BY <STRING>", "", 262),
            new MIRBisonRule("FIELDS TERMINATED BY <STRING> ESCAPED BY <STRING>", "", 262),
            new MIRBisonRule("COLLECTION ITEMS TERMINATED BY <STRING>", "", 262),
            new MIRBisonRule("MAP KEYS TERMINATED BY <STRING>", "", 262),
            new MIRBisonRule("LINES TERMINATED BY <STRING>", "", 262),

            new MIRBisonRule("ROW FORMAT SERDE <STRING>", "", 262),

            new MIRBisonRule("STORED AS <STRING>", "", 262),

            new MIRBisonRule("IF EXISTS", "", 262),
            new MIRBisonRule("IF NOT EXISTS", "", 262),

            new MIRBisonRule("<INT> Y", "", 338),
            new MIRBisonRule("<INT> S", "", 338),
            new MIRBisonRule("<INT> L", "", 338),

            new MIRBisonRule("FORMAT <CONST_STRING>", "", 262),

            new MIRBisonRule("ARRAY<>", "", 341),
            new MIRBisonRule("MAP<>", "", 341),
            new MIRBisonRule("STRUCT<>", "", 341),
            new MIRBisonRule("UNIONTYPE<>", "", 341),

            // hive stratified sampling
            new MIRBisonRule("TABLESAMPLE ( <INT> ROWS )", "", 262),
            new MIRBisonRule("TABLESAMPLE ( <FLOAT> PERCENT )", "", 262),
            new MIRBisonRule("TABLESAMPLE ( <INT> <STRING> )", "", 262),

            new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> )", "", 262),
            new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> ON <STRING> )", "", 262),
            new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> ON RAND ( ) )", "", 262),
    };

    /**
     * Loaded for language number 10. IF appears twice with the same pattern: once with 361 and
     * once with 360 plus MIRParserFlags.NEW_STATEMENT. The fourth argument and the number are all
     * that tell them apart, and postgresBisonRules and teradataBisonRules repeat that pair. NUMBER
     * takes 333 here, while sqlBasicBisonRules lists it as a data type with 341. The : = entry
     * uses 61, a value below 256, with replacement =.
     */
    MIRBisonRule[] mySqlBisonRules= {
            new MIRBisonRule("NUMBER", "", 333), // NOT SURE!!!

            new MIRBisonRule("LIMIT <INT>", "", 262),
            new MIRBisonRule("LIMIT <INT> , <INT>", "", 262),
            new MIRBisonRule(";", "", 270), // NEW STATEMENT

            new MIRBisonRule("@ <STRING>", "", 333), // variable
            new MIRBisonRule(": =", "=", 61), // Not sure about return type
            new MIRBisonRule("USING", "", 357),

            new MIRBisonRule("IF", "", 361), // function where
            new MIRBisonRule("IF", "", 360, MIRParserFlags.NEW_STATEMENT),
            new MIRBisonRule("END IF", "", 313),
            new MIRBisonRule("ELSEIF", "", 364),

            new MIRBisonRule("DECLARE", "DECLARE", 271),

            new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> , <STRING> , <STRING> )", "", 262),
            new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> , <STRING> )", "", 262),
            new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> )", "", 262),
    };

    /**
     * Loaded for language number 5, together with postgresFlexRules. The regex operator family (~,
     * ! ~, ~ *, ~ ~ and their negations) all share 380, and only two of them get a non-empty
     * replacement. * * gives ** with 94, a value below 256. NEXT VALUE FOR <STRING> uses ${4}, and
     * counting the pattern's words from one, the fourth word is <STRING>. The same counting holds
     * for every ${n} replacement in this class.
     */
    MIRBisonRule[] postgresBisonRules = {
            new MIRBisonRule("DEC", "", 333), // production

            new MIRBisonRule(";", "", 270), // NEW STATEMENT

            new MIRBisonRule("/ = /", "/=/", 376),

            new MIRBisonRule(": :", "::", 385),
            new MIRBisonRule("~", "", 380),
            new MIRBisonRule("! ~", "", 380),
            new MIRBisonRule("~ *", "", 380),
            new MIRBisonRule("! ~ *", "", 380),
            new MIRBisonRule("~ ~", "~~", 380),
            new MIRBisonRule("! ~ ~", "!~~", 380),
            new MIRBisonRule("~ ~ *", "", 380),
            new MIRBisonRule("! ~ ~ *", "", 380),

            new MIRBisonRule("* *", "**", 94), // todo check with left|right

            new MIRBisonRule(": =", "", 378),

            new MIRBisonRule("LIMIT <INT>", "", 262),
            new MIRBisonRule("OFFSET <INT>", "", 262),
            new MIRBisonRule("IS NULL (", "ISNULL", 333), // why required ?

            new MIRBisonRule("NULLS {FIRST|LAST}", "", 262),

            new MIRBisonRule("SELECT DISTINCT ON (", "SELECT", 293),

            new MIRBisonRule("AT TIME ZONE", "", 384),

            new MIRBisonRule("{WITH|WITHOUT} TIME ZONE", "", 342),
            new MIRBisonRule("ARRAY", "", 260),

            new MIRBisonRule("DECLARE", "DECLARE", 271),
            new MIRBisonRule("LOOP", "", 269),

            new MIRBisonRule("WHILE", "", 365), // plpgsql
            new MIRBisonRule("{TEMP|TEMPORARY} TABLE", "", 280),
            new MIRBisonRule("{E|B|X} <CONST_STRING>", "", 340),

            new MIRBisonRule("IN REVERSE", "", 371),
            new MIRBisonRule("CREATE OR REPLACE", "", 274),

            new MIRBisonRule("OPEN", "", 325),
            new MIRBisonRule("PERFORM", "", 308),
            new MIRBisonRule("FETCH", "", 324),

            new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {SHARE|EXCLUSIVE} MODE NOWAIT", "", 262),
            new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {ACCESS|ROW} SHARE MODE NOWAIT", "", 262),
            new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {ROW|ACCESS} EXCLUSIVE MODE NOWAIT", "", 262),
            new MIRBisonRule("LOCK TABLE ONLY <STRING> IN SHARE {UPDATE|ROW} EXCLUSIVE MODE NOWAIT", "", 262),

            new MIRBisonRule("LOCK TABLE <STRING> . <STRING> IN {SHARE|EXCLUSIVE} MODE", "", 262),

            new MIRBisonRule("{OIDS|APPENDONLY} = {TRUE|FALSE}", "", 323),
            new MIRBisonRule("{COMPRESSLEVEL|FILLFACTOR} = <INT>", "", 323),
            new MIRBisonRule("ORIENTATION = {COLUMN|ROW}", "", 323),
            new MIRBisonRule("COMPRESSTYPE = {ZLIB|QUICKLZ}", "", 323),

            new MIRBisonRule("EXIT WHEN <NAME> % NOTFOUND ;", "", 262),
            new MIRBisonRule("NEXT VALUE FOR <STRING>", "${4}", 338),

            new MIRBisonRule("FORMAT <CONST_STRING>", "", 342),

            new MIRBisonRule("RETURNS", "", 278),

            new MIRBisonRule("IF", "", 361), // function where
            new MIRBisonRule("IF", "", 360, MIRParserFlags.NEW_STATEMENT),
            new MIRBisonRule("END IF", "", 313),
            new MIRBisonRule("ELSIF", "", 364),

            new MIRBisonRule("EXECUTE", "", 308),

            new MIRBisonRule("EXCEPTION", "", 289),
            new MIRBisonRule("RAISE", "", 315), // statement
            new MIRBisonRule("RAISE {DEBUG|LOG|INFO|NOTICE|WARNING|EXCEPTION}", "", 315), // statement

            new MIRBisonRule("% ROWTYPE", "", 343),
    };

    /**
     * ISNULL maps to IS NULL and NOTNULL maps to IS NOT NULL, which yields the IS, IS NOT and NULL
     * words of sqlBasicBisonRules. Language 5 also loads those, because it is not 7, 8 or 9. The
     * two tables fit together: ISNULL followed by ( becomes IS NULL (, which is the exact pattern
     * of the postgresBisonRules entry whose replacement is ISNULL with 333.
     */
    MIRFlexRule[] postgresFlexRules = {
            new MIRFlexRule("ISNULL", "IS NULL"),
            new MIRFlexRule("NOTNULL", "IS NOT NULL"),
    };

    /**
     * Loaded for language number 1. Several entries fold into the keywords of sqlFullBisonRules:
     * SELECT UNIQUE gives SELECT with 292, MATERIALIZED VIEW gives VIEW with 276, the CREATE FORCE
     * and OR REPLACE forms give CREATE with 274, and ORDER SIBLINGS BY gives ORDER BY with 299.
     * Names used without parentheses, such as SYSDATE and ROWNUM, take 260. CASE is given 312 with
     * MIRParserFlags.NEW_STATEMENT, which keeps it apart from the CASE entry with 311 in
     * sqlBasicBisonRules.
     */
    MIRBisonRule[] oracleBisonRules = {
            new MIRBisonRule("MATERIALIZED VIEW", "VIEW", 276), // view name
            new MIRBisonRule("IF", "IF", 360),
            new MIRBisonRule("TABLE (", "TABLE", 333),
            new MIRBisonRule("SELECT UNIQUE", "SELECT", 292), // oracle specific

            new MIRBisonRule("CREATE FORCE", "CREATE", 274),
            new MIRBisonRule("CREATE OR REPLACE", "CREATE", 274),
            new MIRBisonRule("CREATE OR REPLACE FORCE", "CREATE", 274),

            new MIRBisonRule("WITH READ", "", 262),
            new MIRBisonRule("WITH READ ONLY", "", 262),
            new MIRBisonRule("WITH READ WRITE", "", 262),

            new MIRBisonRule("( + )", "", 262), // outer join constraint

            // oracle multi commands
            new MIRBisonRule(";", "", 270), // NEW STATEMENT

            // oracle hierarichal query
            new MIRBisonRule("START WITH", "", 266),
            new MIRBisonRule("CONNECT BY", "", 266),
            new MIRBisonRule("CONNECT_BY_ROOT", "", 354),
            new MIRBisonRule("PRIOR", "", 354),

            new MIRBisonRule("@", "@", 265), // database link

            new MIRBisonRule("VARCHAR2", "VARCHAR", 341),

            new MIRBisonRule(": =", "", 378), // assign

            new MIRBisonRule("END IF", "", 313),
            new MIRBisonRule("ELSIF", "", 364),
            new MIRBisonRule("END CASE", "", 313),
            new MIRBisonRule("END <NAME> ;", "", 313), // todo

            new MIRBisonRule("LOOP", "LOOP", 269),
            new MIRBisonRule("EXCEPTION", "", 289),

            new MIRBisonRule("EXECUTE IMMEDIATE", "EXECUTE", 308),
            new MIRBisonRule("EXECUTE IMMEDIATE (", "EXECUTE", 308),

            new MIRBisonRule("EXIT WHEN <NAME> % NOTFOUND ;", "", 262),

            new MIRBisonRule("CASE", "CASE", 312, MIRParserFlags.NEW_STATEMENT),

            new MIRBisonRule("GROUP BY {CUBE|ROLLUP}", "GROUP BY", 297),
            new MIRBisonRule("GROUP BY GROUPING SETS", "GROUP BY", 297),

            new MIRBisonRule("COMMIT ;", "", 270), // todo convert to token

            // supported function notatation without ()
            new MIRBisonRule("USER", "", 260),
            new MIRBisonRule("CURRENT_DATE", "", 260),
            new MIRBisonRule("CURRENT_TIMESTAMP", "", 260),
            new MIRBisonRule("DBTIMEZONE", "", 260),
            new MIRBisonRule("LOCALTIMESTAMP", "", 260),
            new MIRBisonRule("SESSIONTIMEZONE", "", 260),
            new MIRBisonRule("SYSDATE", "", 260),
            new MIRBisonRule("SYSTIMESTAMP", "", 260),
            new MIRBisonRule("UID", "", 260),
            new MIRBisonRule("LEVEL", "", 260),
            new MIRBisonRule("SYSDATE", "", 260),
            new MIRBisonRule("DUAL", "", 260),
            new MIRBisonRule("ROWNUM", "", 260),

            // language support
            new MIRBisonRule("RAISE", "", 315),
            new MIRBisonRule("FETCH", "", 324),

            // cursors
            new MIRBisonRule("OPEN", "", 262),
            new MIRBisonRule("CLOSE", "", 262),

            new MIRBisonRule("FOR UPDATE", "", 262),
            new MIRBisonRule("FOR UPDATE ON", "", 266),

            new MIRBisonRule("WHERE CURRENT OF <STRING>", "", 262),

            // oracle date time
            new MIRBisonRule("DATE <CONST_STRING>", "", 336),
            new MIRBisonRule("TIME <CONST_STRING>", "", 336),
            new MIRBisonRule("TIMESTAMP <CONST_STRING>", "", 336),
            new MIRBisonRule("AT TIME ZONE", "", 384),

            new MIRBisonRule("<INT> D", "", 339),
            new MIRBisonRule("<FLOAT> D", "", 339),
            new MIRBisonRule("<REAL> D", "", 339),

            // KEEP_AGG
            new MIRBisonRule("KEEP (", "KEEP", 330),
            new MIRBisonRule("WITHIN GROUP", "", 330),

            new MIRBisonRule("DENSE_RANK FIRST", "", 262),
            new MIRBisonRule("DENSE_RANK LAST", "", 262),

            new MIRBisonRule("ORDER SIBLINGS BY", "ORDER BY", 299),

            new MIRBisonRule("IGNORE NULLS", "", 262),

            new MIRBisonRule("NULLS FIRST", "", 262),
            new MIRBisonRule("NULLS LAST", "", 262),

            new MIRBisonRule("PARTITION ( <STRING> )", "", 262),

            new MIRBisonRule("BITMAP INDEX", "", 284),

            new MIRBisonRule("% ROWTYPE", "", 343),
            new MIRBisonRule("% TYPE", "", 342),

            new MIRBisonRule("% FOUND", "", 262),

            new MIRBisonRule("AUTHID {DEFINER|CURRENT_USER}", "", 262),

            new MIRBisonRule("FETCH {FIRST|NEXT} <INT> {ROW|ROWS} ONLY", "", 262),
            new MIRBisonRule("FETCH {FIRST|NEXT} <INT> {ROW|ROWS} WITH TIES", "", 262),
            new MIRBisonRule("OFFSET <INT> {ROW|ROWS}", "", 262),
    };

    /**
     * Loaded for language number 2, together with sqlServerFlexRules. {EXEC|EXECUTE} folds either
     * word to EXECUTE with 309, and the same form followed by ( takes 308. PROC gives PROCEDURE
     * with 277 to match sqlFullBisonRules. The TOP, OPTION, WITH-hint and SET shapes spell out
     * each accepted word sequence and take 262. The . QUERY (, . VALUE (, . EXIST ( and . NODES (
     * entries give XML$ names with 267, the number the method-call shape uses in javaBisonRules.
     * DELETED . <NAME> uses ${3}, which points at <NAME>.
     */
    MIRBisonRule[] sqlServerBisonRules = {
            new MIRBisonRule("PROC", "PROCEDURE", 277),

            new MIRBisonRule("OUTPUT", "", 370), // parameter prop in function parameter const

            new MIRBisonRule("READONLY", "", 262), // todo parameter prop

            new MIRBisonRule("{EXEC|EXECUTE}", "EXECUTE", 309),
            new MIRBisonRule("{EXEC|EXECUTE} (", "EXECUTE", 308),

            // todo remote procedures

            new MIRBisonRule("RAISERROR (", "", 334),

            // mis
            new MIRBisonRule("GO", "", 270),

            new MIRBisonRule(";", "", 270), // NEW STATEMENT

            //query
            new MIRBisonRule("TOP <INT>", "", 262),
            new MIRBisonRule("TOP @ <NAME>", "", 262),
            new MIRBisonRule("TOP <INT> WITH TIES", "", 262),
            new MIRBisonRule("TOP @ <NAME> WITH TIES", "", 262),
            new MIRBisonRule("TOP ( <INT> )", "", 262), // todo new
            new MIRBisonRule("TOP ( @ <NAME> )", "", 262), // todo new
            new MIRBisonRule("TOP <INT> PERCENT", "", 262),
            new MIRBisonRule("TOP @ <NAME> PERCENT", "", 262),

            new MIRBisonRule("COLLATE <STRING>", "", 262),

            new MIRBisonRule("CROSS APPLY", "JOIN", 355),
            new MIRBisonRule("OUTER APPLY", "JOIN", 355),

            new MIRBisonRule("DECLARE", "DECLARE", 271),
            new MIRBisonRule("RETURN", "", 278),
            new MIRBisonRule("RETURNS", "", 278),

            new MIRBisonRule("ESCAPE <CONST_STRING>", "", 262),

            new MIRBisonRule("# <STRING>", "", 333),
            new MIRBisonRule("# # <STRING>", "", 333),
            new MIRBisonRule("@ <STRING>", "", 333),
            new MIRBisonRule("@ @ <STRING>", "", 333),

            new MIRBisonRule(": : <STRING> (", "", 333), // system scalar valued functions

            // query hints
            new MIRBisonRule("OPTION ( {MAXDOP|MAXRECURSION} <INT> )", "", 262), // todo reuse rule
            new MIRBisonRule("OPTION ( <STRING> )", "", 262), // todo reuse rule
            new MIRBisonRule("OPTION ( <STRING> <STRING> )", "", 262), // todo reuse rule
            new MIRBisonRule("OPTION ( <STRING> , <STRING> )", "", 262), // todo reuse rule
            new MIRBisonRule("OPTION ( <STRING> <STRING> , <STRING> )", "", 262), // todo reuse rule
            new MIRBisonRule("OPTION ( <STRING> , <STRING> <STRING> )", "", 262), // todo reuse rule

            // Loops/if/else
            new MIRBisonRule("WHILE", "WHILE", 365),

            new MIRBisonRule("~", "~", 383), // todo convert token to string

            // Error handling
            new MIRBisonRule("BEGIN TRY", "", 268),
            new MIRBisonRule("BEGIN CATCH", "", 268),

            new MIRBisonRule("END TRY", "", 313),
            new MIRBisonRule("END CATCH", "", 313),

            new MIRBisonRule("GOTO <STRING>", "", 270),

            // grant
            new MIRBisonRule("WITH GRANT OPTION", "", 262),
            new MIRBisonRule("WITH GRANT OPTION AS PRINCIPAL", "", 262),

            // statistics
            new MIRBisonRule("UPDATE STATISTICS <STRING>", "", 262), // todo convert to token

            new MIRBisonRule("DELETED . <NAME>", "${3}", 333),
            new MIRBisonRule("INSERTED . <NAME>", "${3}", 333),

            new MIRBisonRule("$ACTION", "", 340),

            new MIRBisonRule("* /", "", 262),

            new MIRBisonRule("MERGE INTO", "", 310),
            new MIRBisonRule("MATCHED BY TARGET", "", 314),

            new MIRBisonRule("WITH (", "", 291),

            new MIRBisonRule("OPENXML (", "", 281),

            // set
            new MIRBisonRule("FOR READ ONLY", "", 262),

            // table hints
            new MIRBisonRule("( NOLOCK )", "", 262), // todo reuse rule
            new MIRBisonRule("WITH VIEW_METADATA", "", 262), // todo reuse rule
            new MIRBisonRule("WITH SCHEMABINDING", "", 262), // todo reuse rule // unique to view

            new MIRBisonRule("WITH ( <STRING> )", "", 262),                                                 // todo - reuse rule
            new MIRBisonRule("WITH ( <STRING> <STRING> )", "", 262),                                        // todo - reuse rule
            new MIRBisonRule("WITH ( <STRING> <STRING> ( <INT> ) )", "", 262),                              // todo - reuse rule
            new MIRBisonRule("WITH ( <STRING> <STRING> ( <INT> ) <STRING> )", "", 262),                     // todo - reuse rule

            new MIRBisonRule("WITH ( <STRING> , <STRING> )", "", 262),                                      // todo - reuse rule
            new MIRBisonRule("WITH ( <STRING> , <STRING> ( <STRING> ) )", "", 262),                         // todo - reuse rule
            new MIRBisonRule("WITH ( INDEX ( <STRING> ) )", "", 262),                                       // todo - reuse rule
            new MIRBisonRule("WITH ( INDEX = <STRING> )", "", 262),                                         // todo - reuse rule

            new MIRBisonRule("NCHAR", "", 341),

            new MIRBisonRule("NVARCHAR", "", 341),
            new MIRBisonRule("NVARCHAR ( MAX )", "", 341),
            new MIRBisonRule("VARBINARY ( MAX )", "", 341),
            new MIRBisonRule("VARCHAR ( MAX )", "", 341),

            new MIRBisonRule("DATETIME", "", 341),
            new MIRBisonRule("SMALLDATETIME", "", 341),

            new MIRBisonRule("TINYINT", "", 341),

            // supported function notatation without ()
            new MIRBisonRule("USER", "", 260),
            new MIRBisonRule("CURRENT_TIMESTAMP", "", 260),

            new MIRBisonRule("WITH XMLNAMESPACES ( <STRING> AS <STRING> )", "", 262),

            new MIRBisonRule(". QUERY (", "XML$QUERY", 267),
            new MIRBisonRule(". VALUE (", "XML$VALUE", 267),
            new MIRBisonRule(". EXIST (", "XML$EXIST", 267),
            new MIRBisonRule(". NODES (", "XML$NODES", 267),

            // for xml
            new MIRBisonRule("FOR XML {AUTO|RAW|EXPLICIT|PATH}",  "", 262),
            new MIRBisonRule("FOR XML {AUTO|RAW|PATH} , ELEMENTS",  "", 262),
            new MIRBisonRule("FOR XML {PATH|RAW} ( <CONST_STRING> )",  "", 262),

            // set statements
            // TODO - add tokens for literals to qkueyr component
            new MIRBisonRule("SET {ANSI_DEFAULTS|ANSI_NULL_DFLT_OFF|ANSI_NULL_DFLT_ON|ANSI_NULLS|ANSI_PADDING|ANSI_WARNINGS} {ON|OFF}", "", 262),
            new MIRBisonRule("SET DATEFORMAT <CONST_STRING>", "", 262),
            new MIRBisonRule("SET DATEFORMAT @ <STRING>", "", 262),
            new MIRBisonRule("SET DEADLOCK_PRIORITY {LOW|NORMAL|HIGH}", "", 262),
            new MIRBisonRule("SET {QUOTED_IDENTIFIER|CONCAT_NULL_YIELDS_NULL|CURSOR_CLOSE_ON_COMMIT|OFFSETS} {ON|OFF}", "", 262),
            new MIRBisonRule("SET DB_CHAINING {ON|OFF}", "", 262),
            new MIRBisonRule("SET {NOCOUNT|ARITHABORT|ARITHIGNORE|FMTONLY|NOEXEC|NUMERIC_ROUNDABORT|PARSEONLY} {ON|OFF}", "", 262),
            new MIRBisonRule("SET {FORCEPLAN|SHOWPLAN_ALL|SHOWPLAN_TEXT|SHOWPLAN_XML} {ON|OFF}", "", 262),
            new MIRBisonRule("SET STATISTICS {IO|XML|PROFILE|TIME} {ON|OFF}", "", 262),
            new MIRBisonRule("SET {IMPLICIT_TRANSACTIONS|REMOTE_PROC_TRANSACTIONS|XACT_ABORT} {ON|OFF}", "", 262),
            new MIRBisonRule("SET TRANSACTION ISOLATION LEVEL <STRING>", "", 262),
            new MIRBisonRule("SET TRANSACTION ISOLATION LEVEL <STRING> <STRING>", "", 262),

            // IDENTITY attribute
            new MIRBisonRule("IDENTITY", "", 262),
            new MIRBisonRule("IDENTITY ( <INT> , <INT> )", "", 262),

            // transaction statements
            new MIRBisonRule("BEGIN {TRAN|TRANSACTION}", "", 262), // todo token for begin
            new MIRBisonRule("BEGIN {TRAN|TRANSACTION} <NAME>", "", 262), // todo token for begin
            new MIRBisonRule("BEGIN {TRAN|TRANSACTION} <NAME> :", "", 262), // todo token for begin

            new MIRBisonRule("COMMIT", "", 270), // todo rule not required
            new MIRBisonRule("COMMIT {TRAN|TRANSACTION}", "", 270), // todo token for commit
            new MIRBisonRule("COMMIT {TRAN|TRANSACTION} <NAME>", "", 270), // todo token for commit
            new MIRBisonRule("COMMIT {TRAN|TRANSACTION} <NAME> :", "", 270), // todo token for commit

            new MIRBisonRule("ROLLBACK", "", 270), // todo rule not required
            new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION}", "", 270), // todo token for rollback
            new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION} <NAME>", "", 270), // todo token for rollback
            new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION} <NAME> :", "", 270), // todo token for rollback

            // index creation
            new MIRBisonRule("{CLUSTERED|NONCLUSTERED} INDEX", "", 284),
            new MIRBisonRule("UNIQUE {CLUSTERED|NONCLUSTERED} INDEX", "", 284),
            new MIRBisonRule("WITH DATA_COMPRESSION = {NONE|ROW|PAGE}", "", 262),
            new MIRBisonRule("WITH {FILLFACTOR|MAXDOP} = <INT>", "", 262),
            new MIRBisonRule("WITH {PAD_INDEX|SORT_IN_TEMPDB|IGNORE_DUP_KEY|STATISTICS_NORECOMPUTE|STATISTICS_INCREMENTAL|DROP_EXISTING|ONLINE|ALLOW_ROW_LOCKS|ALLOW_PAGE_LOCKS} = {ON|OFF}", "", 262),

            // create/alter procedure
            new MIRBisonRule("{ENCRYPTION|RECOMPILE|SCHEMABINDING}", "", 323), // todo cursor option
            new MIRBisonRule("RETURNS NULL ON NULL INPUT", "", 323), // todo cursor option
            new MIRBisonRule("CALLED ON NULL INPUT", "", 323), // todo cursor option
            new MIRBisonRule("{EXEC|EXECUTE} AS {CALLER|SELF|OWNER}", "", 323), // todo cursor option
            new MIRBisonRule("{EXEC|EXECUTE} AS <NAME>", "", 323), // todo cursor option
            new MIRBisonRule("{EXEC|EXECUTE} AS <STRING>", "", 323), // todo cursor option

            new MIRBisonRule("{LOCAL|GLOBAL}", "", 323), // todo cursor option
            new MIRBisonRule("{FORWARD_ONLY|SCROLL}", "", 323), // todo cursor option
            new MIRBisonRule("{STATIC|KEYSET|DYNAMIC|FAST_FORWARD}", "", 323), // todo cursor option
            new MIRBisonRule("{READ_ONLY|SCROLL_LOCKS|OPTIMISTIC}", "", 323), // todo cursor option
            new MIRBisonRule("TYPE_WARNING", "", 323), // todo cursor option

            // cursors
            new MIRBisonRule("{OPEN|CLOSE} <NAME>", "", 262),
            new MIRBisonRule("FETCH FROM", "", 324),
            new MIRBisonRule("FETCH", "", 324),
            new MIRBisonRule("FETCH {NEXT|PRIOR|FIRST|LAST} FROM", "", 324),
            new MIRBisonRule("FETCH {ABSOLUTE|RELATIVE} <INT> FROM", "", 324),
            new MIRBisonRule("FETCH {ABSOLUTE|RELATIVE} @ <NAME> FROM", "", 324),

            // todo function escape clauses
            new MIRBisonRule("{ FN", "", 262),
            new MIRBisonRule("}", "", 262),

            // RAISERROR
            new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR}", "", 262),
            new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR}", "", 262),
            new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR}", "", 262),

            new MIRBisonRule("INNER REMOTE JOIN", "JOIN", 355),
            new MIRBisonRule("{INNER|LEFT|RIGHT|FULL} {LOOP|HASH|MERGE} JOIN", "JOIN", 355),
            new MIRBisonRule("{LEFT|RIGHT|FULL} OUTER {LOOP|HASH|MERGE} JOIN", "JOIN", 355),

            new MIRBisonRule("WITH {CUBE|ROLLUP}", "", 262),

            new MIRBisonRule("<NAME> :", "", 270), // Label statement

            new MIRBisonRule("NEXT VALUE FOR <NAME>", "${4}", 333), // todo confirm
    };

    /**
     * The three-argument form passes 257 for the data type names. 257 is one of the two codes
     * getBisonCode maps to 333. PRINT maps to EXEC PRINT, so the output begins with a word matched
     * by the {EXEC|EXECUTE} entries of sqlServerBisonRules. Those entries are loaded in the same
     * switch case as this array.
     */
    MIRFlexRule[] sqlServerFlexRules = {
            new MIRFlexRule("NVARCHAR", "NVARCHAR", 257), // data type
            new MIRFlexRule("VARBINARY", "VARBINARY", 257), // data type
            new MIRFlexRule("VARCHAR", "VARCHAR", 257), // data type

            new MIRFlexRule("PRINT", "EXEC PRINT"), // todo inbuilt procedure
    };


    /**
     * Loaded for language number 4. Short forms fold to full keywords: SEL to SELECT, INS to
     * INSERT, and REPLACE to CREATE with 274. The word and symbol comparisons rewrite to standard
     * operators with 380: NE, NOT = and ^ = give <>, EQ gives =, LT gives <, and so on. NAMED and
     * TITLE both give AS, but with 317 rather than the 321 of sqlBasicBisonRules. : <STRING> uses
     * ${2}, which points at <STRING>.
     */
    MIRBisonRule[] teradataBisonRules = {
            new MIRBisonRule("IF", "", 361), // where
            new MIRBisonRule("IF", "", 360, MIRParserFlags.NEW_STATEMENT), // dml
            new MIRBisonRule("END IF", "", 313), // todo paase as is
            new MIRBisonRule("ELSEIF", "", 364),

            new MIRBisonRule("REPLACE", "CREATE", 274),
            new MIRBisonRule("REPLACE RECURSIVE", "CREATE", 274),
            new MIRBisonRule("CREATE RECURSIVE", "CREATE", 274),

            new MIRBisonRule("SEL", "SELECT", 292),
            new MIRBisonRule("INS", "INSERT", 301),

            // dml
            new MIRBisonRule("QUALIFY", "QUALIFY", 266),

            new MIRBisonRule(";", "", 270), // NEW STATEMENT

            // table locks
            new MIRBisonRule("{LOCK|LOCKING} ROW {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} ROW {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL} NOWAIT", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} ROW {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),

            new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> . <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> . <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),

            new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),
            new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 262),

            new MIRBisonRule("BEGIN (", "BEGIN", 333),

            // Operators
            new MIRBisonRule("* *", "**", 94),

            new MIRBisonRule("^ =", "<>", 380),
            new MIRBisonRule("NE", "<>", 380),
            new MIRBisonRule("NOT =", "<>", 380),

            new MIRBisonRule("EQ", "=", 380),
            new MIRBisonRule("LT", "<", 380),
            new MIRBisonRule("LE", "<=", 380),
            new MIRBisonRule("GT", ">", 380),
            new MIRBisonRule("GE", ">=", 380),

            new MIRBisonRule("NAMED", "AS", 317),
            new MIRBisonRule("TITLE", "AS", 317),

            new MIRBisonRule("CONTAINS", "", 380),

            new MIRBisonRule("MOD", "", 379),

            // period supported operators
            new MIRBisonRule("P_INTERSECT", "", 379),
            new MIRBisonRule("RESET WHEN", "", 379),

            // date literals
            new MIRBisonRule("DATE <CONST_STRING>", "", 336), // todo convert to token
            new MIRBisonRule("TIMESTAMP <CONST_STRING>", "", 336), // todo convert to token

            // character literals
            new MIRBisonRule("_LATIN <CONST_STRING>", "", 340), // todo convert to token

            // database/data travel
            new MIRBisonRule("CHARACTER SET <STRING>", "", 342),

            // general literals
            new MIRBisonRule("CASESPECIFIC", "", 342),
            new MIRBisonRule("NOT CASESPECIFIC", "", 342),

            new MIRBisonRule("FORMAT <CONST_STRING>", "", 342), // todo convert to token

            new MIRBisonRule("X <CONST_STRING>", "", 340), // todo convert to token
            new MIRBisonRule("<CONST_STRING> {XB|XBF|XBV|XC|XCF|XCV}", "", 340), // todo convert to token
            new MIRBisonRule("_UNICODE <CONST_STRING> {XC|XCF|XCV}", "", 340), // todo convert to token
            new MIRBisonRule("<CONST_STRING> {X|XI|XI1|XI2|XI4|XI8}", "", 338), // todo convert to token

            // supported function notatation without ()
            new MIRBisonRule("USER", "", 260),
            new MIRBisonRule("CURRENT_DATE", "", 336), // todo confirm
            new MIRBisonRule("CURRENT_TIME", "", 336), // todo confirm
            new MIRBisonRule("CURRENT_TIMESTAMP", "", 336), // todo token
            new MIRBisonRule("CURRENT_TIMESTAMP ( <INT> )", "", 336), // todo token
            new MIRBisonRule("SESSION", "", 260),
            new MIRBisonRule("DATABASE", "", 260),
            new MIRBisonRule("ACCOUNT", "", 260),

            new MIRBisonRule("BIGINT", "", 341),
            new MIRBisonRule("BYTEINT", "", 341),
            new MIRBisonRule("REAL", "", 341),

            new MIRBisonRule("{ D <CONST_STRING> }", "", 336), // todo confirm
            new MIRBisonRule("WITH CHECK OPTION", "", 262),
            new MIRBisonRule("WITH NO CHECK OPTION", "", 262),

            new MIRBisonRule("USING {UNICODE_TO_LOCALE|LOCALE_TO_UNICODE}", "", 262),
            new MIRBisonRule("USING {UNICODE_TO_LOCALE|LOCALE_TO_UNICODE} WITH ERROR", "", 262),

            new MIRBisonRule("BEGIN TRANSACTION ;", "", 262),
            new MIRBisonRule("BT ;", "", 262),

            new MIRBisonRule(": <STRING>", "${2}", 333), // todo confirm
    };

    /**
     * Loaded for language number 13. Its only four entries cover a procedure call word, a
     * hex-style constant with 340, WITHIN GROUP with 331 and a time zone suffix with 342.
     */
    MIRBisonRule[] vectorWiseBisonRules = {
            new MIRBisonRule("CALL VECTORWISE", "", 273),
            new MIRBisonRule("X <CONST_STRING>", "", 340), // todo convert to token
            new MIRBisonRule("WITHIN GROUP", "", 331),
            new MIRBisonRule("WITH TIME ZONE", "", 342),
    };

    /**
     * Loaded for tool number 3. Both * = and = * map to = with 379, so either marker form produces
     * the same replacement.
     */
    MIRBisonRule[] boDesignerBisonRules = {
            new MIRBisonRule("* =", "=", 379),
            new MIRBisonRule("= *", "=", 379),
    };

    /**
     * Loaded for tool number 2. ; maps to , with 44, a value below 256 that getBisonCode returns
     * unchanged. BETWEEN takes 371 here, which is the number IN uses elsewhere, while
     * sqlBasicBisonRules gives BETWEEN 377.
     */
    MIRBisonRule[] boReporterBisonRules = {
            new MIRBisonRule("IF", "", 361), // where clause functions
            new MIRBisonRule(";", ",", 44),
            new MIRBisonRule("BETWEEN", "", 371), // todo convert to token
            new MIRBisonRule("INLIST", "", 371), // todo convert to token
            new MIRBisonRule("FORALL", "", 371), // todo convert to token
            new MIRBisonRule("FOREACH", "", 371), // todo convert to token
    };

    /**
     * Loaded for tool number 4, together with boWebiFlexRules. INLIST, FORALL and FOREACH all map
     * to IN, but INLIST uses 380 while the other two use 371. WHERE takes 379 with replacement
     * WHERE, while sqlFullBisonRules gives it 296.
     */
    MIRBisonRule[] boWebiBisonRules = {
            new MIRBisonRule("IF", "", 361), // where clause functions
            new MIRBisonRule("WHERE", "WHERE", 379),

            new MIRBisonRule("INLIST", "IN", 380), // todo convert to token
            new MIRBisonRule("FORALL", "IN", 371), // todo convert to token
            new MIRBisonRule("FOREACH", "IN", 371), // todo convert to token
    };

    /**
     * ELSEIF maps to the two words ELSE IF. Those then meet ELSE with 363 from the base tables and
     * the IF entry with 361 in boWebiBisonRules, so no ELSEIF bison rule is needed for this tool.
     */
    MIRFlexRule[] boWebiFlexRules = {
            new MIRFlexRule("ELSEIF", "ELSE IF"),
    };

    /**
     * Loaded for tool number 1. The string-matching words CONTAINS, STARTS WITH and ENDS WITH, and
     * every WITHIN form, share 380 with empty replacements. IN RANGE folds to IN with 371.
     */
    MIRBisonRule[] cognosBisonRules = {
            // query
            new MIRBisonRule("IF", "", 361), // todo convert to token
            new MIRBisonRule("AUTO", "", 353), // todo convert to token

            // SS operators
            new MIRBisonRule("CONTAINS", "", 380), // todo convert to token
            new MIRBisonRule("STARTS WITH", "", 380), // todo convert to token
            new MIRBisonRule("ENDS WITH", "", 380), // todo convert to token

            // Max group by
            new MIRBisonRule("WITHIN SET", "", 380), // todo convert to token
            new MIRBisonRule("WITHIN SET SET", "", 380), // todo convert to token
            new MIRBisonRule("WITHIN DETAIL", "", 380), // todo convert to token
            new MIRBisonRule("WITHIN AGGREGATE", "", 380), // todo convert to token

            new MIRBisonRule("IN RANGE", "IN", 371), // todo convert to token
            new MIRBisonRule("MISSING", "", 260), // todo convert to token
    };

    /**
     * Loaded for tool number 11 unless the language number is 8. The % forms cover three cases: a
     * call shape % <STRING> ( with 333, a concatenation word with 379, and two groups of
     * current-date words that use 336 and 340.
     */
    MIRBisonRule[] datastageSqlBisonRules = {
            new MIRBisonRule("?", "", 333), // todo convert to token
            new MIRBisonRule(": <INT>", "", 333), // todo convert to token
            new MIRBisonRule("RANGE (", "RANGE", 333), // todo convert to token
            new MIRBisonRule(";", "", 270), // todo convert to token
            new MIRBisonRule("% <STRING> (", "", 333), // todo convert to token
            new MIRBisonRule("% CONCAT", "", 379), // todo convert to token

            new MIRBisonRule("% {CURRENTDATEIN|CURRENTDATETIMEIN|CURRENTTIMEIN}", "", 336), // todo convert to token
            new MIRBisonRule("% {CURRENTDATEOUT|CURRENTDATETIMEOUT|CURRENTTIMEOUT}", "", 340), // todo convert to token

    };

    /**
     * Loaded for tool number 10. DEFAULT gives DEFAULT with 333, while sqlFullBisonRules gives it
     * 326. AND, NOT and OR repeat the numbers 367, 368 and 366 with empty replacements. For
     * language 9, which gets no base table, this array is their only source.
     */
    MIRBisonRule[] informaticaBisonRules = {
            new MIRBisonRule("DEFAULT", "DEFAULT", 333), // todo convert to token
            new MIRBisonRule(": <STRING>", "", 333), // todo convert to token

            new MIRBisonRule(";", "", 270), // todo convert to token
            new MIRBisonRule("AND", "", 367),
            new MIRBisonRule("NOT", "", 368),
            new MIRBisonRule("OR", "", 366),
    };

    /**
     * Loaded only when the tool number is 10 and the language number is not 9. { maps to EXISTS (
     * SELECT <INT> FROM and } maps to ). Each side carries one parenthesis, so a matched brace
     * pair yields a balanced subquery shape.
     */
    MIRFlexRule[] informaticaFlexRules = {
            new MIRFlexRule("{", "EXISTS ( SELECT <INT> FROM"), // todo convert to token
            new MIRFlexRule("}", ")")
    };
    /**
     * Loaded for tool number 14. : and @ both take 46, a value below 256 that getBisonCode returns
     * unchanged. & <STRING> and & <STRING> & both take 260, so the closing & is optional in the
     * accepted shapes.
     */
    MIRBisonRule[] microStrategyBisonRules = {
            new MIRBisonRule(":", "", 46), // todo convert to token
            new MIRBisonRule("@", "", 46), // todo convert to token

            new MIRBisonRule("& <STRING>", "", 260), // todo convert to token
            new MIRBisonRule("& <STRING> &", "", 260), // todo convert to token
    };


    /**
     * Loaded both for language number 14 and for tool number 7. AT takes 44, a value below 256.
     * SPARSE and DENSE share 354 with ALL and DISTINCT from sqlBasicBisonRules.
     */
    MIRBisonRule[] oracleBiBisonRules = {
            // select query rules
            new MIRBisonRule("FOR", "FOR", 320), // todo convert to token
            new MIRBisonRule("SPARSE", "SPARSE", 354), // todo convert to token
            new MIRBisonRule("DENSE", "DENSE", 354), // todo convert to token
            new MIRBisonRule("PROMPTED", "", 260), // supported

            // select  data types
            new MIRBisonRule("AT", "", 44), // supported
    };

    /**
     * Loaded for tool number 15. Each QUALIFY variant wraps a single <STRING> in parentheses and
     * uses ${3}. Counting the words from one, the third word is that <STRING>, and it is the only
     * part kept in the replacement.
     */
    MIRBisonRule[] oracleDiBisonRules = {
            new MIRBisonRule("QUALIFY ( <STRING> )", "${3}", 333), // todo convert to token - direct
            new MIRBisonRule("QUALIFY_DS ( <STRING> )", "${3}", 333), // todo convert to token - direct
            new MIRBisonRule("QUALIFY_SDS ( <STRING> )", "${3}", 333), // todo convert to token - direct
            new MIRBisonRule("QUALIFY_REMOTE ( <STRING> )", "${3}", 333), // todo convert to token - direct

            new MIRBisonRule("DEFAULT", "", 333), // todo convert to token
    };


    /**
     * Loaded for tool number 5. The brace entries take 91 and 93, both below 256 and so returned
     * unchanged by getBisonCode. CALCULATE and & take 262.
     */
    MIRBisonRule[] sqlServerAsBisonRules = {
            new MIRBisonRule("VBA ! <STRING>", "", 333), // todo convert to token - direct / VBA procedure visual basic for aplilications
            new MIRBisonRule("MEMBER", "", 282), // todo convert to token - direct
            new MIRBisonRule("CALCULATE", "", 262), // todo convert to token
            new MIRBisonRule(";", "", 270), // todo convert to token
            new MIRBisonRule("{", "", 91), // todo convert to token
            new MIRBisonRule("}", "", 93), // todo convert to token
            new MIRBisonRule("&", "", 262), // todo convert to token
    };


    /**
     * Loaded for tool number 13 only when the language number is not 9; language 9 gets
     * sqlServerIsToolBisonRules instead.
     */
    MIRBisonRule[] sqlServerIsSqlBisonRules = {
            new MIRBisonRule("?", "", 333), // todo convert to token
    };

    /**
     * Loaded for tool number 13 with language number 9. That language gets no base table, so NULL
     * with 327 and ! with 368 are repeated here. Every DT_ type name takes 341. Where a sized
     * variant exists, such as DT_STR , <INT> , <INT>, it appears as a separate entry beside the
     * bare name.
     */
    MIRBisonRule[] sqlServerIsToolBisonRules = {
            new MIRBisonRule("NULL", "", 327), // supported
            new MIRBisonRule("!", "", 368), // supported

            // types
            new MIRBisonRule("DT_BOOL", "", 341), // todo convert to token

            new MIRBisonRule("DT_BYTES", "", 341), // todo convert to token
            new MIRBisonRule("DT_BYTES , <INT>", "", 341), // todo convert to token

            new MIRBisonRule("DT_CY", "", 341), // todo convert to token
            new MIRBisonRule("DT_DATE", "", 341), // todo convert to token

            new MIRBisonRule("DT_DBDATE", "", 341), // todo convert to token
            new MIRBisonRule("DT_DBTIME", "", 341), // todo convert to token
            new MIRBisonRule("DT_DBTIME2", "", 341), // todo convert to token
            new MIRBisonRule("DT_DBTIMESTAMP", "", 341), // todo convert to token

            new MIRBisonRule("DT_DBTIMESTAMP2", "", 341), // todo convert to token
            new MIRBisonRule("DT_DBTIMESTAMPOFFSET", "", 341), // todo convert to token

            new MIRBisonRule("DT_DECIMAL", "", 341), // todo convert to token
            new MIRBisonRule("DT_DECIMAL , <INT>", "", 341), // todo convert to token

            new MIRBisonRule("DT_FILETIME", "", 341), // todo convert to token
            new MIRBisonRule("DT_GUID", "", 341), // todo convert to token

            new MIRBisonRule("DT_I1", "", 341), // todo convert to token
            new MIRBisonRule("DT_I2", "", 341), // todo convert to token
            new MIRBisonRule("DT_I4", "", 341), // todo convert to token
            new MIRBisonRule("DT_I8", "", 341), // todo convert to token

            new MIRBisonRule("DT_NUMERIC", "", 341), // todo convert to token
            new MIRBisonRule("DT_NUMERIC , <INT> , <INT>", "", 341), // todo convert to token

            new MIRBisonRule("DT_R4", "", 341), // todo convert to token
            new MIRBisonRule("DT_R8", "", 341), // todo convert to token

            new MIRBisonRule("DT_STR", "", 341), // todo convert to token
            new MIRBisonRule("DT_STR , <INT> , <INT>", "", 341), // todo convert to token

            new MIRBisonRule("DT_UI1", "", 341), // todo convert to token
            new MIRBisonRule("DT_UI2", "", 341), // todo convert to token
            new MIRBisonRule("DT_UI4", "", 341), // todo convert to token
            new MIRBisonRule("DT_UI8", "", 341), // todo convert to token

            new MIRBisonRule("DT_WSTR", "", 341), // todo convert to token
            new MIRBisonRule("DT_WSTR , <INT>", "", 341), // todo convert to token

            new MIRBisonRule("DT_IMAGE", "", 341), // todo convert to token
            new MIRBisonRule("DT_NTEXT", "", 341), // todo convert to token
            new MIRBisonRule("DT_TEXT", "", 341), // todo convert to token
            new MIRBisonRule("DT_TEXT , <INT>", "", 341), // todo convert to token

    };

    /**
     * Loaded for tool number 16. < <STRING> . <STRING> > uses ?${4}?. Counting words from one, the
     * fourth is the second <STRING>, so the first name and the brackets are dropped from the
     * replacement. <INT> . takes 337.
     */
    MIRBisonRule[] tableauBisonRules = {
            new MIRBisonRule("IF", "", 361), // todo convert to token
            new MIRBisonRule("ELSEIF", "", 364), // todo convert to token

            new MIRBisonRule("< <STRING> . <STRING> >", "?${4}?", 333), // todo convert to token

            new MIRBisonRule("<INT> .", "", 337), // todo convert to token
    };

    /**
     * The three-argument entries pass 258, one of the two codes getBisonCode maps to 333. The
     * specific {FIXED, {INCLUDE and {EXCLUDE forms come before the bare {, which also yields FIXED
     * (. Either way the opening brace becomes a word plus (, and } becomes ), keeping the
     * parentheses balanced.
     */
    MIRFlexRule[] tableauFlexRules = {
            new MIRFlexRule("{FIXED", "FIXED (", 258),
            new MIRFlexRule("{INCLUDE", "INCLUDE (", 258),
            new MIRFlexRule("{EXCLUDE", "EXCLUDE (", 258),
            new MIRFlexRule("{", "FIXED ("),
            new MIRFlexRule("}", ")"),
    };

    /**
     * Loaded for tool number 17 only with language number 9, after the full SQL stack. LOAD and
     * LOAD DISTINCT give SELECT with 292, and RESIDENT and FROM_FIELD give FROM with 294, which
     * matches sqlFullBisonRules. The compound assignments + =, - =, * = and / = all give = with
     * 379. ( = gives ( with the char literal '(', which Java widens to its int code, below 256.
     * DATE and END take 333 here instead of their base numbers.
     */
    MIRBisonRule[] qlikViewToolBisonRules = {
            new MIRBisonRule("IF", "", 361),
            new MIRBisonRule(";", "", 270),

            new MIRBisonRule("DISTINCTROW", "DISTINCTROW", 354),
            new MIRBisonRule("TOTAL", "", 354),
            new MIRBisonRule("LOAD", "SELECT", 292),
            new MIRBisonRule("LOAD DISTINCT", "SELECT", 292),

            new MIRBisonRule("WHILE", "", 296),

            new MIRBisonRule("FROM_FIELD", "FROM", 294),
            new MIRBisonRule("RESIDENT", "FROM", 294),
            new MIRBisonRule("NULL", "", 260),

            new MIRBisonRule("DATE", "", 333), // function name
            new MIRBisonRule("END", "", 333), // function name

            new MIRBisonRule("TIMESTAMP", "", 260),
            new MIRBisonRule("+ =", "=", 379),
            new MIRBisonRule("- =", "=", 379),
            new MIRBisonRule("* =", "=", 379),
            new MIRBisonRule("/ =", "=", 379),
            new MIRBisonRule("( =", "(", '('),

            new MIRBisonRule("TRUE (", "", 333), // function name
            new MIRBisonRule("FALSE (", "", 333), // function name

            new MIRBisonRule("TIME (", "", 333), // function name
            new MIRBisonRule("$ (", "", 334), // system functions

            new MIRBisonRule("YEAR ( <INT> )", "", 338), // todo confirm
    };

    /**
     * Loaded for tool number 17 with any language number except 9. Its only two entries are the
     * statement separator and the $ ( <STRING> ) shape with 261.
     */
    MIRBisonRule[] qlikViewBisonRules = {
            new MIRBisonRule(";", "", 270),
            new MIRBisonRule("$ ( <STRING> )", "", 261),
    };


    /**
     * Loads rules in a fixed order: generic, then a base set by language, then one dialect set,
     * then one tool set. Whatever ADD_ALL_* does with repeated patterns decides which of the
     * overlapping entries counts. Trace: with language 1 and tool 0, the order is
     * genericBisonRules, sqlBasicBisonRules, sqlFullBisonRules, sqlScriptBisonRules and
     * oracleBisonRules, with no tool table. With language 5 and tool 4, the order is generic,
     * sqlBasic, sqlFull, postgresBisonRules with its flex table, and boWebiBisonRules with its
     * flex table.
     */
    @Override
    protected void loadRules(MIRParserOptions options) {

        // Load generic rules
        ADD_ALL_BISON_RULES(genericBisonRules);

        // for sql based rules
        if (options.getLangType() == 8)
        {
            // Language 8 gets basicBisonRules and basicFlexRules instead of the SQL tables. This
            // is the only flex table the base stage adds.
            ADD_ALL_BISON_RULES(basicBisonRules);
            ADD_ALL_FLEX_RULES(basicFlexRules);
        }
        else if (options.getLangType() == 7)
        {
            // Language 7 gets only javaBisonRules, and no SQL keywords are loaded at this stage.
            ADD_ALL_BISON_RULES(javaBisonRules);
        }
        else if (options.getLangType() != 9)
        {
            // Any language other than 7, 8 and 9 lands here. Language 9 gets nothing from this
            // block, so the tool switch below supplies its base tables for tools 16 and 17.
            ADD_ALL_BISON_RULES(sqlBasicBisonRules);
            // Tool number 7 stops at the basic SQL keywords, so statement words such as SELECT and
            // CREATE come only from the language or tool tables.
            if (options.getToolType() != 7)
            {
                ADD_ALL_BISON_RULES(sqlFullBisonRules);
                // Only tool number 0 gets the standalone ; separator here; other tools rely on any
                // ; entry in their dialect table.
                if (options.getToolType() == 0)
                {
                    ADD_ALL_BISON_RULES(sqlScriptBisonRules);
                }
                // todo find the best way to handle default comma;
            }
        }

        // Load parser specific rules engine
        switch (options.getLangType()) {
            // Language numbers with no case here add no dialect table; these include 7, 8 and 9.
            // The cases are not in numeric order, so check the whole switch before reusing a
            // number.
            case 1:
                ADD_ALL_BISON_RULES(oracleBisonRules);
                break;

            // This case and language 5 are the only languages that add a flex table at this stage.
            case 2:
                ADD_ALL_BISON_RULES(sqlServerBisonRules);
                ADD_ALL_FLEX_RULES(sqlServerFlexRules);
                break;

            case 3:
                ADD_ALL_BISON_RULES(db2BisonRules);
                break;

            case 4:
                ADD_ALL_BISON_RULES(teradataBisonRules);
                break;

            case 5:
                ADD_ALL_BISON_RULES(postgresBisonRules);
                ADD_ALL_FLEX_RULES(postgresFlexRules);
                break;

            // Language 11 adds only bison rules, and its DEFAULT and CALL entries overlap with
            // those already added from sqlFullBisonRules.
            case 11:
                ADD_ALL_BISON_RULES(hiveBisonRules);
                break;

            case 10:
                ADD_ALL_BISON_RULES(mySqlBisonRules);
                break;

            // This array is also the one tool number 7 loads below.
            case 14:
                ADD_ALL_BISON_RULES(oracleBiBisonRules);
                break;

            case 13:
                ADD_ALL_BISON_RULES(vectorWiseBisonRules);
                break;
        }

        // Runs after the language tables. Tool numbers with no case, such as 0, add nothing here,
        // and tool 0 has already received sqlScriptBisonRules above.
        switch (options.getToolType())
        {
            case 4:
                ADD_ALL_BISON_RULES(boWebiBisonRules);
                ADD_ALL_FLEX_RULES(boWebiFlexRules);
                break;
            case 3:
                ADD_ALL_BISON_RULES(boDesignerBisonRules);
                break;
            // Tool 7 also skipped sqlFullBisonRules in the base stage, so for SQL languages it
            // ends up with sqlBasicBisonRules, the dialect table and this array.
            case 7:
                ADD_ALL_BISON_RULES(oracleBiBisonRules);
                break;
            case 2:
                ADD_ALL_BISON_RULES(boReporterBisonRules);
                break;
            case 1:
                ADD_ALL_BISON_RULES(cognosBisonRules);
                break;

            case 14:
                ADD_ALL_BISON_RULES(microStrategyBisonRules);
                break;

            case 11:
                // For language 8 the tool table is left out entirely, and only the generic and
                // basic tables remain.
                if (options.getLangType() != 8) // do not enable sql for QKE
                {
                    ADD_ALL_BISON_RULES(datastageSqlBisonRules);
                }
                break;

            case 16:
                // For language 9 the base stage added nothing, so sqlBasicBisonRules is added here
                // to give this tool SQL keywords. Other languages already have it, or, for 7 and
                // 8, go without it.
                if (options.getLangType() == 9)
                {
                    ADD_ALL_BISON_RULES(sqlBasicBisonRules);
                }
                ADD_ALL_BISON_RULES(tableauBisonRules);
                ADD_ALL_FLEX_RULES(tableauFlexRules);
                break;

            // The bison table is loaded for every language, while the brace flex pair below
            // depends on the language number.
            case 10:
                ADD_ALL_BISON_RULES(informaticaBisonRules);
                // With language 9 the braces are left untouched by flex rules.
                if (options.getLangType() != 9)
                {
                    ADD_ALL_FLEX_RULES(informaticaFlexRules);
                }
                break;

            case 15:
                ADD_ALL_BISON_RULES(oracleDiBisonRules);
                break;

            case 5:
                ADD_ALL_BISON_RULES(sqlServerAsBisonRules);
                break;

            case 13:
                // Tool 13 picks exactly one of its two tables, depending on whether the language
                // number is 9.
                if (options.getLangType() != 9)
                {
                    ADD_ALL_BISON_RULES(sqlServerIsSqlBisonRules);
                }
                else
                {
                    ADD_ALL_BISON_RULES(sqlServerIsToolBisonRules);
                }
                break;

            case 17:
                // Language 9 has no base tables yet, so this branch rebuilds the same SQL stack
                // the base stage gives tool 0 on other languages, in the same order, and then adds
                // qlikViewToolBisonRules on top.
                if (options.getLangType() == 9)
                {
                    ADD_ALL_BISON_RULES(sqlBasicBisonRules);
                    ADD_ALL_BISON_RULES(sqlFullBisonRules);
                    ADD_ALL_BISON_RULES(sqlScriptBisonRules);

                    ADD_ALL_BISON_RULES(qlikViewToolBisonRules);
                }
                else
                {
                    // Other languages already have their base and dialect tables, so only the
                    // two-entry qlikViewBisonRules is added.
                    ADD_ALL_BISON_RULES(qlikViewBisonRules);
                }
                break;
        }
    }

    /**
     * Maps one int code to another: codes below 256 return unchanged, fourteen codes from 256 to
     * 269 have fixed targets, and everything else returns 262. It reads no state, so the same
     * input always gives the same output.
     */
    @Override
    protected int getBisonCode(int tokenCode) {
        // single characters are passed through unchanged
        if (tokenCode < 256)
            return tokenCode;

        // Only 256 through 269 are listed, except 267 and 268, which fall through to the default.
        switch (tokenCode) {
            // For example, 256 returns 263. Note that 263 itself is also listed and maps on to
            // 338, but this method applies only one step.
            case 256:
                return 263;
            // 257 and 258 both return 333. They are the third arguments used in sqlServerFlexRules
            // and tableauFlexRules.
            case 257:
            case 258:
                return 333;
            case 259:
                return 379;
            // 260 returns 335, the same number genericBisonRules gives TRUE and FALSE.
            case 260:
                return 335;
            case 261:
                return 336;
            case 262:
                return 337;
            case 263:
                return 338;
            case 264:
                return 339;
            case 265:
                return 340;
            // 266 returns 270, the number the ; separator entries carry.
            case 266:
                return 270;
            // 269 returns 341, the number every data type entry in the tables carries.
            case 269:
                return 341;
        }
        // The default covers 267, 268 and every code from 270 up. For example, 270 returns 262,
        // and so does 341.
        return 262;
    }

}
