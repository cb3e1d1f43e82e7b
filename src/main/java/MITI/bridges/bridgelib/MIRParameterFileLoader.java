/*
 * Turns name=value text files into parameter definitions of a parameter model or of its parameter
 * contexts. loadFile reads a file, or each file of a folder, line by line. Subclasses decide
 * through isContextLine and getContext which lines switch context, and every other assignment line
 * goes to setParameterValue, which finds or creates the named definition and overwrites its value.
 * Because values are overwritten, a later line or file wins for the same name in the same context.
 */
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Loads a parameter file into a parameter model. The file is read line by line: blank lines and
 * comments ('#' or "//") are skipped, a context line (as the subclass tells) selects the context
 * that the following "name=value" lines set parameters in; before the first context line, and
 * when a context line gives no context, parameters go to the parameter model itself (none are
 * set while the context is null).
 */
public abstract class MIRParameterFileLoader {

	/**
	 * The default context at the start of every file.
	 */
	private final MIRParameterModel parameterModel;
	/** the content the parameters are loaded for */
	protected final MIRFolderContent folderContent;

	protected MIRParameterFileLoader(MIRParameterModel parameterModel, MIRFolderContent folderContent) {
		this.parameterModel = parameterModel;
		this.folderContent = folderContent;
	}

	public MIRParameterModel getParameterModel() {
		return parameterModel;
	}

	/** True when the line selects a context. */
	protected abstract boolean isContextLine(String line);

	/** The context (the parameter model or a parameter context) a context line selects, or null. */
	protected abstract MIRElement getContext(String line);

	/**
	 * Loads a parameter file, or every file of a folder (by name order).
	 */
	public void loadFile(MIRLogger logger, File file) throws MIRException {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				Arrays.sort(files);
				// Only plain files are read and subfolders are skipped, so loading never descends;
				// sorting fixes the order, so later names override earlier ones predictably.
				for (File child : files) {
					if (child.isFile()) {
						loadFile(logger, child);
					}
				}
			}
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			// The context resets to the model for each file, so a context selected in one file
			// never carries into the next.
			MIRElement context = parameterModel;
			String line;
			while ((line = reader.readLine()) != null) {
				String text = line.trim();
				if (text.isEmpty() || text.startsWith("#") || text.startsWith("//")) {
					continue;
				}
				// Subclasses receive the untrimmed line, while the blank and comment checks above
				// used the trimmed text.
				if (isContextLine(line)) {
					// A null result turns off assignments until the next context line.
					context = getContext(line);
					continue;
				}
				int equal = text.indexOf('=');
				// The first '=' splits the line, so "a=b=c" sets a to "b=c"; a line with no '=',
				// or one starting with '=', is ignored.
				if (equal > 0 && context != null) {
					setParameterValue(context, text.substring(0, equal).trim(), text.substring(equal + 1).trim());
				}
			}
		} catch (IOException e) {
			// A file that cannot be opened or read becomes a MIRException naming its path.
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	/**
	 * Sets a parameter of a context (the parameter model or a parameter context): its parameter
	 * definition of that name gets the value, and is created when missing.
	 */
	protected void setParameterValue(MIRElement context, String parameterName, String parameterValue) throws MIRException {
		MIRParameterDefinition definition;
		if (context instanceof MIRParameterContext) {
			MIRParameterContext parameterContext = (MIRParameterContext) context;
			definition = parameterContext.getParameterDefinition(parameterName);
			if (definition == null) {
				definition = new MIRParameterDefinition();
				definition.setName(parameterName);
				parameterContext.addParameterDefinition(definition);
			}
		} else if (context instanceof MIRParameterModel) {
			MIRParameterModel model = (MIRParameterModel) context;
			definition = model.getParameterDefinition(parameterName);
			if (definition == null) {
				definition = new MIRParameterDefinition();
				definition.setName(parameterName);
				model.addParameterDefinition(definition);
			}
		} else {
			// A context of any other type is ignored without error.
			return;
		}
		definition.setValue(parameterValue);
	}
}
