package MITI.stitching.memory.nativeid;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists a stored model's contents as native-id Element wrappers, one for each object that the
 * collector gathers from the model.
 */
public class StoreModel extends Model<MIRStoreModel>
{
	public StoreModel(MIRStoreModel object)
	{
		super(object);
	}

	@Override
	public List<Element> listChildren()
	{
		List<Element> elements = new ArrayList<Element>();
		// Only type code 0 is passed to the collector, and every collected object is cast to an
		// element.
		ObjectCollector collector = new ObjectCollector(new short[] { 0 });
		collector.collect(object);
		for (MIRElement elementObject : (Set<MIRElement>) (Set) collector.getObjects()) 
			elements.add(new Element(elementObject));
		return elements;
	}
}
