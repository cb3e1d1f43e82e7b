/*
 * Drives the model object API through MIRFolder, MIRStoreModel and their links. It covers adding
 * and removing from either end, the name rules of NAME and OBJECT collections, physical-name keys,
 * the global case switch, delete, depth traversal, cloning, the meta layer and system identities.
 * Each test builds its own small tree with the folder helper, so the tests share no model state.
 * Only the case switch is global, and it is restored in finally.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import MITI.MIRException;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.id.MIRSystemId;
import MITI.sdk.id.MIRSystemIdCache;

/**
 * The model object API as the bridges use it, through the present generated classes.
 */
public class MIRObjectTest {

	/**
	 * The name is set before any add because it is the key the folder is filed under in NAME
	 * collections, as the getFolderContent lookups show.
	 */
	private static MIRFolder folder(String name) {
		MIRFolder folder = new MIRFolder();
		folder.setName(name);
		return folder;
	}

	@Test
	public void linkSetsBothEndsAndUnlinkClearsThem() {
		MIRFolder owner = folder("Owner");
		MIRFolder other = folder("Other");
		MIRFolder content = folder("Content");

		// The same folder can be owned by one folder and referenced by another; only the owner
		// becomes its parent and the prefix of its path.
		owner.addFolderContent(content);
		other.addReferencedFolderContent(content);
		assertSame(owner, content.getFolder());
		assertSame(owner, content.getParent());
		assertEquals("Owner/Content", content.getPath());
		assertTrue(other.containsReferencedFolderContent(content));
		assertTrue(content.containsReferencedByFolder(other));

		// a second owner is refused
		assertThrows(IllegalArgumentException.class, () -> other.addFolderContent(content));
		// The refused add leaves the first owner in place.
		assertSame(owner, content.getFolder());

		// the generic link API reaches the same ends
		assertTrue(MIRMetaLink.getByAssociationType((short) 893).contains(owner, content));
		// Removing through the link as seen from the content's side also clears the owner's side,
		// whose count drops to 0.
		assertTrue(MIRMetaLink.getByAssociationType((short) 895).remove(content, owner));
		assertNull(content.getFolder());
		assertEquals(0, owner.getFolderContentCount());

		assertTrue(other.removeReferencedFolderContent(content));
		assertEquals(0, content.getReferencedByFolderCount());
	}

	@Test
	public void nameCollisionRules() {
		MIRFolder owner = folder("Owner");
		MIRFolder first = folder("A");
		MIRFolder second = folder("A");
		owner.addFolderContent(first);

		// NAME collection: refused, also through a rename
		assertThrows(IllegalArgumentException.class, () -> owner.addFolderContent(second));
		second.setName("B");
		owner.addFolderContent(second);
		// A rename that would collide is refused and leaves the name unchanged.
		assertThrows(IllegalArgumentException.class, () -> second.setName("A"));
		assertEquals("B", second.getName());

		// a rename re-keys the owner's collection
		second.setName("C");
		assertSame(second, owner.getFolderContent("C"));
		assertNull(owner.getFolderContent("B"));

		// unique-name add renames the newcomer
		MIRFolder third = folder("A");
		// '_' is the separator, so the clashing name A becomes A_1.
		assertTrue(owner.addFolderContentUniqueName(third, '_'));
		assertEquals("A_1", third.getName());

		// OBJECT collection: the same name twice is allowed
		MIRFolder referrer = folder("Referrer");
		MIRFolder sameName = folder("A");
		referrer.addReferencedFolderContent(first);
		referrer.addReferencedFolderContent(sameName);
		// References are kept in an OBJECT collection, so two folders both named A are kept.
		assertEquals(2, referrer.getReferencedFolderContentCount());
	}

