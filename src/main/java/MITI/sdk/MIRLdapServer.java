/*
 * Holds LDAP server settings as string attributes plus a server type byte, belongs to at most one
 * repository and owns a set of LDAP queries whose names must not collide. Setters turn null into
 * "", so every string field is non-null and isSimilar can call equals on them directly. Copying
 * goes through setFrom, which the copy constructor and clone reuse; only attributes move, so a
 * copy starts with no repository and no queries. Links to queries and to the repository are
 * validated first and then written on both ends.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * LdapServer (element type 324).
 * Owned by: Repository.
 * Owns: LdapQuery.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLdapServer extends MIRRepositoryObject {

	public MIRLdapServer() {
		super();
	}

	public MIRLdapServer(MIRLdapServer v) {
		super();
		// The new object is unattached: it has no repository and owns none of the queries of v.
		setFrom(v);
	}

	public Object clone() {
		// clone builds through the copy constructor rather than Object.clone, so the result shares
		// no links with this server.
		return new MIRLdapServer(this);
	}

	public short getElementType() {
		return 324;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of LdapServer (type 324);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The type check lets an object of another type be passed: only the inherited part is
		// copied, and the casts below never run.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 324)) {
			// Each value goes through its setter, so the null-to-"" rule applies to copied values
			// too.
			setDescriptionAttribute(((MIRLdapServer) theObject).getDescriptionAttribute());
			setEmailAttribute(((MIRLdapServer) theObject).getEmailAttribute());
			setLoginAttribute(((MIRLdapServer) theObject).getLoginAttribute());
			setNameAttribute(((MIRLdapServer) theObject).getNameAttribute());
			setPassword(((MIRLdapServer) theObject).getPassword());
			setServerType(((MIRLdapServer) theObject).getServerType());
			setUrl(((MIRLdapServer) theObject).getUrl());
			setUsername(((MIRLdapServer) theObject).getUsername());
		}
	}

	public final boolean isSimilar(MIRLdapServer rhs) {
		// A null rhs is never similar; otherwise strings are compared by value, the server type by
		// ==, and the superclass fields must match as well, so two servers differing only in Url
		// give false.
		if (rhs == null) return false;
		return
			this.aDescriptionAttribute.equals(rhs.aDescriptionAttribute) &&
			this.aEmailAttribute.equals(rhs.aEmailAttribute) &&
			this.aLoginAttribute.equals(rhs.aLoginAttribute) &&
			this.aNameAttribute.equals(rhs.aNameAttribute) &&
			this.aPassword.equals(rhs.aPassword) &&
			(this.aServerType == rhs.aServerType) &&
			this.aUrl.equals(rhs.aUrl) &&
			this.aUsername.equals(rhs.aUsername) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning repository, when set, is reported ahead of any parent from the superclass.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute DescriptionAttribute (String).
	 */
	protected transient String aDescriptionAttribute = "";

	/** null is stored as "", so getDescriptionAttribute never returns null. */
	public final void setDescriptionAttribute(String newValue) {
		if (newValue == null) {
			aDescriptionAttribute = "";
		} else {
			aDescriptionAttribute = newValue;
		}
	}

	public final String getDescriptionAttribute() {
		return aDescriptionAttribute;
	}

	/**
	 * Attribute EmailAttribute (String).
	 */
	protected transient String aEmailAttribute = "";

	/** null is stored as "", so getEmailAttribute never returns null. */
	public final void setEmailAttribute(String newValue) {
		if (newValue == null) {
			aEmailAttribute = "";
		} else {
			aEmailAttribute = newValue;
		}
	}

	public final String getEmailAttribute() {
		return aEmailAttribute;
	}

	/**
	 * Attribute LoginAttribute (String).
	 */
	protected transient String aLoginAttribute = "";

	/** null is stored as "", so getLoginAttribute never returns null. */
	public final void setLoginAttribute(String newValue) {
		if (newValue == null) {
			aLoginAttribute = "";
		} else {
			aLoginAttribute = newValue;
		}
	}

	public final String getLoginAttribute() {
		return aLoginAttribute;
	}

	/**
	 * Attribute NameAttribute (String).
	 */
	protected transient String aNameAttribute = "";

	/** null is stored as "", so getNameAttribute never returns null. */
	public final void setNameAttribute(String newValue) {
		if (newValue == null) {
			aNameAttribute = "";
		} else {
			aNameAttribute = newValue;
		}
	}

	public final String getNameAttribute() {
		return aNameAttribute;
	}

	/**
	 * Attribute Password (String).
	 */
	protected transient String aPassword = "";

	/** null is stored as "", so getPassword never returns null. */
	public final void setPassword(String newValue) {
		if (newValue == null) {
			aPassword = "";
		} else {
			aPassword = newValue;
		}
	}

	public final String getPassword() {
		return aPassword;
	}

	/**
	 * Attribute ServerType (byte).
	 */
	protected transient byte aServerType = 0;

	public final void setServerType(byte newValue) {
		// Any byte is stored as given; no range check ties it to a fixed set of server types.
		aServerType = newValue;
	}

	public final byte getServerType() {
		return aServerType;
	}

	/**
	 * Attribute Url (String).
	 */
	protected transient String aUrl = "";

	/** null is stored as "", so getUrl never returns null. */
	public final void setUrl(String newValue) {
		if (newValue == null) {
			aUrl = "";
		} else {
			aUrl = newValue;
		}
	}

	public final String getUrl() {
		return aUrl;
	}

	/**
	 * Attribute Username (String).
	 */
	protected transient String aUsername = "";

	/** null is stored as "", so getUsername never returns null. */
	public final void setUsername(String newValue) {
		if (newValue == null) {
			aUsername = "";
		} else {
			aUsername = newValue;
		}
	}

	public final String getUsername() {
		return aUsername;
	}

	/**
	 * Link ldapQueries (LdapQuery, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRLdapQuery> ldapQueries = null;

	protected MIRObjectCollection<MIRLdapQuery> getLdapQueryCollection() {
		// The returned collection is kept in the field; it is keyed by NAME, unlike the
		// OBJECT-keyed links of MIRKey, which is why adds check for name collisions.
		ldapQueries = MIRObjectCollections.get(ldapQueries, MIRSdkCollection.Type.NAME);
		return ldapQueries;
	}

	public final void addLdapQuery(MIRLdapQuery newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LdapServer", "LdapQuery"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LdapServer", "LdapQuery"));
		// A query can belong to only one server; this check runs before the duplicate check, so
		// re-adding a query already on this server reports ALREADY_LINKED, not CANNOT_ADD_TWICE.
		if (newObject.hasLdapServer != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "LdapServer"));
		if (ldapQueries != null) {
			if (ldapQueries.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapServer", "LdapQuery"));
			// _allowName rules on the new query's name against the queries already held; a refusal
			// names both paths in the message, and nothing has been added yet.
			if (!_allowName(ldapQueries, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("LdapServer", getPath(), "LdapQuery", "Name", newObject.getPath()));
		}
		// All checks are done before the collection and the query's owner field are written, so a
		// thrown exception leaves neither side changed.
		getLdapQueryCollection().add(newObject);
		newObject.hasLdapServer = this;
	}

	public final int getLdapQueryCount() {
		return (ldapQueries != null ? ldapQueries.size() : 0);
	}

	public final boolean containsLdapQuery(MIRLdapQuery theObject) {
		return theObject != null && ldapQueries != null && ldapQueries.contains(theObject);
	}

	public final Iterator<MIRLdapQuery> getLdapQueryIterator() {
		if (ldapQueries != null) {
			return ldapQueries.iterator();
		} else {
			// With no queries an empty iterator is returned without creating a collection.
			return MIRObjectCollections.<MIRLdapQuery>emptySet().iterator();
		}
	}

	public final boolean removeLdapQuery(MIRLdapQuery theObject) {
		if (theObject != null && ldapQueries != null && ldapQueries.remove(theObject)) {
			// Clearing the query's owner lets it be added to another server; if this was the last
			// query the collection goes back to null.
			theObject.hasLdapServer = null;
			if (ldapQueries.isEmpty()) ldapQueries = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepository (Repository, owner): 0..1.
	 */
	protected transient MIRRepository hasRepository = null;

	public final void addRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LdapServer", "Repository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LdapServer", "Repository"));
		if (hasRepository != null) {
			if (hasRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapServer", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapServer", "Repository"));
		}
		// A repository holds a single server in hasLdapServer, so linking a second server to the
		// same repository throws ALREADY_LINKED before either field changes.
		if (newObject.hasLdapServer != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Repository", "LdapServer"));
		hasRepository = newObject;
		newObject.hasLdapServer = this;
	}

	public final MIRRepository getRepository() {
		return hasRepository;
	}

	public final boolean removeRepository() {
		if (hasRepository != null) {
			// Both ends are cleared so the repository can take another server.
			hasRepository.hasLdapServer = null;
			hasRepository = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled when the class loads; staticGetMetaClass assigns the field itself, so its null check
	 * keeps a single instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LdapServer class on
	 * first use, and returns the static copy. The id 324 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 324, "LdapServer", false);
			// The defaults given here, "" for strings and 0 for ServerType, match the field
			// initializers, so a new object and its meta defaults agree; entries are listed by
			// name, not by id.
			new MIRMetaAttribute(metaClass, (short) 406, "DescriptionAttribute", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 407, "EmailAttribute", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 409, "LoginAttribute", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 410, "NameAttribute", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 411, "Password", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 413, "ServerType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 421, "Url", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 414, "Username", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 993, "LdapQuery", false, (byte) 3, (short) 323, (short) 991);
			new MIRMetaLink(metaClass, (short) 994, "Repository", true, (byte) 2, (short) 156, (short) 995);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
