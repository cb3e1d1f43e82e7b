/*
 * Declares only parameters and no messages: an enumerated product version and an installation
 * directory, shared by the bridges of this family. Each ParameterValueLiteral passes the same text
 * twice. BP_VERSION lists the values in ascending version order after "Latest". Registration runs
 * once the class is initialized, after both parameters exist.
 */
package MITI.messages.MIRIbmRationalDataArchitectCommon;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;
import MITI.util.text.ParameterValueLiteral;

/**
 * Parameters common to the IBM Rational Data Architect bridges: the product version and its
 * installation directory, from which the class path is built.
 */
public class MBC_RDA extends MessageCatalog
{
	/**
	 * "Latest" becomes the default of BP_VERSION through the identical text "Latest", not through
	 * a reference to this field, so the two strings have to stay equal.
	 */
	public static final ParameterValueLiteral BP_VERSION_ENUM_LATEST = new ParameterValueLiteral("Latest", "Latest");
	public static final ParameterValueLiteral BP_VERSION_ENUM_6_1 = new ParameterValueLiteral("6.1", "6.1");
	public static final ParameterValueLiteral BP_VERSION_ENUM_6_1_FP1 = new ParameterValueLiteral("6.1 FP1", "6.1 FP1");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_0 = new ParameterValueLiteral("7.0", "7.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_0_FP3 = new ParameterValueLiteral("7.0 FP3", "7.0 FP3");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_5_0 = new ParameterValueLiteral("7.5.0", "7.5.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_5_2 = new ParameterValueLiteral("7.5.2", "7.5.2");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_5_3 = new ParameterValueLiteral("7.5.3", "7.5.3");
	public static final ParameterValueLiteral BP_VERSION_ENUM_7_6_0 = new ParameterValueLiteral("7.6.0", "7.6.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_8_1_0 = new ParameterValueLiteral("8.1.0", "8.1.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_8_5_0 = new ParameterValueLiteral("8.5.0", "8.5.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_9_1_0 = new ParameterValueLiteral("9.1.0", "9.1.0");
	public static final ParameterValueLiteral BP_VERSION_ENUM_9_1_1 = new ParameterValueLiteral("9.1.1", "9.1.1");
	public static final ParameterValueLiteral BP_VERSION_ENUM_9_1_2 = new ParameterValueLiteral("9.1.2", "9.1.2");
	public static final ParameterValueLiteral BP_VERSION_ENUM_9_1_3 = new ParameterValueLiteral("9.1.3", "9.1.3");
	/**
	 * The trailing arguments make up the choices. Adding a version means declaring a field and
	 * also appending it to this call, because a field that is not passed here is not part of
	 * BP_VERSION.
	 */
	public static final ParameterLiteral BP_VERSION = new ParameterLiteral("Version", ParameterLiteral.Type.ENUMERATED, "Version",
		"The version of the installed product; \"Latest\" takes the newest one supported.", "Latest", BP_VERSION_ENUM_LATEST,
		BP_VERSION_ENUM_6_1, BP_VERSION_ENUM_6_1_FP1, BP_VERSION_ENUM_7_0, BP_VERSION_ENUM_7_0_FP3, BP_VERSION_ENUM_7_5_0, BP_VERSION_ENUM_7_5_2,
		BP_VERSION_ENUM_7_5_3, BP_VERSION_ENUM_7_6_0, BP_VERSION_ENUM_8_1_0, BP_VERSION_ENUM_8_5_0, BP_VERSION_ENUM_9_1_0, BP_VERSION_ENUM_9_1_1,
		BP_VERSION_ENUM_9_1_2, BP_VERSION_ENUM_9_1_3);
	public static final ParameterLiteral BP_INSTALLATION_DIRECTORY = new ParameterLiteral("Installation directory", ParameterLiteral.Type.DIRECTORY,
		"Installation directory", "The installation directory of the product, whose libraries the bridge uses.", "");

	/**
	 * Runs after both parameters above are assigned, because static initializers execute in
	 * textual order, so the registered catalog never sees them unset.
	 */
	static
	{
		register(new MBC_RDA());
	}
}
