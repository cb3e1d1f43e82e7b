/*
 * Three maps shared by the import steps: containers by type code, folder contents by object id,
 * and cache resources by content. getBWObject goes from the id's type to its container, then to
 * the item by name. getMIRFolderContent looks up the content and, for a DataSource that has none,
 * falls back through getBWObject to its source system's content. Containers must therefore be
 * registered before a DataSource's content is asked for. Resources are dropped per object or all
 * at once, while containers and contents stay.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFolderContent;

import java.util.HashMap;
import java.util.Map;

/**
 * The indexes of an import: the container of each BW object type (to find an object by its id),
 * the folder content made for each object, and the cache resource of each content, kept while
 * the contents of one kind are imported.
 */
public class IndexManager {

	private final Map<String, BWContainerBase<? extends BWObject>> _containers = new HashMap<String, BWContainerBase<? extends BWObject>>();
	private final Map<BWObjectId, MIRFolderContent> _contents = new HashMap<BWObjectId, MIRFolderContent>();
	private final Map<MIRContent, MIMBCacheResourceFile> _resources = new HashMap<MIRContent, MIMBCacheResourceFile>();

	public void addBWContainer(BWContainerBase<? extends BWObject> container, BWObjectType2 type) {
		// Keyed by the type's string code so that the string from BWObjectId.getType finds it.
		// Registering a second container for the same type replaces the first.
		_containers.put(type.getStrValue(), container);
	}

	/** The object of an id, from the container of its type; null if there is none. */
	public BWObject getBWObject(BWObjectId id) {
		if (id == null)
			return null;
		BWContainerBase<? extends BWObject> container = _containers.get(id.getType());
		return container == null ? null : container.getItem(id.getName());
	}

	public void addMirObject(BWObjectId id, MIRFolderContent content) {
		// The key is rebuilt from name and type in the same way getMIRFolderContent rebuilds its
		// lookup key, so storing and finding use keys of one form.
		_contents.put(new BWObjectId(id.getName(), id.getType()), content);
	}

	/**
	 * The content of an object. A DataSource has none of its own: it is a data set in the model
	 * of its source system, so it gives the content of its source system.
	 */
	public MIRFolderContent getMIRFolderContent(BWObjectId id) {
		if (id == null)
			return null;
		MIRFolderContent content = _contents.get(new BWObjectId(id.getName(), id.getType()));
		// Falls back only when nothing is stored under the DataSource's own id and its type is one
		// of the two DataSource codes. For example, a DataSource whose source system is ABC gets
		// the content stored for the id (ABC, SOURCESYSTEM).
		if (content == null && (id.getType().equals(BWObjectType2.DATASOURCE.getStrValue()) || id.getType().equals(BWObjectType2.DATASOURCE3X.getStrValue()))) {
			BWObject dataSource = getBWObject(id);
			// The instanceof test is also false for the null given when the container or the item
			// is missing, and content then stays null.
			if (dataSource instanceof BWDataSourceBase)
				content = _contents.get(new BWObjectId(((BWDataSourceBase) dataSource).getSourceSystem(), BWObjectType2.SOURCESYSTEM));
		}
		return content;
	}

	public MIRFolderContent getMIRFolderContent(BWObject object) {
		return object == null ? null : getMIRFolderContent(object.getObjectId());
	}

	public MIMBCacheResourceFile getResource(MIRContent content) {
		// Null when no resource was added for the content or it was cleared.
		return _resources.get(content);
	}

	public void addResource(MIRContent content, MIMBCacheResourceFile resource) {
		_resources.put(content, resource);
	}

	/** Forgets the cache resource of an object's content. */
	public void tryToClearIndexes(BWObject object) {
		// Goes through the same DataSource fallback, so clearing a DataSource without its own
		// content drops its source system's resource.
		MIRFolderContent content = getMIRFolderContent(object);
		if (content != null)
			_resources.remove(content);
	}

	/** Forgets the cache resources kept so far. */
	public void clearIndexes() {
		// Only resources are cleared. Containers and contents are kept.
		_resources.clear();
	}
}
