/*
 * Models an aggregate of an InfoCube. It keeps its aggregate cube name and its InfoObject settings
 * keyed by InfoObject name, and it reports that cube name as its technical name.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BWAggregate extends BWInfoCube {

	/**
	 * Technical name of the aggregate cube.
	 */
	private String _aggregateCube;

	/**
	 * Info objects of this aggregate.<br>
	 * Key is the InfoObject name.
	 */
	private final Map<String, AggregateInfoObjectItem> _aggInfoObjects;

	public static class AggregateInfoObjectItem {
		private final String _iobjnm;
		private final String _aggrst;
		private final String _value;
		private final String _hieid;
		private final String _tlevel;

		public AggregateInfoObjectItem(String iobjnm, String aggrst, String value, String hieid, String tlevel) {
			_iobjnm = iobjnm;
			_aggrst = aggrst;
			_value = value;
			_hieid = hieid;
			_tlevel = tlevel;
		}

		public String getIobjnm() {
			return _iobjnm;
		}

		/**
		 * Returns the aggregation setting (operation)
		 * <ul>
		 * <li>aggrst = H -> <code>H(hieid__tlevel)</code>
		 * <li>aggrst = F -> <code>F(value)</code>
		 * </ul>
		 */
		public String getOperation() {
			// For example, aggrst "H" with hieid "A1" and tlevel "02" gives "H(A1__02)", and "F"
			// with value "7" gives "F(7)". Any other code is returned unchanged.
			if (_aggrst.equals("H"))
				return String.format("%s(%s__%s)", _aggrst, _hieid, _tlevel);
			if (_aggrst.equals("F"))
				return String.format("%s(%s)", _aggrst, _value);
			return _aggrst;
		}
	}

	public BWAggregate(String name) {
		super(name, BWObjectType2.AGGREGATE);
		_aggInfoObjects = new HashMap<String, AggregateInfoObjectItem>();
	}

	@Override
	public String getTechnicalName() {
		// This returns the aggregate cube set through setAggregateCube, not the object name, so it
		// is null until that setter is called.
		return _aggregateCube;
	}

	@Override
	public String getNativeId() {
		// The id is the type and the name joined by an underscore.
		return String.format("%s_%s", getType(), getName());
	}

	public void setAggregateCube(String aggregateCube) {
		_aggregateCube = aggregateCube;
	}

	public String getAggregateCube() {
		return _aggregateCube;
	}

	public void addInfoObject(AggregateInfoObjectItem infoObject) {
		// A second item with the same InfoObject name replaces the first.
		_aggInfoObjects.put(infoObject.getIobjnm(), infoObject);
	}

	public Collection<AggregateInfoObjectItem> getAggregateInfoObjects() {
		// Returns the map's live values view, in no fixed order.
		return _aggInfoObjects.values();
	}

	public AggregateInfoObjectItem getAggregateInfoObject(String iobjnm) {
		return _aggInfoObjects.get(iobjnm);
	}
}
