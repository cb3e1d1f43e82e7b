/*
 * Prints one condition term as its selections joined by AND, using each element's technical name
 * where the query knows it, and finds the query elements the selections refer to. It reads the
 * query's element map at call time, so elements put after the term was built are seen.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef.SelectionSpecification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One term of a condition of a query: its selections, joined by AND, and the query elements they
 * name.
 */
public class BWQueryItemConditionTerm {

	private final BWQuery _query;
	private final List<SelectionSpecification> _items = new ArrayList<SelectionSpecification>();

	public BWQueryItemConditionTerm(BWQuery query) {
		_query = query;
	}

	public void addTetmItem(SelectionSpecification specification) {
		_items.add(specification);
	}

	/** "element operator low[ high]" of each selection, joined by " AND ". */
	public String getCondition() {
		StringBuilder condition = new StringBuilder();
		for (SelectionSpecification s : _items) {
			// The separator goes before every selection but the first, in the order of adding, not
			// of sequence number.
			if (condition.length() > 0)
				condition.append(" AND ");
			condition.append(String.format("%s %s %s", name(s.getInfoObject()), s.getExpression(), s.getLowCharacteristicValue()));
			// A null or empty high value is left out, so "E1 EQ 5" and "E2 BT 1 9" join as "E1 EQ
			// 5 AND E2 BT 1 9" when neither id has a technical name.
			if (s.getHighCharacteristicValue() != null && s.getHighCharacteristicValue().length() > 0)
				condition.append(' ').append(s.getHighCharacteristicValue());
		}
		return condition.toString();
	}

	/** The query elements the selections name. */
	public Collection<BWQueryItemRef> getDependents() {
		// A set, so an element named by several selections appears once; ids not in the query are
		// skipped.
		Collection<BWQueryItemRef> dependents = new LinkedHashSet<BWQueryItemRef>();
		for (SelectionSpecification s : _items) {
			BWQueryItemRef item = _query.get_items().get(s.getInfoObject());
			if (item != null)
				dependents.add(item);
		}
		return dependents;
	}

	private String name(String elementId) {
		BWQueryItemRef item = _query.get_items().get(elementId);
		// Falls back to the raw id when the element is unknown or its technical name is null or
		// empty.
		if (item != null && item.getTechnicalName() != null && item.getTechnicalName().length() > 0)
			return item.getTechnicalName();
		return elementId;
	}
}
