/*
 * Defines a loader class whose single Load method takes a file.
 */
package MITI.bridges.Talend.Import;

import java.io.File;

public class AlternateLoader {
	
	public void Load (File loadedFile)
	{
	}
}
