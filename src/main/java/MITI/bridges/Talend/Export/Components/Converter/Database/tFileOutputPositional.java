/*
 * Positional file writer: passes false to the base and overrides isFile to return true, which sets
 * it apart from the database components.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a positional (fixed width) file.
 */
public class tFileOutputPositional extends AbstractConnectedComponent {

	public tFileOutputPositional() {
		super("tFileOutputPositional", false);
	}

	@Override
	protected boolean isFile() {
		return true;
	}
}
