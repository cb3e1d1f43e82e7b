package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

import java.util.HashSet;
import java.util.TreeSet;

@SuppressWarnings("unchecked")
class MIRValidate extends MIRValidateObject
	{
	/**
	 * The root object we are validating.
	 */
	private MIRObject root = null;
	/**
	 * The logger for this validation.
	 */
	private MIRLogger log = null;
	/**
	 * Those that have already been traversed and the children have been validated.
	 */
	private TreeSet<MIRObject> validatedObjects = null;

	/**
	 * Creates a <code>MIRValidate</code> with the specified log.
	 * 
	 * @param log
	 *            the logger to use.
	 */
	MIRValidate(final MIRLogger log)
		{
		super();
		this.log = log;
		this.validatedObjects = new TreeSet<MIRObject>();
		this.nativeIds = new HashSet<>();
		}

	/**
	 * Method that will create a String representation of the validation element to
	 * use for reporting messages.
	 * 
	 * @param obj
	 *            the <code>MIRObject</code>.
	 * @return the name for validation reporting.
	 */
	String buildValidationName(final MIRObject obj)
		{
		if (obj == null)
			{
			return "<null>"; //$NON-NLS-1$
			}
		return obj.getPath();
		}

	/**
	 * Method that will tell us if an object has been validated or not
	 * 
	 * @param obj
	 *            the <code>MIRObject</code> to check
	 * @return boolean<code>True</code> if the object is validated (ie in the list)
	 */
	boolean hasBeenValidated(final MIRObject obj)
		{
		if (validatedObjects.contains(obj))
			return true;
		return false;
		}

	/**
	 * The root element of the tree.
	 * 
	 * @return the root <code>MIRObject</code>.
	 */
	MIRObject getRoot()
		{
		return root;
		}

	/**
	 * The log to report to.
	 * 
	 * @return the <code>MIRLogger</code>.
	 */
	MIRLogger getLog()
		{
		return log;
		}

	/**
	 * Starts the validation process. First validates the objects hierarchically and
	 * then does a loop validation pass.
	 * 
	 * @param mtObject
	 *            the <code>MIRObject</code> to validate.
	 * @param valLevel
	 *            the validation level.
	 * @throws MIRException
	 *             on validation error.
	 */
	boolean validate(final MIRObject mtObject, final MIRValidationLevel.Enum valLevel) throws MIRException
		{
		// NONE returns true without recording objects or running loop detection.
		if (valLevel == MIRValidationLevel.NONE)
			return true;

		// clear containers in which we store visited objetc and the corresponding
		// native scripting id
		this.validatedObjects.clear();
		this.nativeIds.clear();

		this.root = mtObject;
		// Recurse all the rest of the model
		boolean isModValid = validate(mtObject, valLevel, true);

		// Loop detection runs whatever isModValid is. Its findings are only logged and never
		// change the returned value, though a MIRException from it still propagates.
		MIRLoopDetector detector = new MIRLoopDetector(log);
		detector.hasLoop(mtObject);
		this.validatedObjects.clear();
		this.nativeIds.clear();

		return isModValid;
		}

	/**
	 * Method that will validate the following elements on the objects parent
	 * hierarchy:
	 * <ul>
	 * <li>Element belongs to the root model we are validating
	 * <li>The parent exists
	 * <li>The parent hierarchy we are moving through are all valid
	 * </ul>
	 * 
	 * @param element
	 *            the <code>MIRObject</code> to validate.
	 * @return <code>true</code> if the object is valid, <code>false</code>
	 *         otherwise.
	 */
	boolean validateParentHierarchy(final MIRObject element)
		{
		MIRModel model = null;
		// An object already recorded counts as having a valid parent hierarchy without further
		// checks.
		if (validatedObjects.contains(element))
			return true;
		/* Make sure no cross model links exist */
		model = element.getRootModel();
		// The element's root model must be the root's root model or the root's root object.
		// Otherwise the link is logged and the method returns false.
		if (model != null && model != root.getRootModel() && model != root.getRootObject())
			{
			MVLD.VALID_CROSS_MODEL_LINK.log(log, MIRElementType.getName(element.getElementType()),
					buildValidationName(element), buildValidationName(root));
			}
		else
			{
			/*
			 * If the parent is not the root and we haven't reported it before, report it
			 * as missing
			 */
			final MIRObject parent = element.getRootObject();
			if (parent == root || parent == this.root.getRootObject())
				return true;
			if (!validatedObjects.contains(parent))
				{
				// Recording the parent makes the missing-parent message appear once per parent. It
				// also makes later calls for that parent return true at the first check.
				validatedObjects.add(parent);
				MVLD.VALID_MISSING_PARENT.log(log, MIRElementType.getName(parent.getElementType()),
						buildValidationName(parent), buildValidationName(root));
				}
			}
		return false;
		}

	/**
	 * Validates that the element is valid, checking the objects specific settings.
	 * 
	 * @param mtObject
	 *            the <code>MIRObject</code>.
	 * @param valLevel
	 *            the validation level.
	 * @param recursive
	 *            <code>true</code> to traverse recursively, <code>false</code>
	 *            otherwise.
	 * @return <code>true</code> if the element is valid, <code>false</code>
	 *         otherwise.
	 * @throws MIRException
	 *             on validation errors.
	 */
	boolean validateMIR_Object(final MIRObject mtObject, final MIRValidationLevel.Enum valLevel,
			final boolean recursive) throws MIRException
		{
		// Always returns true. Its only effect is to mark the object for hasBeenValidated and
		// validateParentHierarchy.
		validatedObjects.add(mtObject);
		return true;
		}
	}
