/*
 * Exercises every link of the metamodel through MIRMetaLink, with a fresh instance of a suitable
 * class at each end. samples builds one object for each element type that MIRAllClasses can
 * create. newInstanceOf makes a fresh object of the first sample that is an instance of a wanted
 * type, subclasses included. The link test then adds, renames, removes, re-adds through the
 * reverse link and deletes, checking both ends after each step. Two smaller tests cover name
 * collisions and position-ordered lists.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Every link of the metamodel, driven through the generic MIRMetaLink switches as the MIX reader,
 * delete and validation use them: both ends are kept in step on add, rename, remove and delete.
 */
public class MIRModelLinksTest {

	/** One instance of every concrete model class, by element type. */
	private static List<MIRObject> samples() {
		List<MIRObject> all = new ArrayList<MIRObject>();
		// Types 0 to 399 are scanned and types without a name are skipped; each created object
		// must report the type it was created for.
		for (short type = 0; type < 400; type++) {
			if (MIRElementType.getName(type) != null) {
				MIRObject o = MIRAllClasses.createMIRObject(type);
				if (o != null) {
					assertEquals(type, o.getElementType());
					all.add(o);
				}
			}
		}
		return all;
	}

	private static MIRObject newInstanceOf(List<MIRObject> samples, short type) {
		for (MIRObject o : samples) {
			// Returns a new object rather than the sample, so each link starts with empty ends, or
			// null when no sample fits.
			if (o.isInstanceOf(type)) return MIRAllClasses.createMIRObject(o.getElementType());
		}
		return null;
	}

	@Test
	public void everyLinkKeepsBothEndsInStep() {
		List<MIRObject> samples = samples();
		int checked = 0;
		// Association types 0 to 1110 are scanned and gaps are skipped. The count checked at the
		// end fixes how many links exist, so adding or removing a link in the metamodel changes
		// the expected 628.
		for (short id = 0; id < 1111; id++) {
			MIRMetaLink link = MIRMetaLink.getByAssociationType(id);
			if (link == null) continue;
			String what = id + " " + link.getOwner().getName() + "." + link.getName();
			MIRMetaLink reverse = link.getReverse();
			// The reverse of the reverse must be the very same link object.
			assertSame(link, reverse.getReverse(), what);
			MIRObject holder = newInstanceOf(samples, link.getOwner().getID());
			MIRObject item = newInstanceOf(samples, link.getDestinationMetaClass().getID());

			link.add(holder, item);
			assertTrue(link.contains(holder, item), what);
			assertTrue(reverse.contains(item, holder), what);
			assertEquals(1, link.getCount(holder), what);
			Iterator<? extends MIRObject> it = link.getIterator(holder);
			assertSame(item, it.next(), what);
			// For links of type 3, the add also makes the holder the item's parent.
			if (link.getType() == 3) {
				assertSame(holder, item.getParent(), what);
				assertEquals(1, item.getParentCount(), what);
			}

			// a rename re-keys the collections on both sides
			item.setName("item" + id);
			holder.setName("holder" + id);
			assertTrue(link.contains(holder, item), what);
			assertTrue(reverse.contains(item, holder), what);

			assertTrue(link.remove(holder, item), what);
			assertFalse(reverse.contains(item, holder), what);
			assertEquals(0, reverse.getCount(item), what);

			reverse.add(item, holder);
			// Adding through the reverse link must show on the forward side too.
			assertTrue(link.contains(holder, item), what);
			item.delete();
			// Deleting the item must drop it from the holder's side as well.
			assertEquals(0, link.getCount(holder), what);
			checked++;
		}
		assertEquals(628, checked);
	}

	@Test
	public void ownedNamesCollideAndUniqueNamesResolve() {
		MIRStoreModel model = new MIRStoreModel();
		MIRDesignPackage p1 = new MIRDesignPackage();
		p1.setName("P");
		MIRDesignPackage p2 = new MIRDesignPackage();
		p2.setName("P");
		model.addDesignPackage(p1);
		// A second package with the same name is refused, and the count stays at 1.
		assertThrows(IllegalArgumentException.class, () -> model.addDesignPackage(p2));
		assertEquals(1, model.getDesignPackageCount());

		// addDesignPackageUniqueName gives p2 a name that does not collide, and p2 can then be
		// looked up by that name.
		assertTrue(model.addDesignPackageUniqueName(p2));
		assertSame(p2, model.getDesignPackage(p2.getName()));
		// renaming onto a sibling's name is refused; another name re-keys the owner's collection
		assertThrows(IllegalArgumentException.class, () -> p2.setName("P"));
		p2.setName("Q");
		assertSame(p2, model.getDesignPackage("Q"));
		assertSame(p1, model.getDesignPackage("P"));
	}

	@Test
	public void positionListsFollowPositionNotInsertion() {
		MIRClass table = new MIRClass();
		MIRAttribute second = new MIRAttribute();
		second.setName("B");
		second.setPosition((short) 2);
		MIRAttribute first = new MIRAttribute();
		first.setName("A");
		first.setPosition((short) 1);
		table.addFeature(second);
		table.addFeature(first);
		// B is added first with position 2 and A second with position 1, yet the position list
		// still starts with A.
		assertSame(first, table.getFeatureByPosition().get(0));

		MIRElementNode node = new MIRElementNode();
		MIRElementNamePart late = new MIRElementNamePart();
		late.setPosition((short) 5);
		MIRElementNamePart early = new MIRElementNamePart();
		early.setPosition((short) 0);
		node.addElementNamePart(late);
		node.addElementNamePart(early);
		// The same holds for element name parts: position 0 comes before 5, whatever the order
		// they were added in.
		assertSame(early, node.getElementNamePartByPosition().get(0));
	}
}
