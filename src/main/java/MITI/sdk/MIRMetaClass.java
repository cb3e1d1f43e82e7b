/*
 * Keeps the class hierarchy of the model: one MIRMetaClass per element type in a static array,
 * each knowing its parent, its children and the links and attributes declared on it. Model classes
 * create these objects while their own static initialisers run, so a lookup that finds an empty
 * slot loads the Java class for that type to fill it. Members register themselves with their owner
 * on construction, and the lists that add inherited members are built on demand and cached until
 * the next registration.
 */
package MITI.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The description of a model class: its element type id, name, parent and children, links and
 * attributes. Each model class builds its meta-class in its static initialiser (staticGetMetaClass);
 * getByElementType loads a class not yet initialised.
 */
public class MIRMetaClass {

	/**
	 * A link or attribute of a meta-class. Constructing one registers it with its owner.
	 */
	public static class Member {
		protected short id;
		protected MIRMetaClass owner;
		private String name;

		public Member(MIRMetaClass owner, short id, String name) {
			this.owner = owner;
			this.id = id;
			this.name = name;
			// This test runs in the superclass constructor, before the subclass's own fields are
			// set, so the member is already listed with its owner while its constructor is still
			// running.
			if (this instanceof MIRMetaLink) {
				owner.links.add((MIRMetaLink) this);
			} else if (this instanceof MIRMetaAttribute) {
				owner.attributes.add((MIRMetaAttribute) this);
			}
			// Clearing the owner's combined lists makes its next getLinks or getAttributes rebuild
			// them with this member included.
			owner.allLinks = null;
			owner.allAttributes = null;
		}

		public short getID() {
			return id;
		}

		public String getName() {
			return name;
		}

		public MIRMetaClass getOwner() {
			return owner;
		}

		public String toString() {
			return owner.getName() + "." + name;
		}
	}

	/** Meta-classes by element type id. */
	private static MIRMetaClass[] metaClasses = getMetaClasses();
	/**
	 * Set only after every element type has been tried once, so loadAll does its full scan at most
	 * once.
	 */
	private static boolean allLoaded = false;

	/**
	 * Created on first use, so that registration works even while this class is still being
	 * initialised (same reasoning as MIRMetaLink.getMetaLinks).
	 */
	private static MIRMetaClass[] getMetaClasses() {
		if (metaClasses == null) metaClasses = new MIRMetaClass[MIRElementType.MAX_ELEMENT_TYPE + 1];
		return metaClasses;
	}

	private MIRMetaClass parent;
	private short id;
	private String name;
	private boolean isAbstract;
	private ArrayList<MIRMetaClass> children = new ArrayList<MIRMetaClass>();
	private ArrayList<MIRMetaLink> links = new ArrayList<MIRMetaLink>();
	private ArrayList<MIRMetaAttribute> attributes = new ArrayList<MIRMetaAttribute>();
	/** Inherited and own members, parent's first; rebuilt after a registration. */
	private List<MIRMetaLink> allLinks = null;
	private List<MIRMetaAttribute> allAttributes = null;

	public MIRMetaClass(MIRMetaClass parent, short id, String name, boolean isAbstract) {
		this.parent = parent;
		this.id = id;
		this.name = name;
		this.isAbstract = isAbstract;
		// Children are added only here, as each class is built, which is why getChildren must load
		// every class first.
		if (parent != null) parent.children.add(this);
		// Registers under its id; a later meta-class with the same id replaces it in the table.
		getMetaClasses()[id] = this;
	}

	/**
	 * The meta-class of an element type, loading its Java class when needed; null for an unknown id.
	 */
	public static MIRMetaClass getByElementType(short type) {
		// getMetaClasses here also ensures the array exists before the direct field read on the
		// next line.
		if (type < 0 || type >= getMetaClasses().length) return null;
		MIRMetaClass metaClass = metaClasses[type];
		if (metaClass == null) {
			// Class.forName in getJavaClass initialises the class, which registers its meta-class.
			MIRElementType.getJavaClass(type);
			metaClass = metaClasses[type];
		}
		return metaClass;
	}

