/*
 * A lazily created shared instance remembers every component name it has reported, so the
 * generic-component message appears once per name for all callers.
 */
package MITI.bridges.Talend.Import;

import MITI.messages.MIRTalend.MBI_TALEND;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells once per component name that a component is imported as a generic transformation.
 */
public class LoaderLog
{
	private static LoaderLog instance = null;

	private final Set<String> loggedComponents = new HashSet<String>();

	public static LoaderLog getInstance()
	{
		if (instance == null)
			instance = new LoaderLog();
		return instance;
	}

	public void LogComponent(String componentName)
	{
		// Set.add returns false for a name already present, which suppresses the repeat.
		if (loggedComponents.add(componentName))
			MBI_TALEND.MSG_GENERIC_COMPONENT.log(componentName);
	}
}
