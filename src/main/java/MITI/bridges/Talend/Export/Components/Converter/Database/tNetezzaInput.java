/*
 * Netezza reader: passes true to the base and overrides nothing else.
 */
package MITI.bridges.Talend.Export.Components.Converter.Database;

/**
 * Reads a Netezza table.
 */
public class tNetezzaInput extends AbstractConnectedComponent {

	public tNetezzaInput() {
		super("tNetezzaInput", true);
	}
}
