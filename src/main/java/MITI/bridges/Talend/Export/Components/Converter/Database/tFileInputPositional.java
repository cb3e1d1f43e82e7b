/*
 * Positional file reader: passes true to the base and overrides isFile to return true, which sets
 * it apart from the database components.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a positional (fixed width) file.
 */
public class tFileInputPositional extends AbstractConnectedComponent {

	public tFileInputPositional() {
		super("tFileInputPositional", true);
	}

	@Override
	protected boolean isFile() {
		return true;
	}
}
