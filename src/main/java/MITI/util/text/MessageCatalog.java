/*
 * Gives message catalogs their shared behaviour: a catalog subclass declares literals as public
 * static fields and calls register from a static block placed after them. register asks the
 * catalog to load its translations. The inherited machinery reaches the literals through
 * listAllTextLiterals, which reads the fields by reflection and binds each literal to the catalog,
 * naming it after its field unless it already has an id. getPrefix supplies both the code prefix
 * of the catalog's log events and the name of its translation files.
 */
package MITI.util.text;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Base of the message catalogs (MITI.messages.<Area>.<CATALOG>). A catalog declares its texts as
 * public static final fields; the name of a field is the id of its literal unless the literal was
 * given one. The catalog ends with a static block that registers it, so that its literals know
 * their catalog and take the translations of TextLiteralsCollection:
 *
 * <pre>
 * public class BLIB extends MessageCatalog
 * {
 * 	public static final MessageInstance_String ERR_FILE_NOT_FOUND = new MessageInstance_String(ERROR, "File not found: {0}");
 * 	...
 * 	public static String prefix() { return "BLIB"; }
 * 	static { register(new BLIB()); }
 * }
 * </pre>
 *
 * The nested MessageInstance_* types name the number of arguments of a message; callers use them
 * as CATALOG.MessageInstance_String_String.
 */
public abstract class MessageCatalog extends TextLiteralsCollection
{
	/**
	 * Copies of the MessageLiteral levels, so a catalog's field initializers can write ERROR or
	 * INFO without qualifying them.
	 */
	public static final int FATAL = MessageLiteral.FATAL;
	public static final int ERROR = MessageLiteral.ERROR;
	public static final int WARNING = MessageLiteral.WARNING;
	public static final int STATUS = MessageLiteral.STATUS;
	public static final int INFO = MessageLiteral.INFO;
	public static final int DEBUG = MessageLiteral.DEBUG;

	/**
	 * The catalog's prefix is its class name.
	 */
	@Override
	public String getPrefix()
	{
		// For the catalog BLIB this is "BLIB", and a message declared there as ERR_FILE_NOT_FOUND
		// logs with the code "BLIB_ERR_FILE_NOT_FOUND".
		return getClass().getSimpleName();
	}

	/**
	 * The translation files of a catalog are named after its prefix.
	 */
	@Override
	protected String getDocumentId()
	{
		return getPrefix();
	}

	/**
	 * The literals of the catalog's public static fields, bound to this catalog with their field
	 * names.
	 */
	@Override
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		ArrayList<TextLiteral> list = new ArrayList<TextLiteral>();
		// getFields lists public fields including inherited ones; the declaring-class test keeps
		// only the catalog's own, so literals of a catalog it extends are not bound to this one.
		for (Field field : getClass().getFields())
		{
			if (Modifier.isStatic(field.getModifiers()) && TextLiteral.class.isAssignableFrom(field.getType())
				&& field.getDeclaringClass() == getClass())
			{
				try
				{
					TextLiteral literal = (TextLiteral) field.get(null);
					// A field that is still null was not yet initialized when this ran, which is
					// why register must come after all field declarations: static initializers run
					// in text order.
					if (literal != null)
					{
						literal.bind(this, field.getName());
						list.add(literal);
					}
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
		return list;
	}

	/**
	 * Called from the static block at the end of each catalog.
	 */
	protected static void register(MessageCatalog catalog)
	{
		catalog.loadLocalizations();
	}

	/**
	 * The nested types differ only in name; each passes its level and text straight to
	 * MessageLiteral, so the name is the only record of how many arguments the text expects.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(int level, String text)
		{
			super(level, text);
		}
	}

	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(int level, String text)
		{
			super(level, text);
		}
	}

	public static class MessageInstance_String_String extends MessageLiteral
	{
		public MessageInstance_String_String(int level, String text)
		{
			super(level, text);
		}
	}

	public static class MessageInstance_String_String_String extends MessageLiteral
	{
		public MessageInstance_String_String_String(int level, String text)
		{
			super(level, text);
		}
	}

	public static class MessageInstance_String_String_String_String extends MessageLiteral
	{
		public MessageInstance_String_String_String_String(int level, String text)
		{
			super(level, text);
		}
	}

	public static class MessageInstance_String_String_String_String_String extends MessageLiteral
	{
		public MessageInstance_String_String_String_String_String(int level, String text)
		{
			super(level, text);
		}
	}
}