	@Test
	public void physicalNameKeyedCollection() {
		MIRStoreModel model = new MIRStoreModel();
		MIRStoreConnection first = new MIRStoreConnection();
		first.setName("DB");
		MIRStoreConnection second = new MIRStoreConnection();
		second.setName("DB");
		model.addStoreConnection(first);

		// the physical name falls back to the name, so the second one collides
		assertThrows(IllegalArgumentException.class, () -> model.addStoreConnection(second));
		// the unique value goes into the physical name; the name stays
		assertTrue(model.addStoreConnectionUniqueName(second, '_'));
		assertEquals("DB", second.getName());
		// DB_1 is now the key in the store connection collection, while getName still reads DB.
		assertEquals("DB_1", second.getPhysicalName());
		assertSame(second, model.getStoreConnection("DB_1"));

		// setPhysicalName re-keys the collection
		first.setPhysicalName("MAIN");
		assertSame(first, model.getStoreConnection("MAIN"));
		assertNull(model.getStoreConnection("DB"));
	}

	@Test
	public void caseSwitchIsReadAtLookupTime() {
		MIRFolder owner = folder("Owner");
		MIRFolder alpha = folder("Alpha");
		owner.addFolderContent(alpha);
		assertNull(owner.getFolderContent("ALPHA"));
		try {
			MIRObjectCollections.__setSdkCaseSensitive(false);
			// The switch is read at lookup time, so Alpha, filed while case mattered, is found as
			// ALPHA.
			assertSame(alpha, owner.getFolderContent("ALPHA"));
			assertThrows(IllegalArgumentException.class, () -> owner.addFolderContent(folder("ALPHA")));
			// renamed while the switch is off: found under the new key
			alpha.setName("Beta");
			assertSame(alpha, owner.getFolderContent("bETA"));
		} finally {
			// The switch is static and affects every lookup in the JVM, so it is turned back on
			// even when an assertion fails.
			MIRObjectCollections.__setSdkCaseSensitive(true);
		}
		// Once case matters again, the mixed-case key no longer matches, and BETA counts as a name
		// different from Beta, so both are kept.
		assertNull(owner.getFolderContent("bETA"));
		owner.addFolderContent(folder("BETA"));
		assertEquals(2, owner.getFolderContentCount());
	}

	@Test
	public void deleteDropsTheObjectFromEveryLink() {
		MIRFolder owner = folder("Owner");
		MIRFolder referrer = folder("Referrer");
		MIRFolder content = folder("Content");
		MIRFolder child = folder("Child");
		owner.addFolderContent(content);
		referrer.addReferencedFolderContent(content);
		content.addFolderContent(child);

		// Delete clears the owner, the referrer and the owned-children links, on both sides.
		content.delete();
		assertEquals(0, owner.getFolderContentCount());
		assertEquals(0, referrer.getReferencedFolderContentCount());
		assertNull(content.getFolder());
		assertEquals(0, content.getReferencedByFolderCount());
		assertEquals(0, content.getFolderContentCount());
		// owned children are deleted with it
		assertNull(child.getFolder());
	}

	@Test
	public void depthTraversalVisitsEveryOwnedChildOnce() throws MIRException {
		MIRFolder root = folder("Root");
		MIRFolder a = folder("A");
		MIRFolder b = folder("B");
		MIRFolder c = folder("C");
		MIRFolder skipped = folder("Skipped");
		MIRFolder hidden = folder("Hidden");
		root.addFolderContent(a);
		root.addFolderContent(b);
		a.addFolderContent(c);
		root.addFolderContent(skipped);
		skipped.addFolderContent(hidden);
		// a reference is not an owner link: c is not visited through it
		b.addReferencedFolderContent(c);

		final List<String> visits = new ArrayList<String>();
		// traverse returning false for Skipped keeps both it and its child Hidden out of the
		// visits; neither pre_process nor post_process runs for them.
		root.depthTraversal(new MIR_Object.MIRTraversalOperation() {
			public boolean traverse(MIRObject object) {
				return object != skipped;
			}

			public void pre_process(MIRObject object, boolean firstVisit) {
				// An entry starting with "again " would mark a repeat visit. The expected list has
				// none, so C is reached once, through A only.
				visits.add((firstVisit ? "" : "again ") + object.getName());
			}

			public void post_process(MIRObject object) {
				visits.add("/" + object.getName());
			}
		});
		// The visits are sorted because the assertion fixes which visits happen, not their order.
		visits.sort(null);
		assertEquals(List.of("/A", "/B", "/C", "/Root", "A", "B", "C", "Root"), visits);
	}

	@Test
	public void copyConstructorCopiesAttributesNotLinks() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		model.setStoreType(MIRStoreType.FILE);
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("DB");
		model.addStoreConnection(connection);

