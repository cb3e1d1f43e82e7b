/*
 * Keeps a process-wide registry of repository profiles and answers name, icon, system-type and
 * searchable-attribute lookups for numeric ids. loadProfiles fills the shared profile map from XML
 * entries in the jar and must run before any lookup can find a profile. Ids below 347 are resolved
 * as built-in element types through MIRElementType and MIR_Object. Larger ids are resolved by
 * extracting their profile id with MIRProfileId and asking that profile. A fixed table maps
 * technical profile ids to business profile ids.
 */
package MITI.server.services.repository.profiles;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.ModelInfo;

import java.io.IOException;
import java.net.JarURLConnection;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Repository profile management
 */
public class RepositoryProfiles {
    /**
     * Profile id to loaded profile. Within this class it is filled only by loadProfiles, so each
     * lookup returns null until then; readers running during a reload may see it cleared or partly
     * filled.
     */
    private static Map<Integer, RepositoryProfile> profiles = new HashMap<Integer, RepositoryProfile>();
    /**
     * Technical profile id to business profile id, filled once at class initialisation and only
     * read afterwards by getBusinessProfileId.
     */
    private static Map<Integer, Integer> tech2biz = new HashMap<Integer, Integer>();
    static {
        tech2biz.put(ProfileIds.CA_ERWIN_DATA_MODELER__MART, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__DIAGRAM, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__FLAT_FILE_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__LOGICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__PHYSICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__REPOSITORY, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__DESIGN, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__LOGICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__RELATIONAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__CONCEPTUAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__LOGICAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__PHYSICAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.TABLEAU__TABLEAUDIRECTORY, ProfileIds.TABLEAU__BUSINESS);
        tech2biz.put(ProfileIds.TABLEAU__WORKBOOK, ProfileIds.TABLEAU__BUSINESS);
        tech2biz.put(ProfileIds.DATA_MODELING__EXCEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.DATA_MODELING__EXCEL_REPOSITORY, ProfileIds.DATA_MODELING__BUSINESS);
    }
    protected static final int BIZ_DM_TABLE_ENTITY = MIRProfileId.getId(276, 12);
    protected static final int BIZ_DM_TABLE = MIRProfileId.getId(276, 11);
    
    /**
     * Loads all profile definitions found under profiles/db/ in the jar holding the profile ids.
     */
    protected static void loadProfiles() {
        // Clearing first makes a reload replace the old set rather than merge with it.
        profiles.clear();
        try {
            // The marker resource is only used to reach its jar; if it is not packaged inside a
            // jar the cast fails, and if it is absent getResource yields null.
            JarURLConnection conn = (JarURLConnection)RepositoryProfiles.class.getResource("/profiles/db/profileIds.xml").openConnection();
            JarFile jar = conn.getJarFile();
            for (Enumeration<JarEntry> it = jar.entries(); it.hasMoreElements(); ) {
                JarEntry entry = it.nextElement();
                String name = entry.getName();
                // Every XML entry under profiles/db/ is parsed, including the marker file itself.
                if (name.startsWith("profiles/db/") && name.endsWith(".xml")) {
                    RepositoryProfile profile = RepositoryProfile.load(jar.getInputStream(entry));
                    // Entries whose parsed id is -1 are skipped; when two entries share an id, the
                    // one enumerated later replaces the earlier.
                    if (profile.getProfileId() != -1) {
                        profiles.put(profile.getProfileId(), profile);
                    }
                }
            }
            // Both built-in profile ids are guaranteed an entry even when no XML defines them;
            // both get the same display name.
            if (!profiles.containsKey(ProfileIds.META_INTEGRATION)) {
                RepositoryProfile profile = new RepositoryProfile("Meta Integration", ProfileIds.META_INTEGRATION);
                profiles.put(profile.getProfileId(), profile);
            }
            if (!profiles.containsKey(ProfileIds.META_INTEGRATION_CONFIGURATION)) {
                RepositoryProfile profile = new RepositoryProfile("Meta Integration", ProfileIds.META_INTEGRATION_CONFIGURATION);
                profiles.put(profile.getProfileId(), profile);
            }
        } catch(IOException ex) {
            // The I/O failure is rethrown unchecked, so callers get no checked exception, and the
            // map is left holding whatever was loaded before the failure.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Gets the business profile id from a technical profile id. If
     * the specified profile id is a business profile id, it is returned
     * unchanged.
     * @param profileId
     * @return Matching business profile id.
     */
    public static int getBusinessProfileId(int profileId) {
        // Any id that is not a key, business ids included, comes back unchanged; for example
        // ORACLE_DATA_MODELER__DESIGN gives DATA_MODELING__BUSINESS, while TABLEAU__BUSINESS gives
        // itself.
        Integer businessProfileId = tech2biz.get(profileId);
        return businessProfileId != null ? businessProfileId.intValue() : profileId;
    }

    public static RepositoryProfile getProfile(int profileId) {
        return profiles.get(profileId);
    }

    public static String getEntityName(int elementId) {
        // Ids below 347 never touch the profile map; others return null when their owning profile
        // is not loaded.
        if (elementId < 347) {
            return MIRElementType.getName((short)elementId);
        } else {
            RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(elementId));
            return profile != null ? profile.getEntityName(elementId) : null;
        }
    }

    public static String getPropertyName(int propertyId) {
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(propertyId));
        return profile != null ? profile.getAttributeName(propertyId) : null;
    }

