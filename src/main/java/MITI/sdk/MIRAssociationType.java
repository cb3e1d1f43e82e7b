/*
 * Defines a closed set of short association-type codes and three parallel tables that let the
 * inherited MIREnumeration machinery convert between a code, a spaced display label and the
 * constant's own upper-case name. Each public constant holds one code, and items lists all 628 of
 * them in declaration order, where the values rise strictly from 0 to 1110 with many numbers left
 * unused. The labels table holds the display text for each code and cppStrings holds the
 * identifier text, both at the same position as that code in items. Both constructors hand the
 * three tables to the superclass, which keeps the current selection as a position in items; get
 * turns that position back into the code. The static toString, parseString, toCppString and
 * parseCppString methods give the same conversions without an instance by passing the tables to
 * inherited helpers.
 */
package MITI.sdk;

/**
 * Adds no instance fields of its own, so every instance reads the same three static tables.
 * Instances differ only in the inherited index, which selects a position in items, and get treats
 * an index of -1 as holding no code at all.
 */
public class MIRAssociationType extends MIREnumeration {
	/**
	 * Codes begin at 0, and for the first twenty constants, values 0 through 19, each value equals
	 * its position in items. While that run lasts a code and its position look interchangeable,
	 * but they stop matching at ATTRIBUTE__GROUPING further down, so nothing should rely on the
	 * coincidence.
	 */
	static public final short AGGREGATION_RULE__MEASURE = 0;
	/**
	 * This code sits at position 1 in all three tables: items holds 1, labels holds "Aggregation
	 * Rule Cube Dimension Association" and cppStrings holds
	 * "AGGREGATION_RULE__CUBE_DIMENSION_ASSOCIATION". The tables stay in step one entry per
	 * position, and that alignment is what ties a code to its two strings.
	 */
	static public final short AGGREGATION_RULE__CUBE_DIMENSION_ASSOCIATION = 1;
	/**
	 * Names are segments joined by double underscores, sometimes three of them. The constant whose
	 * end segments are swapped, TYPE__ALIAS_TYPE with code 250, has no middle segment. A reverse
	 * name therefore can't be built by swapping the parts of this one; look it up among the
	 * declarations instead.
	 */
	static public final short ALIAS_TYPE__ALIAS_OF__TYPE = 2;
	static public final short ARGUMENT__OPERATION = 3;
	/**
	 * The name with these two segments swapped, TYPE__ARGUMENT, has code 248, which is 244 higher.
	 * The two directions of a pairing need not sit near each other, either in value or in table
	 * position.
	 */
	static public final short ARGUMENT__TYPE = 4;
	static public final short ARGUMENT__PARAMETERIZED__CLASS = 5;
	/**
	 * The name with its segments swapped, ASSOCIATION_ROLE__ASSOCIATION, is code 8, two above this
	 * one, with ASSOCIATION__ASSOCIATED__CLASS at 7 in between. Paired names are not kept adjacent
	 * in this early part of the list.
	 */
	static public final short ASSOCIATION__ASSOCIATION_ROLE = 6;
	static public final short ASSOCIATION__ASSOCIATED__CLASS = 7;
	static public final short ASSOCIATION_ROLE__ASSOCIATION = 8;
	/**
	 * The swapped name FOREIGN_KEY__ASSOCIATION_ROLE is code 121 at position 85, well over a
	 * hundred codes away. Code that walks items by position will meet the two directions far
	 * apart.
	 */
	static public final short ASSOCIATION_ROLE__FOREIGN_KEY = 9;
	static public final short ASSOCIATION_ROLE__ASSOCIATED__CLASS = 10;
	static public final short ASSOCIATION_ROLE__QUALIFIER__ATTRIBUTE = 11;
	static public final short ASSOCIATION_ROLE__GROUPING = 12;
	static public final short ASSOCIATION_ROLE_NAME_MAP__FOREIGN_KEY = 13;
	/**
	 * The swapped form ATTRIBUTE__DESTINATION_OF__ASSOCIATION_ROLE_NAME_MAP, code 16, adds _OF to
	 * the middle segment. This pattern recurs throughout the list: a bare middle word in one
	 * direction and the same word followed by _OF in the other.
	 */
	static public final short ASSOCIATION_ROLE_NAME_MAP__DESTINATION__ATTRIBUTE = 14;
	/**
	 * This constant matches ATTRIBUTE__SOURCE_OF__ASSOCIATION_ROLE_NAME_MAP at 17 in the same way
	 * the DESTINATION pair at 14 and 16 do. Here the bare-middle form has the lower code of the
	 * two.
	 */
	static public final short ASSOCIATION_ROLE_NAME_MAP__SOURCE__ATTRIBUTE = 15;
	static public final short ATTRIBUTE__DESTINATION_OF__ASSOCIATION_ROLE_NAME_MAP = 16;
	static public final short ATTRIBUTE__SOURCE_OF__ASSOCIATION_ROLE_NAME_MAP = 17;
	static public final short ATTRIBUTE__INDEX_MEMBER = 18;
	/**
	 * Value 19 at position 19 is the last place where code and position coincide. Since the values
	 * rise strictly from here on, every later constant has a value larger than its position, and
	 * the difference never shrinks.
	 */
	static public final short ATTRIBUTE__QUALIFIER_OF__ASSOCIATION_ROLE = 19;
	/**
	 * First gap in the numbering: no constant takes 20 or 21, so this code, 22, lands at position
	 * 20. An inherited index of 20 therefore makes get return 22, not 20. Use the inherited
	 * helpers or a search of items to map between a code and its position, and never treat a code
	 * as an array index.
	 */
	static public final short ATTRIBUTE__GROUPING = 22;
	/**
	 * The swapped name GENERALIZATION__DISCRIMINATOR__ATTRIBUTE is code 131. The middle segment
	 * reads DISCRIMINATOR_OF here and DISCRIMINATOR there, following the _OF pattern.
	 */
	static public final short ATTRIBUTE__DISCRIMINATOR_OF__GENERALIZATION = 23;
	static public final short ATTRIBUTE__KEY = 24;
	/**
	 * After ATTRIBUTE__KEY at 24 the numbers jump to 31, leaving 25 through 30 undefined. This
	 * code sits at position 23, so the gap between value and position has grown to 8.
	 */
	static public final short BUSINESS_RULE__TYPE_VALUE = 31;
	static public final short BUSINESS_RULE__MODEL_OBJECT = 32;
	/**
	 * The swapped name STORE_MODEL__BUSINESS_RULE has code 178. Its first segment is STORE_MODEL
	 * rather than a plain MODEL.
	 */
	static public final short BUSINESS_RULE__STORE_MODEL = 33;
	/**
	 * The swapped name FOREIGN_KEY__CANDIDATE_KEY is code 122. Both directions have two segments
	 * and no middle word.
	 */
	static public final short CANDIDATE_KEY__FOREIGN_KEY = 34;
	/**
	 * The swapped name CLASS__PRIMARY__CANDIDATE_KEY is code 43. It uses the bare middle word
	 * PRIMARY, while this name uses PRIMARY_OF.
	 */
	static public final short CANDIDATE_KEY__PRIMARY_OF__CLASS = 35;
	/**
	 * Codes 36 and 37 are skipped, so CLASS__OPERATION is 38 at position 28, an offset of 10
	 * between value and position.
	 */
	static public final short CLASS__OPERATION = 38;
	static public final short CLASS__ARGUMENT = 39;
	/**
	 * Codes 40 and 41 are skipped before this one, which is 42 at position 30. The swapped name
	 * ASSOCIATION_ROLE__ASSOCIATED__CLASS, code 10, carries a middle segment that this one lacks.
	 */
	static public final short CLASS__ASSOCIATION_ROLE = 42;
	static public final short CLASS__PRIMARY__CANDIDATE_KEY = 43;
	static public final short CLASS__REALIZATION = 44;
	/**
	 * This name and CLASS__SUPPLIER_OF__DEPENDENCY below share both end segments. Only the middle
	 * segment, absent here and SUPPLIER_OF there, tells them apart, so a match on end segments
	 * alone would be ambiguous.
	 */
	static public final short CLASS__DEPENDENCY = 45;
	static public final short CLASS__SUPPLIER_OF__DEPENDENCY = 46;
	/**
	 * The swapped name REALIZATION__SPECIFICATION__CLASS has code 225. It follows the bare-word
	 * and _OF pattern with SPECIFICATION.
	 */
	static public final short CLASS__SPECIFICATION_OF__REALIZATION = 47;
	static public final short CLASS__INDEX = 48;
	static public final short CLASS__GROUPING = 49;
	static public final short CLASS__ASSOCIATION = 50;
	static public final short CLASS__CLASS_TYPE = 51;
	/**
	 * Codes 52 and 53 are skipped, so this code, 54, sits at position 40. The swapped name
	 * KEY__ASSOCIATED__CLASS, code 155, carries a middle word that this one lacks.
	 */
	static public final short CLASS__KEY = 54;
	/**
	 * Seven codes, 55 through 61, are skipped before this one, which is 62 at position 41. The
	 * swapped name CLASS__CLASS_TYPE, code 51, has no middle segment, while this name carries
	 * ASSOCIATED.
	 */
	static public final short CLASS_TYPE__ASSOCIATED__CLASS = 62;
	/**
	 * The swapped name CLASSIFIER_MAP__SOURCE__CLASSIFIER is code 70. CLASSIFIER__CLASSIFIER_MAP
	 * at 543 and CLASSIFIER__CONTROL_OF__CLASSIFIER_MAP at 546 share this name's end segments and
	 * differ only in the middle word.
	 */
	static public final short CLASSIFIER__SOURCE_OF__CLASSIFIER_MAP = 63;
	static public final short CLASSIFIER__DESTINATION_OF__CLASSIFIER_MAP = 64;
	static public final short CLASSIFIER__FEATURE = 65;
	static public final short CLASSIFIER__SOURCE_OF__SQL_VIEW_ASSOCIATION = 66;
	/**
	 * The swapped name JOIN_ROLE__CLASSIFIER has code 152. It has no middle segment, while this
	 * one has ASSOCIATED.
	 */
	static public final short CLASSIFIER__ASSOCIATED__JOIN_ROLE = 67;
	static public final short CLASSIFIER_MAP__FEATURE_MAP = 68;
	static public final short CLASSIFIER_MAP__TRANSFORMATION = 69;
	static public final short CLASSIFIER_MAP__SOURCE__CLASSIFIER = 70;
	static public final short CLASSIFIER_MAP__DESTINATION__CLASSIFIER = 71;
	/**
	 * Codes 72 and 73 are skipped, so this code, 74, is at position 51. The swapped name
	 * DERIVED_TYPE__DERIVED_FROM__CONCRETE_TYPE, code 84, adds a middle segment absent here.
	 */
	static public final short CONCRETE_TYPE__DERIVED_TYPE = 74;
	/**
	 * The swapped name FILTER__CUBE is code 120 at position 84, so the two directions are 45
	 * places apart in the tables.
	 */
	static public final short CUBE__FILTER = 75;
	static public final short CUBE__JOIN = 76;
	static public final short CUBE__CUBE_DIMENSION_ASSOCIATION = 77;
	/**
	 * Here the two directions are adjacent: CUBE__CUBE_DIMENSION_ASSOCIATION is 77 and this
	 * swapped form is 78, one apart and at consecutive positions 54 and 55.
	 */
	static public final short CUBE_DIMENSION_ASSOCIATION__CUBE = 78;
	static public final short CUBE_DIMENSION_ASSOCIATION__DIMENSION = 79;
	static public final short CUBE_DIMENSION_ASSOCIATION__HIERARCHY = 80;
	static public final short CUBE_DIMENSION_ASSOCIATION__AGGREGATION_RULE = 81;
	/**
	 * The name CLASS__DEPENDENCY, code 45, has these end segments swapped but no CLIENT_OF middle
	 * word. Only the SUPPLIER direction below has an exact _OF counterpart.
	 */
	static public final short DEPENDENCY__CLIENT__CLASS = 82;
	/**
	 * This matches CLASS__SUPPLIER_OF__DEPENDENCY at code 46 under the bare-word and _OF pattern.
	 * The two sit 37 codes apart.
	 */
	static public final short DEPENDENCY__SUPPLIER__CLASS = 83;
	static public final short DERIVED_TYPE__DERIVED_FROM__CONCRETE_TYPE = 84;
	static public final short DERIVED_TYPE__TYPE_VALUE = 85;
	/**
	 * Codes 86 and 87 are skipped, so this code, 88, is at position 63. The swapped name
	 * DESIGN_PACKAGE__DIAGRAM has code 196.
	 */
	static public final short DIAGRAM__DESIGN_PACKAGE = 88;
	static public final short DIAGRAM__MODEL_ELEMENT = 89;
	static public final short DIAGRAM__PRESENTATION_ELEMENT = 90;
	static public final short DIMENSION__HIERARCHY = 91;
	/**
	 * The swapped name HIERARCHY__DEFAULT_OF__DIMENSION is code 138. DIMENSION__HIERARCHY, one
	 * line up, shares both end segments, and only the DEFAULT middle word tells the two apart.
	 */
	static public final short DIMENSION__DEFAULT__HIERARCHY = 92;
	static public final short DIMENSION__LEVEL = 93;
	static public final short DIMENSION__CUBE_DIMENSION_ASSOCIATION = 94;
	static public final short DIMENSION__JOIN = 95;
	static public final short DIMENSION_ATTRIBUTE__LEVEL_ATTRIBUTE = 96;
	/**
	 * This and the next constant have the same type at both ends. Only the middle word,
	 * DESCRIPTIVE_OF here and DESCRIPTIVE in the next, separates them, so their codes 97 and 98
	 * are the only reliable way to tell them apart.
	 */
	static public final short DIMENSION_ATTRIBUTE__DESCRIPTIVE_OF__DIMENSION_ATTRIBUTE = 97;
	static public final short DIMENSION_ATTRIBUTE__DESCRIPTIVE__DIMENSION_ATTRIBUTE = 98;
	/**
	 * Codes 99 through 101 are skipped, so this code, 102, sits at position 74. The swapped name
	 * NOTE__ELEMENT has code 191.
	 */
	static public final short ELEMENT__NOTE = 102;
	static public final short ELEMENT__PROPERTY_VALUE = 103;
	/**
	 * Eight codes, 104 through 111, are skipped before this one. It is 112 at position 76, so
	 * value and position now differ by 36.
	 */
	static public final short FEATURE__SOURCE_OF__FEATURE_MAP = 112;
	static public final short FEATURE__DESTINATION_OF__FEATURE_MAP = 113;
	static public final short FEATURE__TYPE = 114;
	static public final short FEATURE__CLASSIFIER = 115;
	static public final short FEATURE__SOURCE_OF__SQL_VIEW_ATTRIBUTE = 116;
	static public final short FEATURE_MAP__CLASSIFIER_MAP = 117;
	static public final short FEATURE_MAP__SOURCE__FEATURE = 118;
	/**
	 * This matches FEATURE__DESTINATION_OF__FEATURE_MAP at 113, and FEATURE_MAP__SOURCE__FEATURE
	 * at 118 matches FEATURE__SOURCE_OF__FEATURE_MAP at 112. Each pair is split across these two
	 * small blocks rather than kept adjacent.
	 */
	static public final short FEATURE_MAP__DESTINATION__FEATURE = 119;
	static public final short FILTER__CUBE = 120;
	static public final short FOREIGN_KEY__ASSOCIATION_ROLE = 121;
	static public final short FOREIGN_KEY__CANDIDATE_KEY = 122;
	/**
	 * Code 123 is skipped, so this code, 124, is at position 87. The swapped name
	 * ASSOCIATION_ROLE_NAME_MAP__FOREIGN_KEY has code 13.
	 */
	static public final short FOREIGN_KEY__ASSOCIATION_ROLE_NAME_MAP = 124;
	/**
	 * Codes 125 through 130 are skipped, so this code, 131, sits at position 88. Its _OF
	 * counterpart is ATTRIBUTE__DISCRIMINATOR_OF__GENERALIZATION at 23.
	 */
	static public final short GENERALIZATION__DISCRIMINATOR__ATTRIBUTE = 131;
	static public final short GROUPING__ASSOCIATED__CLASS = 132;
	/**
	 * CHILD here and PARENT on the next line both link GROUPING to GROUPING. Neither has an _OF
	 * form, so the middle word alone gives the direction.
	 */
	static public final short GROUPING__CHILD__GROUPING = 133;
	static public final short GROUPING__PARENT__GROUPING = 134;
	static public final short GROUPING__LEAF__ASSOCIATION_ROLE = 135;
	static public final short GROUPING__LEAF__ATTRIBUTE = 136;
	static public final short HIERARCHY__DIMENSION = 137;
	/**
	 * The bare-word form DIMENSION__DEFAULT__HIERARCHY is code 92. HIERARCHY__DIMENSION, one line
	 * up, shares both ends without the middle word.
	 */
	static public final short HIERARCHY__DEFAULT_OF__DIMENSION = 138;
	static public final short HIERARCHY__HIERARCHY_LEVEL_ASSOCIATION = 139;
	static public final short HIERARCHY__CUBE_DIMENSION_ASSOCIATION = 140;
	static public final short HIERARCHY_LEVEL_ASSOCIATION__HIERARCHY = 141;
	static public final short HIERARCHY_LEVEL_ASSOCIATION__LEVEL = 142;
	/**
	 * The swapped name CLASS__INDEX is code 48. It has no ASSOCIATED middle word.
	 */
	static public final short INDEX__ASSOCIATED__CLASS = 143;
	static public final short INDEX__INDEX_MEMBER = 144;
	static public final short INDEX__KEY = 145;
	static public final short INDEX_MEMBER__ATTRIBUTE = 146;
	static public final short INDEX_MEMBER__INDEX = 147;
	static public final short JOIN__JOIN_ROLE = 148;
	static public final short JOIN__CUBE = 149;
	static public final short JOIN__DIMENSION = 150;
	static public final short JOIN_ROLE__JOIN = 151;
	static public final short JOIN_ROLE__CLASSIFIER = 152;
	/**
	 * The swapped name INDEX__KEY is code 145, eight below this one.
	 */
	static public final short KEY__INDEX = 153;
	/**
	 * Code 154 is skipped, so this code, 155, is at position 111.
	 */
	static public final short KEY__ASSOCIATED__CLASS = 155;
	static public final short KEY__ATTRIBUTE = 156;
	/**
	 * Codes 157 through 160 are skipped, so this code, 161, sits at position 113. The swapped name
	 * DIMENSION__LEVEL has code 93.
	 */
	static public final short LEVEL__DIMENSION = 161;
	static public final short LEVEL__LEVEL_KEY = 162;
	static public final short LEVEL__HIERARCHY_LEVEL_ASSOCIATION = 163;
	static public final short LEVEL_ATTRIBUTE__LEVEL_KEY = 164;
	static public final short LEVEL_ATTRIBUTE__DIMENSION_ATTRIBUTE = 165;
	static public final short LEVEL_KEY__LEVEL = 166;
	static public final short LEVEL_KEY__LEVEL_ATTRIBUTE = 167;
	static public final short MEASURE__AGGREGATION_RULE = 168;
	/**
	 * The swapped name MODEL__METADATA_ORIGIN is code 177, eight codes and four positions further
	 * on.
	 */
	static public final short METADATA_ORIGIN__MODEL = 169;
	/**
	 * Code 170 is skipped, so MODEL__TYPE is 171 at position 122. The swapped name TYPE__MODEL has
	 * code 251.
	 */
	static public final short MODEL__TYPE = 171;
	/**
	 * The tables are ordered by code, not by name. This STORE_MODEL name sits between two MODEL
	 * names because its code, 174, falls between 171 and 175; codes 172 and 173 are skipped.
	 */
	static public final short STORE_MODEL__PHYSICAL_TARGET = 174;
	static public final short MODEL__PROPERTY_ELEMENT_TYPE_SCOPE = 175;
	static public final short MODEL__METADATA_ORIGIN = 177;
	/**
	 * Another STORE_MODEL name placed by code among the MODEL entries. It matches
	 * BUSINESS_RULE__STORE_MODEL at 33.
	 */
	static public final short STORE_MODEL__BUSINESS_RULE = 178;
	/**
	 * Codes 179 and 180 are skipped, so this code, 181, is at position 127. The swapped name
	 * DIAGRAM__MODEL_ELEMENT is code 89.
	 */
	static public final short MODEL_ELEMENT__DIAGRAM = 181;
	/**
	 * Codes 182 through 185 are skipped, so this code, 186, is at position 128. Its swapped name
	 * PRESENTATION_ELEMENT__SUBJECT__MODEL_OBJECT, code 211, has a different middle word (SUBJECT
	 * rather than PRESENTATION), so the middle segments of a pair don't always match.
	 */
	static public final short MODEL_OBJECT__PRESENTATION__PRESENTATION_ELEMENT = 186;
	static public final short MODEL_OBJECT__ASSOCIATED__PHYSICAL_OBJECT = 187;
	/**
	 * Code 188 is skipped, so this code, 189, is at position 130. The swapped name
	 * BUSINESS_RULE__MODEL_OBJECT, code 24, has no middle segment.
	 */
	static public final short MODEL_OBJECT__ASSOCIATED__BUSINESS_RULE = 189;
	/**
	 * The swapped name SYNONYM__MODEL_OBJECT is code 234, 44 codes later.
	 */
	static public final short MODEL_OBJECT__SYNONYM = 190;
	static public final short NOTE__ELEMENT = 191;
	static public final short OPERATION__ARGUMENT = 192;
	static public final short OPERATION__RETURN__TYPE = 193;
	static public final short OPERATION__ASSOCIATED__CLASS = 194;
	static public final short OPERATION__ASSOCIATED__SQL_VIEW_ENTITY = 195;
	/**
	 * Placed by its code, 196, among the OPERATION and PHYSICAL names rather than beside other D
	 * names. The swapped name DIAGRAM__DESIGN_PACKAGE has code 88.
	 */
	static public final short DESIGN_PACKAGE__DIAGRAM = 196;
	/**
	 * Codes 197 through 201 are skipped, so this code, 202, is at position 138. The swapped name
	 * PHYSICAL_TARGET__PHYSICAL_OBJECT is code 208.
	 */
	static public final short PHYSICAL_OBJECT__PHYSICAL_TARGET = 202;
	static public final short PHYSICAL_OBJECT__SOURCE_OF__PHYSICAL_RELATIONSHIP = 203;
	static public final short PHYSICAL_OBJECT__DESTINATION_OF__PHYSICAL_RELATIONSHIP = 204;
	static public final short PHYSICAL_OBJECT__MODEL_OBJECT = 205;
	/**
	 * SOURCE here and DESTINATION on the next line match PHYSICAL_OBJECT__SOURCE_OF and
	 * DESTINATION_OF at 203 and 204 under the bare-word and _OF pattern.
	 */
	static public final short PHYSICAL_RELATIONSHIP__SOURCE__PHYSICAL_OBJECT = 206;
	static public final short PHYSICAL_RELATIONSHIP__DESTINATION__PHYSICAL_OBJECT = 207;
	static public final short PHYSICAL_TARGET__PHYSICAL_OBJECT = 208;
	static public final short PHYSICAL_TARGET__STORE_MODEL = 209;
	static public final short PRESENTATION_ELEMENT__DIAGRAM = 210;
	static public final short PRESENTATION_ELEMENT__SUBJECT__MODEL_OBJECT = 211;
	/**
	 * Codes 212 through 216 are skipped, so this code, 217, sits at position 148. The swapped name
	 * MODEL__PROPERTY_ELEMENT_TYPE_SCOPE is code 175.
	 */
	static public final short PROPERTY_ELEMENT_TYPE_SCOPE__MODEL = 217;
	static public final short PROPERTY_ELEMENT_TYPE_SCOPE__PROPERTY_TYPE = 218;
	static public final short PROPERTY_TYPE__PROPERTY_ELEMENT_TYPE_SCOPE = 220;
	static public final short PROPERTY_TYPE__INSTANCIATED__PROPERTY_VALUE = 221;
	static public final short PROPERTY_VALUE__PROPERTY_TYPE = 222;
	static public final short PROPERTY_VALUE__ELEMENT = 223;
	/**
	 * This name matches CLASS__REALIZATION at 44 with a middle word added. SPECIFICATION on the
	 * next line matches CLASS__SPECIFICATION_OF__REALIZATION at 47.
	 */
	static public final short REALIZATION__REALIZATION__CLASS = 224;
	static public final short REALIZATION__SPECIFICATION__CLASS = 225;
	/**
	 * The label at this position reads "SQL View Association Destination Sql View Entity", which
	 * capitalizes the same abbreviation two ways. Labels are stored text, not derived from the
	 * names.
	 */
	static public final short SQL_VIEW_ASSOCIATION__DESTINATION__SQL_VIEW_ENTITY = 226;
	static public final short SQL_VIEW_ASSOCIATION__SOURCE__CLASSIFIER = 227;
	static public final short SQL_VIEW_ATTRIBUTE__SOURCE__FEATURE = 228;
	static public final short SQL_VIEW_ENTITY__DESTINATION_OF__SQL_VIEW_ASSOCIATION = 229;
	static public final short SQL_VIEW_ENTITY__OPERATION = 230;
	/**
	 * Codes 231 through 233 are skipped, so this code, 234, is at position 161.
	 */
	static public final short SYNONYM__MODEL_OBJECT = 234;
	/**
	 * Code 235 is skipped, so this code, 236, is at position 162. The swapped name
	 * CLASSIFIER_MAP__TRANSFORMATION is code 69.
	 */
	static public final short TRANSFORMATION__CLASSIFIER_MAP = 236;
	/**
	 * Eleven codes, 237 through 247, are skipped before this one, the widest gap so far. It is 248
	 * at position 163.
	 */
	static public final short TYPE__ARGUMENT = 248;
	static public final short TYPE__OPERATION = 249;
	static public final short TYPE__ALIAS_TYPE = 250;
	static public final short TYPE__MODEL = 251;
	static public final short TYPE__FEATURE = 252;
	/**
	 * Codes 253 through 255 are skipped, so this code, 256, is at position 168. The swapped name
	 * DERIVED_TYPE__TYPE_VALUE has code 85.
	 */
	static public final short TYPE_VALUE__DERIVED_TYPE = 256;
	static public final short TYPE_VALUE__BUSINESS_RULE = 257;
	/**
	 * Codes 258 through 267 are skipped, so this code, 268, sits at position 170. Up to here the
	 * names climb roughly alphabetically along with their codes; from here on the order by code no
	 * longer tracks the names, so a search by name has to scan rather than rely on sort order.
	 */
	static public final short PARSER_NODE__CONDITION__EXPRESSION_NODE = 268;
	static public final short BRANCHING_NODE__EXPRESSION_NODE = 269;
	/**
	 * The swapped name EXPRESSION__CLASSIFIER_MAP is code 287, seventeen codes on.
	 */
	static public final short CLASSIFIER_MAP__EXPRESSION = 270;
	/**
	 * Code 271 is skipped, so this code, 272, is at position 173.
	 */
	static public final short DELIMITER_NODE__EXPRESSION_NODE = 272;
	static public final short DIAGRAM__DEFAULT_OF__DESIGN_PACKAGE = 273;
	/**
	 * This and DRILL_PATH_LEVEL_ASSOCIATION__DRILL_PATH are swapped forms. Codes 275 through 277
	 * fall between them unused, so they are 274 and 278 but at adjacent positions 175 and 176.
	 */
	static public final short DRILL_PATH__DRILL_PATH_LEVEL_ASSOCIATION = 274;
	static public final short DRILL_PATH_LEVEL_ASSOCIATION__DRILL_PATH = 278;
	static public final short TRANSFORMATION_TASK_MODEL__TRANSFORMATION = 279;
	static public final short TYPE__EXPRESSION_NODE = 280;
	/**
	 * The swapped name ELEMENT_NAME_PART__REFERENCED__ELEMENT, code 283, uses REFERENCED where
	 * this one uses REFERENCED_BY. This is a second suffix pattern alongside _OF.
	 */
	static public final short ELEMENT__REFERENCED_BY__ELEMENT_NAME_PART = 281;
	static public final short ELEMENT_NAME_PART__ELEMENT_NODE = 282;
	static public final short ELEMENT_NAME_PART__REFERENCED__ELEMENT = 283;
	static public final short ELEMENT_NODE__ELEMENT = 284;
	static public final short ELEMENT_NODE__ELEMENT_NAME_PART = 285;
	/**
	 * The swapped name STATEMENT_NODE__EXPRESSION is code 324.
	 */
	static public final short EXPRESSION__STATEMENT_NODE = 286;
	static public final short EXPRESSION__CLASSIFIER_MAP = 287;
	static public final short EXPRESSION__FEATURE_MAP = 288;
	static public final short EXPRESSION_NODE__TYPE = 289;
	static public final short EXPRESSION_NODE__OPERATION_NODE = 290;
	static public final short EXPRESSION_NODE__PREDICATE_NODE = 291;
	/**
	 * LEFT_OF here and RIGHT_OF on the next line match OPERATOR_NODE__LEFT__EXPRESSION_NODE and
	 * __RIGHT__ at 307 and 308.
	 */
	static public final short EXPRESSION_NODE__LEFT_OF__OPERATOR_NODE = 292;
	static public final short EXPRESSION_NODE__RIGHT_OF__OPERATOR_NODE = 293;
	static public final short EXPRESSION_NODE__CONDITION_OF__PARSER_NODE = 294;
	static public final short EXPRESSION_NODE__BRANCHING_NODE = 295;
	static public final short EXPRESSION_NODE__DELIMITER_NODE = 296;
	static public final short EXPRESSION_NODE__STATEMENT_NODE = 297;
	/**
	 * PREVIOUS here and NEXT on the next line both link EXPRESSION_NODE to itself. Only the middle
	 * word distinguishes them, and neither has an _OF form.
	 */
	static public final short EXPRESSION_NODE__PREVIOUS__EXPRESSION_NODE = 298;
	static public final short EXPRESSION_NODE__NEXT__EXPRESSION_NODE = 299;
	static public final short FEATURE_MAP__EXPRESSION = 300;
	static public final short LEVEL__DRILL_PATH_LEVEL_ASSOCIATION = 301;
	/**
	 * Code 302 is skipped, so this code, 303, is at position 200. The swapped name
	 * ELEMENT_NODE__ELEMENT has code 284.
	 */
	static public final short ELEMENT__ELEMENT_NODE = 303;
	static public final short OPERATION__OPERATION_NODE = 304;
	static public final short OPERATION_NODE__OPERATION = 305;
	static public final short OPERATION_NODE__EXPRESSION_NODE = 306;
	static public final short OPERATOR_NODE__LEFT__EXPRESSION_NODE = 307;
	static public final short OPERATOR_NODE__RIGHT__EXPRESSION_NODE = 308;
	/**
	 * The _OF form DIAGRAM__DEFAULT_OF__DESIGN_PACKAGE is code 273. The plain pair
	 * DESIGN_PACKAGE__DIAGRAM and DIAGRAM__DESIGN_PACKAGE shares these ends without the DEFAULT
	 * word.
	 */
	static public final short DESIGN_PACKAGE__DEFAULT__DIAGRAM = 309;
	/**
	 * Codes 310 and 311 are skipped, so this code, 312, is at position 207.
	 */
	static public final short PREDICATE__PREDICATE_NODE = 312;
	static public final short PREDICATE_NODE__EXPRESSION_NODE = 313;
	static public final short PREDICATE_NODE__PREDICATE = 314;
	/**
	 * Codes 316 and 318 are left out around the next two constants, so 315, 317 and 319 sit at
	 * consecutive positions 210, 211 and 212.
	 */
	static public final short REPORT__REPORT_ITEM = 315;
	static public final short FEATURE__REPORT_FIELD = 317;
	static public final short REPORT_FIELD__FEATURE = 319;
	static public final short REPORT_ITEM__REPORT = 320;
	/**
	 * PARENT here and CHILD on the next line both link REPORT_ITEM to itself. Their codes, 321 and
	 * 322, are the only way to tell the two directions apart.
	 */
	static public final short REPORT_ITEM__PARENT__REPORT_ITEM = 321;
	static public final short REPORT_ITEM__CHILD__REPORT_ITEM = 322;
	static public final short STATEMENT_NODE__EXPRESSION_NODE = 323;
	static public final short STATEMENT_NODE__EXPRESSION = 324;
	static public final short TRANSFORMATION__TRANSFORMATION_TASK_MODEL = 325;
	/**
	 * Codes 326 through 331 are skipped, so this code, 332, is at position 219.
	 */
	static public final short DRILL_PATH_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION = 332;
	static public final short DRILL_PATH_LEVEL_ASSOCIATION__LEVEL = 333;
	static public final short HIERARCHY_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION = 334;
	/**
	 * The two LEVEL names here and the two LEVEL_ASSOCIATION names that follow are swapped forms
	 * of each other. They are listed as two blocks, 335 and 336 then 337 and 338, rather than
	 * interleaved.
	 */
	static public final short LEVEL__PARENT_OF__LEVEL_ASSOCIATION = 335;
	static public final short LEVEL__CHILD_OF__LEVEL_ASSOCIATION = 336;
	static public final short LEVEL_ASSOCIATION__PARENT__LEVEL = 337;
	static public final short LEVEL_ASSOCIATION__CHILD__LEVEL = 338;
	static public final short LEVEL_ASSOCIATION__HIERARCHY_LEVEL_ASSOCIATION = 339;
	static public final short LEVEL_ASSOCIATION__DRILL_PATH_LEVEL_ASSOCIATION = 340;
	/**
	 * Twelve codes, 341 through 352, are skipped before this one, which is 353 at position 228.
	 * Its REFERENCED_BY counterpart follows at 354.
	 */
	static public final short STATEMENT_NODE__REFERENCED__EXPRESSION_NODE = 353;
	static public final short EXPRESSION_NODE__REFERENCED_BY__STATEMENT_NODE = 354;
	/**
	 * From here the TOP and BOTTOM names come in consecutive pairs: the bare-word form first, then
	 * its _OF form one code higher, as with 355 and 356.
	 */
	static public final short HIERARCHY__TOP__HIERARCHY_LEVEL_ASSOCIATION = 355;
	static public final short HIERARCHY_LEVEL_ASSOCIATION__TOP_OF__HIERARCHY = 356;
	static public final short HIERARCHY__BOTTOM__HIERARCHY_LEVEL_ASSOCIATION = 357;
	static public final short HIERARCHY_LEVEL_ASSOCIATION__BOTTOM_OF__HIERARCHY = 358;
	static public final short DRILL_PATH__TOP__DRILL_PATH_LEVEL_ASSOCIATION = 359;
	static public final short DRILL_PATH_LEVEL_ASSOCIATION__TOP_OF__DRILL_PATH = 360;
	static public final short DRILL_PATH__BOTTOM__DRILL_PATH_LEVEL_ASSOCIATION = 361;
	static public final short DRILL_PATH_LEVEL_ASSOCIATION__BOTTOM_OF__DRILL_PATH = 362;
	/**
	 * Codes 363 and 364 are skipped, so this code, 365, is at position 238. Its _OF form follows
	 * at 366.
	 */
	static public final short LEVEL__DEFAULT__LEVEL_ATTRIBUTE = 365;
	static public final short LEVEL_ATTRIBUTE__DEFAULT_OF__LEVEL = 366;
	static public final short REPORT_ITEM__REFERENCED__REPORT_ITEM = 367;
	static public final short REPORT_ITEM__REFERENCED_BY__REPORT_ITEM = 368;
	/**
	 * Codes 369 and 370 are skipped, so this code, 371, is at position 242. Its swapped name
	 * CLASSIFIER__REPORT is the very next code.
	 */
	static public final short REPORT__CLASSIFIER = 371;
	static public final short CLASSIFIER__REPORT = 372;
	static public final short REPORT_ITEM__CONDITION = 373;
	static public final short CONDITION__REPORT_ITEM = 374;
	/**
	 * As with the MODEL_OBJECT and PRESENTATION_ELEMENT pair, the two directions here use
	 * different middle words, PRESENTATION and SUBJECT. They still sit at consecutive codes, 375
	 * and 376.
	 */
	static public final short NOTE__PRESENTATION__SHAPE = 375;
	static public final short SHAPE__SUBJECT__NOTE = 376;
	static public final short JOIN_GROUP__JOIN = 377;
	static public final short JOIN__JOIN_GROUP = 378;
	static public final short PROPERTY_TYPE__TYPE_VALUE = 379;
	static public final short TYPE_VALUE__PROPERTY_TYPE = 380;
	/**
	 * Two pairs are interleaved here: SEQUENCE__IDENTITY at 381 matches IDENTITY__SEQUENCE at 383,
	 * and DERIVED_TYPE__IDENTITY at 382 matches IDENTITY__DERIVED_TYPE at 384.
	 */
	static public final short SEQUENCE__IDENTITY = 381;
	static public final short DERIVED_TYPE__IDENTITY = 382;
	static public final short IDENTITY__SEQUENCE = 383;
	static public final short IDENTITY__DERIVED_TYPE = 384;
	/**
	 * SUPERTYPE and SUBTYPE here match the SUPERTYPE_OF and SUBTYPE_OF names at 387 and 388. Each
	 * direction is kept as a block of two.
	 */
	static public final short GENERALIZATION__SUPERTYPE__GENERALIZATION_ROLE = 385;
	static public final short GENERALIZATION__SUBTYPE__GENERALIZATION_ROLE = 386;
	static public final short GENERALIZATION_ROLE__SUPERTYPE_OF__GENERALIZATION = 387;
	static public final short GENERALIZATION_ROLE__SUBTYPE_OF__GENERALIZATION = 388;
	static public final short GENERALIZATION_ROLE__ASSOCIATED__CLASS = 389;
	static public final short GENERALIZATION_ROLE__FOREIGN_KEY = 390;
	/**
	 * The swapped name GENERALIZATION_ROLE__ASSOCIATED__CLASS is code 389.
	 * FOREIGN_KEY__GENERALIZATION_ROLE on the next line likewise matches
	 * GENERALIZATION_ROLE__FOREIGN_KEY at 390.
	 */
	static public final short CLASS__GENERALIZATION_ROLE = 391;
	static public final short FOREIGN_KEY__GENERALIZATION_ROLE = 392;
	/**
	 * Codes 393 and 394 are skipped, so this code, 395, is at position 264. Its swapped form
	 * follows at 396.
	 */
	static public final short CONTENT__VERSION = 395;
	static public final short VERSION__CONTENT = 396;
	/**
	 * Codes 397 and 398 are skipped, so this code, 399, is at position 266.
	 */
	static public final short FILE_ATTACHMENT__VERSION = 399;
	static public final short VERSION__FILE_ATTACHMENT = 400;
	/**
	 * Twenty-eight codes, 401 through 428, are skipped before this one. It is 429 at position 268,
	 * so value and position now differ by 161.
	 */
	static public final short REPOSITORY__USER_GROUP = 429;
	static public final short USER_GROUP__REPOSITORY = 430;
	static public final short REPOSITORY__SCHEDULED_EVENT = 431;
	static public final short SCHEDULED_EVENT__REPOSITORY = 432;
	/**
	 * Codes 433 through 450 are skipped, so this code, 451, sits at position 272.
	 */
	static public final short REPOSITORY__USER = 451;
	static public final short USER__REPOSITORY = 452;
	static public final short USER_GROUP__USER = 453;
	static public final short USER__USER_GROUP = 454;
	/**
	 * Its _OF form CONFIGURATION_CONTENT__DEFAULT_OF__USER_GROUP follows at 456. The plain pair
	 * REPOSITORY and USER_GROUP uses no middle word.
	 */
	static public final short USER_GROUP__DEFAULT__CONFIGURATION_CONTENT = 455;
	static public final short CONFIGURATION_CONTENT__DEFAULT_OF__USER_GROUP = 456;
	/**
	 * Codes 457 through 470 are skipped, so this code, 471, is at position 278. Its counterpart on
	 * the next line uses a longer middle word rather than the _OF form.
	 */
	static public final short SCHEDULED_EVENT__MAIN_OBJECT__FOLDER_CONTENT = 471;
	static public final short FOLDER_CONTENT__SCHEDULED_EVENT_FOR__SCHEDULED_EVENT = 472;
	/**
	 * Codes 473 through 482 are skipped, so this code, 483, is at position 280.
	 */
	static public final short REPOSITORY__INTEGRATION_SERVER = 483;
	static public final short INTEGRATION_SERVER__REPOSITORY = 484;
	static public final short REPOSITORY__DEFAULT__INTEGRATION_SERVER = 485;
	static public final short INTEGRATION_SERVER__DEFAULT_OF__REPOSITORY = 486;
	/**
	 * The widest gap in the list ends here: 52 codes, 487 through 538, are undefined. This code,
	 * 539, sits at position 284, so value and position now differ by 255.
	 */
	static public final short ELEMENT__REFERENCED_BY__OPERATION_NODE = 539;
	static public final short OPERATION_NODE__REFERENCED__ELEMENT = 540;
	static public final short TRANSFORMATION_TASK_MODEL__CLASSIFIER_MAP = 541;
	static public final short CLASSIFIER_MAP__TRANSFORMATION_TASK_MODEL = 542;
	/**
	 * This, CLASSIFIER__SOURCE_OF__CLASSIFIER_MAP at 63,
	 * CLASSIFIER__DESTINATION_OF__CLASSIFIER_MAP at 64 and CLASSIFIER__CONTROL_OF__CLASSIFIER_MAP
	 * at 546 share both end segments. Only the middle word, or its absence, separates the four.
	 */
	static public final short CLASSIFIER__CLASSIFIER_MAP = 543;
	static public final short CLASSIFIER_MAP__CLASSIFIER = 544;
	static public final short CLASSIFIER_MAP__CONTROL__CLASSIFIER = 545;
	static public final short CLASSIFIER__CONTROL_OF__CLASSIFIER_MAP = 546;
	static public final short FEATURE_MAP__CONTROL__FEATURE = 547;
	static public final short FEATURE__CONTROL_OF__FEATURE_MAP = 548;
	/**
	 * The bare RESULT form is 549 and its RESULT_OF form is 550.
	 * STORED_PROCEDURE__PARAMETERS__DATA_SET at 1110 shares these ends with a different middle
	 * word.
	 */
	static public final short STORED_PROCEDURE__RESULT__DATA_SET = 549;
	static public final short DATA_SET__RESULT_OF__STORED_PROCEDURE = 550;
	static public final short CONCEPTUAL_DOMAIN__DERIVED_TYPE = 551;
	static public final short DERIVED_TYPE__CONCEPTUAL_DOMAIN = 552;
	static public final short CONCEPTUAL_DOMAIN__REPRESENTED__TERM = 553;
	static public final short TERM__REPRESENTED_BY__CONCEPTUAL_DOMAIN = 554;
	/**
	 * Four names here link CONCEPTUAL_DOMAIN to itself: MEMBER, COMPOSITE, SUPERTYPE and SUBTYPE,
	 * codes 555 to 558. None has an _OF form, so the middle word alone separates them.
	 */
	static public final short CONCEPTUAL_DOMAIN__MEMBER__CONCEPTUAL_DOMAIN = 555;
	static public final short CONCEPTUAL_DOMAIN__COMPOSITE__CONCEPTUAL_DOMAIN = 556;
	static public final short CONCEPTUAL_DOMAIN__SUPERTYPE__CONCEPTUAL_DOMAIN = 557;
	static public final short CONCEPTUAL_DOMAIN__SUBTYPE__CONCEPTUAL_DOMAIN = 558;
	/**
	 * From here the GLOSSARY, SYNONYM_GROUP and TERM names come mostly in consecutive pairs of a
	 * name and its swapped form, 559 with 560 and so on.
	 */
	static public final short GLOSSARY_MODEL__SYNONYM_GROUP = 559;
	static public final short SYNONYM_GROUP__GLOSSARY_MODEL = 560;
	static public final short GLOSSARY_MODEL__TERM_RELATIONSHIP = 561;
	static public final short TERM_RELATIONSHIP__GLOSSARY_MODEL = 562;
	static public final short SYNONYM_GROUP__TERM = 563;
	static public final short TERM__SYNONYM_GROUP = 564;
	static public final short SYNONYM_GROUP__PREFERRED__TERM = 565;
	static public final short TERM__PREFERRED_BY__SYNONYM_GROUP = 566;
	/**
	 * REPLACED here and REPLACED_BY on the next line both link TERM to itself, a REFERENCED and
	 * REFERENCED_BY style pair at 567 and 568.
	 */
	static public final short TERM__REPLACED__TERM = 567;
	static public final short TERM__REPLACED_BY__TERM = 568;
	static public final short TERM_RELATIONSHIP__SOURCE__TERM = 569;
	static public final short TERM__SOURCE_OF__TERM_RELATIONSHIP = 570;
	static public final short TERM_RELATIONSHIP__DESTINATION__TERM = 571;
	static public final short TERM__DESTINATION_OF__TERM_RELATIONSHIP = 572;
	/**
	 * The swapped name CONNECTION_DATA_ATTRIBUTE__CONTROL_OF__SUMMARY_MAP is the next code, 574. A
	 * third direction of the same ends, DATA_CONTROL, appears at 1016 and 1017.
	 */
	static public final short SUMMARY_MAP__CONTROL__CONNECTION_DATA_ATTRIBUTE = 573;
	static public final short CONNECTION_DATA_ATTRIBUTE__CONTROL_OF__SUMMARY_MAP = 574;
	static public final short ELEMENT_MAP__SUPPLIER__ELEMENT = 575;
	static public final short ELEMENT__SUPPLIER_OF__ELEMENT_MAP = 576;
	static public final short ELEMENT_MAP__CLIENT__ELEMENT = 577;
	static public final short ELEMENT__CLIENT_OF__ELEMENT_MAP = 578;
	static public final short TERM__TYPE_VALUE = 579;
	static public final short TYPE_VALUE__TERM = 580;
	/**
	 * This name and MODEL_USER__GLOSSARY_MODEL are 581 and 582. The STEWARD names that follow use
	 * bare STEWARD against STEWARD_OF in the same paired way.
	 */
	static public final short GLOSSARY_MODEL__MODEL_USER = 581;
	static public final short MODEL_USER__GLOSSARY_MODEL = 582;
	static public final short CATEGORY__STEWARD__MODEL_USER = 583;
	static public final short MODEL_USER__STEWARD_OF__CATEGORY = 584;
	static public final short CONCEPTUAL_DOMAIN__STEWARD__MODEL_USER = 585;
	static public final short MODEL_USER__STEWARD_OF__CONCEPTUAL_DOMAIN = 586;
	static public final short TERM__STEWARD__MODEL_USER = 587;
	static public final short MODEL_USER__STEWARD_OF__TERM = 588;
	static public final short NOTE__CREATED_BY__MODEL_USER = 589;
	static public final short MODEL_USER__CREATED__NOTE = 590;
	/**
	 * USER__MODEL_USER at 591 and MODEL_USER__USER at 592 are swapped forms with no middle word.
	 */
	static public final short USER__MODEL_USER = 591;
	static public final short MODEL_USER__USER = 592;
	/**
	 * Codes 593 and 594 are skipped, so this code, 595, is at position 338.
	 */
	static public final short NAMESPACE__NAMESPACE_ELEMENT = 595;
	static public final short NAMESPACE_ELEMENT__NAMESPACE = 596;
	/**
	 * The swapped name NAMESPACE_ELEMENT__IMPORTED_BY__PACKAGE, code 598, uses the IMPORTED and
	 * IMPORTED_BY pattern.
	 */
	static public final short PACKAGE__IMPORTED__NAMESPACE_ELEMENT = 597;
	static public final short NAMESPACE_ELEMENT__IMPORTED_BY__PACKAGE = 598;
	/**
	 * Thirty-four codes, 599 through 632, are skipped before this one. It is 633 at position 342.
	 */
	static public final short CONNECTION_PACKAGE__CLASSIFIER = 633;
	static public final short CLASSIFIER__CONNECTION_PACKAGE = 634;
	/**
	 * Codes 635 through 638 are skipped, so this code, 639, is at position 344. The
	 * AGGREGATION_TRANSFORMATION names come as INPUT, OUTPUT and VARIABLE, each followed one code
	 * later by its TRANSFORMATION_DATA_SET _OF form.
	 */
	static public final short AGGREGATION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 639;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__AGGREGATION_TRANSFORMATION = 640;
	static public final short AGGREGATION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 641;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__AGGREGATION_TRANSFORMATION = 642;
	static public final short AGGREGATION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET = 643;
	static public final short TRANSFORMATION_DATA_SET__VARIABLE_OF__AGGREGATION_TRANSFORMATION = 644;
	/**
	 * This name and its swapped form are 645 and 646. They have no middle word, unlike the INPUT
	 * and OUTPUT pairs around them.
	 */
	static public final short CONNECTED_TRANSFORMATION__CONNECTION_DATA_SET = 645;
	static public final short CONNECTION_DATA_SET__CONNECTED_TRANSFORMATION = 646;
	/**
	 * The CUSTOM_TRANSFORMATION INPUT pair is 647 and 648, but its OUTPUT pair is 669 and 670.
	 * Names of one family are not kept together in the tables.
	 */
	static public final short CUSTOM_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 647;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__CUSTOM_TRANSFORMATION = 648;
	/**
	 * Codes 649 through 654 are skipped, so this code, 655, is at position 354.
	 */
	static public final short WRITER_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 655;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__WRITER_TRANSFORMATION = 656;
	/**
	 * Codes 657 through 668 are skipped, so this code, 669, is at position 356.
	 */
	static public final short CUSTOM_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 669;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__CUSTOM_TRANSFORMATION = 670;
	/**
	 * The UNION_TRANSFORMATION OUTPUT pair is 675 and 676, while its INPUT pair comes much later
	 * at 763 and 764.
	 */
	static public final short UNION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 675;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__UNION_TRANSFORMATION = 676;
	/**
	 * In this pair the _OF form comes first, 679, and the bare SOURCE form second, 680; the
	 * DESTINATION pair below does the same with 683 and 684. Don't assume the bare-word form holds
	 * the lower code.
	 */
	static public final short CONNECTION_DATA_ATTRIBUTE__SOURCE_OF__SUMMARY_MAP = 679;
	static public final short SUMMARY_MAP__SOURCE__CONNECTION_DATA_ATTRIBUTE = 680;
	static public final short CONNECTION_DATA_ATTRIBUTE__DESTINATION_OF__SUMMARY_MAP = 683;
	static public final short SUMMARY_MAP__DESTINATION__CONNECTION_DATA_ATTRIBUTE = 684;
	/**
	 * Codes 685 and 686 are skipped, so this code, 687, is at position 364. The
	 * EXPRESSION_TRANSFORMATION names repeat the INPUT, OUTPUT and VARIABLE triple used for
	 * AGGREGATION_TRANSFORMATION.
	 */
	static public final short EXPRESSION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 687;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__EXPRESSION_TRANSFORMATION = 688;
	static public final short EXPRESSION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 689;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__EXPRESSION_TRANSFORMATION = 690;
	static public final short EXPRESSION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET = 691;
	static public final short TRANSFORMATION_DATA_SET__VARIABLE_OF__EXPRESSION_TRANSFORMATION = 692;
	static public final short FILTERING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 693;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__FILTERING_TRANSFORMATION = 694;
	static public final short FILTERING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 695;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__FILTERING_TRANSFORMATION = 696;
	static public final short GENERIC_CONNECTED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 697;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_CONNECTED_TRANSFORMATION = 698;
	static public final short GENERIC_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 699;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_TRANSFORMATION = 700;
	/**
	 * LEFT at 701 and RIGHT at 705 bracket the OUTPUT pair at 703 and 704. Each has its _OF form
	 * one code higher.
	 */
	static public final short JOIN_TRANSFORMATION__LEFT__TRANSFORMATION_DATA_SET = 701;
	static public final short TRANSFORMATION_DATA_SET__LEFT_OF__JOIN_TRANSFORMATION = 702;
	static public final short JOIN_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 703;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__JOIN_TRANSFORMATION = 704;
	static public final short JOIN_TRANSFORMATION__RIGHT__TRANSFORMATION_DATA_SET = 705;
	static public final short TRANSFORMATION_DATA_SET__RIGHT_OF__JOIN_TRANSFORMATION = 706;
	/**
	 * The LOOKUP_TRANSFORMATION names use CONTROL, DATA and OUTPUT middle words rather than INPUT,
	 * paired with their _OF forms from 707 to 712.
	 */
	static public final short LOOKUP_TRANSFORMATION__CONTROL__TRANSFORMATION_DATA_SET = 707;
	static public final short TRANSFORMATION_DATA_SET__CONTROL_OF__LOOKUP_TRANSFORMATION = 708;
	static public final short LOOKUP_TRANSFORMATION__DATA__TRANSFORMATION_DATA_SET = 709;
	static public final short TRANSFORMATION_DATA_SET__DATA_OF__LOOKUP_TRANSFORMATION = 710;
	static public final short LOOKUP_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 711;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__LOOKUP_TRANSFORMATION = 712;
	/**
	 * Twenty codes, 713 through 732, are skipped, so this code, 733, is at position 390.
	 */
	static public final short MAPPING_MODEL__DESTINATION__STORE_CONNECTION = 733;
	static public final short STORE_CONNECTION__DESTINATION_OF__MAPPING_MODEL = 734;
	static public final short MAPPING_MODEL__SOURCE__STORE_CONNECTION = 735;
	static public final short STORE_CONNECTION__SOURCE_OF__MAPPING_MODEL = 736;
	/**
	 * Codes 737 through 740 are skipped, so this code, 741, sits at position 394.
	 */
	static public final short READER_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 741;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__READER_TRANSFORMATION = 742;
	static public final short SEQUENCE_GENERATOR_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 743;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__SEQUENCE_GENERATOR_TRANSFORMATION = 744;
	static public final short SORTING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 745;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__SORTING_TRANSFORMATION = 746;
	static public final short SORTING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 747;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__SORTING_TRANSFORMATION = 748;
	/**
	 * This name and TRANSFORMATION_DATA_SET__ERROR_OF__TRANSFORMATION at 750 pair ERROR with
	 * ERROR_OF in the usual way.
	 */
	static public final short TRANSFORMATION__ERROR__TRANSFORMATION_DATA_SET = 749;
	static public final short TRANSFORMATION_DATA_SET__ERROR_OF__TRANSFORMATION = 750;
	static public final short TRANSFORMATION_TASK_CALL_TRANSFORMATION__INPUT__CONNECTION_DATA_SET = 751;
	static public final short CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION = 752;
	static public final short TRANSFORMATION_TASK_CALL_TRANSFORMATION__OUTPUT__CONNECTION_DATA_SET = 753;
	static public final short CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION = 754;
	/**
	 * The constant after this one is 757, so no code here takes 756.
	 */
	static public final short TRANSFORMATION_TASK_CALL_TRANSFORMATION__VARIABLE__CONNECTION_DATA_SET = 755;
	/**
	 * TRANSFORMATION_TASK_MODEL repeats the INPUT, OUTPUT and VARIABLE names, each followed by its
	 * CONNECTION_DATA_SET _OF form, from 757 to 762.
	 */
	static public final short TRANSFORMATION_TASK_MODEL__INPUT__CONNECTION_DATA_SET = 757;
	static public final short CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_MODEL = 758;
	static public final short TRANSFORMATION_TASK_MODEL__OUTPUT__CONNECTION_DATA_SET = 759;
	static public final short CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_MODEL = 760;
	static public final short TRANSFORMATION_TASK_MODEL__VARIABLE__CONNECTION_DATA_SET = 761;
	static public final short CONNECTION_DATA_SET__VARIABLE_OF__TRANSFORMATION_TASK_MODEL = 762;
	static public final short UNION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 763;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__UNION_TRANSFORMATION = 764;
	static public final short GENERIC_CONNECTED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 765;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_CONNECTED_TRANSFORMATION = 766;
	static public final short GENERIC_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 767;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_TRANSFORMATION = 768;
	/**
	 * This name and CONTENT_REFERENCE__CHILD_OF__CONTENT_REFERENCE link the same type to itself.
	 * Only CHILD against CHILD_OF separates 769 from 770.
	 */
	static public final short CONTENT_REFERENCE__CHILD__CONTENT_REFERENCE = 769;
	static public final short CONTENT_REFERENCE__CHILD_OF__CONTENT_REFERENCE = 770;
	/**
	 * Twelve codes, 771 through 782, are skipped, so this code, 783, is at position 423.
	 */
	static public final short MODEL__STORE_CONNECTION = 783;
	static public final short STORE_CONNECTION__MODEL = 784;
	static public final short STORE_MODEL__DESIGN_PACKAGE = 785;
	static public final short DESIGN_PACKAGE__STORE_MODEL = 786;
	static public final short STORE_MODEL__DATA_PACKAGE = 787;
	static public final short DATA_PACKAGE__STORE_MODEL = 788;
	static public final short GLOSSARY_MODEL__CATEGORY = 789;
	static public final short CATEGORY__GLOSSARY_MODEL = 790;
	static public final short STORE_CONNECTION__CONNECTION_PACKAGE = 791;
	static public final short CONNECTION_PACKAGE__STORE_CONNECTION = 792;
	/**
	 * The USED_PARAMETER pairs here alternate with their swapped forms at consecutive codes 793 to
	 * 798. The USED_PARAMETER name comes first in each pair.
	 */
	static public final short USED_PARAMETER__FEATURE_MAP = 793;
	static public final short FEATURE_MAP__USED_PARAMETER = 794;
	static public final short USED_PARAMETER__CLASSIFIER_MAP = 795;
	static public final short CLASSIFIER_MAP__USED_PARAMETER = 796;
	static public final short USED_PARAMETER__CONNECTED_TRANSFORMATION = 797;
	static public final short CONNECTED_TRANSFORMATION__USED_PARAMETER = 798;
	static public final short CONTENT_REFERENCE__SUMMARY_MAP = 799;
	static public final short SUMMARY_MAP__CONTENT_REFERENCE = 800;
	static public final short TRANSFORMATION_TASK_MODEL__CONTENT_REFERENCE = 801;
	static public final short CONTENT_REFERENCE__TRANSFORMATION_TASK_MODEL = 802;
	/**
	 * This block uses only odd codes, 807, 809, 811 and 813, leaving 808, 810 and 812 undefined.
	 * The swapped form of this name is CONTENT__CLIENT_OF__CONNECTION at 813.
	 */
	static public final short CONNECTION__CLIENT__CONTENT = 807;
	static public final short CONTENT__MODEL = 809;
	static public final short CONTENT__REPRESENTED__VERSION = 811;
	static public final short CONTENT__CLIENT_OF__CONNECTION = 813;
	/**
	 * Codes 814 through 819 are skipped, so this code, 820, is at position 447. The names in this
	 * block keep the DI segment as written.
	 */
	static public final short DI_DESIGN_CONTENT__DI_RUNTIME_CONTENT = 820;
	static public final short DI_RUNTIME_CONTENT__PARENT__DI_RUNTIME_CONTENT = 821;
	static public final short DI_RUNTIME_CONTENT__CHILD__DI_RUNTIME_CONTENT = 822;
	static public final short DI_RUNTIME_CONTENT__DI_DESIGN_CONTENT = 823;
	/**
	 * Swapped forms of the CONTENT names above appear here: MODEL__CONTENT matches CONTENT__MODEL
	 * at 809, and VERSION__REPRESENTED_BY__CONTENT at 853 matches CONTENT__REPRESENTED__VERSION at
	 * 811.
	 */
	static public final short MODEL__CONTENT = 838;
	static public final short MODEL__VERSION = 839;
	static public final short VERSION__REPRESENTED_BY__CONTENT = 853;
	static public final short VERSION__MODEL = 854;
	/**
	 * Codes 855 and 856 are skipped, so this code, 857, is at position 455.
	 */
	static public final short ACTIVITY_MODEL__ACTIVITY_STEP = 857;
	static public final short ACTIVITY_STEP__ACTIVITY_MODEL = 858;
	/**
	 * PREDECESSOR_OF here and SUCCESSOR_OF at 861 match STEP_REFERENCE__PREDECESSOR__ACTIVITY_STEP
	 * and SUCCESSOR at 879 and 880.
	 */
	static public final short ACTIVITY_STEP__PREDECESSOR_OF__STEP_REFERENCE = 860;
	static public final short ACTIVITY_STEP__SUCCESSOR_OF__STEP_REFERENCE = 861;
	/**
	 * This name and its _OF form are 864 and 866, with 865 left undefined between them.
	 */
	static public final short DI_DESIGN_CONTENT__IMPLEMENTATION__DI_RUNTIME_CONTENT = 864;
	static public final short DI_RUNTIME_CONTENT__IMPLEMENTATION_OF__DI_DESIGN_CONTENT = 866;
	/**
	 * The swapped name USED_PARAMETER__MODEL is code 882, thirteen codes later.
	 */
	static public final short MODEL__USED_PARAMETER = 869;
	static public final short PARAMETER_CONTEXT__PARAMETER_DEFINITION = 872;
	static public final short PARAMETER_CONTEXT__PARENT__PARAMETER_CONTEXT = 873;
	static public final short PARAMETER_CONTEXT__CHILD__PARAMETER_CONTEXT = 874;
	static public final short PARAMETER_DEFINITION__PARAMETER_CONTEXT = 875;
	static public final short PARAMETER_DEFINITION__TRANSFORMATION_TASK_CALL_TRANSFORMATION = 877;
	static public final short STEP_REFERENCE__PREDECESSOR__ACTIVITY_STEP = 879;
	static public final short STEP_REFERENCE__SUCCESSOR__ACTIVITY_STEP = 880;
	static public final short TRANSFORMATION_TASK_CALL_TRANSFORMATION__PARAMETER_DEFINITION = 881;
	static public final short USED_PARAMETER__MODEL = 882;
	/**
	 * Codes 883 through 887 are skipped, so this code, 888, is at position 471.
	 */
	static public final short DIRECTORY_STRUCTURE_MODEL__CONNECTION__STORE_CONTENT = 888;
	static public final short FOLDER_CONTENT__FOLDER_CONTENT_MODEL = 889;
	static public final short FOLDER_CONTENT_MODEL__FOLDER_CONTENT = 890;
	static public final short STORE_CONTENT__CONNECTION_OF__DIRECTORY_STRUCTURE_MODEL = 892;
	/**
	 * FOLDER__FOLDER_CONTENT at 893 matches FOLDER_CONTENT__FOLDER at 895, and REFERENCED at 894
	 * matches REFERENCED_BY at 896. The two pairs are interleaved.
	 */
	static public final short FOLDER__FOLDER_CONTENT = 893;
	static public final short FOLDER__REFERENCED__FOLDER_CONTENT = 894;
	static public final short FOLDER_CONTENT__FOLDER = 895;
	static public final short FOLDER_CONTENT__REFERENCED_BY__FOLDER = 896;
	static public final short BRIDGE_PARAMETER_VALUE__EXTERNAL_CONTENT = 897;
	static public final short EXTERNAL_CONTENT__INTEGRATION_SERVER = 899;
	static public final short EXTERNAL_CONTENT__BRIDGE_PARAMETER_VALUE = 900;
	static public final short INTEGRATION_SERVER__EXTERNAL_CONTENT = 901;
	static public final short FOLDER_CONTENT__REPOSITORY_CONTENT_PARAMETERS = 903;
	static public final short REPOSITORY_CONTENT_PARAMETERS__FOLDER_CONTENT = 904;
	static public final short EXTERNAL_CONTENT__EXTERNAL_CONTENT_COMPONENT = 905;
	static public final short EXTERNAL_CONTENT_COMPONENT__EXTERNAL_CONTENT = 906;
	/**
	 * USES here and USED_BY on the next line form the pair at 909 and 910. They pair a USES form
	 * with a USED_BY form rather than following the _OF pattern.
	 */
	static public final short ELEMENT__USES__USED_PARAMETER = 909;
	static public final short USED_PARAMETER__USED_BY__ELEMENT = 910;
	static public final short CONNECTION__SUPPLIER__STORE_CONTENT = 912;
	static public final short STORE_CONTENT__SUPPLIER_OF__CONNECTION = 914;
	/**
	 * The two _OF names come first, at 915 and 916, and the bare CLIENT and SUPPLIER names follow
	 * at 917 and 918. The block is grouped by direction.
	 */
	static public final short DI_DESIGN_CONTENT__CLIENT_OF__DI_EMBEDDING = 915;
	static public final short DI_DESIGN_CONTENT__SUPPLIER_OF__DI_EMBEDDING = 916;
	static public final short DI_EMBEDDING__CLIENT__DI_DESIGN_CONTENT = 917;
	static public final short DI_EMBEDDING__SUPPLIER__DI_DESIGN_CONTENT = 918;
	/**
	 * This name and PARAMETER_DEFINITION__MODEL are 919 and 921, with 920 left undefined.
	 */
	static public final short MODEL__PARAMETER_DEFINITION = 919;
	static public final short PARAMETER_DEFINITION__MODEL = 921;
	static public final short EMBEDDED_CALL_STEP__PARAMETER_DEFINITION = 923;
	static public final short PARAMETER_DEFINITION__EMBEDDED_CALL_STEP = 924;
	static public final short PARAMETER_CONTEXT__PARAMETER_MODEL = 925;
	static public final short PARAMETER_MODEL__PARAMETER_CONTEXT = 926;
	/**
	 * Codes 927 through 931 are skipped, so this code, 932, is at position 501.
	 */
	static public final short FILTERING_TRANSFORMATION__DEFAULT_OUTPUT__TRANSFORMATION_DATA_SET = 932;
	static public final short TRANSFORMATION_DATA_SET__DEFAULT_OUTPUT_OF__FILTERING_TRANSFORMATION = 933;
	static public final short ACTIVITY_STEP__CONTAINER_STEP = 934;
	static public final short CONTAINER_STEP__ACTIVITY_STEP = 935;
	static public final short CONNECTION_ELEMENT__STORE_CONNECTION = 938;
	static public final short STORE_CONNECTION__CONNECTION_ELEMENT = 939;
	/**
	 * The EMBEDDED_TRANSFORMATION names run from 945 to 959 with 951 left undefined. The six names
	 * beginning EMBEDDED_TRANSFORMATION come first, and their swapped forms follow after the gap.
	 */
	static public final short EMBEDDED_TRANSFORMATION__DESTINATION__STORE_CONNECTION = 945;
	static public final short EMBEDDED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET = 946;
	static public final short EMBEDDED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET = 947;
	static public final short EMBEDDED_TRANSFORMATION__SOURCE__STORE_CONNECTION = 948;
	static public final short EMBEDDED_TRANSFORMATION__STORE_CONNECTION = 949;
	static public final short EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION__TRANSFORMATION = 950;
	static public final short STORE_CONNECTION__DESTINATION_OF__EMBEDDED_TRANSFORMATION = 952;
	static public final short STORE_CONNECTION__EMBEDDED_TRANSFORMATION = 953;
	static public final short STORE_CONNECTION__SOURCE_OF__EMBEDDED_TRANSFORMATION = 954;
	static public final short TRANSFORMATION__EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION = 955;
	static public final short TRANSFORMATION_DATA_SET__INPUT_OF__EMBEDDED_TRANSFORMATION = 956;
	static public final short TRANSFORMATION_DATA_SET__OUTPUT_OF__EMBEDDED_TRANSFORMATION = 957;
	static public final short EMBEDDED_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET = 958;
	static public final short TRANSFORMATION_DATA_SET__VARIABLE_OF__EMBEDDED_TRANSFORMATION = 959;
	static public final short CONNECTION_DATA_SET__VALIABLE_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION = 960;
	/**
	 * Codes 961 and 962 are skipped, so this code, 963, is at position 522. CHILD and PARENT on
	 * the next line both link CONNECTION_NAMESPACE to itself.
	 */
	static public final short CONNECTION_NAMESPACE__CHILD__CONNECTION_NAMESPACE = 963;
	static public final short CONNECTION_NAMESPACE__PARENT__CONNECTION_NAMESPACE = 964;
	static public final short CONNECTION_NAMESPACE__STORE_CONNECTION = 965;
	static public final short STORE_CONNECTION__CONNECTION_NAMESPACE = 966;
	/**
	 * Codes 967 through 970 are skipped, so this code, 971, is at position 526.
	 */
	static public final short CONNECTION__STITCHING_IMPL = 971;
	static public final short STITCHING_IMPL__CLIENT__VERSION = 972;
	static public final short STITCHING_IMPL__CONNECTION = 973;
	static public final short STITCHING_IMPL__SUPPLIER__VERSION = 974;
	static public final short VERSION__CLIENT_OF__STITCHING_IMPL = 975;
	static public final short VERSION__SUPPLIER_OF__STITCHING_IMPL = 976;
	/**
	 * Twelve codes, 977 through 988, are skipped, so this code, 989, is at position 532.
	 */
	static public final short CONFIGURATION_MODEL__IGNORED__CONNECTION = 989;
	static public final short CONNECTION__CONFIGURATION_MODEL = 990;
	/**
	 * The six LDAP names at 991 to 996 are listed in an order that doesn't pair each name with its
	 * swapped form.
	 */
	static public final short LDAP_QUERY__LDAP_SERVER = 991;
	static public final short LDAP_QUERY__USER_GROUP = 992;
	static public final short LDAP_SERVER__LDAP_QUERY = 993;
	static public final short LDAP_SERVER__REPOSITORY = 994;
	static public final short REPOSITORY__LDAP_SERVER = 995;
	static public final short USER_GROUP__LDAP_QUERY = 996;
	/**
	 * Codes 997 through 1001 are skipped, so this code, 1002, is at position 540. It is the first
	 * code above 1000, still far inside the short range of up to 32767.
	 */
	static public final short CONNECTED_TRANSFORMATION__FLAT_FILE_DESCRIPTOR = 1002;
	static public final short FLAT_FILE_DESCRIPTOR__CONNECTED_TRANSFORMATION = 1003;
	static public final short FLAT_FILE_DESCRIPTOR__FLAT_TEXT_FILE = 1004;
	static public final short FLAT_TEXT_FILE__FLAT_FILE_DESCRIPTOR = 1005;
	static public final short CONNECTION_CLASSIFIER__STORE_CONNECTION = 1006;
	static public final short STORE_CONNECTION__CONNECTION_CLASSIFIER = 1007;
	/**
	 * Codes 1008 through 1011 are skipped, so this code, 1012, is at position 546.
	 */
	static public final short BOOKMARK__USER = 1012;
	static public final short USER__BOOKMARK = 1013;
	static public final short CONTENT__FILE_ATTACHMENT = 1014;
	static public final short FILE_ATTACHMENT__CONTENT = 1015;
	static public final short CONNECTION_DATA_ATTRIBUTE__DATA_CONTROL_OF__SUMMARY_MAP = 1016;
	static public final short SUMMARY_MAP__DATA_CONTROL__CONNECTION_DATA_ATTRIBUTE = 1017;
	/**
	 * Codes 1018 through 1021 are skipped, so this code, 1022, sits at position 552.
	 */
	static public final short FLAT_FILE_DESCRIPTOR__QUERY_TABLE = 1022;
	static public final short QUERY_TABLE__FLAT_FILE_DESCRIPTOR = 1023;
	/**
	 * The label at this position is "Sql Query Call Query Table", while earlier SQL_VIEW labels
	 * write "SQL". Labels were stored with mixed casing and can't be regenerated mechanically from
	 * constant names.
	 */
	static public final short SQL_QUERY__CALL__QUERY_TABLE = 1024;
	static public final short QUERY_TABLE__CALLED_BY__SQL_QUERY = 1025;
	static public final short EXTERNAL_CONTENT__NAMING_STANDARDS = 1026;
	static public final short NAMING_STANDARDS__EXTERNAL_CONTENT = 1027;
	/**
	 * END_OF at 1028 matches SHAPE__END__PRESENTATION_ELEMENT at 1030, and START_OF at 1029
	 * matches START at 1031. Each pair is two codes apart.
	 */
	static public final short PRESENTATION_ELEMENT__END_OF__SHAPE = 1028;
	static public final short PRESENTATION_ELEMENT__START_OF__SHAPE = 1029;
	static public final short SHAPE__END__PRESENTATION_ELEMENT = 1030;
	static public final short SHAPE__START__PRESENTATION_ELEMENT = 1031;
	/**
	 * The two directions here word their middle segments differently, PART_OF_MULTI_MODEL and
	 * MULTI_MODEL_PART, though they sit at consecutive codes 1032 and 1033.
	 */
	static public final short CONTENT__PART_OF_MULTI_MODEL__VERSION = 1032;
	static public final short VERSION__MULTI_MODEL_PART__CONTENT = 1033;
	static public final short CONNECTION_ELEMENT__DEFINED__ELEMENT = 1034;
	static public final short ELEMENT__DEFINED_BY__CONNECTION_ELEMENT = 1035;
	static public final short EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT = 1036;
	static public final short GLOSSARY_CONTENT__DOCUMENTED__EXTERNAL_CONTENT = 1037;
	/**
	 * DOCUMENTED_BY here and DOCUMENTED on the next line both link VERSION to itself. Only the
	 * middle word separates 1038 from 1039.
	 */
	static public final short VERSION__DOCUMENTED_BY__VERSION = 1038;
	static public final short VERSION__DOCUMENTED__VERSION = 1039;
	static public final short CONNECTION_ELEMENT__DOMAIN_OF__FEATURE = 1040;
	static public final short FEATURE__DOMAIN__CONNECTION_ELEMENT = 1041;
	/**
	 * SUB and SUB_OF both link SQL_QUERY to itself, at 1042 and 1043.
	 */
	static public final short SQL_QUERY__SUB__SQL_QUERY = 1042;
	static public final short SQL_QUERY__SUB_OF__SQL_QUERY = 1043;
	/**
	 * Code 1045 is skipped after this one. Its swapped name QUERY_SORT_ITEM__QUERY_COLUMN is code
	 * 1054.
	 */
	static public final short QUERY_COLUMN__QUERY_SORT_ITEM = 1044;
	/**
	 * The QUERY_JOIN names from 1046 to 1052 mix links to QUERY_JOIN itself, to QUERY_TABLE and to
	 * SQL_QUERY. Code 1053 is left undefined after them.
	 */
	static public final short QUERY_JOIN__LEFT_OF__QUERY_JOIN = 1046;
	static public final short QUERY_JOIN__LEFT__QUERY_JOIN = 1047;
	static public final short QUERY_JOIN__LEFT__QUERY_TABLE = 1048;
	static public final short QUERY_JOIN__TOP_OF__SQL_QUERY = 1049;
	static public final short QUERY_JOIN__RIGHT_OF__QUERY_JOIN = 1050;
	static public final short QUERY_JOIN__RIGHT__QUERY_JOIN = 1051;
	static public final short QUERY_JOIN__RIGHT__QUERY_TABLE = 1052;
	static public final short QUERY_SORT_ITEM__QUERY_COLUMN = 1054;
	static public final short QUERY_TABLE__LEFT_OF__QUERY_JOIN = 1055;
	static public final short QUERY_TABLE__SOURCE_OF__QUERY_LOOKUP = 1056;
	static public final short QUERY_TABLE__RIGHT_OF__QUERY_JOIN = 1057;
	/**
	 * LEFT_OF here at 1058 and RIGHT_OF at 1061 match QUERY_UNION__LEFT__SQL_QUERY at 1064 and
	 * RIGHT at 1068. Codes 1059, 1062 and 1066 are undefined in between.
	 */
	static public final short SQL_QUERY__LEFT_OF__QUERY_UNION = 1058;
	static public final short SQL_QUERY__TOP__QUERY_JOIN = 1060;
	static public final short SQL_QUERY__RIGHT_OF__QUERY_UNION = 1061;
	static public final short QUERY_UNION__LEFT_OF__QUERY_UNION = 1063;
	static public final short QUERY_UNION__LEFT__SQL_QUERY = 1064;
	static public final short QUERY_UNION__LEFT__QUERY_UNION = 1065;
	static public final short QUERY_UNION__RIGHT_OF__QUERY_UNION = 1067;
	static public final short QUERY_UNION__RIGHT__SQL_QUERY = 1068;
	static public final short QUERY_UNION__RIGHT__QUERY_UNION = 1069;
	/**
	 * The swapped name SQL_QUERY__QUERY_MAPPING is code 1072, two higher, with
	 * QUERY_LOOKUP__SOURCE__QUERY_TABLE at 1071 between them.
	 */
	static public final short QUERY_MAPPING__SQL_QUERY = 1070;
	static public final short QUERY_LOOKUP__SOURCE__QUERY_TABLE = 1071;
	static public final short SQL_QUERY__QUERY_MAPPING = 1072;
	/**
	 * Codes 1073 and 1074 are skipped, so this code, 1075, is at position 598.
	 */
	static public final short QUERY_FILTER__SOURCE__QUERY_TABLE = 1075;
	static public final short QUERY_TABLE__SOURCE_OF__QUERY_FILTER = 1076;
	/**
	 * Code 1077 is skipped, so this code, 1078, is at position 600. Its swapped form follows at
	 * 1079.
	 */
	static public final short LOGICAL_DATA_MAPPING_CONTENT__PHYSICAL_DATA_MAPPING_CONTENT = 1078;
	static public final short PHYSICAL_DATA_MAPPING_CONTENT__LOGICAL_DATA_MAPPING_CONTENT = 1079;
	/**
	 * Code 1080 is skipped, so this code, 1081, is at position 602. Its swapped form
	 * QUERY_NODE__FEATURE__DELIMITER_NODE at 1084 adds a middle word.
	 */
	static public final short DELIMITER_NODE__QUERY_NODE = 1081;
	static public final short ELEMENT_NODE__QUERY_NODE = 1082;
	static public final short QUERY_NODE__CLASSIFIER__ELEMENT_NODE = 1083;
	static public final short QUERY_NODE__FEATURE__DELIMITER_NODE = 1084;
	static public final short QUERY_NODE__QUERY__STATEMENT_NODE = 1085;
	static public final short STATEMENT_NODE__QUERY_NODE = 1086;
	/**
	 * Code 1088 is skipped between this name and its TOP_OF form at 1089.
	 */
	static public final short SQL_QUERY__TOP__QUERY_UNION = 1087;
	static public final short QUERY_UNION__TOP_OF__SQL_QUERY = 1089;
	/**
	 * Code 1090 is skipped, so this code, 1091, is at position 610.
	 */
	static public final short QUERY_COLUMN__QUERY_GROUP_BY = 1091;
	static public final short QUERY_GROUP_BY__QUERY_COLUMN = 1092;
	static public final short QUERY_GROUP_BY__QUERY_TABLE = 1093;
	static public final short QUERY_SORT__QUERY_SORT_ITEM = 1094;
	static public final short QUERY_SORT__QUERY_TABLE = 1095;
	static public final short QUERY_SORT_ITEM__QUERY_SORT = 1096;
	static public final short QUERY_TABLE__QUERY_GROUP_BY = 1097;
	static public final short QUERY_TABLE__QUERY_SORT = 1098;
	static public final short TRANSFORMATION_SORT_ITEM__TRANSFORMATION_DATA_ATTRIBUTE = 1099;
	static public final short TRANSFORMATION_DATA_ATTRIBUTE__TRANSFORMATION_SORT_ITEM = 1100;
	/**
	 * Codes 1101 and 1102 are skipped, so this code, 1103, is at position 620. The swapped name
	 * OPERATION__CLASSIFIER_MAP at 1109 has no DATABASE middle word.
	 */
	static public final short CLASSIFIER_MAP__DATABASE__OPERATION = 1103;
	static public final short CONNECTION_DATA_SET__LEFT_OF__JOIN_RELATIONSHIP = 1104;
	static public final short CONNECTION_DATA_SET__RIGHT_OF__JOIN_RELATIONSHIP = 1105;
	/**
	 * The bare PARAMETERS form is the last constant in the list, 1110. It follows the same
	 * PARAMETERS and PARAMETERS_OF split as the RESULT pair at 549 and 550.
	 */
	static public final short DATA_SET__PARAMETERS_OF__STORED_PROCEDURE = 1106;
	static public final short JOIN_RELATIONSHIP__LEFT__CONNECTION_DATA_SET = 1107;
	static public final short JOIN_RELATIONSHIP__RIGHT__CONNECTION_DATA_SET = 1108;
	static public final short OPERATION__CLASSIFIER_MAP = 1109;
	/**
	 * The last listed code, 1110, at position 627, the highest valid inherited index. An index of
	 * 627 makes get return 1110, and anything from 628 up falls outside items.
	 */
	static public final short STORED_PROCEDURE__PARAMETERS__DATA_SET = 1110;
	/**
	 * Not placed in items, labels or cppStrings, so it has no position and get can't return it. It
	 * is one more than the largest listed code, so an array of this length could be indexed by
	 * every code from 0 to 1110.
	 */
	static public final short MAX_ASSOCIATION_TYPE = 1111;
	/**
	 * The 628 codes, in declaration order, widened from short to int. The inherited index is a
	 * position in this array, and get narrows the entry back to short. Adding a constant needs an
	 * entry at the same position here, in labels and in cppStrings, or every later code loses its
	 * strings.
	 */
	static private final int[] items = {
	AGGREGATION_RULE__MEASURE,
	AGGREGATION_RULE__CUBE_DIMENSION_ASSOCIATION,
	ALIAS_TYPE__ALIAS_OF__TYPE,
	ARGUMENT__OPERATION,
	ARGUMENT__TYPE,
	ARGUMENT__PARAMETERIZED__CLASS,
	ASSOCIATION__ASSOCIATION_ROLE,
	ASSOCIATION__ASSOCIATED__CLASS,
	ASSOCIATION_ROLE__ASSOCIATION,
	ASSOCIATION_ROLE__FOREIGN_KEY,
	ASSOCIATION_ROLE__ASSOCIATED__CLASS,
	ASSOCIATION_ROLE__QUALIFIER__ATTRIBUTE,
	ASSOCIATION_ROLE__GROUPING,
	ASSOCIATION_ROLE_NAME_MAP__FOREIGN_KEY,
	ASSOCIATION_ROLE_NAME_MAP__DESTINATION__ATTRIBUTE,
	ASSOCIATION_ROLE_NAME_MAP__SOURCE__ATTRIBUTE,
	ATTRIBUTE__DESTINATION_OF__ASSOCIATION_ROLE_NAME_MAP,
	ATTRIBUTE__SOURCE_OF__ASSOCIATION_ROLE_NAME_MAP,
	ATTRIBUTE__INDEX_MEMBER,
	ATTRIBUTE__QUALIFIER_OF__ASSOCIATION_ROLE,
	ATTRIBUTE__GROUPING,
	ATTRIBUTE__DISCRIMINATOR_OF__GENERALIZATION,
	ATTRIBUTE__KEY,
	BUSINESS_RULE__TYPE_VALUE,
	BUSINESS_RULE__MODEL_OBJECT,
	BUSINESS_RULE__STORE_MODEL,
	CANDIDATE_KEY__FOREIGN_KEY,
	CANDIDATE_KEY__PRIMARY_OF__CLASS,
	CLASS__OPERATION,
	CLASS__ARGUMENT,
	CLASS__ASSOCIATION_ROLE,
	CLASS__PRIMARY__CANDIDATE_KEY,
	CLASS__REALIZATION,
	CLASS__DEPENDENCY,
	CLASS__SUPPLIER_OF__DEPENDENCY,
	CLASS__SPECIFICATION_OF__REALIZATION,
	CLASS__INDEX,
	CLASS__GROUPING,
	CLASS__ASSOCIATION,
	CLASS__CLASS_TYPE,
	CLASS__KEY,
	CLASS_TYPE__ASSOCIATED__CLASS,
	CLASSIFIER__SOURCE_OF__CLASSIFIER_MAP,
	CLASSIFIER__DESTINATION_OF__CLASSIFIER_MAP,
	CLASSIFIER__FEATURE,
	CLASSIFIER__SOURCE_OF__SQL_VIEW_ASSOCIATION,
	CLASSIFIER__ASSOCIATED__JOIN_ROLE,
	CLASSIFIER_MAP__FEATURE_MAP,
	CLASSIFIER_MAP__TRANSFORMATION,
	CLASSIFIER_MAP__SOURCE__CLASSIFIER,
	CLASSIFIER_MAP__DESTINATION__CLASSIFIER,
	CONCRETE_TYPE__DERIVED_TYPE,
	CUBE__FILTER,
	CUBE__JOIN,
	CUBE__CUBE_DIMENSION_ASSOCIATION,
	CUBE_DIMENSION_ASSOCIATION__CUBE,
	CUBE_DIMENSION_ASSOCIATION__DIMENSION,
	CUBE_DIMENSION_ASSOCIATION__HIERARCHY,
	CUBE_DIMENSION_ASSOCIATION__AGGREGATION_RULE,
	DEPENDENCY__CLIENT__CLASS,
	DEPENDENCY__SUPPLIER__CLASS,
	DERIVED_TYPE__DERIVED_FROM__CONCRETE_TYPE,
	DERIVED_TYPE__TYPE_VALUE,
	DIAGRAM__DESIGN_PACKAGE,
	DIAGRAM__MODEL_ELEMENT,
	DIAGRAM__PRESENTATION_ELEMENT,
	DIMENSION__HIERARCHY,
	DIMENSION__DEFAULT__HIERARCHY,
	DIMENSION__LEVEL,
	DIMENSION__CUBE_DIMENSION_ASSOCIATION,
	DIMENSION__JOIN,
	DIMENSION_ATTRIBUTE__LEVEL_ATTRIBUTE,
	DIMENSION_ATTRIBUTE__DESCRIPTIVE_OF__DIMENSION_ATTRIBUTE,
	DIMENSION_ATTRIBUTE__DESCRIPTIVE__DIMENSION_ATTRIBUTE,
	ELEMENT__NOTE,
	ELEMENT__PROPERTY_VALUE,
	FEATURE__SOURCE_OF__FEATURE_MAP,
	FEATURE__DESTINATION_OF__FEATURE_MAP,
	FEATURE__TYPE,
	FEATURE__CLASSIFIER,
	FEATURE__SOURCE_OF__SQL_VIEW_ATTRIBUTE,
	FEATURE_MAP__CLASSIFIER_MAP,
	FEATURE_MAP__SOURCE__FEATURE,
	FEATURE_MAP__DESTINATION__FEATURE,
	FILTER__CUBE,
	FOREIGN_KEY__ASSOCIATION_ROLE,
	FOREIGN_KEY__CANDIDATE_KEY,
	FOREIGN_KEY__ASSOCIATION_ROLE_NAME_MAP,
	GENERALIZATION__DISCRIMINATOR__ATTRIBUTE,
	GROUPING__ASSOCIATED__CLASS,
	GROUPING__CHILD__GROUPING,
	GROUPING__PARENT__GROUPING,
	GROUPING__LEAF__ASSOCIATION_ROLE,
	GROUPING__LEAF__ATTRIBUTE,
	HIERARCHY__DIMENSION,
	HIERARCHY__DEFAULT_OF__DIMENSION,
	HIERARCHY__HIERARCHY_LEVEL_ASSOCIATION,
	HIERARCHY__CUBE_DIMENSION_ASSOCIATION,
	HIERARCHY_LEVEL_ASSOCIATION__HIERARCHY,
	HIERARCHY_LEVEL_ASSOCIATION__LEVEL,
	INDEX__ASSOCIATED__CLASS,
	INDEX__INDEX_MEMBER,
	INDEX__KEY,
	INDEX_MEMBER__ATTRIBUTE,
	INDEX_MEMBER__INDEX,
	JOIN__JOIN_ROLE,
	JOIN__CUBE,
	JOIN__DIMENSION,
	JOIN_ROLE__JOIN,
	JOIN_ROLE__CLASSIFIER,
	KEY__INDEX,
	KEY__ASSOCIATED__CLASS,
	KEY__ATTRIBUTE,
	LEVEL__DIMENSION,
	LEVEL__LEVEL_KEY,
	LEVEL__HIERARCHY_LEVEL_ASSOCIATION,
	LEVEL_ATTRIBUTE__LEVEL_KEY,
	LEVEL_ATTRIBUTE__DIMENSION_ATTRIBUTE,
	LEVEL_KEY__LEVEL,
	LEVEL_KEY__LEVEL_ATTRIBUTE,
	MEASURE__AGGREGATION_RULE,
	METADATA_ORIGIN__MODEL,
	MODEL__TYPE,
	STORE_MODEL__PHYSICAL_TARGET,
	MODEL__PROPERTY_ELEMENT_TYPE_SCOPE,
	MODEL__METADATA_ORIGIN,
	STORE_MODEL__BUSINESS_RULE,
	MODEL_ELEMENT__DIAGRAM,
	MODEL_OBJECT__PRESENTATION__PRESENTATION_ELEMENT,
	MODEL_OBJECT__ASSOCIATED__PHYSICAL_OBJECT,
	MODEL_OBJECT__ASSOCIATED__BUSINESS_RULE,
	MODEL_OBJECT__SYNONYM,
	NOTE__ELEMENT,
	OPERATION__ARGUMENT,
	OPERATION__RETURN__TYPE,
	OPERATION__ASSOCIATED__CLASS,
	OPERATION__ASSOCIATED__SQL_VIEW_ENTITY,
	DESIGN_PACKAGE__DIAGRAM,
	PHYSICAL_OBJECT__PHYSICAL_TARGET,
	PHYSICAL_OBJECT__SOURCE_OF__PHYSICAL_RELATIONSHIP,
	PHYSICAL_OBJECT__DESTINATION_OF__PHYSICAL_RELATIONSHIP,
	PHYSICAL_OBJECT__MODEL_OBJECT,
	PHYSICAL_RELATIONSHIP__SOURCE__PHYSICAL_OBJECT,
	PHYSICAL_RELATIONSHIP__DESTINATION__PHYSICAL_OBJECT,
	PHYSICAL_TARGET__PHYSICAL_OBJECT,
	PHYSICAL_TARGET__STORE_MODEL,
	PRESENTATION_ELEMENT__DIAGRAM,
	PRESENTATION_ELEMENT__SUBJECT__MODEL_OBJECT,
	PROPERTY_ELEMENT_TYPE_SCOPE__MODEL,
	PROPERTY_ELEMENT_TYPE_SCOPE__PROPERTY_TYPE,
	PROPERTY_TYPE__PROPERTY_ELEMENT_TYPE_SCOPE,
	PROPERTY_TYPE__INSTANCIATED__PROPERTY_VALUE,
	PROPERTY_VALUE__PROPERTY_TYPE,
	PROPERTY_VALUE__ELEMENT,
	REALIZATION__REALIZATION__CLASS,
	REALIZATION__SPECIFICATION__CLASS,
	SQL_VIEW_ASSOCIATION__DESTINATION__SQL_VIEW_ENTITY,
	SQL_VIEW_ASSOCIATION__SOURCE__CLASSIFIER,
	SQL_VIEW_ATTRIBUTE__SOURCE__FEATURE,
	SQL_VIEW_ENTITY__DESTINATION_OF__SQL_VIEW_ASSOCIATION,
	SQL_VIEW_ENTITY__OPERATION,
	SYNONYM__MODEL_OBJECT,
	TRANSFORMATION__CLASSIFIER_MAP,
	TYPE__ARGUMENT,
	TYPE__OPERATION,
	TYPE__ALIAS_TYPE,
	TYPE__MODEL,
	TYPE__FEATURE,
	TYPE_VALUE__DERIVED_TYPE,
	TYPE_VALUE__BUSINESS_RULE,
	PARSER_NODE__CONDITION__EXPRESSION_NODE,
	BRANCHING_NODE__EXPRESSION_NODE,
	CLASSIFIER_MAP__EXPRESSION,
	DELIMITER_NODE__EXPRESSION_NODE,
	DIAGRAM__DEFAULT_OF__DESIGN_PACKAGE,
	DRILL_PATH__DRILL_PATH_LEVEL_ASSOCIATION,
	DRILL_PATH_LEVEL_ASSOCIATION__DRILL_PATH,
	TRANSFORMATION_TASK_MODEL__TRANSFORMATION,
	TYPE__EXPRESSION_NODE,
	ELEMENT__REFERENCED_BY__ELEMENT_NAME_PART,
	ELEMENT_NAME_PART__ELEMENT_NODE,
	ELEMENT_NAME_PART__REFERENCED__ELEMENT,
	ELEMENT_NODE__ELEMENT,
	ELEMENT_NODE__ELEMENT_NAME_PART,
	EXPRESSION__STATEMENT_NODE,
	EXPRESSION__CLASSIFIER_MAP,
	EXPRESSION__FEATURE_MAP,
	EXPRESSION_NODE__TYPE,
	EXPRESSION_NODE__OPERATION_NODE,
	EXPRESSION_NODE__PREDICATE_NODE,
	EXPRESSION_NODE__LEFT_OF__OPERATOR_NODE,
	EXPRESSION_NODE__RIGHT_OF__OPERATOR_NODE,
	EXPRESSION_NODE__CONDITION_OF__PARSER_NODE,
	EXPRESSION_NODE__BRANCHING_NODE,
	EXPRESSION_NODE__DELIMITER_NODE,
	EXPRESSION_NODE__STATEMENT_NODE,
	EXPRESSION_NODE__PREVIOUS__EXPRESSION_NODE,
	EXPRESSION_NODE__NEXT__EXPRESSION_NODE,
	FEATURE_MAP__EXPRESSION,
	LEVEL__DRILL_PATH_LEVEL_ASSOCIATION,
	ELEMENT__ELEMENT_NODE,
	OPERATION__OPERATION_NODE,
	OPERATION_NODE__OPERATION,
	OPERATION_NODE__EXPRESSION_NODE,
	OPERATOR_NODE__LEFT__EXPRESSION_NODE,
	OPERATOR_NODE__RIGHT__EXPRESSION_NODE,
	DESIGN_PACKAGE__DEFAULT__DIAGRAM,
	PREDICATE__PREDICATE_NODE,
	PREDICATE_NODE__EXPRESSION_NODE,
	PREDICATE_NODE__PREDICATE,
	REPORT__REPORT_ITEM,
	FEATURE__REPORT_FIELD,
	REPORT_FIELD__FEATURE,
	REPORT_ITEM__REPORT,
	REPORT_ITEM__PARENT__REPORT_ITEM,
	REPORT_ITEM__CHILD__REPORT_ITEM,
	STATEMENT_NODE__EXPRESSION_NODE,
	STATEMENT_NODE__EXPRESSION,
	TRANSFORMATION__TRANSFORMATION_TASK_MODEL,
	DRILL_PATH_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION,
	DRILL_PATH_LEVEL_ASSOCIATION__LEVEL,
	HIERARCHY_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION,
	LEVEL__PARENT_OF__LEVEL_ASSOCIATION,
	LEVEL__CHILD_OF__LEVEL_ASSOCIATION,
	LEVEL_ASSOCIATION__PARENT__LEVEL,
	LEVEL_ASSOCIATION__CHILD__LEVEL,
	LEVEL_ASSOCIATION__HIERARCHY_LEVEL_ASSOCIATION,
	LEVEL_ASSOCIATION__DRILL_PATH_LEVEL_ASSOCIATION,
	STATEMENT_NODE__REFERENCED__EXPRESSION_NODE,
	EXPRESSION_NODE__REFERENCED_BY__STATEMENT_NODE,
	HIERARCHY__TOP__HIERARCHY_LEVEL_ASSOCIATION,
	HIERARCHY_LEVEL_ASSOCIATION__TOP_OF__HIERARCHY,
	HIERARCHY__BOTTOM__HIERARCHY_LEVEL_ASSOCIATION,
	HIERARCHY_LEVEL_ASSOCIATION__BOTTOM_OF__HIERARCHY,
	DRILL_PATH__TOP__DRILL_PATH_LEVEL_ASSOCIATION,
	DRILL_PATH_LEVEL_ASSOCIATION__TOP_OF__DRILL_PATH,
	DRILL_PATH__BOTTOM__DRILL_PATH_LEVEL_ASSOCIATION,
	DRILL_PATH_LEVEL_ASSOCIATION__BOTTOM_OF__DRILL_PATH,
	LEVEL__DEFAULT__LEVEL_ATTRIBUTE,
	LEVEL_ATTRIBUTE__DEFAULT_OF__LEVEL,
	REPORT_ITEM__REFERENCED__REPORT_ITEM,
	REPORT_ITEM__REFERENCED_BY__REPORT_ITEM,
	REPORT__CLASSIFIER,
	CLASSIFIER__REPORT,
	REPORT_ITEM__CONDITION,
	CONDITION__REPORT_ITEM,
	NOTE__PRESENTATION__SHAPE,
	SHAPE__SUBJECT__NOTE,
	JOIN_GROUP__JOIN,
	JOIN__JOIN_GROUP,
	PROPERTY_TYPE__TYPE_VALUE,
	TYPE_VALUE__PROPERTY_TYPE,
	SEQUENCE__IDENTITY,
	DERIVED_TYPE__IDENTITY,
	IDENTITY__SEQUENCE,
	IDENTITY__DERIVED_TYPE,
	GENERALIZATION__SUPERTYPE__GENERALIZATION_ROLE,
	GENERALIZATION__SUBTYPE__GENERALIZATION_ROLE,
	GENERALIZATION_ROLE__SUPERTYPE_OF__GENERALIZATION,
	GENERALIZATION_ROLE__SUBTYPE_OF__GENERALIZATION,
	GENERALIZATION_ROLE__ASSOCIATED__CLASS,
	GENERALIZATION_ROLE__FOREIGN_KEY,
	CLASS__GENERALIZATION_ROLE,
	FOREIGN_KEY__GENERALIZATION_ROLE,
	CONTENT__VERSION,
	VERSION__CONTENT,
	FILE_ATTACHMENT__VERSION,
	VERSION__FILE_ATTACHMENT,
	REPOSITORY__USER_GROUP,
	USER_GROUP__REPOSITORY,
	REPOSITORY__SCHEDULED_EVENT,
	SCHEDULED_EVENT__REPOSITORY,
	REPOSITORY__USER,
	USER__REPOSITORY,
	USER_GROUP__USER,
	USER__USER_GROUP,
	USER_GROUP__DEFAULT__CONFIGURATION_CONTENT,
	CONFIGURATION_CONTENT__DEFAULT_OF__USER_GROUP,
	SCHEDULED_EVENT__MAIN_OBJECT__FOLDER_CONTENT,
	FOLDER_CONTENT__SCHEDULED_EVENT_FOR__SCHEDULED_EVENT,
	REPOSITORY__INTEGRATION_SERVER,
	INTEGRATION_SERVER__REPOSITORY,
	REPOSITORY__DEFAULT__INTEGRATION_SERVER,
	INTEGRATION_SERVER__DEFAULT_OF__REPOSITORY,
	ELEMENT__REFERENCED_BY__OPERATION_NODE,
	OPERATION_NODE__REFERENCED__ELEMENT,
	TRANSFORMATION_TASK_MODEL__CLASSIFIER_MAP,
	CLASSIFIER_MAP__TRANSFORMATION_TASK_MODEL,
	CLASSIFIER__CLASSIFIER_MAP,
	CLASSIFIER_MAP__CLASSIFIER,
	CLASSIFIER_MAP__CONTROL__CLASSIFIER,
	CLASSIFIER__CONTROL_OF__CLASSIFIER_MAP,
	FEATURE_MAP__CONTROL__FEATURE,
	FEATURE__CONTROL_OF__FEATURE_MAP,
	STORED_PROCEDURE__RESULT__DATA_SET,
	DATA_SET__RESULT_OF__STORED_PROCEDURE,
	CONCEPTUAL_DOMAIN__DERIVED_TYPE,
	DERIVED_TYPE__CONCEPTUAL_DOMAIN,
	CONCEPTUAL_DOMAIN__REPRESENTED__TERM,
	TERM__REPRESENTED_BY__CONCEPTUAL_DOMAIN,
	CONCEPTUAL_DOMAIN__MEMBER__CONCEPTUAL_DOMAIN,
	CONCEPTUAL_DOMAIN__COMPOSITE__CONCEPTUAL_DOMAIN,
	CONCEPTUAL_DOMAIN__SUPERTYPE__CONCEPTUAL_DOMAIN,
	CONCEPTUAL_DOMAIN__SUBTYPE__CONCEPTUAL_DOMAIN,
	GLOSSARY_MODEL__SYNONYM_GROUP,
	SYNONYM_GROUP__GLOSSARY_MODEL,
	GLOSSARY_MODEL__TERM_RELATIONSHIP,
	TERM_RELATIONSHIP__GLOSSARY_MODEL,
	SYNONYM_GROUP__TERM,
	TERM__SYNONYM_GROUP,
	SYNONYM_GROUP__PREFERRED__TERM,
	TERM__PREFERRED_BY__SYNONYM_GROUP,
	TERM__REPLACED__TERM,
	TERM__REPLACED_BY__TERM,
	TERM_RELATIONSHIP__SOURCE__TERM,
	TERM__SOURCE_OF__TERM_RELATIONSHIP,
	TERM_RELATIONSHIP__DESTINATION__TERM,
	TERM__DESTINATION_OF__TERM_RELATIONSHIP,
	SUMMARY_MAP__CONTROL__CONNECTION_DATA_ATTRIBUTE,
	CONNECTION_DATA_ATTRIBUTE__CONTROL_OF__SUMMARY_MAP,
	ELEMENT_MAP__SUPPLIER__ELEMENT,
	ELEMENT__SUPPLIER_OF__ELEMENT_MAP,
	ELEMENT_MAP__CLIENT__ELEMENT,
	ELEMENT__CLIENT_OF__ELEMENT_MAP,
	TERM__TYPE_VALUE,
	TYPE_VALUE__TERM,
	GLOSSARY_MODEL__MODEL_USER,
	MODEL_USER__GLOSSARY_MODEL,
	CATEGORY__STEWARD__MODEL_USER,
	MODEL_USER__STEWARD_OF__CATEGORY,
	CONCEPTUAL_DOMAIN__STEWARD__MODEL_USER,
	MODEL_USER__STEWARD_OF__CONCEPTUAL_DOMAIN,
	TERM__STEWARD__MODEL_USER,
	MODEL_USER__STEWARD_OF__TERM,
	NOTE__CREATED_BY__MODEL_USER,
	MODEL_USER__CREATED__NOTE,
	USER__MODEL_USER,
	MODEL_USER__USER,
	NAMESPACE__NAMESPACE_ELEMENT,
	NAMESPACE_ELEMENT__NAMESPACE,
	PACKAGE__IMPORTED__NAMESPACE_ELEMENT,
	NAMESPACE_ELEMENT__IMPORTED_BY__PACKAGE,
	CONNECTION_PACKAGE__CLASSIFIER,
	CLASSIFIER__CONNECTION_PACKAGE,
	AGGREGATION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__AGGREGATION_TRANSFORMATION,
	AGGREGATION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__AGGREGATION_TRANSFORMATION,
	AGGREGATION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__VARIABLE_OF__AGGREGATION_TRANSFORMATION,
	CONNECTED_TRANSFORMATION__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__CONNECTED_TRANSFORMATION,
	CUSTOM_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__CUSTOM_TRANSFORMATION,
	WRITER_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__WRITER_TRANSFORMATION,
	CUSTOM_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__CUSTOM_TRANSFORMATION,
	UNION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__UNION_TRANSFORMATION,
	CONNECTION_DATA_ATTRIBUTE__SOURCE_OF__SUMMARY_MAP,
	SUMMARY_MAP__SOURCE__CONNECTION_DATA_ATTRIBUTE,
	CONNECTION_DATA_ATTRIBUTE__DESTINATION_OF__SUMMARY_MAP,
	SUMMARY_MAP__DESTINATION__CONNECTION_DATA_ATTRIBUTE,
	EXPRESSION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__EXPRESSION_TRANSFORMATION,
	EXPRESSION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__EXPRESSION_TRANSFORMATION,
	EXPRESSION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__VARIABLE_OF__EXPRESSION_TRANSFORMATION,
	FILTERING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__FILTERING_TRANSFORMATION,
	FILTERING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__FILTERING_TRANSFORMATION,
	GENERIC_CONNECTED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_CONNECTED_TRANSFORMATION,
	GENERIC_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_TRANSFORMATION,
	JOIN_TRANSFORMATION__LEFT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__LEFT_OF__JOIN_TRANSFORMATION,
	JOIN_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__JOIN_TRANSFORMATION,
	JOIN_TRANSFORMATION__RIGHT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__RIGHT_OF__JOIN_TRANSFORMATION,
	LOOKUP_TRANSFORMATION__CONTROL__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__CONTROL_OF__LOOKUP_TRANSFORMATION,
	LOOKUP_TRANSFORMATION__DATA__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__DATA_OF__LOOKUP_TRANSFORMATION,
	LOOKUP_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__LOOKUP_TRANSFORMATION,
	MAPPING_MODEL__DESTINATION__STORE_CONNECTION,
	STORE_CONNECTION__DESTINATION_OF__MAPPING_MODEL,
	MAPPING_MODEL__SOURCE__STORE_CONNECTION,
	STORE_CONNECTION__SOURCE_OF__MAPPING_MODEL,
	READER_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__READER_TRANSFORMATION,
	SEQUENCE_GENERATOR_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__SEQUENCE_GENERATOR_TRANSFORMATION,
	SORTING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__SORTING_TRANSFORMATION,
	SORTING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__SORTING_TRANSFORMATION,
	TRANSFORMATION__ERROR__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__ERROR_OF__TRANSFORMATION,
	TRANSFORMATION_TASK_CALL_TRANSFORMATION__INPUT__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION,
	TRANSFORMATION_TASK_CALL_TRANSFORMATION__OUTPUT__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION,
	TRANSFORMATION_TASK_CALL_TRANSFORMATION__VARIABLE__CONNECTION_DATA_SET,
	TRANSFORMATION_TASK_MODEL__INPUT__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_MODEL,
	TRANSFORMATION_TASK_MODEL__OUTPUT__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_MODEL,
	TRANSFORMATION_TASK_MODEL__VARIABLE__CONNECTION_DATA_SET,
	CONNECTION_DATA_SET__VARIABLE_OF__TRANSFORMATION_TASK_MODEL,
	UNION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__INPUT_OF__UNION_TRANSFORMATION,
	GENERIC_CONNECTED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_CONNECTED_TRANSFORMATION,
	GENERIC_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_TRANSFORMATION,
	CONTENT_REFERENCE__CHILD__CONTENT_REFERENCE,
	CONTENT_REFERENCE__CHILD_OF__CONTENT_REFERENCE,
	MODEL__STORE_CONNECTION,
	STORE_CONNECTION__MODEL,
	STORE_MODEL__DESIGN_PACKAGE,
	DESIGN_PACKAGE__STORE_MODEL,
	STORE_MODEL__DATA_PACKAGE,
	DATA_PACKAGE__STORE_MODEL,
	GLOSSARY_MODEL__CATEGORY,
	CATEGORY__GLOSSARY_MODEL,
	STORE_CONNECTION__CONNECTION_PACKAGE,
	CONNECTION_PACKAGE__STORE_CONNECTION,
	USED_PARAMETER__FEATURE_MAP,
	FEATURE_MAP__USED_PARAMETER,
	USED_PARAMETER__CLASSIFIER_MAP,
	CLASSIFIER_MAP__USED_PARAMETER,
	USED_PARAMETER__CONNECTED_TRANSFORMATION,
	CONNECTED_TRANSFORMATION__USED_PARAMETER,
	CONTENT_REFERENCE__SUMMARY_MAP,
	SUMMARY_MAP__CONTENT_REFERENCE,
	TRANSFORMATION_TASK_MODEL__CONTENT_REFERENCE,
	CONTENT_REFERENCE__TRANSFORMATION_TASK_MODEL,
	CONNECTION__CLIENT__CONTENT,
	CONTENT__MODEL,
	CONTENT__REPRESENTED__VERSION,
	CONTENT__CLIENT_OF__CONNECTION,
	DI_DESIGN_CONTENT__DI_RUNTIME_CONTENT,
	DI_RUNTIME_CONTENT__PARENT__DI_RUNTIME_CONTENT,
	DI_RUNTIME_CONTENT__CHILD__DI_RUNTIME_CONTENT,
	DI_RUNTIME_CONTENT__DI_DESIGN_CONTENT,
	MODEL__CONTENT,
	MODEL__VERSION,
	VERSION__REPRESENTED_BY__CONTENT,
	VERSION__MODEL,
	ACTIVITY_MODEL__ACTIVITY_STEP,
	ACTIVITY_STEP__ACTIVITY_MODEL,
	ACTIVITY_STEP__PREDECESSOR_OF__STEP_REFERENCE,
	ACTIVITY_STEP__SUCCESSOR_OF__STEP_REFERENCE,
	DI_DESIGN_CONTENT__IMPLEMENTATION__DI_RUNTIME_CONTENT,
	DI_RUNTIME_CONTENT__IMPLEMENTATION_OF__DI_DESIGN_CONTENT,
	MODEL__USED_PARAMETER,
	PARAMETER_CONTEXT__PARAMETER_DEFINITION,
	PARAMETER_CONTEXT__PARENT__PARAMETER_CONTEXT,
	PARAMETER_CONTEXT__CHILD__PARAMETER_CONTEXT,
	PARAMETER_DEFINITION__PARAMETER_CONTEXT,
	PARAMETER_DEFINITION__TRANSFORMATION_TASK_CALL_TRANSFORMATION,
	STEP_REFERENCE__PREDECESSOR__ACTIVITY_STEP,
	STEP_REFERENCE__SUCCESSOR__ACTIVITY_STEP,
	TRANSFORMATION_TASK_CALL_TRANSFORMATION__PARAMETER_DEFINITION,
	USED_PARAMETER__MODEL,
	DIRECTORY_STRUCTURE_MODEL__CONNECTION__STORE_CONTENT,
	FOLDER_CONTENT__FOLDER_CONTENT_MODEL,
	FOLDER_CONTENT_MODEL__FOLDER_CONTENT,
	STORE_CONTENT__CONNECTION_OF__DIRECTORY_STRUCTURE_MODEL,
	FOLDER__FOLDER_CONTENT,
	FOLDER__REFERENCED__FOLDER_CONTENT,
	FOLDER_CONTENT__FOLDER,
	FOLDER_CONTENT__REFERENCED_BY__FOLDER,
	BRIDGE_PARAMETER_VALUE__EXTERNAL_CONTENT,
	EXTERNAL_CONTENT__INTEGRATION_SERVER,
	EXTERNAL_CONTENT__BRIDGE_PARAMETER_VALUE,
	INTEGRATION_SERVER__EXTERNAL_CONTENT,
	FOLDER_CONTENT__REPOSITORY_CONTENT_PARAMETERS,
	REPOSITORY_CONTENT_PARAMETERS__FOLDER_CONTENT,
	EXTERNAL_CONTENT__EXTERNAL_CONTENT_COMPONENT,
	EXTERNAL_CONTENT_COMPONENT__EXTERNAL_CONTENT,
	ELEMENT__USES__USED_PARAMETER,
	USED_PARAMETER__USED_BY__ELEMENT,
	CONNECTION__SUPPLIER__STORE_CONTENT,
	STORE_CONTENT__SUPPLIER_OF__CONNECTION,
	DI_DESIGN_CONTENT__CLIENT_OF__DI_EMBEDDING,
	DI_DESIGN_CONTENT__SUPPLIER_OF__DI_EMBEDDING,
	DI_EMBEDDING__CLIENT__DI_DESIGN_CONTENT,
	DI_EMBEDDING__SUPPLIER__DI_DESIGN_CONTENT,
	MODEL__PARAMETER_DEFINITION,
	PARAMETER_DEFINITION__MODEL,
	EMBEDDED_CALL_STEP__PARAMETER_DEFINITION,
	PARAMETER_DEFINITION__EMBEDDED_CALL_STEP,
	PARAMETER_CONTEXT__PARAMETER_MODEL,
	PARAMETER_MODEL__PARAMETER_CONTEXT,
	FILTERING_TRANSFORMATION__DEFAULT_OUTPUT__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__DEFAULT_OUTPUT_OF__FILTERING_TRANSFORMATION,
	ACTIVITY_STEP__CONTAINER_STEP,
	CONTAINER_STEP__ACTIVITY_STEP,
	CONNECTION_ELEMENT__STORE_CONNECTION,
	STORE_CONNECTION__CONNECTION_ELEMENT,
	EMBEDDED_TRANSFORMATION__DESTINATION__STORE_CONNECTION,
	EMBEDDED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET,
	EMBEDDED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET,
	EMBEDDED_TRANSFORMATION__SOURCE__STORE_CONNECTION,
	EMBEDDED_TRANSFORMATION__STORE_CONNECTION,
	EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION__TRANSFORMATION,
	STORE_CONNECTION__DESTINATION_OF__EMBEDDED_TRANSFORMATION,
	STORE_CONNECTION__EMBEDDED_TRANSFORMATION,
	STORE_CONNECTION__SOURCE_OF__EMBEDDED_TRANSFORMATION,
	TRANSFORMATION__EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION,
	TRANSFORMATION_DATA_SET__INPUT_OF__EMBEDDED_TRANSFORMATION,
	TRANSFORMATION_DATA_SET__OUTPUT_OF__EMBEDDED_TRANSFORMATION,
	EMBEDDED_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET,
	TRANSFORMATION_DATA_SET__VARIABLE_OF__EMBEDDED_TRANSFORMATION,
	CONNECTION_DATA_SET__VALIABLE_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION,
	CONNECTION_NAMESPACE__CHILD__CONNECTION_NAMESPACE,
	CONNECTION_NAMESPACE__PARENT__CONNECTION_NAMESPACE,
	CONNECTION_NAMESPACE__STORE_CONNECTION,
	STORE_CONNECTION__CONNECTION_NAMESPACE,
	CONNECTION__STITCHING_IMPL,
	STITCHING_IMPL__CLIENT__VERSION,
	STITCHING_IMPL__CONNECTION,
	STITCHING_IMPL__SUPPLIER__VERSION,
	VERSION__CLIENT_OF__STITCHING_IMPL,
	VERSION__SUPPLIER_OF__STITCHING_IMPL,
	CONFIGURATION_MODEL__IGNORED__CONNECTION,
	CONNECTION__CONFIGURATION_MODEL,
	LDAP_QUERY__LDAP_SERVER,
	LDAP_QUERY__USER_GROUP,
	LDAP_SERVER__LDAP_QUERY,
	LDAP_SERVER__REPOSITORY,
	REPOSITORY__LDAP_SERVER,
	USER_GROUP__LDAP_QUERY,
	CONNECTED_TRANSFORMATION__FLAT_FILE_DESCRIPTOR,
	FLAT_FILE_DESCRIPTOR__CONNECTED_TRANSFORMATION,
	FLAT_FILE_DESCRIPTOR__FLAT_TEXT_FILE,
	FLAT_TEXT_FILE__FLAT_FILE_DESCRIPTOR,
	CONNECTION_CLASSIFIER__STORE_CONNECTION,
	STORE_CONNECTION__CONNECTION_CLASSIFIER,
	BOOKMARK__USER,
	USER__BOOKMARK,
	CONTENT__FILE_ATTACHMENT,
	FILE_ATTACHMENT__CONTENT,
	CONNECTION_DATA_ATTRIBUTE__DATA_CONTROL_OF__SUMMARY_MAP,
	SUMMARY_MAP__DATA_CONTROL__CONNECTION_DATA_ATTRIBUTE,
	FLAT_FILE_DESCRIPTOR__QUERY_TABLE,
	QUERY_TABLE__FLAT_FILE_DESCRIPTOR,
	SQL_QUERY__CALL__QUERY_TABLE,
	QUERY_TABLE__CALLED_BY__SQL_QUERY,
	EXTERNAL_CONTENT__NAMING_STANDARDS,
	NAMING_STANDARDS__EXTERNAL_CONTENT,
	PRESENTATION_ELEMENT__END_OF__SHAPE,
	PRESENTATION_ELEMENT__START_OF__SHAPE,
	SHAPE__END__PRESENTATION_ELEMENT,
	SHAPE__START__PRESENTATION_ELEMENT,
	CONTENT__PART_OF_MULTI_MODEL__VERSION,
	VERSION__MULTI_MODEL_PART__CONTENT,
	CONNECTION_ELEMENT__DEFINED__ELEMENT,
	ELEMENT__DEFINED_BY__CONNECTION_ELEMENT,
	EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT,
	GLOSSARY_CONTENT__DOCUMENTED__EXTERNAL_CONTENT,
	VERSION__DOCUMENTED_BY__VERSION,
	VERSION__DOCUMENTED__VERSION,
	CONNECTION_ELEMENT__DOMAIN_OF__FEATURE,
	FEATURE__DOMAIN__CONNECTION_ELEMENT,
	SQL_QUERY__SUB__SQL_QUERY,
	SQL_QUERY__SUB_OF__SQL_QUERY,
	QUERY_COLUMN__QUERY_SORT_ITEM,
	QUERY_JOIN__LEFT_OF__QUERY_JOIN,
	QUERY_JOIN__LEFT__QUERY_JOIN,
	QUERY_JOIN__LEFT__QUERY_TABLE,
	QUERY_JOIN__TOP_OF__SQL_QUERY,
	QUERY_JOIN__RIGHT_OF__QUERY_JOIN,
	QUERY_JOIN__RIGHT__QUERY_JOIN,
	QUERY_JOIN__RIGHT__QUERY_TABLE,
	QUERY_SORT_ITEM__QUERY_COLUMN,
	QUERY_TABLE__LEFT_OF__QUERY_JOIN,
	QUERY_TABLE__SOURCE_OF__QUERY_LOOKUP,
	QUERY_TABLE__RIGHT_OF__QUERY_JOIN,
	SQL_QUERY__LEFT_OF__QUERY_UNION,
	SQL_QUERY__TOP__QUERY_JOIN,
	SQL_QUERY__RIGHT_OF__QUERY_UNION,
	QUERY_UNION__LEFT_OF__QUERY_UNION,
	QUERY_UNION__LEFT__SQL_QUERY,
	QUERY_UNION__LEFT__QUERY_UNION,
	QUERY_UNION__RIGHT_OF__QUERY_UNION,
	QUERY_UNION__RIGHT__SQL_QUERY,
	QUERY_UNION__RIGHT__QUERY_UNION,
	QUERY_MAPPING__SQL_QUERY,
	QUERY_LOOKUP__SOURCE__QUERY_TABLE,
	SQL_QUERY__QUERY_MAPPING,
	QUERY_FILTER__SOURCE__QUERY_TABLE,
	QUERY_TABLE__SOURCE_OF__QUERY_FILTER,
	LOGICAL_DATA_MAPPING_CONTENT__PHYSICAL_DATA_MAPPING_CONTENT,
	PHYSICAL_DATA_MAPPING_CONTENT__LOGICAL_DATA_MAPPING_CONTENT,
	DELIMITER_NODE__QUERY_NODE,
	ELEMENT_NODE__QUERY_NODE,
	QUERY_NODE__CLASSIFIER__ELEMENT_NODE,
	QUERY_NODE__FEATURE__DELIMITER_NODE,
	QUERY_NODE__QUERY__STATEMENT_NODE,
	STATEMENT_NODE__QUERY_NODE,
	SQL_QUERY__TOP__QUERY_UNION,
	QUERY_UNION__TOP_OF__SQL_QUERY,
	QUERY_COLUMN__QUERY_GROUP_BY,
	QUERY_GROUP_BY__QUERY_COLUMN,
	QUERY_GROUP_BY__QUERY_TABLE,
	QUERY_SORT__QUERY_SORT_ITEM,
	QUERY_SORT__QUERY_TABLE,
	QUERY_SORT_ITEM__QUERY_SORT,
	QUERY_TABLE__QUERY_GROUP_BY,
	QUERY_TABLE__QUERY_SORT,
	TRANSFORMATION_SORT_ITEM__TRANSFORMATION_DATA_ATTRIBUTE,
	TRANSFORMATION_DATA_ATTRIBUTE__TRANSFORMATION_SORT_ITEM,
	CLASSIFIER_MAP__DATABASE__OPERATION,
	CONNECTION_DATA_SET__LEFT_OF__JOIN_RELATIONSHIP,
	CONNECTION_DATA_SET__RIGHT_OF__JOIN_RELATIONSHIP,
	DATA_SET__PARAMETERS_OF__STORED_PROCEDURE,
	JOIN_RELATIONSHIP__LEFT__CONNECTION_DATA_SET,
	JOIN_RELATIONSHIP__RIGHT__CONNECTION_DATA_SET,
	OPERATION__CLASSIFIER_MAP,
	STORED_PROCEDURE__PARAMETERS__DATA_SET,
};

