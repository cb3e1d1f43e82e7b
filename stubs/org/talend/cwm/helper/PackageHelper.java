/*
 * Stand-in for Talend's org.talend.cwm.helper.PackageHelper: finds the tables held in a package
 * of a metadata connection.
 */
package org.talend.cwm.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.talend.core.model.metadata.builder.connection.MetadataTable;

import orgomg.cwm.objectmodel.core.ModelElement;
import orgomg.cwm.objectmodel.core.Package;

public class PackageHelper {

	/** Adds the tables of the package and of the packages inside it to the set. */
	public static void getAllTables(Package pkg, Set<MetadataTable> tables) {
		for (ModelElement element : pkg.getOwnedElement()) {
			if (element instanceof MetadataTable) {
				tables.add((MetadataTable) element);
			} else if (element instanceof Package) {
				getAllTables((Package) element, tables);
			}
		}
	}

	static <T> List<T> getOwned(Package pkg, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (ModelElement element : pkg.getOwnedElement()) {
			if (type.isInstance(element)) {
				result.add(type.cast(element));
			}
		}
		return result;
	}

	static <T extends ModelElement> boolean addOwned(Collection<? extends T> elements, Package pkg) {
		if (elements == null || pkg == null) {
			return false;
		}
		return pkg.getOwnedElement().addAll(elements);
	}
}
