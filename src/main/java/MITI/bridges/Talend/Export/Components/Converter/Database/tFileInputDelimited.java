/*
 * Delimited file reader: passes true to the base and overrides isFile to return true, which no
 * database component here does.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a delimited file.
 */
public class tFileInputDelimited extends AbstractConnectedComponent {

	public tFileInputDelimited() {
		super("tFileInputDelimited", true);
	}

	@Override
	protected boolean isFile() {
		return true;
	}
}