    public static String getRelationshipName(int associationId) {
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(associationId));
        return profile != null ? profile.getRelationshipName(associationId) : null;
    }

    public static String getGroupName(int groupId) {
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(groupId));
        return profile != null ? profile.getGroupName(groupId) : null;
    }

    public static String getEntityIcon(EntityType entityType) {
        String icon = null;
        // A system type of -1 marks a group and an id of 0 a bare system type. If either special
        // lookup yields null, the id falls back to the element icon path below, so a group id can
        // still get an element-style icon.
        if (entityType.getSystemType() == -1) {
            icon = getGroupIcon(entityType.getId());
        } else if (entityType.getId() == 0) {
            icon = getEntitySystemIcon(entityType.getSystemType());
        }
        if (icon == null) {
            icon = getEntityIcon(entityType.getId());
        }
        return icon;
    }

    private static String getEntityIcon(int elementId) {
        if (elementId < 347) {
            return getMitiIcon((short)elementId);
        }
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(elementId));
        // The icon lives in the profile's own directory and is named after the entity.
        return profile != null ? getIconPath(profile.getProfilePath(), profile.getEntityName(elementId)) : null;
    }

    public static String getEntityDefaultIcon(int elementId) {
        if (elementId < 347) {
            return getMitiIcon((short)elementId);
        }
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(elementId));
        // Unlike getEntityIcon, the directory is always "Meta Integration" and the file name comes
        // from the profile's default icon rather than the entity name.
        return profile != null ? getIconPath("Meta Integration", profile.getDefaultIcon(elementId)) : null;
    }

    private static String getEntitySystemIcon(int systemType) {
        // Each system type borrows the icon of one built-in element type; types outside 1 to 11
        // give null, which makes getEntityIcon fall back to the id.
        switch (systemType) {
        case 1:
            return getMitiIcon((short)13);
        case 2:
            return getMitiIcon((short)14);
        case 3:
            return getMitiIcon((short)10);
        case 4:
            return getMitiIcon((short)216);
        case 5:
            return getMitiIcon((short)72);
        case 6:
            return getMitiIcon((short)308);
        case 7:
            return getMitiIcon((short)49);
        case 8:
            return getMitiIcon((short)90);
        case 9:
            return getMitiIcon((short)218);
        case 10:
            return getMitiIcon((short)9);
        case 11:
            return getMitiIcon((short)20);
        }
        return null;
    }

    private static String getGroupIcon(int groupId) {
        RepositoryProfile profile = getProfile(MIRProfileId.getProfileId(groupId));
        return profile != null ? getIconPath(profile.getProfilePath(), profile.getGroupName(groupId)) : null;
    }

    public static String getMitiIcon(short elementType) {
        return getIconPath("Meta Integration", MIRElementType.toString(elementType));
    }

    private static String getIconPath(String profilePath, String entityName) {
        if (entityName != null) {
            // Slashes in the name become underscores so the name cannot add a path level; for
            // example profile path "P" and name "A/B" give "P/A_B.png". A null name yields null
            // rather than a path.
            return profilePath +"/"+entityName.replace("/", "_")+".png";
        }
        return null;
    }

    public static EntityType getEntityType(int id, int systemType) {
        EntityType entityType = new EntityType();
        entityType.setId(id);
        entityType.setSystemType(systemType);
        if (id < 347) {
            // A built-in id passed with system type 0 gets its system type derived; a nonzero
            // caller value is kept as is.
            if (systemType == 0) {
                entityType.setSystemType(getEntitySystemType(id));
            }
            // Built-in ids take their display name from MIRElementType.toString, while
            // getEntityName uses MIRElementType.getName.
            entityType.setDisplayName(MIRElementType.toString((short)id));
        } else {
            entityType.setDisplayName(getEntityName(id));
        }
        return entityType;
    }

    public static int getEntitySystemType(int elementId) {
        if (elementId < 347) {
            // The tests run in order and the first match wins, so an element type matching several
            // ancestors takes the earliest branch. Ids of 347 or more always give 0.
            if (MIR_Object.isInstanceOf((short)elementId, (short)75)) {
                // Type 92 matches this branch but returns 0 without trying the later tests.
                if (elementId != 92) {
                    return 1;
                }
                // element type 92 falls through to the default
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)77)) {
                return 2;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)124)) {
                // Within this ancestor, types that also derive from 123 get 2 and the rest get 1.
                if (MIR_Object.isInstanceOf((short)elementId, (short)123)) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)10)) {
                return 3;
            } else if (elementId == 216) {
                return 4;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)159)) {
                return 6;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)218)) {
                return 9;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)141)) {
                return 5;
            } else if (elementId == 90) {
                return 8;
            } else if (elementId == 49) {
                return 7;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)198)) {
                return 10;
            } else if (MIR_Object.isInstanceOf((short)elementId, (short)20)) {
                return 11;
            }
        }
        return 0;
    }

    /**
     * Only the ids listed below are mapped. Every unlisted id gives 0.
     */
    public static int getAttributeSystemType(int propertyId) {
        // The bound check only skips the switch for large ids; they would give 0 either way.
        if (propertyId <= 425) {
            switch(propertyId) {
            case 65:
                return 7;
            case 106:
                return 2;
            case 174:
                return 1;
            case 206:
                return 4;
            case 339:
            case 359:
                return 9;
            case 394:
            case 425:
                return 6;
            }
        }
        return 0;
    }

    public static Collection<Integer> getSearchableAttributes(ModelInfo modelInfo) {
        // A null model gives null, whereas a model with no loaded profiles gives an empty set.
        if (modelInfo == null) {
            return null;
        }
        // The TreeSet merges ids shared by the technical and business profiles and returns them in
        // ascending order, so a model whose two profile ids are equal still yields each id once.
        Collection<Integer> searchableAttributes = new TreeSet<Integer>();
        RepositoryProfile profile = getProfile(modelInfo.getTechnicalProfileId());
        if (profile != null) {
            searchableAttributes.addAll(profile.getSearchableAttributeIds());
        }
        profile = getProfile(modelInfo.getBusinessProfileId());
        if (profile != null) {
            searchableAttributes.addAll(profile.getSearchableAttributeIds());
        }
        return searchableAttributes;
    }

}
