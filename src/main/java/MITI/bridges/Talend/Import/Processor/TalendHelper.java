/*
 * Static helpers that read a project. getFileContents loads one file through an EMF resource made
 * by the shared file factory. getRoutines walks code/routines and its subfolders and collects
 * routine names from the item file names.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Import.MIRTalendImport;
import MITI.messages.MIRTalend.MBI_TALEND;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Reads the files of a Talend project.
 */
public class TalendHelper {

	/**
	 * Loads a project file (.item, .properties) and returns its top objects, or null when the file
	 * can't be read.
	 */
	public static EList<EObject> getFileContents(String fileName) {
		if (fileName == null || fileName.isEmpty())
			return null;
		// The factory set on MIRTalendImport is reused when present; otherwise a new wrapper is
		// made for this call only.
		CwmResourceFactoryWrapper factory = MIRTalendImport.fileFactory;
		if (factory == null)
			factory = new CwmResourceFactoryWrapper();
		Resource resource = factory.createResource(URI.createFileURI(new File(fileName).getAbsolutePath()));
		try {
			// Read errors and runtime errors are logged at debug level and turned into null, so
			// callers must check for null instead of catching.
			resource.load(null);
		} catch (IOException | RuntimeException e) {
			MBI_TALEND.DBG.log("Can't read '" + fileName + "': " + e.getMessage());
			return null;
		}
		return resource.getContents();
	}

	/**
	 * The names of the routines of the project (code/routines and its subfolders): names that
	 * prefix routine calls in expressions, such as StringHandling in StringHandling.UPCASE(x).
	 */
	public static Set<String> getRoutines(File projectFolder) {
		Set<String> routines = new HashSet<String>();
		addRoutines(new File(new File(projectFolder, "code"), "routines"), routines);
		return routines;
	}

	private static void addRoutines(File folder, Set<String> routines) {
		File[] files = folder.listFiles();
		// listFiles gives null when the folder is missing or is not a folder, so a project without
		// routines yields an empty set.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				addRoutines(file, routines);
			} else if (file.getName().endsWith(".item")) {
				// <name>_<version>.item
				String name = file.getName().substring(0, file.getName().length() - ".item".length());
				int version = name.lastIndexOf('_');
				// The text after the last underscore is the version and is removed:
				// MyRoutine_0.1.item gives MyRoutine. A name with no underscore, or whose last
				// underscore is its first character, is kept whole.
				routines.add(version > 0 ? name.substring(0, version) : name);
			}
		}
	}
}