	/**
	 * Display names at the same positions as items. For example, position 10, code 10,
	 * ASSOCIATION_ROLE__ASSOCIATED__CLASS, reads "Association Role Associated Class", with
	 * underscores turned into spaces and words title-cased. Abbreviations aren't cased uniformly
	 * across entries, so edit this table by hand in step with items.
	 */
	static private final String[] labels = {
	"Aggregation Rule Measure",
	"Aggregation Rule Cube Dimension Association",
	"Alias Type Alias Of Type",
	"Argument Operation",
	"Argument Type",
	"Argument Parameterized Class",
	"Association Association Role",
	"Association Associated Class",
	"Association Role Association",
	"Association Role Foreign Key",
	"Association Role Associated Class",
	"Association Role Qualifier Attribute",
	"Association Role Grouping",
	"Association Role Name Map Foreign Key",
	"Association Role Name Map Destination Attribute",
	"Association Role Name Map Source Attribute",
	"Attribute Destination Of Association Role Name Map",
	"Attribute Source Of Association Role Name Map",
	"Attribute Index Member",
	"Attribute Qualifier Of Association Role",
	"Attribute Grouping",
	"Attribute Discriminator Of Generalization",
	"Attribute Key",
	"Business Rule Type Value",
	"Business Rule Model Object",
	"Business Rule Store Model",
	"Candidate Key Foreign Key",
	"Candidate Key Primary Of Class",
	"Class Operation",
	"Class Argument",
	"Class Association Role",
	"Class Primary Candidate Key",
	"Class Realization",
	"Class Dependency",
	"Class Supplier Of Dependency",
	"Class Specification Of Realization",
	"Class Index",
	"Class Grouping",
	"Class Association",
	"Class Class Type",
	"Class Key",
	"Class Type Associated Class",
	"Classifier Source Of Classifier Map",
	"Classifier Destination Of Classifier Map",
	"Classifier Feature",
	"Classifier Source Of SQL View Association",
	"Classifier Associated Join Role",
	"Classifier Map Feature Map",
	"Classifier Map Transformation",
	"Classifier Map Source Classifier",
	"Classifier Map Destination Classifier",
	"Concrete Type Derived Type",
	"Cube Filter",
	"Cube Join",
	"Cube Cube Dimension Association",
	"Cube Dimension Association Cube",
	"Cube Dimension Association Dimension",
	"Cube Dimension Association Hierarchy",
	"Cube Dimension Association Aggregation Rule",
	"Dependency Client Class",
	"Dependency Supplier Class",
	"Derived Type Derived From Concrete Type",
	"Derived Type Type Value",
	"Diagram Design Package",
	"Diagram Model Element",
	"Diagram Presentation Element",
	"Dimension Hierarchy",
	"Dimension Default Hierarchy",
	"Dimension Level",
	"Dimension Cube Dimension Association",
	"Dimension Join",
	"Dimension Attribute Level Attribute",
	"Dimension Attribute Descriptive Of Dimension Attribute",
	"Dimension Attribute Descriptive Dimension Attribute",
	"Element Note",
	"Element Property Value",
	"Feature Source Of Feature Map",
	"Feature Destination Of Feature Map",
	"Feature Type",
	"Feature Classifier",
	"Feature Source Of SQL View Attribute",
	"Feature Map Classifier Map",
	"Feature Map Source Feature",
	"Feature Map Destination Feature",
	"Filter Cube",
	"Foreign Key Association Role",
	"Foreign Key Candidate Key",
	"Foreign Key Association Role Name Map",
	"Generalization Discriminator Attribute",
	"Grouping Associated Class",
	"Grouping Child Grouping",
	"Grouping Parent Grouping",
	"Grouping Leaf Association Role",
	"Grouping Leaf Attribute",
	"Hierarchy Dimension",
	"Hierarchy Default Of Dimension",
	"Hierarchy Hierarchy Level Association",
	"Hierarchy Cube Dimension Association",
	"Hierarchy Level Association Hierarchy",
	"Hierarchy Level Association Level",
	"Index Associated Class",
	"Index Index Member",
	"Index Key",
	"Index Member Attribute",
	"Index Member Index",
	"Join Join Role",
	"Join Cube",
	"Join Dimension",
	"Join Role Join",
	"Join Role Classifier",
	"Key Index",
	"Key Associated Class",
	"Key Attribute",
	"Level Dimension",
	"Level Level Key",
	"Level Hierarchy Level Association",
	"Level Attribute Level Key",
	"Level Attribute Dimension Attribute",
	"Level Key Level",
	"Level Key Level Attribute",
	"Measure Aggregation Rule",
	"Metadata Origin Model",
	"Model Type",
	"Store Model Physical Target",
	"Model Property Element Type Scope",
	"Model Metadata Origin",
	"Store Model Business Rule",
	"Model Element Diagram",
	"Model Object Presentation Presentation Element",
	"Model Object Associated Physical Object",
	"Model Object Associated Business Rule",
	"Model Object Synonym",
	"Note Element",
	"Operation Argument",
	"Operation Return Type",
	"Operation Associated Class",
	"Operation Associated SQL View Entity",
	"Design Package Diagram",
	"Physical Object Physical Target",
	"Physical Object Source Of Physical Relationship",
	"Physical Object Destination Of Physical Relationship",
	"Physical Object Model Object",
	"Physical Relationship Source Physical Object",
	"Physical Relationship Destination Physical Object",
	"Physical Target Physical Object",
	"Physical Target Store Model",
	"Presentation Element Diagram",
	"Presentation Element Subject Model Object",
	"Property Element Type Scope Model",
	"Property Element Type Scope Property Type",
	"Property Type Property Element Type Scope",
	"Property Type Instanciated Property Value",
	"Property Value Property Type",
	"Property Value Element",
	"Realization Realization Class",
	"Realization Specification Class",
	"SQL View Association Destination Sql View Entity",
	"SQL View Association Source Classifier",
	"SQL View Attribute Source Feature",
	"SQL View Entity Destination Of Sql View Association",
	"SQL View Entity Operation",
	"Synonym Model Object",
	"Transformation Classifier Map",
	"Type Argument",
	"Type Operation",
	"Type Alias Type",
	"Type Model",
	"Type Feature",
	"Type Value Derived Type",
	"Type Value Business Rule",
	"Parser Node Condition Expression Node",
	"Branching Node Expression Node",
	"Classifier Map Expression",
	"Delimiter Node Expression Node",
	"Diagram Default Of Design Package",
	"Drill Path Drill Path Level Association",
	"Drill Path Level Association Drill Path",
	"Transformation Task Model Transformation",
	"Type Expression Node",
	"Element Referenced By Element Name Part",
	"Element Name Part Element Node",
	"Element Name Part Referenced Element",
	"Element Node Element",
	"Element Node Element Name Part",
	"Expression Statement Node",
	"Expression Classifier Map",
	"Expression Feature Map",
	"Expression Node Type",
	"Expression Node Operation Node",
	"Expression Node Predicate Node",
	"Expression Node Left Of Operator Node",
	"Expression Node Right Of Operator Node",
	"Expression Node Condition Of Parser Node",
	"Expression Node Branching Node",
	"Expression Node Delimiter Node",
	"Expression Node Statement Node",
	"Expression Node Previous Expression Node",
	"Expression Node Next Expression Node",
	"Feature Map Expression",
	"Level Drill Path Level Association",
	"Element Element Node",
	"Operation Operation Node",
	"Operation Node Operation",
	"Operation Node Expression Node",
	"Operator Node Left Expression Node",
	"Operator Node Right Expression Node",
	"Design Package Default Diagram",
	"Predicate Predicate Node",
	"Predicate Node Expression Node",
	"Predicate Node Predicate",
	"Report Report Item",
	"Feature Report Field",
	"Report Field Feature",
	"Report Item Report",
	"Report Item Parent Report Item",
	"Report Item Child Report Item",
	"Statement Node Expression Node",
	"Statement Node Expression",
	"Transformation Transformation Task Model",
	"Drill Path Level Association Level Association",
	"Drill Path Level Association Level",
	"Hierarchy Level Association Level Association",
	"Level Parent Of Level Association",
	"Level Child Of Level Association",
	"Level Association Parent Level",
	"Level Association Child Level",
	"Level Association Hierarchy Level Association",
	"Level Association Drill Path Level Association",
	"Statement Node Referenced Expression Node",
	"Expression Node Referenced By Statement Node",
	"Hierarchy Top Hierarchy Level Association",
	"Hierarchy Level Association Top Of Hierarchy",
	"Hierarchy Bottom Hierarchy Level Association",
	"Hierarchy Level Association Bottom Of Hierarchy",
	"Drill Path Top Drill Path Level Association",
	"Drill Path Level Association Top Of Drill Path",
	"Drill Path Bottom Drill Path Level Association",
	"Drill Path Level Association Bottom Of Drill Path",
	"Level Default Level Attribute",
	"Level Attribute Default Of Level",
	"Report Item Referenced Report Item",
	"Report Item Referenced By Report Item",
	"Report Classifier",
	"Classifier Report",
	"Report Item Condition",
	"Condition Report Item",
	"Note Presentation Shape",
	"Shape Subject Note",
	"Join Group Join",
	"Join Join Group",
	"Property Type Type Value",
	"Type Value Property Type",
	"Sequence Identity",
	"Derived Type Identity",
	"Identity Sequence",
	"Identity Derived Type",
	"Generalization Supertype Generalization Role",
	"Generalization Subtype Generalization Role",
	"Generalization Role Supertype Of Generalization",
	"Generalization Role Subtype Of Generalization",
	"Generalization Role Associated Class",
	"Generalization Role Foreign Key",
	"Class Generalization Role",
	"Foreign Key Generalization Role",
	"Content Version",
	"Version Content",
	"File Attachment Version",
	"Version File Attachment",
	"Repository User Group",
	"User Group Repository",
	"Repository Scheduled Event",
	"Scheduled Event Repository",
	"Repository User",
	"User Repository",
	"User Group User",
	"User User Group",
	"User Group Default Configuration Content",
	"Configuration Content Default Of User Group",
	"Scheduled Event Main Object Folder Content",
	"Folder Content Scheduled Event For Scheduled Event",
	"Repository Integration Server",
	"Integration Server Repository",
	"Repository Default Integration Server",
	"Integration Server Default Of Repository",
	"Element Referenced By Operation Node",
	"Operation Node Referenced Element",
	"Transformation Task Model Classifier Map",
	"Classifier Map Transformation Task Model",
	"Classifier Classifier Map",
	"Classifier Map Classifier",
	"Classifier Map Control Classifier",
	"Classifier Control Of Classifier Map",
	"Feature Map Control Feature",
	"Feature Control Of Feature Map",
	"Stored Procedure Result Data Set",
	"Data Set Result Of Stored Procedure",
	"Conceptual Domain Derived Type",
	"Derived Type Conceptual Domain",
	"Conceptual Domain Represented Term",
	"Term Represented By Conceptual Domain",
	"Conceptual Domain Member Conceptual Domain",
	"Conceptual Domain Composite Conceptual Domain",
	"Conceptual Domain Supertype Conceptual Domain",
	"Conceptual Domain Subtype Conceptual Domain",
	"Glossary Model Synonym Group",
	"Synonym Group Glossary Model",
	"Glossary Model Term Relationship",
	"Term Relationship Glossary Model",
	"Synonym Group Term",
	"Term Synonym Group",
	"Synonym Group Preferred Term",
	"Term Preferred By Synonym Group",
	"Term Replaced Term",
	"Term Replaced By Term",
	"Term Relationship Source Term",
	"Term Source Of Term Relationship",
	"Term Relationship Destination Term",
	"Term Destination Of Term Relationship",
	"Summary Map Control Connection Data Attribute",
	"Connection Data Attribute Control Of Summary Map",
	"Element Map Supplier Element",
	"Element Supplier Of Element Map",
	"Element Map Client Element",
	"Element Client Of Element Map",
	"Term Type Value",
	"Type Value Term",
	"Glossary Model Model User",
	"Model User Glossary Model",
	"Category Steward Model User",
	"Model User Steward Of Category",
	"Conceptual Domain Steward Model User",
	"Model User Steward Of Conceptual Domain",
	"Term Steward Model User",
	"Model User Steward Of Term",
	"Note Created By Model User",
	"Model User Created Note",
	"User Model User",
	"Model User User",
	"Namespace Namespace Element",
	"Namespace Element Namespace",
	"Package Imported Namespace Element",
	"Namespace Element Imported By Package",
	"Connection Package Classifier",
	"Classifier Connection Package",
	"Aggregation Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Aggregation Transformation",
	"Aggregation Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Aggregation Transformation",
	"Aggregation Transformation Variable Transformation Data Set",
	"Transformation Data Set Variable Of Aggregation Transformation",
	"Connected Transformation Connection Data Set",
	"Connection Data Set Connected Transformation",
	"Custom Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Custom Transformation",
	"Writer Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Writer Transformation",
	"Custom Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Custom Transformation",
	"Union Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Union Transformation",
	"Connection Data Attribute Source Of Summary Map",
	"Summary Map Source Connection Data Attribute",
	"Connection Data Attribute Destination Of Summary Map",
	"Summary Map Destination Connection Data Attribute",
	"Expression Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Expression Transformation",
	"Expression Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Expression Transformation",
	"Expression Transformation Variable Transformation Data Set",
	"Transformation Data Set Variable Of Expression Transformation",
	"Filtering Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Filtering Transformation",
	"Filtering Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Filtering Transformation",
	"Generic Connected Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Generic Connected Transformation",
	"Generic Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Generic Transformation",
	"Join Transformation Left Transformation Data Set",
	"Transformation Data Set Left Of Join Transformation",
	"Join Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Join Transformation",
	"Join Transformation Right Transformation Data Set",
	"Transformation Data Set Right Of Join Transformation",
	"Lookup Transformation Control Transformation Data Set",
	"Transformation Data Set Control Of Lookup Transformation",
	"Lookup Transformation Data Transformation Data Set",
	"Transformation Data Set Data Of Lookup Transformation",
	"Lookup Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Lookup Transformation",
	"Mapping Model Destination Store Connection",
	"Store Connection Destination Of Mapping Model",
	"Mapping Model Source Store Connection",
	"Store Connection Source Of Mapping Model",
	"Reader Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Reader Transformation",
	"Sequence Generator Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Sequence Generator Transformation",
	"Sorting Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Sorting Transformation",
	"Sorting Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Sorting Transformation",
	"Transformation Error Transformation Data Set",
	"Transformation Data Set Error Of Transformation",
	"Transformation Task Call Transformation Input Connection Data Set",
	"Connection Data Set Input Of Transformation Task Call Transformation",
	"Transformation Task Call Transformation Output Connection Data Set",
	"Connection Data Set Output Of Transformation Task Call Transformation",
	"Transformation Task Call Transformation Variable Connection Data Set",
	"Transformation Task Model Input Connection Data Set",
	"Connection Data Set Input Of Transformation Task Model",
	"Transformation Task Model Output Connection Data Set",
	"Connection Data Set Output Of Transformation Task Model",
	"Transformation Task Model Variable Connection Data Set",
	"Connection Data Set Variable Of Transformation Task Model",
	"Union Transformation Input Transformation Data Set",
	"Transformation Data Set Input Of Union Transformation",
	"Generic Connected Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Generic Connected Transformation",
	"Generic Transformation Output Transformation Data Set",
	"Transformation Data Set Output Of Generic Transformation",
	"Content Reference Child Content Reference",
	"Content Reference Child Of Content Reference",
	"Model Store Connection",
	"Store Connection Model",
	"Store Model Design Package",
	"Design Package Store Model",
	"Store Model Data Package",
	"Data Package Store Model",
	"Glossary Model Category",
	"Category Glossary Model",
	"Store Connection Connection Package",
	"Connection Package Store Connection",
	"Used Parameter Feature Map",
	"Feature Map Used Parameter",
	"Used Parameter Classifier Map",
	"Classifier Map Used Parameter",
	"Used Parameter Connected Transformation",
	"Connected Transformation Used Parameter",
	"Content Reference Summary Map",
	"Summary Map Content Reference",
	"Transformation Task Model Content Reference",
	"Content Reference Transformation Task Model",
	"Connection Client Content",
	"Content Model",
	"Content Represented Version",
	"Content Client Of Connection",
	"Di Design Content Di Runtime Content",
	"Di Runtime Content Parent Di Runtime Content",
	"Di Runtime Content Child Di Runtime Content",
	"Di Runtime Content Di Design Content",
	"Model Content",
	"Model Version",
	"Version Represented By Content",
	"Version Model",
	"Activity Model Activity Step",
	"Activity Step Activity Model",
	"Activity Step Predecessor Of Step Reference",
	"Activity Step Successor Of Step Reference",
	"Di Design Content Implementation Di Runtime Content",
	"Di Runtime Content Implementation Of Di Design Content",
	"Model Used Parameter",
	"Parameter Context Parameter Definition",
	"Parameter Context Parent Parameter Context",
	"Parameter Context Child Parameter Context",
	"Parameter Definition Parameter Context",
	"Parameter Definition Transformation Task Call Transformation",
	"Step Reference Predecessor Activity Step",
	"Step Reference Successor Activity Step",
	"Transformation Task Call Transformation Parameter Definition",
	"Used Parameter Model",
	"Directory Structure Model Connection Store Content",
	"Folder Content Folder Content Model",
	"Folder Content Model Folder Content",
	"Store Content Connection Of Directory Structure Model",
	"Folder Folder Content",
	"Folder Referenced Folder Content",
	"Folder Content Folder",
	"Folder Content Referenced By Folder",
	"Bridge Parameter Value External Content",
	"External Content Integration Server",
	"External Content Bridge Parameter Value",
	"Integration Server External Content",
	"Folder Content Repository Content Parameters",
	"Repository Content Parameters Folder Content",
	"External Content External Content Component",
	"External Content Component External Content",
	"Element Uses Used Parameter",
	"Used Parameter Used By Element",
	"Connection Supplier Store Content",
	"Store Content Supplier Of Connection",
	"Di Design Content Client Of Di Embedding",
	"Di Design Content Supplier Of Di Embedding",
	"Di Embedding Client Di Design Content",
	"Di Embedding Supplier Di Design Content",
	"Model Parameter Definition",
	"Parameter Definition Model",
	"Embedded Call Step Parameter Definition",
	"Parameter Definition Embedded Call Step",
	"Parameter Context Parameter Model",
	"Parameter Model Parameter Context",
	"Filtering Transformation Default Output Transformation Data Set",
	"Transformation Data Set Default Output Of Filtering Transformation",
	"Activity Step Container Step",
	"Container Step Activity Step",
	"Connection Element Store Connection",
	"Store Connection Connection Element",
	"Embedded Transformation Destination Store Connection",
	"Embedded Transformation Input Transformation Data Set",
	"Embedded Transformation Output Transformation Data Set",
	"Embedded Transformation Source Store Connection",
	"Embedded Transformation Store Connection",
	"Embedded Transformation Task Transformation Transformation",
	"Store Connection Destination Of Embedded Transformation",
	"Store Connection Embedded Transformation",
	"Store Connection Source Of Embedded Transformation",
	"Transformation Embedded Transformation Task Transformation",
	"Transformation Data Set Input Of Embedded Transformation",
	"Transformation Data Set Output Of Embedded Transformation",
	"Embedded Transformation Variable Transformation Data Set",
	"Transformation Data Set Variable Of Embedded Transformation",
	"Connection Data Set Valiable Of Transformation Task Call Transformation",
	"Connection Namespace Child Connection Namespace",
	"Connection Namespace Parent Connection Namespace",
	"Connection Namespace Store Connection",
	"Store Connection Connection Namespace",
	"Connection Stitching Impl",
	"Stitching Impl Client Version",
	"Stitching Impl Connection",
	"Stitching Impl Supplier Version",
	"Version Client Of Stitching Impl",
	"Version Supplier Of Stitching Impl",
	"Configuration Model Ignored Connection",
	"Connection Configuration Model",
	"Ldap Query Ldap Server",
	"Ldap Query User Group",
	"Ldap Server Ldap Query",
	"Ldap Server Repository",
	"Repository Ldap Server",
	"User Group Ldap Query",
	"Connected Transformation Flat File Descriptor",
	"Flat File Descriptor Connected Transformation",
	"Flat File Descriptor Flat Text File",
	"Flat Text File Flat File Descriptor",
	"Connection Classifier Store Connection",
	"Store Connection Connection Classifier",
	"Bookmark User",
	"User Bookmark",
	"Content File Attachment",
	"File Attachment Content",
	"Connection Data Attribute Data Control Of Summary Map",
	"Summary Map Data Control Connection Data Attribute",
	"Flat File Descriptor Query Table",
	"Query Table Flat File Descriptor",
	"Sql Query Call Query Table",
	"Query Table Called By Sql Query",
	"External Content Naming Standards",
	"Naming Standards External Content",
	"Presentation Element End Of Shape",
	"Presentation Element Start Of Shape",
	"Shape End Presentation Element",
	"Shape Start Presentation Element",
	"Content Part Of Multi Model Version",
	"Version Multi Model Part Content",
	"Connection Element Defined Element",
	"Element Defined By Connection Element",
	"External Content Documented By Glossary Content",
	"Glossary Content Documented External Content",
	"Version Documented By Version",
	"Version Documented Version",
	"Connection Element Domain Of Feature",
	"Feature Domain Connection Element",
	"Sql Query Sub Sql Query",
	"Sql Query Sub Of Sql Query",
	"Query Column Query Sort Item",
	"Query Join Left Of Query Join",
	"Query Join Left Query Join",
	"Query Join Left Query Table",
	"Query Join Top Of Sql Query",
	"Query Join Right Of Query Join",
	"Query Join Right Query Join",
	"Query Join Right Query Table",
	"Query Sort Item Query Column",
	"Query Table Left Of Query Join",
	"Query Table Source Of Query Lookup",
	"Query Table Right Of Query Join",
	"Sql Query Left Of Query Union",
	"Sql Query Top Query Join",
	"Sql Query Right Of Query Union",
	"Query Union Left Of Query Union",
	"Query Union Left Sql Query",
	"Query Union Left Query Union",
	"Query Union Right Of Query Union",
	"Query Union Right Sql Query",
	"Query Union Right Query Union",
	"Query Mapping Sql Query",
	"Query Lookup Source Query Table",
	"Sql Query Query Mapping",
	"Query Filter Source Query Table",
	"Query Table Source Of Query Filter",
	"Logical Data Mapping Content Physical Data Mapping Content",
	"Physical Data Mapping Content Logical Data Mapping Content",
	"Delimiter Node Query Node",
	"Element Node Query Node",
	"Query Node Classifier Element Node",
	"Query Node Feature Delimiter Node",
	"Query Node Query Statement Node",
	"Statement Node Query Node",
	"Sql Query Top Query Union",
	"Query Union Top Of Sql Query",
	"Query Column Query Group By",
	"Query Group By Query Column",
	"Query Group By Query Table",
	"Query Sort Query Sort Item",
	"Query Sort Query Table",
	"Query Sort Item Query Sort",
	"Query Table Query Group By",
	"Query Table Query Sort",
	"Transformation Sort Item Transformation Data Attribute",
	"Transformation Data Attribute Transformation Sort Item",
	"Classifier Map Database Operation",
	"Connection Data Set Left Of Join Relationship",
	"Connection Data Set Right Of Join Relationship",
	"Data Set Parameters Of Stored Procedure",
	"Join Relationship Left Connection Data Set",
	"Join Relationship Right Connection Data Set",
	"Operation Classifier Map",
	"Stored Procedure Parameters Data Set",
	};

