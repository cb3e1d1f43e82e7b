package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Sdk class for <code>MITI.LdapQuery</code>.
 */
public class MIRLdapQuery extends MIRRepositoryObject {

    /**
     * Default constructor.
     */
    public MIRLdapQuery() {
    	super();
    }

    /**
     * Creates a new MIRLdapQuery based on the specified
     * MIRLdapQuery.
     *
     * @param pLdapQuery  the MIRLdapQuery to be cloned.
     */
    public MIRLdapQuery(final MIRLdapQuery pLdapQuery) {
    	this();
        setFrom(pLdapQuery);
    }

    /**
     * Returns a copy of this LdapQuery.
     *
     * @return a copy of this LdapQuery.
     */
    public Object clone() {
        return new MIRLdapQuery(this);
    }

    /**
     * Returns the model element type of this LdapQuery.
     *
     * @return the element type of this LdapQuery.
     */
	public short getElementType() {
		// 323 is this class's element type. setFrom tests for the same value and
		// staticGetMetaClass registers it, so they must change together.
		return 323;
	}

    /**
     * Sets all properties of this LdapQuery to the values of
     * another LdapQuery.
     *
     * @param pObject  the LdapQuery to get the new
	 *                 property values from.
     */
    public void setFrom(final MIR_Object pObject) {
    	// set inherited properties
        super.setFrom(pObject);
		// set non-ROM properties
        if (pObject.isInstanceOf((short) 323)) {
            // set single-valued properties
            setSearchFilter(((MIRLdapQuery)pObject).getSearchFilter());
            // Only SearchFilter and SearchRoot are copied, and only from another LdapQuery. The
            // LdapServer and UserGroup links stay with the source.
            setSearchRoot(((MIRLdapQuery)pObject).getSearchRoot());
		}
	}

    /**
     * Determines whether all properties of this LdapQuery have the
	 * same value as another LdapQuery's properties.
     *
     * @param pLdapQuery  the LdapQuery to compare this
	 *                             LdapQuery with.
     * @return Whether the LdapQueries have the same property values.
     */
	public final boolean isSimilar(final MIRLdapQuery pLdapQuery) {
        if (pLdapQuery == null) {
			return false;
		}
		
        // equals cannot meet a null here as long as the fields are assigned only through the
        // setters and initializers, which store "" in place of null.
        return (  (this.aSearchFilter == pLdapQuery.aSearchFilter || this.aSearchFilter.equals(pLdapQuery.aSearchFilter))
			   && (this.aSearchRoot   == pLdapQuery.aSearchRoot   || this.aSearchRoot.equals(pLdapQuery.aSearchRoot)  )
			   && super.isSimilar(pLdapQuery)
               );
	}

	/**
     * Returns the parent of this model element.
	 *
     * @return The parent of this model element.
     * @see MIR_Object#getParent()
     */
    public MIRObject getParent() {
    	// A linked LdapServer takes precedence over the inherited parent. The UserGroup link is
    	// never reported as a parent.
    	if (hasLdapServer != null) {
			return hasLdapServer;
	}
    	return super.getParent();
    }

	/**
     * Returns the number of parents of this model element.
	 *
     * @return The number of parents of this model element.
     * @see MIR_Object#getParentCount()
	 */
    public int getParentCount() {
        // Adds one for the LdapServer to the inherited count, matching what getParent considers.
        return (hasLdapServer != null ? 1 : 0) + super.getParentCount();
    }

    /**
     * Single-valued attribute SearchFilter.
     */
    protected transient String aSearchFilter = "";

    /**
	 * Sets the single-valued property SearchFilter to a new value.
     *
	 * @param pSearchFilter so same value that the property should be set
	 *                     to.
	 */
	public final void setSearchFilter(final String pSearchFilter) {
        // Null is stored as "", so getSearchFilter never returns null.
        if (pSearchFilter == null) {
            aSearchFilter = "";
        } else {
            aSearchFilter = pSearchFilter;
		}
	}

    /**
	 * Returns the current value of the single-valued property
	 * SearchFilter.
     *
	 * @return The current value of the single-valued property
	 *         SearchFilter.
	 */
    public final String getSearchFilter() {
        return aSearchFilter;
	}

    /**
     * Single-valued attribute SearchRoot.
     */
    protected transient String aSearchRoot = "";

    /**
	 * Sets the single-valued property SearchRoot to a new value.
     *
	 * @param pSearchRoot so same value that the property should be set
	 *                     to.
	 */
	public final void setSearchRoot(final String pSearchRoot) {
        // Null is stored as "", so getSearchRoot never returns null.
        if (pSearchRoot == null) {
            aSearchRoot = "";
        } else {
            aSearchRoot = pSearchRoot;
		}
	}

    /**
	 * Returns the current value of the single-valued property
	 * SearchRoot.
     *
	 * @return The current value of the single-valued property
	 *         SearchRoot.
	 */
    public final String getSearchRoot() {
        return aSearchRoot;
	}

    /**
     * Has-link to mandatory single LdapServer LdapServer.
     */
    protected transient MIRLdapServer hasLdapServer = null;