	/**
	 * Loads the class that owns a link or attribute, named before "__" in its code name
	 * (Owner__Member), so that the member is registered.
	 */
	static void loadOwner(String memberCode) {
		// Only a code with a non-empty part before the first "__" is used: "A__B" loads the class
		// parsed from "A", while null, "AB" or "__B" do nothing.
		if (memberCode != null && memberCode.indexOf("__") > 0) getByElementType(MIRElementType.parseCppString(memberCode.substring(0, memberCode.indexOf("__"))));
	}

	/**
	 * Children are known only once their classes are loaded, so the first question about children
	 * loads every model class.
	 */
	private static void loadAll() {
		if (!allLoaded) {
			// Tries every id from 0 to MAX_ELEMENT_TYPE inclusive; an id with no class simply
			// gives null.
			for (short type = 0; type <= MIRElementType.MAX_ELEMENT_TYPE; type++) {
				getByElementType(type);
			}
			allLoaded = true;
		}
	}

	public short getID() {
		return id;
	}

	public short getElementType() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public MIRMetaClass getParent() {
		return parent;
	}

	public List<MIRMetaClass> getChildren() {
		loadAll();
		// A read-only view of the live list, so it also shows children registered later.
		return Collections.unmodifiableList(children);
	}

	public int getChildCount() {
		return getChildren().size();
	}

	public MIRMetaClass getChild(int index) {
		return getChildren().get(index);
	}

	/**
	 * True when this class is the given type or inherits from it.
	 */
	public boolean isSubClassOf(short type) {
		// Walks from this class up through its parents, so a class counts as a subclass of itself:
		// for MappingModel, asking about 80 succeeds at the first step, and asking about the id of
		// the meta-class MIRModel builds succeeds at the second.
		for (MIRMetaClass metaClass = this; metaClass != null; metaClass = metaClass.parent) {
			if (metaClass.id == type) return true;
		}
		return false;
	}

	/**
	 * True when the given type is this class or inherits from it.
	 */
	public boolean isSuperClassOf(short type) {
		// Loads the other type when needed and reuses isSubClassOf in reverse; an unknown type
		// gives false.
		MIRMetaClass metaClass = getByElementType(type);
		return metaClass != null && metaClass.isSubClassOf(id);
	}

	public List<MIRMetaLink> getLinks() {
		// Parent's members come first, so an inherited member has the same index here as in the
		// parent's list.
		if (allLinks == null) {
			ArrayList<MIRMetaLink> list = new ArrayList<MIRMetaLink>();
			if (parent != null) list.addAll(parent.getLinks());
			list.addAll(links);
			allLinks = Collections.unmodifiableList(list);
		}
		return allLinks;
	}

	public int getLinkCount() {
		return getLinks().size();
	}

	public MIRMetaLink getLink(int index) {
		return getLinks().get(index);
	}

	public List<MIRMetaAttribute> getAttributes() {
		if (allAttributes == null) {
			ArrayList<MIRMetaAttribute> list = new ArrayList<MIRMetaAttribute>();
			if (parent != null) list.addAll(parent.getAttributes());
			list.addAll(attributes);
			allAttributes = Collections.unmodifiableList(list);
		}
		return allAttributes;
	}

	public int getAttributeCount() {
		return getAttributes().size();
	}

	public MIRMetaAttribute getAttribute(int index) {
		return getAttributes().get(index);
	}

	public MIRMetaAttribute getAttributeByName(String attributeName) {
		// Inherited attributes are searched before own ones and the first name match wins; no
		// match gives null.
		for (MIRMetaAttribute attribute : getAttributes()) {
			if (attribute.getName().equals(attributeName)) return attribute;
		}
		return null;
	}

	public String toString() {
		return name;
	}
}
