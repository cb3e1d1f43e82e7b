/*
 * Delimited file writer: passes false to the base and overrides isFile to return true, which no
 * database component here does.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Writes a delimited file.
 */
public class tFileOutputDelimited extends AbstractConnectedComponent {

	public tFileOutputDelimited() {
		super("tFileOutputDelimited", false);
	}

	@Override
	protected boolean isFile() {
		return true;
	}
}