	/**
	 * Links a LdapServer as the new source of the LdapServer.
	 *
	 * @param pLdapServer  the LdapServer to be linked.
     * @exception IllegalArgumentException    thrown when the LdapServer is
     *                                        <code>null</code>, this object, or
     *                                        when a LdapServer is already linked.
	 */
    public final void addLdapServer(final MIRLdapServer pLdapServer) {
        if (pLdapServer == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LdapQuery", "LdapServer"));
        }
        if (pLdapServer._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LdapQuery", "LdapServer"));
        }
        // Replacing the server requires removeLdapServer first. Re-adding the same server gives
        // CANNOT_ADD_TWICE, and any other server gives ALREADY_LINKED.
        if (hasLdapServer != null) {
            if (hasLdapServer._equals(pLdapServer)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapQuery", "LdapServer"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "LdapServer)"));
        }
        hasLdapServer = pLdapServer;
        // The server's collection gains this query, so the link is visible from both ends. This is
        // assigned only after all checks pass.
        pLdapServer.getLdapQueryCollection().add(this);
	}

	/**
	 * Returns the linked LdapServer LdapServer.
     *
	 * @return The linked LdapServer LdapServer.
	 */
    public final MIRLdapServer getLdapServer() {
        return hasLdapServer;
	}

	/**
	 * Removes the LdapServer's source LdapServer.
	 *
	 * @return Whether the source LdapServer could be removed.
     *         Possible reasons for failure:
     *         <ul>
     *             <li>there was no linked LdapServer</li>
     *         </ul>
     */
    public final boolean removeLdapServer() {
        if (hasLdapServer != null) {
            hasLdapServer.ldapQueries.remove(this);
            // Once the last query is removed, the server's collection is dropped to null.
            if (hasLdapServer.ldapQueries.isEmpty()) {
                hasLdapServer.ldapQueries = null;
            }
            hasLdapServer = null;
            return true;
        }
        return false;
	}

    /**
     * Has-link to mandatory single UserGroup UserGroup.
     */
    protected transient MIRUserGroup hasUserGroup = null;

	/**
	 * Links a UserGroup as the new source of the UserGroup.
	 *
	 * @param pUserGroup  the UserGroup to be linked.
     * @exception IllegalArgumentException    thrown when the UserGroup is
     *                                        <code>null</code>, this object, or
     *                                        when a UserGroup is already linked.
	 */
    public final void addUserGroup(final MIRUserGroup pUserGroup) {
        if (pUserGroup == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LdapQuery", "UserGroup"));
        }
        if (pUserGroup._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LdapQuery", "UserGroup"));
        }
        if (hasUserGroup != null) {
            if (hasUserGroup._equals(pUserGroup)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapQuery", "UserGroup"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "UserGroup)"));
        }
        hasUserGroup = pUserGroup;
        // A UserGroup can list many queries, but each query belongs to at most one UserGroup.
        pUserGroup.getLdapQueryCollection().add(this);
	}

	/**
	 * Returns the linked UserGroup UserGroup.
     *
	 * @return The linked UserGroup UserGroup.
	 */
    public final MIRUserGroup getUserGroup() {
        return hasUserGroup;
	}

	/**
	 * Removes the UserGroup's source UserGroup.
	 *
	 * @return Whether the source UserGroup could be removed.
     *         Possible reasons for failure:
     *         <ul>
     *             <li>there was no linked UserGroup</li>
     *         </ul>
     */
    public final boolean removeUserGroup() {
        if (hasUserGroup != null) {
            hasUserGroup.ldapQueries.remove(this);
            // The group's collection is likewise set to null once it is empty.
            if (hasUserGroup.ldapQueries.isEmpty()) {
                hasUserGroup.ldapQueries = null;
            }
            hasUserGroup = null;
            return true;
        }
        return false;
	}

	/**
     * SDK meta-information for the class.
	 */
    private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
     * Returns the SDK meta-information for the class.
	 *
     * @return The SDK meta-information for the class.
	 */
    public static MIRMetaClass staticGetMetaClass() {
        // Lazily built, and forced by the static field initializer when the class loads. The
        // RepositoryObject meta class is obtained first as the parent.
        if (metaClass == null) {
            metaClass = new MIRMetaClass
                (MIRRepositoryObject.staticGetMetaClass(), (short) 323, "LdapQuery", false);
            // The "" defaults registered here must match the field initializers and the null
            // handling in the setters.
            new MIRMetaAttribute(metaClass, (short) 405, "SearchRoot", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 404, "SearchFilter", "java.lang.String", null, "");
            new MIRMetaLink(metaClass, (short) 991, "LdapServer", true, (byte) 2, (short) 324, (short) 993);
            new MIRMetaLink(metaClass, (short) 992, "UserGroup", true, (byte) 1, (short) 170, (short) 996);
        }
        return metaClass;
    }

    /**
     * Returns the SDK meta-information for the model element.
     *
     * @return The SDK meta-information for the model element.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    /**
     * Sets a new name for this Repository Object, also in the collections
     * of its linked LdapServer and UserGroup.
     *
     * @param pName     the new name for this Repository Object.
     */
    protected void _rename(final String pName) {
    	// update the containment scope in which the object lives
        if (hasLdapServer != null) {
            // Both owning collections are updated before super._rename, while this object still
            // carries its old name.
            hasLdapServer.ldapQueries.rename(this, pName);
        }
        if (hasUserGroup != null) {
            hasUserGroup.ldapQueries.rename(this, pName);
        }
        super._rename(pName);
    }

}