	/**
	 * The constant names as strings, each at the same position as its code. For example, position
	 * 0 holds "AGGREGATION_RULE__MEASURE" for code 0. This is the table that toCppString and
	 * parseCppString pass to the inherited helpers.
	 */
	static private final String[] cppStrings = {
	"AGGREGATION_RULE__MEASURE",
	"AGGREGATION_RULE__CUBE_DIMENSION_ASSOCIATION",
	"ALIAS_TYPE__ALIAS_OF__TYPE",
	"ARGUMENT__OPERATION",
	"ARGUMENT__TYPE",
	"ARGUMENT__PARAMETERIZED__CLASS",
	"ASSOCIATION__ASSOCIATION_ROLE",
	"ASSOCIATION__ASSOCIATED__CLASS",
	"ASSOCIATION_ROLE__ASSOCIATION",
	"ASSOCIATION_ROLE__FOREIGN_KEY",
	"ASSOCIATION_ROLE__ASSOCIATED__CLASS",
	"ASSOCIATION_ROLE__QUALIFIER__ATTRIBUTE",
	"ASSOCIATION_ROLE__GROUPING",
	"ASSOCIATION_ROLE_NAME_MAP__FOREIGN_KEY",
	"ASSOCIATION_ROLE_NAME_MAP__DESTINATION__ATTRIBUTE",
	"ASSOCIATION_ROLE_NAME_MAP__SOURCE__ATTRIBUTE",
	"ATTRIBUTE__DESTINATION_OF__ASSOCIATION_ROLE_NAME_MAP",
	"ATTRIBUTE__SOURCE_OF__ASSOCIATION_ROLE_NAME_MAP",
	"ATTRIBUTE__INDEX_MEMBER",
	"ATTRIBUTE__QUALIFIER_OF__ASSOCIATION_ROLE",
	"ATTRIBUTE__GROUPING",
	"ATTRIBUTE__DISCRIMINATOR_OF__GENERALIZATION",
	"ATTRIBUTE__KEY",
	"BUSINESS_RULE__TYPE_VALUE",
	"BUSINESS_RULE__MODEL_OBJECT",
	"BUSINESS_RULE__STORE_MODEL",
	"CANDIDATE_KEY__FOREIGN_KEY",
	"CANDIDATE_KEY__PRIMARY_OF__CLASS",
	"CLASS__OPERATION",
	"CLASS__ARGUMENT",
	"CLASS__ASSOCIATION_ROLE",
	"CLASS__PRIMARY__CANDIDATE_KEY",
	"CLASS__REALIZATION",
	"CLASS__DEPENDENCY",
	"CLASS__SUPPLIER_OF__DEPENDENCY",
	"CLASS__SPECIFICATION_OF__REALIZATION",
	"CLASS__INDEX",
	"CLASS__GROUPING",
	"CLASS__ASSOCIATION",
	"CLASS__CLASS_TYPE",
	"CLASS__KEY",
	"CLASS_TYPE__ASSOCIATED__CLASS",
	"CLASSIFIER__SOURCE_OF__CLASSIFIER_MAP",
	"CLASSIFIER__DESTINATION_OF__CLASSIFIER_MAP",
	"CLASSIFIER__FEATURE",
	"CLASSIFIER__SOURCE_OF__SQL_VIEW_ASSOCIATION",
	"CLASSIFIER__ASSOCIATED__JOIN_ROLE",
	"CLASSIFIER_MAP__FEATURE_MAP",
	"CLASSIFIER_MAP__TRANSFORMATION",
	"CLASSIFIER_MAP__SOURCE__CLASSIFIER",
	"CLASSIFIER_MAP__DESTINATION__CLASSIFIER",
	"CONCRETE_TYPE__DERIVED_TYPE",
	"CUBE__FILTER",
	"CUBE__JOIN",
	"CUBE__CUBE_DIMENSION_ASSOCIATION",
	"CUBE_DIMENSION_ASSOCIATION__CUBE",
	"CUBE_DIMENSION_ASSOCIATION__DIMENSION",
	"CUBE_DIMENSION_ASSOCIATION__HIERARCHY",
	"CUBE_DIMENSION_ASSOCIATION__AGGREGATION_RULE",
	"DEPENDENCY__CLIENT__CLASS",
	"DEPENDENCY__SUPPLIER__CLASS",
	"DERIVED_TYPE__DERIVED_FROM__CONCRETE_TYPE",
	"DERIVED_TYPE__TYPE_VALUE",
	"DIAGRAM__DESIGN_PACKAGE",
	"DIAGRAM__MODEL_ELEMENT",
	"DIAGRAM__PRESENTATION_ELEMENT",
	"DIMENSION__HIERARCHY",
	"DIMENSION__DEFAULT__HIERARCHY",
	"DIMENSION__LEVEL",
	"DIMENSION__CUBE_DIMENSION_ASSOCIATION",
	"DIMENSION__JOIN",
	"DIMENSION_ATTRIBUTE__LEVEL_ATTRIBUTE",
	"DIMENSION_ATTRIBUTE__DESCRIPTIVE_OF__DIMENSION_ATTRIBUTE",
	"DIMENSION_ATTRIBUTE__DESCRIPTIVE__DIMENSION_ATTRIBUTE",
	"ELEMENT__NOTE",
	"ELEMENT__PROPERTY_VALUE",
	"FEATURE__SOURCE_OF__FEATURE_MAP",
	"FEATURE__DESTINATION_OF__FEATURE_MAP",
	"FEATURE__TYPE",
	"FEATURE__CLASSIFIER",
	"FEATURE__SOURCE_OF__SQL_VIEW_ATTRIBUTE",
	"FEATURE_MAP__CLASSIFIER_MAP",
	"FEATURE_MAP__SOURCE__FEATURE",
	"FEATURE_MAP__DESTINATION__FEATURE",
	"FILTER__CUBE",
	"FOREIGN_KEY__ASSOCIATION_ROLE",
	"FOREIGN_KEY__CANDIDATE_KEY",
	"FOREIGN_KEY__ASSOCIATION_ROLE_NAME_MAP",
	"GENERALIZATION__DISCRIMINATOR__ATTRIBUTE",
	"GROUPING__ASSOCIATED__CLASS",
	"GROUPING__CHILD__GROUPING",
	"GROUPING__PARENT__GROUPING",
	"GROUPING__LEAF__ASSOCIATION_ROLE",
	"GROUPING__LEAF__ATTRIBUTE",
	"HIERARCHY__DIMENSION",
	"HIERARCHY__DEFAULT_OF__DIMENSION",
	"HIERARCHY__HIERARCHY_LEVEL_ASSOCIATION",
	"HIERARCHY__CUBE_DIMENSION_ASSOCIATION",
	"HIERARCHY_LEVEL_ASSOCIATION__HIERARCHY",
	"HIERARCHY_LEVEL_ASSOCIATION__LEVEL",
	"INDEX__ASSOCIATED__CLASS",
	"INDEX__INDEX_MEMBER",
	"INDEX__KEY",
	"INDEX_MEMBER__ATTRIBUTE",
	"INDEX_MEMBER__INDEX",
	"JOIN__JOIN_ROLE",
	"JOIN__CUBE",
	"JOIN__DIMENSION",
	"JOIN_ROLE__JOIN",
	"JOIN_ROLE__CLASSIFIER",
	"KEY__INDEX",
	"KEY__ASSOCIATED__CLASS",
	"KEY__ATTRIBUTE",
	"LEVEL__DIMENSION",
	"LEVEL__LEVEL_KEY",
	"LEVEL__HIERARCHY_LEVEL_ASSOCIATION",
	"LEVEL_ATTRIBUTE__LEVEL_KEY",
	"LEVEL_ATTRIBUTE__DIMENSION_ATTRIBUTE",
	"LEVEL_KEY__LEVEL",
	"LEVEL_KEY__LEVEL_ATTRIBUTE",
	"MEASURE__AGGREGATION_RULE",
	"METADATA_ORIGIN__MODEL",
	"MODEL__TYPE",
	"STORE_MODEL__PHYSICAL_TARGET",
	"MODEL__PROPERTY_ELEMENT_TYPE_SCOPE",
	"MODEL__METADATA_ORIGIN",
	"STORE_MODEL__BUSINESS_RULE",
	"MODEL_ELEMENT__DIAGRAM",
	"MODEL_OBJECT__PRESENTATION__PRESENTATION_ELEMENT",
	"MODEL_OBJECT__ASSOCIATED__PHYSICAL_OBJECT",
	"MODEL_OBJECT__ASSOCIATED__BUSINESS_RULE",
	"MODEL_OBJECT__SYNONYM",
	"NOTE__ELEMENT",
	"OPERATION__ARGUMENT",
	"OPERATION__RETURN__TYPE",
	"OPERATION__ASSOCIATED__CLASS",
	"OPERATION__ASSOCIATED__SQL_VIEW_ENTITY",
	"DESIGN_PACKAGE__DIAGRAM",
	"PHYSICAL_OBJECT__PHYSICAL_TARGET",
	"PHYSICAL_OBJECT__SOURCE_OF__PHYSICAL_RELATIONSHIP",
	"PHYSICAL_OBJECT__DESTINATION_OF__PHYSICAL_RELATIONSHIP",
	"PHYSICAL_OBJECT__MODEL_OBJECT",
	"PHYSICAL_RELATIONSHIP__SOURCE__PHYSICAL_OBJECT",
	"PHYSICAL_RELATIONSHIP__DESTINATION__PHYSICAL_OBJECT",
	"PHYSICAL_TARGET__PHYSICAL_OBJECT",
	"PHYSICAL_TARGET__STORE_MODEL",
	"PRESENTATION_ELEMENT__DIAGRAM",
	"PRESENTATION_ELEMENT__SUBJECT__MODEL_OBJECT",
	"PROPERTY_ELEMENT_TYPE_SCOPE__MODEL",
	"PROPERTY_ELEMENT_TYPE_SCOPE__PROPERTY_TYPE",
	"PROPERTY_TYPE__PROPERTY_ELEMENT_TYPE_SCOPE",
	"PROPERTY_TYPE__INSTANCIATED__PROPERTY_VALUE",
	"PROPERTY_VALUE__PROPERTY_TYPE",
	"PROPERTY_VALUE__ELEMENT",
	"REALIZATION__REALIZATION__CLASS",
	"REALIZATION__SPECIFICATION__CLASS",
	"SQL_VIEW_ASSOCIATION__DESTINATION__SQL_VIEW_ENTITY",
	"SQL_VIEW_ASSOCIATION__SOURCE__CLASSIFIER",
	"SQL_VIEW_ATTRIBUTE__SOURCE__FEATURE",
	"SQL_VIEW_ENTITY__DESTINATION_OF__SQL_VIEW_ASSOCIATION",
	"SQL_VIEW_ENTITY__OPERATION",
	"SYNONYM__MODEL_OBJECT",
	"TRANSFORMATION__CLASSIFIER_MAP",
	"TYPE__ARGUMENT",
	"TYPE__OPERATION",
	"TYPE__ALIAS_TYPE",
	"TYPE__MODEL",
	"TYPE__FEATURE",
	"TYPE_VALUE__DERIVED_TYPE",
	"TYPE_VALUE__BUSINESS_RULE",
	"PARSER_NODE__CONDITION__EXPRESSION_NODE",
	"BRANCHING_NODE__EXPRESSION_NODE",
	"CLASSIFIER_MAP__EXPRESSION",
	"DELIMITER_NODE__EXPRESSION_NODE",
	"DIAGRAM__DEFAULT_OF__DESIGN_PACKAGE",
	"DRILL_PATH__DRILL_PATH_LEVEL_ASSOCIATION",
	"DRILL_PATH_LEVEL_ASSOCIATION__DRILL_PATH",
	"TRANSFORMATION_TASK_MODEL__TRANSFORMATION",
	"TYPE__EXPRESSION_NODE",
	"ELEMENT__REFERENCED_BY__ELEMENT_NAME_PART",
	"ELEMENT_NAME_PART__ELEMENT_NODE",
	"ELEMENT_NAME_PART__REFERENCED__ELEMENT",
	"ELEMENT_NODE__ELEMENT",
	"ELEMENT_NODE__ELEMENT_NAME_PART",
	"EXPRESSION__STATEMENT_NODE",
	"EXPRESSION__CLASSIFIER_MAP",
	"EXPRESSION__FEATURE_MAP",
	"EXPRESSION_NODE__TYPE",
	"EXPRESSION_NODE__OPERATION_NODE",
	"EXPRESSION_NODE__PREDICATE_NODE",
	"EXPRESSION_NODE__LEFT_OF__OPERATOR_NODE",
	"EXPRESSION_NODE__RIGHT_OF__OPERATOR_NODE",
	"EXPRESSION_NODE__CONDITION_OF__PARSER_NODE",
	"EXPRESSION_NODE__BRANCHING_NODE",
	"EXPRESSION_NODE__DELIMITER_NODE",
	"EXPRESSION_NODE__STATEMENT_NODE",
	"EXPRESSION_NODE__PREVIOUS__EXPRESSION_NODE",
	"EXPRESSION_NODE__NEXT__EXPRESSION_NODE",
	"FEATURE_MAP__EXPRESSION",
	"LEVEL__DRILL_PATH_LEVEL_ASSOCIATION",
	"ELEMENT__ELEMENT_NODE",
	"OPERATION__OPERATION_NODE",
	"OPERATION_NODE__OPERATION",
	"OPERATION_NODE__EXPRESSION_NODE",
	"OPERATOR_NODE__LEFT__EXPRESSION_NODE",
	"OPERATOR_NODE__RIGHT__EXPRESSION_NODE",
	"DESIGN_PACKAGE__DEFAULT__DIAGRAM",
	"PREDICATE__PREDICATE_NODE",
	"PREDICATE_NODE__EXPRESSION_NODE",
	"PREDICATE_NODE__PREDICATE",
	"REPORT__REPORT_ITEM",
	"FEATURE__REPORT_FIELD",
	"REPORT_FIELD__FEATURE",
	"REPORT_ITEM__REPORT",
	"REPORT_ITEM__PARENT__REPORT_ITEM",
	"REPORT_ITEM__CHILD__REPORT_ITEM",
	"STATEMENT_NODE__EXPRESSION_NODE",
	"STATEMENT_NODE__EXPRESSION",
	"TRANSFORMATION__TRANSFORMATION_TASK_MODEL",
	"DRILL_PATH_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION",
	"DRILL_PATH_LEVEL_ASSOCIATION__LEVEL",
	"HIERARCHY_LEVEL_ASSOCIATION__LEVEL_ASSOCIATION",
	"LEVEL__PARENT_OF__LEVEL_ASSOCIATION",
	"LEVEL__CHILD_OF__LEVEL_ASSOCIATION",
	"LEVEL_ASSOCIATION__PARENT__LEVEL",
	"LEVEL_ASSOCIATION__CHILD__LEVEL",
	"LEVEL_ASSOCIATION__HIERARCHY_LEVEL_ASSOCIATION",
	"LEVEL_ASSOCIATION__DRILL_PATH_LEVEL_ASSOCIATION",
	"STATEMENT_NODE__REFERENCED__EXPRESSION_NODE",
	"EXPRESSION_NODE__REFERENCED_BY__STATEMENT_NODE",
	"HIERARCHY__TOP__HIERARCHY_LEVEL_ASSOCIATION",
	"HIERARCHY_LEVEL_ASSOCIATION__TOP_OF__HIERARCHY",
	"HIERARCHY__BOTTOM__HIERARCHY_LEVEL_ASSOCIATION",
	"HIERARCHY_LEVEL_ASSOCIATION__BOTTOM_OF__HIERARCHY",
	"DRILL_PATH__TOP__DRILL_PATH_LEVEL_ASSOCIATION",
	"DRILL_PATH_LEVEL_ASSOCIATION__TOP_OF__DRILL_PATH",
	"DRILL_PATH__BOTTOM__DRILL_PATH_LEVEL_ASSOCIATION",
	"DRILL_PATH_LEVEL_ASSOCIATION__BOTTOM_OF__DRILL_PATH",
	"LEVEL__DEFAULT__LEVEL_ATTRIBUTE",
	"LEVEL_ATTRIBUTE__DEFAULT_OF__LEVEL",
	"REPORT_ITEM__REFERENCED__REPORT_ITEM",
	"REPORT_ITEM__REFERENCED_BY__REPORT_ITEM",
	"REPORT__CLASSIFIER",
	"CLASSIFIER__REPORT",
	"REPORT_ITEM__CONDITION",
	"CONDITION__REPORT_ITEM",
	"NOTE__PRESENTATION__SHAPE",
	"SHAPE__SUBJECT__NOTE",
	"JOIN_GROUP__JOIN",
	"JOIN__JOIN_GROUP",
	"PROPERTY_TYPE__TYPE_VALUE",
	"TYPE_VALUE__PROPERTY_TYPE",
	"SEQUENCE__IDENTITY",
	"DERIVED_TYPE__IDENTITY",
	"IDENTITY__SEQUENCE",
	"IDENTITY__DERIVED_TYPE",
	"GENERALIZATION__SUPERTYPE__GENERALIZATION_ROLE",
	"GENERALIZATION__SUBTYPE__GENERALIZATION_ROLE",
	"GENERALIZATION_ROLE__SUPERTYPE_OF__GENERALIZATION",
	"GENERALIZATION_ROLE__SUBTYPE_OF__GENERALIZATION",
	"GENERALIZATION_ROLE__ASSOCIATED__CLASS",
	"GENERALIZATION_ROLE__FOREIGN_KEY",
	"CLASS__GENERALIZATION_ROLE",
	"FOREIGN_KEY__GENERALIZATION_ROLE",
	"CONTENT__VERSION",
	"VERSION__CONTENT",
	"FILE_ATTACHMENT__VERSION",
	"VERSION__FILE_ATTACHMENT",
	"REPOSITORY__USER_GROUP",
	"USER_GROUP__REPOSITORY",
	"REPOSITORY__SCHEDULED_EVENT",
	"SCHEDULED_EVENT__REPOSITORY",
	"REPOSITORY__USER",
	"USER__REPOSITORY",
	"USER_GROUP__USER",
	"USER__USER_GROUP",
	"USER_GROUP__DEFAULT__CONFIGURATION_CONTENT",
	"CONFIGURATION_CONTENT__DEFAULT_OF__USER_GROUP",
	"SCHEDULED_EVENT__MAIN_OBJECT__FOLDER_CONTENT",
	"FOLDER_CONTENT__SCHEDULED_EVENT_FOR__SCHEDULED_EVENT",
	"REPOSITORY__INTEGRATION_SERVER",
	"INTEGRATION_SERVER__REPOSITORY",
	"REPOSITORY__DEFAULT__INTEGRATION_SERVER",
	"INTEGRATION_SERVER__DEFAULT_OF__REPOSITORY",
	"ELEMENT__REFERENCED_BY__OPERATION_NODE",
	"OPERATION_NODE__REFERENCED__ELEMENT",
	"TRANSFORMATION_TASK_MODEL__CLASSIFIER_MAP",
	"CLASSIFIER_MAP__TRANSFORMATION_TASK_MODEL",
	"CLASSIFIER__CLASSIFIER_MAP",
	"CLASSIFIER_MAP__CLASSIFIER",
	"CLASSIFIER_MAP__CONTROL__CLASSIFIER",
	"CLASSIFIER__CONTROL_OF__CLASSIFIER_MAP",
	"FEATURE_MAP__CONTROL__FEATURE",
	"FEATURE__CONTROL_OF__FEATURE_MAP",
	"STORED_PROCEDURE__RESULT__DATA_SET",
	"DATA_SET__RESULT_OF__STORED_PROCEDURE",
	"CONCEPTUAL_DOMAIN__DERIVED_TYPE",
	"DERIVED_TYPE__CONCEPTUAL_DOMAIN",
	"CONCEPTUAL_DOMAIN__REPRESENTED__TERM",
	"TERM__REPRESENTED_BY__CONCEPTUAL_DOMAIN",
	"CONCEPTUAL_DOMAIN__MEMBER__CONCEPTUAL_DOMAIN",
	"CONCEPTUAL_DOMAIN__COMPOSITE__CONCEPTUAL_DOMAIN",
	"CONCEPTUAL_DOMAIN__SUPERTYPE__CONCEPTUAL_DOMAIN",
	"CONCEPTUAL_DOMAIN__SUBTYPE__CONCEPTUAL_DOMAIN",
	"GLOSSARY_MODEL__SYNONYM_GROUP",
	"SYNONYM_GROUP__GLOSSARY_MODEL",
	"GLOSSARY_MODEL__TERM_RELATIONSHIP",
	"TERM_RELATIONSHIP__GLOSSARY_MODEL",
	"SYNONYM_GROUP__TERM",
	"TERM__SYNONYM_GROUP",
	"SYNONYM_GROUP__PREFERRED__TERM",
	"TERM__PREFERRED_BY__SYNONYM_GROUP",
	"TERM__REPLACED__TERM",
	"TERM__REPLACED_BY__TERM",
	"TERM_RELATIONSHIP__SOURCE__TERM",
	"TERM__SOURCE_OF__TERM_RELATIONSHIP",
	"TERM_RELATIONSHIP__DESTINATION__TERM",
	"TERM__DESTINATION_OF__TERM_RELATIONSHIP",
	"SUMMARY_MAP__CONTROL__CONNECTION_DATA_ATTRIBUTE",
	"CONNECTION_DATA_ATTRIBUTE__CONTROL_OF__SUMMARY_MAP",
	"ELEMENT_MAP__SUPPLIER__ELEMENT",
	"ELEMENT__SUPPLIER_OF__ELEMENT_MAP",
	"ELEMENT_MAP__CLIENT__ELEMENT",
	"ELEMENT__CLIENT_OF__ELEMENT_MAP",
	"TERM__TYPE_VALUE",
	"TYPE_VALUE__TERM",
	"GLOSSARY_MODEL__MODEL_USER",
	"MODEL_USER__GLOSSARY_MODEL",
	"CATEGORY__STEWARD__MODEL_USER",
	"MODEL_USER__STEWARD_OF__CATEGORY",
	"CONCEPTUAL_DOMAIN__STEWARD__MODEL_USER",
	"MODEL_USER__STEWARD_OF__CONCEPTUAL_DOMAIN",
	"TERM__STEWARD__MODEL_USER",
	"MODEL_USER__STEWARD_OF__TERM",
	"NOTE__CREATED_BY__MODEL_USER",
	"MODEL_USER__CREATED__NOTE",
	"USER__MODEL_USER",
	"MODEL_USER__USER",
	"NAMESPACE__NAMESPACE_ELEMENT",
	"NAMESPACE_ELEMENT__NAMESPACE",
	"PACKAGE__IMPORTED__NAMESPACE_ELEMENT",
	"NAMESPACE_ELEMENT__IMPORTED_BY__PACKAGE",
	"CONNECTION_PACKAGE__CLASSIFIER",
	"CLASSIFIER__CONNECTION_PACKAGE",
	"AGGREGATION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__AGGREGATION_TRANSFORMATION",
	"AGGREGATION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__AGGREGATION_TRANSFORMATION",
	"AGGREGATION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__VARIABLE_OF__AGGREGATION_TRANSFORMATION",
	"CONNECTED_TRANSFORMATION__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__CONNECTED_TRANSFORMATION",
	"CUSTOM_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__CUSTOM_TRANSFORMATION",
	"WRITER_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__WRITER_TRANSFORMATION",
	"CUSTOM_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__CUSTOM_TRANSFORMATION",
	"UNION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__UNION_TRANSFORMATION",
	"CONNECTION_DATA_ATTRIBUTE__SOURCE_OF__SUMMARY_MAP",
	"SUMMARY_MAP__SOURCE__CONNECTION_DATA_ATTRIBUTE",
	"CONNECTION_DATA_ATTRIBUTE__DESTINATION_OF__SUMMARY_MAP",
	"SUMMARY_MAP__DESTINATION__CONNECTION_DATA_ATTRIBUTE",
	"EXPRESSION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__EXPRESSION_TRANSFORMATION",
	"EXPRESSION_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__EXPRESSION_TRANSFORMATION",
	"EXPRESSION_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__VARIABLE_OF__EXPRESSION_TRANSFORMATION",
	"FILTERING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__FILTERING_TRANSFORMATION",
	"FILTERING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__FILTERING_TRANSFORMATION",
	"GENERIC_CONNECTED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_CONNECTED_TRANSFORMATION",
	"GENERIC_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__GENERIC_TRANSFORMATION",
	"JOIN_TRANSFORMATION__LEFT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__LEFT_OF__JOIN_TRANSFORMATION",
	"JOIN_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__JOIN_TRANSFORMATION",
	"JOIN_TRANSFORMATION__RIGHT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__RIGHT_OF__JOIN_TRANSFORMATION",
	"LOOKUP_TRANSFORMATION__CONTROL__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__CONTROL_OF__LOOKUP_TRANSFORMATION",
	"LOOKUP_TRANSFORMATION__DATA__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__DATA_OF__LOOKUP_TRANSFORMATION",
	"LOOKUP_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__LOOKUP_TRANSFORMATION",
	"MAPPING_MODEL__DESTINATION__STORE_CONNECTION",
	"STORE_CONNECTION__DESTINATION_OF__MAPPING_MODEL",
	"MAPPING_MODEL__SOURCE__STORE_CONNECTION",
	"STORE_CONNECTION__SOURCE_OF__MAPPING_MODEL",
	"READER_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__READER_TRANSFORMATION",
	"SEQUENCE_GENERATOR_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__SEQUENCE_GENERATOR_TRANSFORMATION",
	"SORTING_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__SORTING_TRANSFORMATION",
	"SORTING_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__SORTING_TRANSFORMATION",
	"TRANSFORMATION__ERROR__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__ERROR_OF__TRANSFORMATION",
	"TRANSFORMATION_TASK_CALL_TRANSFORMATION__INPUT__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION",
	"TRANSFORMATION_TASK_CALL_TRANSFORMATION__OUTPUT__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION",
	"TRANSFORMATION_TASK_CALL_TRANSFORMATION__VARIABLE__CONNECTION_DATA_SET",
	"TRANSFORMATION_TASK_MODEL__INPUT__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__INPUT_OF__TRANSFORMATION_TASK_MODEL",
	"TRANSFORMATION_TASK_MODEL__OUTPUT__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__OUTPUT_OF__TRANSFORMATION_TASK_MODEL",
	"TRANSFORMATION_TASK_MODEL__VARIABLE__CONNECTION_DATA_SET",
	"CONNECTION_DATA_SET__VARIABLE_OF__TRANSFORMATION_TASK_MODEL",
	"UNION_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__INPUT_OF__UNION_TRANSFORMATION",
	"GENERIC_CONNECTED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_CONNECTED_TRANSFORMATION",
	"GENERIC_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__GENERIC_TRANSFORMATION",
	"CONTENT_REFERENCE__CHILD__CONTENT_REFERENCE",
	"CONTENT_REFERENCE__CHILD_OF__CONTENT_REFERENCE",
	"MODEL__STORE_CONNECTION",
	"STORE_CONNECTION__MODEL",
	"STORE_MODEL__DESIGN_PACKAGE",
	"DESIGN_PACKAGE__STORE_MODEL",
	"STORE_MODEL__DATA_PACKAGE",
	"DATA_PACKAGE__STORE_MODEL",
	"GLOSSARY_MODEL__CATEGORY",
	"CATEGORY__GLOSSARY_MODEL",
	"STORE_CONNECTION__CONNECTION_PACKAGE",
	"CONNECTION_PACKAGE__STORE_CONNECTION",
	"USED_PARAMETER__FEATURE_MAP",
	"FEATURE_MAP__USED_PARAMETER",
	"USED_PARAMETER__CLASSIFIER_MAP",
	"CLASSIFIER_MAP__USED_PARAMETER",
	"USED_PARAMETER__CONNECTED_TRANSFORMATION",
	"CONNECTED_TRANSFORMATION__USED_PARAMETER",
	"CONTENT_REFERENCE__SUMMARY_MAP",
	"SUMMARY_MAP__CONTENT_REFERENCE",
	"TRANSFORMATION_TASK_MODEL__CONTENT_REFERENCE",
	"CONTENT_REFERENCE__TRANSFORMATION_TASK_MODEL",
	"CONNECTION__CLIENT__CONTENT",
	"CONTENT__MODEL",
	"CONTENT__REPRESENTED__VERSION",
	"CONTENT__CLIENT_OF__CONNECTION",
	"DI_DESIGN_CONTENT__DI_RUNTIME_CONTENT",
	"DI_RUNTIME_CONTENT__PARENT__DI_RUNTIME_CONTENT",
	"DI_RUNTIME_CONTENT__CHILD__DI_RUNTIME_CONTENT",
	"DI_RUNTIME_CONTENT__DI_DESIGN_CONTENT",
	"MODEL__CONTENT",
	"MODEL__VERSION",
	"VERSION__REPRESENTED_BY__CONTENT",
	"VERSION__MODEL",
	"ACTIVITY_MODEL__ACTIVITY_STEP",
	"ACTIVITY_STEP__ACTIVITY_MODEL",
	"ACTIVITY_STEP__PREDECESSOR_OF__STEP_REFERENCE",
	"ACTIVITY_STEP__SUCCESSOR_OF__STEP_REFERENCE",
	"DI_DESIGN_CONTENT__IMPLEMENTATION__DI_RUNTIME_CONTENT",
	"DI_RUNTIME_CONTENT__IMPLEMENTATION_OF__DI_DESIGN_CONTENT",
	"MODEL__USED_PARAMETER",
	"PARAMETER_CONTEXT__PARAMETER_DEFINITION",
	"PARAMETER_CONTEXT__PARENT__PARAMETER_CONTEXT",
	"PARAMETER_CONTEXT__CHILD__PARAMETER_CONTEXT",
	"PARAMETER_DEFINITION__PARAMETER_CONTEXT",
	"PARAMETER_DEFINITION__TRANSFORMATION_TASK_CALL_TRANSFORMATION",
	"STEP_REFERENCE__PREDECESSOR__ACTIVITY_STEP",
	"STEP_REFERENCE__SUCCESSOR__ACTIVITY_STEP",
	"TRANSFORMATION_TASK_CALL_TRANSFORMATION__PARAMETER_DEFINITION",
	"USED_PARAMETER__MODEL",
	"DIRECTORY_STRUCTURE_MODEL__CONNECTION__STORE_CONTENT",
	"FOLDER_CONTENT__FOLDER_CONTENT_MODEL",
	"FOLDER_CONTENT_MODEL__FOLDER_CONTENT",
	"STORE_CONTENT__CONNECTION_OF__DIRECTORY_STRUCTURE_MODEL",
	"FOLDER__FOLDER_CONTENT",
	"FOLDER__REFERENCED__FOLDER_CONTENT",
	"FOLDER_CONTENT__FOLDER",
	"FOLDER_CONTENT__REFERENCED_BY__FOLDER",
	"BRIDGE_PARAMETER_VALUE__EXTERNAL_CONTENT",
	"EXTERNAL_CONTENT__INTEGRATION_SERVER",
	"EXTERNAL_CONTENT__BRIDGE_PARAMETER_VALUE",
	"INTEGRATION_SERVER__EXTERNAL_CONTENT",
	"FOLDER_CONTENT__REPOSITORY_CONTENT_PARAMETERS",
	"REPOSITORY_CONTENT_PARAMETERS__FOLDER_CONTENT",
	"EXTERNAL_CONTENT__EXTERNAL_CONTENT_COMPONENT",
	"EXTERNAL_CONTENT_COMPONENT__EXTERNAL_CONTENT",
	"ELEMENT__USES__USED_PARAMETER",
	"USED_PARAMETER__USED_BY__ELEMENT",
	"CONNECTION__SUPPLIER__STORE_CONTENT",
	"STORE_CONTENT__SUPPLIER_OF__CONNECTION",
	"DI_DESIGN_CONTENT__CLIENT_OF__DI_EMBEDDING",
	"DI_DESIGN_CONTENT__SUPPLIER_OF__DI_EMBEDDING",
	"DI_EMBEDDING__CLIENT__DI_DESIGN_CONTENT",
	"DI_EMBEDDING__SUPPLIER__DI_DESIGN_CONTENT",
	"MODEL__PARAMETER_DEFINITION",
	"PARAMETER_DEFINITION__MODEL",
	"EMBEDDED_CALL_STEP__PARAMETER_DEFINITION",
	"PARAMETER_DEFINITION__EMBEDDED_CALL_STEP",
	"PARAMETER_CONTEXT__PARAMETER_MODEL",
	"PARAMETER_MODEL__PARAMETER_CONTEXT",
	"FILTERING_TRANSFORMATION__DEFAULT_OUTPUT__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__DEFAULT_OUTPUT_OF__FILTERING_TRANSFORMATION",
	"ACTIVITY_STEP__CONTAINER_STEP",
	"CONTAINER_STEP__ACTIVITY_STEP",
	"CONNECTION_ELEMENT__STORE_CONNECTION",
	"STORE_CONNECTION__CONNECTION_ELEMENT",
	"EMBEDDED_TRANSFORMATION__DESTINATION__STORE_CONNECTION",
	"EMBEDDED_TRANSFORMATION__INPUT__TRANSFORMATION_DATA_SET",
	"EMBEDDED_TRANSFORMATION__OUTPUT__TRANSFORMATION_DATA_SET",
	"EMBEDDED_TRANSFORMATION__SOURCE__STORE_CONNECTION",
	"EMBEDDED_TRANSFORMATION__STORE_CONNECTION",
	"EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION__TRANSFORMATION",
	"STORE_CONNECTION__DESTINATION_OF__EMBEDDED_TRANSFORMATION",
	"STORE_CONNECTION__EMBEDDED_TRANSFORMATION",
	"STORE_CONNECTION__SOURCE_OF__EMBEDDED_TRANSFORMATION",
	"TRANSFORMATION__EMBEDDED_TRANSFORMATION_TASK_TRANSFORMATION",
	"TRANSFORMATION_DATA_SET__INPUT_OF__EMBEDDED_TRANSFORMATION",
	"TRANSFORMATION_DATA_SET__OUTPUT_OF__EMBEDDED_TRANSFORMATION",
	"EMBEDDED_TRANSFORMATION__VARIABLE__TRANSFORMATION_DATA_SET",
	"TRANSFORMATION_DATA_SET__VARIABLE_OF__EMBEDDED_TRANSFORMATION",
	"CONNECTION_DATA_SET__VALIABLE_OF__TRANSFORMATION_TASK_CALL_TRANSFORMATION",
	"CONNECTION_NAMESPACE__CHILD__CONNECTION_NAMESPACE",
	"CONNECTION_NAMESPACE__PARENT__CONNECTION_NAMESPACE",
	"CONNECTION_NAMESPACE__STORE_CONNECTION",
	"STORE_CONNECTION__CONNECTION_NAMESPACE",
	"CONNECTION__STITCHING_IMPL",
	"STITCHING_IMPL__CLIENT__VERSION",
	"STITCHING_IMPL__CONNECTION",
	"STITCHING_IMPL__SUPPLIER__VERSION",
	"VERSION__CLIENT_OF__STITCHING_IMPL",
	"VERSION__SUPPLIER_OF__STITCHING_IMPL",
	"CONFIGURATION_MODEL__IGNORED__CONNECTION",
	"CONNECTION__CONFIGURATION_MODEL",
	"LDAP_QUERY__LDAP_SERVER",
	"LDAP_QUERY__USER_GROUP",
	"LDAP_SERVER__LDAP_QUERY",
	"LDAP_SERVER__REPOSITORY",
	"REPOSITORY__LDAP_SERVER",
	"USER_GROUP__LDAP_QUERY",
	"CONNECTED_TRANSFORMATION__FLAT_FILE_DESCRIPTOR",
	"FLAT_FILE_DESCRIPTOR__CONNECTED_TRANSFORMATION",
	"FLAT_FILE_DESCRIPTOR__FLAT_TEXT_FILE",
	"FLAT_TEXT_FILE__FLAT_FILE_DESCRIPTOR",
	"CONNECTION_CLASSIFIER__STORE_CONNECTION",
	"STORE_CONNECTION__CONNECTION_CLASSIFIER",
	"BOOKMARK__USER",
	"USER__BOOKMARK",
	"CONTENT__FILE_ATTACHMENT",
	"FILE_ATTACHMENT__CONTENT",
	"CONNECTION_DATA_ATTRIBUTE__DATA_CONTROL_OF__SUMMARY_MAP",
	"SUMMARY_MAP__DATA_CONTROL__CONNECTION_DATA_ATTRIBUTE",
	"FLAT_FILE_DESCRIPTOR__QUERY_TABLE",
	"QUERY_TABLE__FLAT_FILE_DESCRIPTOR",
	"SQL_QUERY__CALL__QUERY_TABLE",
	"QUERY_TABLE__CALLED_BY__SQL_QUERY",
	"EXTERNAL_CONTENT__NAMING_STANDARDS",
	"NAMING_STANDARDS__EXTERNAL_CONTENT",
	"PRESENTATION_ELEMENT__END_OF__SHAPE",
	"PRESENTATION_ELEMENT__START_OF__SHAPE",
	"SHAPE__END__PRESENTATION_ELEMENT",
	"SHAPE__START__PRESENTATION_ELEMENT",
	"CONTENT__PART_OF_MULTI_MODEL__VERSION",
	"VERSION__MULTI_MODEL_PART__CONTENT",
	"CONNECTION_ELEMENT__DEFINED__ELEMENT",
	"ELEMENT__DEFINED_BY__CONNECTION_ELEMENT",
	"EXTERNAL_CONTENT__DOCUMENTED_BY__GLOSSARY_CONTENT",
	"GLOSSARY_CONTENT__DOCUMENTED__EXTERNAL_CONTENT",
	"VERSION__DOCUMENTED_BY__VERSION",
	"VERSION__DOCUMENTED__VERSION",
	"CONNECTION_ELEMENT__DOMAIN_OF__FEATURE",
	"FEATURE__DOMAIN__CONNECTION_ELEMENT",
	"SQL_QUERY__SUB__SQL_QUERY",
	"SQL_QUERY__SUB_OF__SQL_QUERY",
	"QUERY_COLUMN__QUERY_SORT_ITEM",
	"QUERY_JOIN__LEFT_OF__QUERY_JOIN",
	"QUERY_JOIN__LEFT__QUERY_JOIN",
	"QUERY_JOIN__LEFT__QUERY_TABLE",
	"QUERY_JOIN__TOP_OF__SQL_QUERY",
	"QUERY_JOIN__RIGHT_OF__QUERY_JOIN",
	"QUERY_JOIN__RIGHT__QUERY_JOIN",
	"QUERY_JOIN__RIGHT__QUERY_TABLE",
	"QUERY_SORT_ITEM__QUERY_COLUMN",
	"QUERY_TABLE__LEFT_OF__QUERY_JOIN",
	"QUERY_TABLE__SOURCE_OF__QUERY_LOOKUP",
	"QUERY_TABLE__RIGHT_OF__QUERY_JOIN",
	"SQL_QUERY__LEFT_OF__QUERY_UNION",
	"SQL_QUERY__TOP__QUERY_JOIN",
	"SQL_QUERY__RIGHT_OF__QUERY_UNION",
	"QUERY_UNION__LEFT_OF__QUERY_UNION",
	"QUERY_UNION__LEFT__SQL_QUERY",
	"QUERY_UNION__LEFT__QUERY_UNION",
	"QUERY_UNION__RIGHT_OF__QUERY_UNION",
	"QUERY_UNION__RIGHT__SQL_QUERY",
	"QUERY_UNION__RIGHT__QUERY_UNION",
	"QUERY_MAPPING__SQL_QUERY",
	"QUERY_LOOKUP__SOURCE__QUERY_TABLE",
	"SQL_QUERY__QUERY_MAPPING",
	"QUERY_FILTER__SOURCE__QUERY_TABLE",
	"QUERY_TABLE__SOURCE_OF__QUERY_FILTER",
	"LOGICAL_DATA_MAPPING_CONTENT__PHYSICAL_DATA_MAPPING_CONTENT",
	"PHYSICAL_DATA_MAPPING_CONTENT__LOGICAL_DATA_MAPPING_CONTENT",
	"DELIMITER_NODE__QUERY_NODE",
	"ELEMENT_NODE__QUERY_NODE",
	"QUERY_NODE__CLASSIFIER__ELEMENT_NODE",
	"QUERY_NODE__FEATURE__DELIMITER_NODE",
	"QUERY_NODE__QUERY__STATEMENT_NODE",
	"STATEMENT_NODE__QUERY_NODE",
	"SQL_QUERY__TOP__QUERY_UNION",
	"QUERY_UNION__TOP_OF__SQL_QUERY",
	"QUERY_COLUMN__QUERY_GROUP_BY",
	"QUERY_GROUP_BY__QUERY_COLUMN",
	"QUERY_GROUP_BY__QUERY_TABLE",
	"QUERY_SORT__QUERY_SORT_ITEM",
	"QUERY_SORT__QUERY_TABLE",
	"QUERY_SORT_ITEM__QUERY_SORT",
	"QUERY_TABLE__QUERY_GROUP_BY",
	"QUERY_TABLE__QUERY_SORT",
	"TRANSFORMATION_SORT_ITEM__TRANSFORMATION_DATA_ATTRIBUTE",
	"TRANSFORMATION_DATA_ATTRIBUTE__TRANSFORMATION_SORT_ITEM",
	"CLASSIFIER_MAP__DATABASE__OPERATION",
	"CONNECTION_DATA_SET__LEFT_OF__JOIN_RELATIONSHIP",
	"CONNECTION_DATA_SET__RIGHT_OF__JOIN_RELATIONSHIP",
	"DATA_SET__PARAMETERS_OF__STORED_PROCEDURE",
	"JOIN_RELATIONSHIP__LEFT__CONNECTION_DATA_SET",
	"JOIN_RELATIONSHIP__RIGHT__CONNECTION_DATA_SET",
	"OPERATION__CLASSIFIER_MAP",
	"STORED_PROCEDURE__PARAMETERS__DATA_SET",
	};

