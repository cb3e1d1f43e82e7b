package MITI.server.services.glossary;

/**
 * Levels of the messages of a glossary import. The tolerance of an import is the level above which
 * a row that cannot be imported is skipped with a message instead of failing the import.
 */
public class GlossaryMessage {

	/** Plain messages only: a row that cannot be imported fails the import. */
	public static final byte MESSAGE = 0;
}
