package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;

import java.util.Iterator;

/**
 * Validates the query and property element types one method each. Every method follows the same
 * order: skip an item already seen, validate the inherited part, run type-specific semantic
 * checks, check the parent count, then follow owned children and referenced objects. Which of
 * these run depends on the bits set in the validation level.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

	/*******************************************************************************************************************	
	 * MIRPropertyType
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRPropertyType
	 * 
	 */
	boolean validateMIRPropertyType(MIRPropertyType item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRModelObject
		boolean valid = validateMIRModelObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyTypeSemantic(item, validationLevel);
		
		// The parent check runs only when the item's own type is exactly this code. When a more
		// derived validator calls this method for its inherited part, the item's type differs, so
		// the parent count is not checked and logged here as well as there.
		if (item.getElementType() == 70)
		{
			// A MIRPropertyType should have a parent
			int parentCount = item.getParentCount();
			// When validated is true, a missing parent is not reported. The too-many-parents
			// branch below ignores the flag, so more than one parent is always an error. Children
			// reached by recursion are passed false, so they get the full check.
			if (parentCount == 0 && !validated)
			{
				valid = false;
				// The same code is compared above and passed to getName for the message, so the
				// two must change together. Only the missing-parent message also names the root.
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 70), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				// Reached only when parentCount is not zero or the item was passed with validated
				// set; an item with exactly one parent logs nothing.
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 70), buildValidationName(item));
			}		
		}
		
		// VALID_RECURSIVE and VALID_ALL_LINKS are separate bits, so owned children and referenced
		// objects can be checked independently of each other.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject typeValue = null; 
			// An empty iterator leaves valid unchanged. Every element is cast to MIRObject, so
			// anything else in the collection throws ClassCastException.
			Iterator typeValueIterator = item.getTypeValueIterator();
			while (typeValueIterator.hasNext())
			{
				typeValue = (MIRObject) typeValueIterator.next();
				// The &= operator on booleans always evaluates its right side. Every child is
				// validated and every problem logged even after one has failed; only the combined
				// result is false.
				valid &= validate(typeValue, validationLevel, false);		
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject instanciatedPropertyValue = null; 
			Iterator instanciatedPropertyValueIterator = item.getInstanciatedPropertyValueIterator();
			while (instanciatedPropertyValueIterator.hasNext())
			{
				instanciatedPropertyValue = (MIRObject) instanciatedPropertyValueIterator.next();
				// Under VALID_ALL_LINKS a referenced object only has its parent chain checked by
				// validateParentHierarchy. It is not fully validated here, since it is not owned
				// by this item.
				valid &= validateParentHierarchy(instanciatedPropertyValue);		
			}
			
			// An absent scope is allowed and skipped rather than reported.
			if (item.getPropertyElementTypeScope() != null) {
				valid &= validateParentHierarchy(item.getPropertyElementTypeScope());
			}
		}
	
		// False if any check above failed. The early return at the top yields true for an item
		// seen before, whatever its first result was.
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRPropertyValue
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRPropertyValue
	 * 
	 */
	boolean validateMIRPropertyValue(MIRPropertyValue item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyValueSemantic(item, validationLevel);
		
		// The same exact-type guard as in validateMIRPropertyType applies, for this type's own
		// code.
		if (item.getElementType() == 71) {
		
			// A MIRPropertyValue should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 71), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 71), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Both the element and the property type are optional references; each is checked only
			// when set.
			if (item.getElement() != null) {
				valid &= validateParentHierarchy(item.getElement());
			}

			if (item.getPropertyType() != null) {
				valid &= validateParentHierarchy(item.getPropertyType());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryColumn
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryColumn
	 * 
	 */
	boolean validateMIRQueryColumn(MIRQueryColumn item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRTransformationDataAttribute
		boolean valid = validateMIRTransformationDataAttribute(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryColumnSemantic(item, validationLevel);
		
		if (item.getElementType() == 242)
		{
			// A MIRQueryColumn should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 242), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 242), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject querySortItem = null; 
			// A column may belong to no group-by, in which case nothing is checked.
			if (item.getQueryGroupBy() != null) {
				valid &= validateParentHierarchy(item.getQueryGroupBy());
			}

			// Sort items are only link-checked from the column side. They are fully validated when
			// their owning MIRQuerySort recurses under VALID_RECURSIVE.
			Iterator querySortItemIterator = item.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext())
			{
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validateParentHierarchy(querySortItem);		
			}
		}
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryFilter
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryFilter
	 * 
	 */
	boolean validateMIRQueryFilter(MIRQueryFilter item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryFilterSemantic(item, validationLevel);
		
		if (item.getElementType() == 333)
		{
			// A MIRQueryFilter should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 333), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 333), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// The source table is a reference, not an owned child, so only its parent chain is
			// checked.
			if (item.getSourceQueryTable() != null) {
				valid &= validateParentHierarchy(item.getSourceQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryGroupBy
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryGroupBy
	 * 
	 */
	boolean validateMIRQueryGroupBy(MIRQueryGroupBy item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryGroupBySemantic(item, validationLevel);
		
		if (item.getElementType() == 340)
		{
			// A MIRQueryGroupBy should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 340), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 340), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject queryColumn = null; 
			// The grouped columns are referenced, not owned, so each gets only a hierarchy check.
			Iterator queryColumnIterator = item.getQueryColumnIterator();
			while (queryColumnIterator.hasNext())
			{
				queryColumn = (MIRObject) queryColumnIterator.next();
				valid &= validateParentHierarchy(queryColumn);		
			}
			
			// This is the reverse side of the table's owned group-by, which validateMIRQueryTable
			// validates recursively.
			if (item.getQueryTable() != null) {
				valid &= validateParentHierarchy(item.getQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryJoin
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryJoin
	 * 
	 */
	boolean validateMIRQueryJoin(MIRQueryJoin item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryJoinSemantic(item, validationLevel);
		
		if (item.getElementType() == 334)
		{
			// A MIRQueryJoin should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 334), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 334), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Either side of the join may be a table or another join. Every side that is set is
			// checked, and unset ones are skipped.
			if (item.getLeftOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getLeftOfQueryJoin());
			}

			if (item.getLeftQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryJoin());
			}

			if (item.getLeftQueryTable() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryTable());
			}

			if (item.getRightOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryJoin());
			}

			if (item.getRightQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightQueryJoin());
			}

			if (item.getRightQueryTable() != null) {
				valid &= validateParentHierarchy(item.getRightQueryTable());
			}

			// Only set when this join is the top of a SQL query; otherwise skipped.
			if (item.getTopOfSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getTopOfSqlQuery());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryLookup
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryLookup
	 * 
	 */
	boolean validateMIRQueryLookup(MIRQueryLookup item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryLookupSemantic(item, validationLevel);
		
		if (item.getElementType() == 335)
		{
			// A MIRQueryLookup should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 335), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 335), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Same link rule as for MIRQueryFilter: only the source table's parent chain is
			// checked.
			if (item.getSourceQueryTable() != null) {
				valid &= validateParentHierarchy(item.getSourceQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryMapping
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryMapping
	 * 
	 */
	boolean validateMIRQueryMapping(MIRQueryMapping item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRMappingModel
		boolean valid = validateMIRMappingModel(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryMappingSemantic(item, validationLevel);
		
		if (item.getElementType() == 276)
		{
			// A MIRQueryMapping should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 276), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 276), buildValidationName(item));
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The SQL query is owned by the mapping, so it is fully validated rather than only
			// link-checked. Passing false makes its own parent count checked.
			if (item.getSqlQuery() != null) {
				valid &= validate(item.getSqlQuery(), validationLevel, false);
			}		
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryNode
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryNode
	 * 
	 */
	boolean validateMIRQueryNode(MIRQueryNode item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRExpressionNode
		boolean valid = validateMIRExpressionNode(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryNodeSemantic(item, validationLevel);
		
		if (item.getElementType() == 339)
		{
			// A MIRQueryNode should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 339), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 339), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// All three nodes are owned by this node and are each validated in full when present.
			if (item.getClassifierElementNode() != null) {
				valid &= validate(item.getClassifierElementNode(), validationLevel, false);
			}

			if (item.getFeatureDelimiterNode() != null) {
				valid &= validate(item.getFeatureDelimiterNode(), validationLevel, false);
			}

			if (item.getQueryStatementNode() != null) {
				valid &= validate(item.getQueryStatementNode(), validationLevel, false);
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQuerySort
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQuerySort
	 * 
	 */
	boolean validateMIRQuerySort(MIRQuerySort item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRObject
		boolean valid = validateMIRObject(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortSemantic(item, validationLevel);
		
		if (item.getElementType() == 341)
		{
			// A MIRQuerySort should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 341), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 341), buildValidationName(item));
			}		
		}
		
		// Sort items are owned by the sort, so this is where they get full validation. The column
		// side only checks their links.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject querySortItem = null; 
			Iterator querySortItemIterator = item.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext())
			{
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validate(querySortItem, validationLevel, false);		
			}
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// The table link is the reverse of the table's owned sort and gets only a hierarchy
			// check.
			if (item.getQueryTable() != null) {
				valid &= validateParentHierarchy(item.getQueryTable());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQuerySortItem
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQuerySortItem
	 * 
	 */
	boolean validateMIRQuerySortItem(MIRQuerySortItem item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRElement
		boolean valid = validateMIRElement(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortItemSemantic(item, validationLevel);
		
		if (item.getElementType() == 336)
		{
			// A MIRQuerySortItem should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 336), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 336), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		
			// Column and sort are both references. The column also reaches these sort items by its
			// links, so the pair is checked from both sides.
			if (item.getQueryColumn() != null) {
				valid &= validateParentHierarchy(item.getQueryColumn());
			}
			
			if (item.getQuerySort() != null) {
				valid &= validateParentHierarchy(item.getQuerySort());
			}
		}
			
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryTable
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryTable
	 * 
	 */
	boolean validateMIRQueryTable(MIRQueryTable item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRTransformationDataSet
		boolean valid = validateMIRTransformationDataSet(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryTableSemantic(item, validationLevel);
		
		if (item.getElementType() == 243)
		{
			// A MIRQueryTable should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 243), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 243), buildValidationName(item));
			}		
		}
		
		// The flat file descriptor, group-by and sort are owned by the table and validated in full
		// when present.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (item.getFlatFileDescriptor() != null) {
				valid &= validate(item.getFlatFileDescriptor(), validationLevel, false);
			}

			if (item.getQueryGroupBy() != null) {
				valid &= validate(item.getQueryGroupBy(), validationLevel, false);
			}

			if (item.getQuerySort() != null) {
				valid &= validate(item.getQuerySort(), validationLevel, false);
			}
		}
		
		// These are back-references to the queries, joins, filters and lookups that use this
		// table. Each is only hierarchy-checked, since validating them in full is left to their
		// owners.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (item.getCalledBySqlQuery() != null) {
				valid &= validateParentHierarchy(item.getCalledBySqlQuery());
			}

			if (item.getLeftOfQueryJoin() != null) {
				// Mirrors getLeftQueryTable and getRightQueryTable in validateMIRQueryJoin, so a
				// join-table link is checked from both ends.
				valid &= validateParentHierarchy(item.getLeftOfQueryJoin());
			}

			if (item.getRightOfQueryJoin() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryJoin());
			}

			if (item.getSourceOfQueryFilter() != null) {
				valid &= validateParentHierarchy(item.getSourceOfQueryFilter());
			}

			if (item.getSourceOfQueryLookup() != null) {
				valid &= validateParentHierarchy(item.getSourceOfQueryLookup());
			}
		}
		
		return valid;
	}

	/*******************************************************************************************************************	
	 * MIRQueryUnion
	 ******************************************************************************************************************/
		
	/**
	 * Validate MIRQueryUnion
	 * 
	 */
	boolean validateMIRQueryUnion(MIRQueryUnion item, MIRValidationLevel.Enum validationLevel, boolean validated) throws MIRException
	{
		// If item is already validated then we are done.
		if (hasBeenValidated(item))
			return true;
		
		// Validates inherited MIRFeature
		boolean valid = validateMIRFeature(item, validationLevel, validated);
		
		// Do type-specific semantic checks only
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryUnionSemantic(item, validationLevel);
		
		if (item.getElementType() == 337)
		{
			// A MIRQueryUnion should have a parent
			int parentCount = item.getParentCount();
			if (parentCount == 0 && !validated)
			{
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 337), buildValidationName(item), buildValidationName(getRoot()));
			}
			else if (parentCount > 1)	// and only one parent
			{
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 337), buildValidationName(item));
			}		
		}
		
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Either side of the union may be another union or a SQL query. Every side that is set
			// is checked, and unset ones are skipped.
			if (item.getLeftOfQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getLeftOfQueryUnion());
			}

			if (item.getLeftQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getLeftQueryUnion());
			}

			if (item.getLeftSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getLeftSqlQuery());
			}

			if (item.getRightOfQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getRightOfQueryUnion());
			}

			if (item.getRightQueryUnion() != null) {
				valid &= validateParentHierarchy(item.getRightQueryUnion());
			}

			if (item.getRightSqlQuery() != null) {
				valid &= validateParentHierarchy(item.getRightSqlQuery());
			}

			if (item.getTopOfSqlQuery() != null) {
				// Only set when this union is the top of a SQL query; otherwise skipped.
				valid &= validateParentHierarchy(item.getTopOfSqlQuery());
			}
		}
		
		return valid;
	}

}