	/**
	 * The constructor
	 */
	public MIRAssociationType() {
		// Hands the same three static tables to MIREnumeration on every construction, so all
		// instances share one set of codes and strings. Only the inherited selection differs
		// between instances.
		super(items, labels, cppStrings);
	}

	/**
	 * Passes the same three tables as the no-argument form and forwards flags unchanged as a
	 * fourth argument to the superclass.
	 */
	public MIRAssociationType(MIRMetaAttribute attribute, Object flags) {
		super(items, labels, cppStrings, flags);
	}

	/**
	 * Returns the held code boxed as a Short by reading items at the inherited position. For
	 * example, an index of 20 gives 22 and an index of 627 gives 1110. An index below -1 or above
	 * 627 fails with the array bounds exception that Java raises.
	 */
	@Override
	public Object get() {
		// An index of -1 means no code is held, and get raises IllegalStateException with no
		// message rather than returning a default code.
		if (index == -1) {
			throw new IllegalStateException();
		}
		// Narrowing int to short is lossless here because every entry in items lies between 0 and
		// 1110.
		return new Short((short) items[index]); 
	}
	
	/**
	 * Passes items and labels with the argument to the inherited static helper, so the text it
	 * yields can only come from labels; cppStrings takes no part. Works without an instance.
	 */
	public static final String toString(short index) {
		return toString(items, labels, index);
	}

	/**
	 * The inherited helper searches with items and labels, and its int result is narrowed to
	 * short. That narrowing leaves any value from -32768 to 32767 unchanged, including every
	 * listed code.
	 */
	public static final short parseString(String string) {
		return (short) parseString(items, labels, string);
	}

	/**
	 * Uses cppStrings instead of labels, so the result is upper-case constant-name text rather
	 * than the spaced display form.
	 */
	public static final String toCppString(short index) {
		return toCppString(items, cppStrings, index);
	}

	/**
	 * Counterpart to toCppString: it searches cppStrings rather than labels, and its int result is
	 * narrowed to short under the same range rule as parseString.
	 */
	public static final short parseCppString(String string) {
		return (short) parseCppString(items, cppStrings, string);
	}
}
