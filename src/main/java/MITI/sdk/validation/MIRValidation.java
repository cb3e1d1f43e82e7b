package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

/**
 * Holds validation methods.
 * 
 */
public class MIRValidation
	{
	/**
	 * Method to validate a <code>MIRModel</code> for consistency. Logs any
	 * validation errors to the inputed logger.
	 * 
	 * @param model
	 *            the <code>MIRModel</code> to validate.
	 * @param valLevel
	 *            the validation level.
	 * @param importing
	 *            whether the model is imported
	 * @param log
	 *            the logger to use.
	 * @throws MIRException
	 *             if the validation fails in any manner, throws MIRException which
	 *             indicates that the model is invalid
	 */
	static public void validateModel(final MIRModel model, final MIRValidationLevel.Enum valLevel,
			final boolean importing, final MIRLogger log) throws MIRException
		{

		// DISABLED skips everything. NONE still logs NO_VALIDATION when not importing, then
		// reaches validate, which returns true for it.
		if (valLevel == MIRValidationLevel.DISABLED)
			return;

		// Importing suppresses only these level messages; validation still runs.
		if (!importing)
			{
			switch (valLevel)
				{
				case NONE:
					MVLD.NO_VALIDATION.log(log);
					break;
				// BROWSE falls through and logs the same message as BASIC.
				case BROWSE:
				case BASIC:
					MVLD.BASIC_VALIDATION.log(log);
					break;
				case ADVANCED:
					MVLD.DETAILED_VALIDATION.log(log);
					break;
				default:
					break;
				}
			if (valLevel != MIRValidationLevel.NONE)
				MVLD.VALIDATING_MODEL.log(log, model.getName());
			}

		// A MIRException inside validate is logged and turned into false, so it surfaces here as
		// MODEL_NOT_CONSISTENT without the original exception attached.
		if (!MIRValidation.validate(model, valLevel, log))
			{
			// Throw exception, to indicate the model is invalid
			throw new MIRException(MVLD.MODEL_NOT_CONSISTENT.getMessage());
			}
		}

	/**
	 * Method that will validate the model. Returns true if the model is
	 * parent-wise consistent.
	 * 
	 * @param mtObj
	 *            the <code>MIRObject</code> to validate.
	 * @param valLevel
	 *            the validation level.
	 * @param log
	 *            the logger to use.
	 * @return true if the model is valid
	 */
	static public boolean validate(final MIRObject mtObj, final MIRValidationLevel.Enum valLevel,
			final MIRLogger log)
		{
		// Starting from false means any caught exception marks the model as invalid.
		boolean result = false;

		MIRValidate mtval = new MIRValidate(log);
		try
			{
			result = mtval.validate(mtObj, valLevel);
			}
		catch (MIRException e)
			{
			MIRSDK.EXCEPTION.log(log, e, e.getMessage());
			}

		return result;
		}

	/**
	 * Method that will create a String representation of the validation element.
	 * Used when reporting messages. This representation is the object's path.
	 * 
	 * @param obj
	 *            the <code>MIROject</code>.
	 * @return the name for validation reporting.
	 */
	static public String buildValidationName(MIRObject obj)
		{
		if (obj == null)
			{
			return "<null>"; //$NON-NLS-1$
			}
		return obj.getPath();
		}
	}
