/*
 * Defines the validation levels as bit-flag sets. Each Enum constant carries an int built by
 * OR-ing VALID_* flags, and validation code tests single flags on getCode with a bitwise AND. The
 * static aliases expose the same constant instances, getDefaultLevel supplies BASIC, and getByName
 * maps a string to a level, falling back to that default.
 */
package MITI.sdk.validation;

/**
 * Validation levels. Each level is a combination of the VALID_* flags that the validation code
 * tests on {@link Enum#getCode()}.
 */
public final class MIRValidationLevel
	{
	/** Validate the contained elements (composition links). */
	public static final int VALID_RECURSIVE = 0x01;
	/** Validate the parent hierarchy of every referenced element. */
	public static final int VALID_ALL_LINKS = 0x02;
	/** Apply the semantic rules of each element type. */
	public static final int VALID_SEMANTIC = 0x04;
	/** Also report the warnings that do not make a model invalid. */
	public static final int VALID_VERBOSE = 0x08;
	/** Validation of a model produced by a browse request: skips the checks a browse cannot meet. */
	public static final int VALID_BROWSE = 0x10;

	/**
	 * DISABLED and NONE both have code 0, so a flag test cannot tell them apart; only the constant
	 * itself or its name can. ADVANCED is 0x01 | 0x04 | 0x02 | 0x08 = 0x0F, and BROWSE is 0x01 |
	 * 0x04 | 0x10 = 0x15.
	 */
	public enum Enum
		{
		/** No validation at all, not even the level message. */
		DISABLED(0),
		/** No validation; the model is only reported as not validated. */
		NONE(0),
		/** Basic validation of a browsed model. */
		BROWSE(VALID_RECURSIVE | VALID_SEMANTIC | VALID_BROWSE),
		/** Containment, parents and semantic rules. */
		BASIC(VALID_RECURSIVE | VALID_SEMANTIC),
		/** Basic validation plus all links and the warnings. */
		ADVANCED(VALID_RECURSIVE | VALID_SEMANTIC | VALID_ALL_LINKS | VALID_VERBOSE);

		private final int code;

		Enum(final int code)
			{
			this.code = code;
			}

		/**
		 * @return the VALID_* flags of this level.
		 */
		public int getCode()
			{
			return code;
			}
		}

	/**
	 * These are the enum constants themselves, not copies, so comparing them with == against Enum
	 * values works.
	 */
	public static final Enum DISABLED = Enum.DISABLED;
	public static final Enum NONE = Enum.NONE;
	public static final Enum BROWSE = Enum.BROWSE;
	public static final Enum BASIC = Enum.BASIC;
	public static final Enum ADVANCED = Enum.ADVANCED;

	private MIRValidationLevel()
		{
		}

	/**
	 * @return the level used when none is asked for.
	 */
	public static Enum getDefaultLevel()
		{
		return BASIC;
		}

	/**
	 * Gets a level by its name, case ignored (e.g. "advanced").
	 * 
	 * @param name
	 *            the level name.
	 * @return the level, or the default level for a null, empty or unknown name.
	 */
	public static Enum getByName(final String name)
		{
		if (name == null)
			return getDefaultLevel();
		// Surrounding blanks are dropped, so " Advanced " finds ADVANCED; a name that is blank
		// after trimming matches no constant and falls to the default.
		final String value = name.trim();
		// Constant names are unique, so at most one level can match.
		for (Enum level : Enum.values())
			if (level.name().equalsIgnoreCase(value))
				return level;
		return getDefaultLevel();
		}
	}
