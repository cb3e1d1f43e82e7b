package MITI.server.repositoryserver;

import MITI.sdk.MIRAttributeType;
import MITI.sdk.constants.MIRSearchConstants;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.FilterCriteria;
import MITI.server.services.common.filters.TextFilter;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.repository.RepositoryException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the repository server's search service. With no search index, it walks the objects
 * that the given one owns in the store and matches the text filter (exact, any and excluded words,
 * in the name and the attribute values) and the entity type filter; filters by models, labels,
 * stewards, attributes or parents are not supported by this stand-in.
 */
public class SearchBackend extends MITI.server.services.search.Search {

	private final RepositoryBackend repository = FurtherServices.server().getRepositoryBackend();
	private final Store store = FurtherServices.server().getStore();

	@Override
	public Entity[] searchTechnicalEntities(SessionHandle sessionHandle, ObjectIdentifier objectId, FilterCriteria filterCriteria, AttributeType[] attributeTypes, int pageSize, int pageNumber) throws AuthenticationException, AuthorizationException, RepositoryException, RemoteException {
		FurtherServices.check(sessionHandle);
		// a model filter naming no model restricts nothing
		boolean models = filterCriteria != null && filterCriteria.getModels() != null && filterCriteria.getModels().getIds() != null
				&& filterCriteria.getModels().getIds().length > 0;
		if (filterCriteria != null && (models || filterCriteria.getLabels() != null || filterCriteria.getStewards() != null
				|| filterCriteria.getAttributes() != null || filterCriteria.getParents() != null)) {
			throw new RepositoryException(RepositoryBackend.NOT_SUPPORTED + "search by models, labels, stewards, attributes or parents");
		}
		List<Entity> result = new ArrayList<Entity>();
		synchronized (store) {
			List<Store.Obj> found = new ArrayList<Store.Obj>();
			collect(repository.object(objectId), filterCriteria, found);
			int first = Math.max(pageNumber - 1, 0) * pageSize;
			for (int i = first; i < found.size() && i < first + pageSize; i++) {
				result.add(FurtherServices.entity(found.get(i), attributeTypes));
			}
		}
		return result.toArray(new Entity[result.size()]);
	}

	/** Adds the objects o owns, at any depth, that match the filters. */
	private void collect(Store.Obj o, FilterCriteria filterCriteria, List<Store.Obj> found) {
		for (Store.Obj child : store.children(o)) {
			if (matches(child, filterCriteria)) {
				found.add(child);
			}
			collect(child, filterCriteria, found);
		}
	}

	private static boolean matches(Store.Obj o, FilterCriteria filterCriteria) {
		if (filterCriteria == null) {
			return true;
		}
		if (filterCriteria.getEntityTypes() != null && filterCriteria.getEntityTypes().getIds() != null) {
			boolean typeFound = false;
			for (int id : filterCriteria.getEntityTypes().getIds()) {
				typeFound |= id == o.type;
			}
			if (!typeFound) {
				return false;
			}
		}
		TextFilter text = filterCriteria.getText();
		if (text == null || text.getSearchText() == null) {
			return true;
		}
		List<String> values = new ArrayList<String>();
		int[] ids = text.getIds();
		boolean all = ids == null;
		for (int i = 0; ids != null && i < ids.length; i++) {
			all |= ids[i] == MIRSearchConstants.ALL_ATTRIBUTES;
		}
		if (all || contains(ids, MIRAttributeType.OBJECT__NAME)) {
			values.add(o.name);
		}
		for (java.util.Map.Entry<Short, String> value : o.attributes.entrySet()) {
			if (all || contains(ids, value.getKey())) {
				values.add(value.getValue());
			}
		}
		SearchText searchText = text.getSearchText();
		if (searchText.getExactWords() != null) {
			for (String word : searchText.getExactWords()) {
				if (!found(values, word, searchText.getCompleteMatch())) {
					return false;
				}
			}
		}
		if (searchText.getAnyWords() != null && searchText.getAnyWords().length > 0) {
			boolean any = false;
			for (String word : searchText.getAnyWords()) {
				any |= found(values, word, searchText.getCompleteMatch());
			}
			if (!any) {
				return false;
			}
		}
		if (searchText.getNotWords() != null) {
			for (String word : searchText.getNotWords()) {
				if (found(values, word, searchText.getCompleteMatch())) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean contains(int[] ids, int id) {
		for (int i = 0; ids != null && i < ids.length; i++) {
			if (ids[i] == id) {
				return true;
			}
		}
		return false;
	}

	/** Whether a value holds the word, or with completeMatch is the word, ignoring case. */
	private static boolean found(List<String> values, String word, boolean completeMatch) {
		String lower = word.toLowerCase(Locale.ROOT);
		for (String value : values) {
			if (value != null && (completeMatch ? value.equalsIgnoreCase(word) : value.toLowerCase(Locale.ROOT).contains(lower))) {
				return true;
			}
		}
		return false;
	}
}