		// clone copies attributes such as name and store type but not the store connection link,
		// so the copy has 0 connections yet is similar to the original.
		MIRStoreModel copy = (MIRStoreModel) model.clone();
		assertNotSame(model, copy);
		assertEquals("Sales", copy.getName());
		assertEquals(MIRStoreType.FILE, copy.getStoreType());
		assertTrue(copy.isSimilar(model));
		assertEquals(0, copy.getStoreConnectionCount());
		// The original sorts before its copy.
		assertTrue(model.compareTo(copy) < 0);
	}

	@Test
	public void metaLayer() {
		MIRFolder owner = folder("Owner");
		owner.addFolderContent(folder("A"));
		// getCollection returns the collection that one end keeps for a link; for link 895 on the
		// owner it is null.
		assertEquals(MIRSdkCollection.Type.NAME, MIRMetaLink.getByAssociationType((short) 893).getCollection(owner).getType());
		assertNull(MIRMetaLink.getByAssociationType((short) 895).getCollection(owner));

		// inherited links and attributes are listed, and loading by type works for classes not used yet
		MIRMetaClass folderClass = MIRMetaClass.getByElementType((short) 157);
		// The folder meta class lists links and attributes it inherits, and the Name attribute
		// reads an object's value through get.
		assertTrue(folderClass.getLinks().contains(MIRMetaLink.getByAssociationType((short) 895)));
		assertSame(MIRMetaAttribute.getByAttributeType((short) 174), folderClass.getAttributeByName("Name"));
		assertEquals("Owner", folderClass.getAttributeByName("Name").get(owner));
		// isInstanceOf is directional: 22 is an instance of 20 but not the reverse, and 22 is
		// listed among 20's children.
		assertTrue(MIR_Object.isInstanceOf((short) 22, (short) 20));
		assertFalse(MIR_Object.isInstanceOf((short) 20, (short) 22));
		assertTrue(MIRMetaClass.getByElementType((short) 20).getChildren().contains(MIRMetaClass.getByElementType((short) 22)));

		// attribute values to text and back, as the MIX files carry them
		MIRStoreModel model = new MIRStoreModel();
		MIRMetaAttribute storeType = MIRMetaAttribute.getByAttributeType((short) 359);
		// parseValue turns the text 2 into the enum value FILE. getValueToString gives 2 back with
		// true and the display name File with false.
		storeType.set(model, storeType.parseValue("2"));
		assertEquals(MIRStoreType.FILE, model.getStoreType());
		assertEquals("2", storeType.getValueToString(storeType.get(model), true));
		assertEquals("File", storeType.getValueToString(storeType.get(model), false));
		MIRMetaAttribute created = model.getMetaClass().getAttributeByName("CreationTime");
		MIRDate date = new MIRDate(1234567890123L);
		assertEquals("2009-02-13T23:31:30.123Z", created.getValueToString(date, true));
		// Date values round-trip through UTC text with milliseconds and a trailing Z.
		assertEquals(date, created.parseValue("2009-02-13T23:31:30.123Z"));
		// MIRDate.NONE is written as empty text, and empty text parses back to a null date.
		assertEquals("", created.getValueToString(MIRDate.NONE, true));
		assertTrue(((MIRDate) created.parseValue("")).isNull());
	}

	@Test
	public void systemIdentities() {
		MIRFolder root = folder("Root");
		MIRFolder a = folder("A");
		MIRFolder native1 = folder("N");
		native1.setNativeId("X1");
		root.addFolderContent(a);
		a.addFolderContent(native1);

		MIRSystemIdCache cache = new MIRSystemIdCache();
		// With no native id, the identity is built from the owner chain, a bracketed number and
		// the name, and it is not random.
		MIRSystemId id = cache.getObjectIdentity(a);
		assertEquals("Root/[893]A", id.getId());
		assertFalse(id.isRandom());
		// A native id, once set, becomes the identity itself, with type NATIVE_ID.
		assertEquals(MIRSystemId.Type.NATIVE_ID, cache.getObjectIdentity(native1).getType());
		assertEquals("X1", cache.getObjectIdentity(native1).getId());
	}
}
