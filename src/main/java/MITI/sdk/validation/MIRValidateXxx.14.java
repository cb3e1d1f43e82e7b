package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRRealization;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;

import java.util.Iterator;

/**
 * Validators for reader transformations, realizations, relationships and the report element types.
 * Each one validates the supertype part first, then runs semantic, parent-count, recursive and
 * link checks as selected by bit flags in the level code. Results are combined with &= rather than
 * &&, so every check still runs and logs its message after an earlier one fails. Changing to &&
 * would silently drop later diagnostics and skip child validation.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {
	/**
	 * Checks a reader transformation and, at recursive levels, its output data set.
	 */
	boolean validateMIRReaderTransformation(MIRReaderTransformation transformation, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		// An object already seen returns true without rechecking. Any failure therefore counts
		// only in the result of the first call that reached it, and a cycle of references cannot
		// recurse forever.
		if (hasBeenValidated(transformation)) return true;

		boolean result = validateMIRConnectedTransformation(transformation, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReaderTransformationSemantic(transformation, level);
		}

		// The parent-count check applies only when the object's element type is exactly this one.
		// A subtype validated through this method is not checked here under this type's name; its
		// own method checks it instead.
		if (transformation.getElementType() == 251) {
			// check that we have only one parent
			int nbParentTransformations = transformation.getParentCount();
			// Zero parents is an error only when strict is false, while more than one parent is an
			// error in both modes. Recursive calls always pass false, so objects reached as
			// children must have a parent.
			if ((nbParentTransformations == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 251),
						buildValidationName(transformation), buildValidationName(getRoot()));
			}
			else if (nbParentTransformations > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 251),
						buildValidationName(transformation));
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			if (transformation.getOutputTransformationDataSet() != null) {
				// Passing strict false makes the output data set subject to the missing-parent
				// check.
				result &= validate(transformation.getOutputTransformationDataSet(), level, false);
			}
		}

		return result;
	}
	/**
	 * Checks a realization after its relationship part, and at link level the parent chains of
	 * both linked classes.
	 */
	boolean validateMIRRealization(MIRRealization realization, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(realization)) return true;

		boolean result = validateMIRRelationship(realization, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRealizationSemantic(realization, level);
		}

		if (realization.getElementType() == 41) {
			// check that we have only one parent
			int nbParent = realization.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 41),
						buildValidationName(realization), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 41),
						buildValidationName(realization));
			}
		}

		// Linked classes are only checked for their parent hierarchy, not fully validated. This
		// keeps a link from pulling an unrelated subtree into this validation.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (realization.getRealizationClass() != null) {
				result &= validateParentHierarchy(realization.getRealizationClass());
			}
			if (realization.getSpecificationClass() != null) {
				result &= validateParentHierarchy(realization.getSpecificationClass());
			}
		}
		return result;
	}
	/**
	 * Has no parent-count check of its own; subtypes such as realizations add it.
	 */
	boolean validateMIRRelationship(MIRRelationship relationship, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(relationship)) return true;

		boolean result = validateMIRModelElement(relationship, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRelationshipSemantic(relationship, level);
		}

		return result;
	}
	/**
	 * Checks a relationship projection after its presentation-element part, plus its single
	 * parent.
	 */
	boolean validateMIRRelationshipProjection(MIRRelationshipProjection relationshipProjection, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(relationshipProjection)) return true;

		boolean result = validateMIRPresentationElement(relationshipProjection, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRRelationshipProjectionSemantic(relationshipProjection, level);
		}

		if (relationshipProjection.getElementType() == 63) {
			// check that we have only one parent
			int nbParent = relationshipProjection.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 63),
						buildValidationName(relationshipProjection), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 63),
						buildValidationName(relationshipProjection));
			}
		}

		return result;
	}
	/**
	 * Checks a report, its single parent and, at recursive levels, everything it owns.
	 */
	boolean validateMIRReport(MIRReport report, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(report)) return true;

		boolean result = validateMIRModelElement(report, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportSemantic(report, level);
		}

		if (report.getElementType() == 119) {
			// check that we have only one parent
			int nbParent = report.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 119),
						buildValidationName(report), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 119),
						buildValidationName(report));
			}
		}

		// Classifiers are validated before report items; each child is validated with strict
		// false, so a child without a parent is reported.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Children
			MIRObject child = null;
			for (Iterator i = report.getClassifierIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
			for (Iterator i = report.getReportItemIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
		}

		return result;
	}
	/**
	 * Checks a report attribute after its structural-feature part, plus its single parent.
	 */
	boolean validateMIRReportAttribute(MIRReportAttribute reportAttribute, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportAttribute)) return true;

		boolean result = validateMIRStructuralFeature(reportAttribute, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportAttributeSemantic(reportAttribute, level);
		}

		if (reportAttribute.getElementType() == 120) {
			// check that we have only one parent
			int nbParent = reportAttribute.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 120),
						buildValidationName(reportAttribute), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 120),
						buildValidationName(reportAttribute));
			}
		}

		return result;
	}
	/**
	 * Checks a report axis after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportAxis(MIRReportAxis reportAxis, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportAxis)) return true;

		boolean result = validateMIRReportItem(reportAxis, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportAxisSemantic(reportAxis, level);
		}

		if (reportAxis.getElementType() == 147) {
			// check that we have only one parent
			int nbParent = reportAxis.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 147),
						buildValidationName(reportAxis), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 147),
						buildValidationName(reportAxis));
			}
		}

		return result;
	}
	/**
	 * Shared part of chart, list and matrix. It has no parent check because each of those subtypes
	 * checks its own element type.
	 */
	boolean validateMIRReportBlock(MIRReportBlock reportBlock, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportBlock)) return true;

		boolean result = validateMIRReportItem(reportBlock, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportBlockSemantic(reportBlock, level);
		}

		return result;
	}
	/**
	 * Checks a chart after its block part (which also runs the report-item checks), plus its
	 * single parent.
	 */
	boolean validateMIRReportChart(MIRReportChart reportChart, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportChart)) return true;

		boolean result = validateMIRReportBlock(reportChart, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportChartSemantic(reportChart, level);
		}

		if (reportChart.getElementType() == 121) {
			// check that we have only one parent
			int nbParent = reportChart.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 121),
						buildValidationName(reportChart), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 121),
						buildValidationName(reportChart));
			}
		}

		return result;
	}
	/**
	 * Checks a report data set after its classifier part, plus its single parent.
	 */
	boolean validateMIRReportDataSet(MIRReportDataSet reportDataSet, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportDataSet)) return true;

		boolean result = validateMIRClassifier(reportDataSet, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportDataSetSemantic(reportDataSet, level);
		}

		if (reportDataSet.getElementType() == 122) {
			// check that we have only one parent
			int nbParent = reportDataSet.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 122),
						buildValidationName(reportDataSet), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 122),
						buildValidationName(reportDataSet));
			}
		}

		return result;
	}
	/**
	 * Checks a report field after its report-item part, plus its single parent and, at link level,
	 * the parent chain of its feature.
	 */
	boolean validateMIRReportField(MIRReportField reportField, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportField)) return true;

		boolean result = validateMIRReportItem(reportField, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportFieldSemantic(reportField, level);
		}

		if (reportField.getElementType() == 123) {
			// check that we have only one parent
			int nbParent = reportField.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 123),
						buildValidationName(reportField), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 123),
						buildValidationName(reportField));
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			if (reportField.getFeature() != null) {
				result &= validateParentHierarchy(reportField.getFeature());
			}
		}

		return result;
	}
	/**
	 * Shared part of every report item. It recurses into child items and, at link level, checks
	 * the parent chains of conditions, the parent item, items referencing this one, items it
	 * references, and its report.
	 */
	boolean validateMIRReportItem(MIRReportItem reportItem, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		// Subtype validators call this after their own hasBeenValidated check, so this guard is
		// what stops the shared checks from running twice.
		if (hasBeenValidated(reportItem)) return true;

		boolean result = validateMIRModelObject(reportItem, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportItemSemantic(reportItem, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			MIRObject child = null;
			// Child items are fully validated with strict false, whereas the linked objects below
			// only get a parent-hierarchy check.
			for (Iterator i = reportItem.getChildReportItemIterator(); i.hasNext(); ) {
				child = (MIRObject) i.next();
				result &= validate(child, level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			MIRObject element = null;
			for (Iterator i = reportItem.getConditionIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			// The parent item and the report are optional; a null link is skipped rather than
			// reported here.
			if (reportItem.getParentReportItem() != null) {
				result &= validateParentHierarchy(reportItem.getParentReportItem());
			}
			for (Iterator i = reportItem.getReferencedByReportItemIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			for (Iterator i = reportItem.getReferencedReportItemIterator(); i.hasNext(); ) {
				element = (MIRObject) i.next();
				result &= validateParentHierarchy(element);
			}
			if (reportItem.getReport() != null) {
				result &= validateParentHierarchy(reportItem.getReport());
			}
		}

		return result;
	}
	/**
	 * Checks a report list after its block part, plus its single parent.
	 */
	boolean validateMIRReportList(MIRReportList reportList, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportList)) return true;

		boolean result = validateMIRReportBlock(reportList, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportListSemantic(reportList, level);
		}

		if (reportList.getElementType() == 125) {
			// check that we have only one parent
			int nbParent = reportList.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 125),
						buildValidationName(reportList), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 125),
						buildValidationName(reportList));
			}
		}

		return result;
	}
	/**
	 * Checks a report matrix after its block part, plus its single parent.
	 */
	boolean validateMIRReportMatrix(MIRReportMatrix reportMatrix, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportMatrix)) return true;

		boolean result = validateMIRReportBlock(reportMatrix, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportMatrixSemantic(reportMatrix, level);
		}

		if (reportMatrix.getElementType() == 126) {
			// check that we have only one parent
			int nbParent = reportMatrix.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 126),
						buildValidationName(reportMatrix), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 126),
						buildValidationName(reportMatrix));
			}
		}

		return result;
	}
	/**
	 * Checks a report page after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPage(MIRReportPage reportPage, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPage)) return true;

		boolean result = validateMIRReportItem(reportPage, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageSemantic(reportPage, level);
		}

		if (reportPage.getElementType() == 127) {
			// check that we have only one parent
			int nbParent = reportPage.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 127),
						buildValidationName(reportPage), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 127),
						buildValidationName(reportPage));
			}
		}

		return result;
	}
	/**
	 * Checks a page body after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageBody(MIRReportPageBody reportPageBody, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageBody)) return true;

		boolean result = validateMIRReportItem(reportPageBody, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageBodySemantic(reportPageBody, level);
		}

		if (reportPageBody.getElementType() == 128) {
			// check that we have only one parent
			int nbParent = reportPageBody.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 128),
						buildValidationName(reportPageBody), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 128),
						buildValidationName(reportPageBody));
			}
		}

		return result;
	}
	/**
	 * Checks a page footer after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageFooter(MIRReportPageFooter reportPageFooter, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageFooter)) return true;

		boolean result = validateMIRReportItem(reportPageFooter, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageFooterSemantic(reportPageFooter, level);
		}

		if (reportPageFooter.getElementType() == 129) {
			// check that we have only one parent
			int nbParent = reportPageFooter.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 129),
						buildValidationName(reportPageFooter), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 129),
						buildValidationName(reportPageFooter));
			}
		}

		return result;
	}
	/**
	 * Checks a page header after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportPageHeader(MIRReportPageHeader reportPageHeader, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportPageHeader)) return true;

		boolean result = validateMIRReportItem(reportPageHeader, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportPageHeaderSemantic(reportPageHeader, level);
		}

		if (reportPageHeader.getElementType() == 130) {
			// check that we have only one parent
			int nbParent = reportPageHeader.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 130),
						buildValidationName(reportPageHeader), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 130),
						buildValidationName(reportPageHeader));
			}
		}

		return result;
	}
	/**
	 * Checks a report rectangle after its report-item part, plus its single parent.
	 */
	boolean validateMIRReportRectangle(MIRReportRectangle reportRectangle, MIRValidationLevel.Enum level, boolean strict) throws MIRException {
		if (hasBeenValidated(reportRectangle)) return true;

		boolean result = validateMIRReportItem(reportRectangle, level, strict);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			result &= validateMIRReportRectangleSemantic(reportRectangle, level);
		}

		if (reportRectangle.getElementType() == 131) {
			// check that we have only one parent
			int nbParent = reportRectangle.getParentCount();
			if ((nbParent == 0) && (!strict)) {
				result = false;
				MVLD.VALID_MISSING_PARENT.log(getLog(), MIRElementType.getName((short) 131),
						buildValidationName(reportRectangle), buildValidationName(getRoot()));
			}
			else if (nbParent > 1) {
				result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(getLog(), MIRElementType.getName((short) 131),
						buildValidationName(reportRectangle));
			}
		}

		return result;
	}

}
