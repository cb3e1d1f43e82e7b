/*
 * Pairs a model element's object definition with the profile details used to show it: entity and
 * type names, icon and group names, a link identifier and link type, an association display name,
 * a profile position, a data position and an empty flag. Equality requires matching link
 * identifiers and equal definitions. Hashing and ordering rely on the definition alone. The copy
 * constructor builds a separate definition object and fills it field by field, while the other
 * fields are copied by assignment.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

/**
 * This class provides object definition and extra profile information about a MIR model element.
 */
public class ProfiledObject implements Comparable<ProfiledObject>
{
    private ProfiledObjectDefinition objectDefinition;
    private String entityName;
    private String objectTypeName;  
    private String iconName;  
    private String groupName;  
    private String groupIconName;  
    private LinkIdentifier linkId;
    /**
     * Starts at -1 from the no-argument constructor and stays there until setLinkType is called.
     */
    private byte linkType;
    private String associationDisplayName;
    /**
     * Starts at 0.
     */
    private int profilePosition;
    private AttributeValue dataPosition; 
    private boolean empty;
    
    public ProfiledObject()
    {
        // Every instance starts with its own definition object, so the copy constructor can fill
        // in fields without touching the source's definition.
        objectDefinition = new ProfiledObjectDefinition();
        entityName = null;
        objectTypeName = null;
        iconName = null;
        groupName = null;
        groupIconName = null;
        linkId = null;
        linkType = -1;
        associationDisplayName = null;
        profilePosition = 0;
        dataPosition = null;
        empty = false;
    }

    /**
     * Creates a profiled object with the object definition and extra profile information copied from another one.
     * 
     * @param object The other profiled object to copy from.
     */
    public ProfiledObject(ProfiledObject object)
    {
        // Runs the default constructor first so that objectDefinition is a fresh instance; the
        // setters below then copy the source's values into it instead of sharing the source's
        // definition object.
        this();
        objectDefinition.setModelId(object.getObjectDefinition().getModelId());
        objectDefinition.setObjectId(object.getObjectDefinition().getObjectId());
        objectDefinition.setObjectName(object.getObjectDefinition().getObjectName());
        objectDefinition.setGroupName(object.getObjectDefinition().getGroupName());
        objectDefinition.setObjectType(object.getObjectDefinition().getObjectType());
        objectDefinition.setEntityType(object.getObjectDefinition().getEntityType());
        objectDefinition.setAttributes(object.getObjectDefinition().getAttributes());
        // These are plain reference copies, so linkId and dataPosition point to the same objects
        // as the source.
        entityName = object.entityName;
        objectTypeName = object.objectTypeName;
        iconName = object.iconName;
        groupName = object.groupName;
        groupIconName = object.groupIconName;
        linkId = object.linkId;
        linkType = object.linkType;
        associationDisplayName = object.associationDisplayName;
        profilePosition = object.profilePosition;
        dataPosition = object.dataPosition;
        empty = object.empty;
    }
    
    public ProfiledObjectDefinition getObjectDefinition()
    {
        return objectDefinition;
    }

    public void setObjectDefinition(ProfiledObjectDefinition objectDefinition)
    {
        this.objectDefinition = objectDefinition;
    }

    public String getObjectTypeName()
    {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName)
    {
        this.objectTypeName = objectTypeName;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String group)
    {
        this.groupName = group;
    }

    public String getGroupIconName()
    {
        return groupIconName;
    }

    public void setGroupIconName(String groupIconName)
    {
        this.groupIconName = groupIconName;
    }
    
    public LinkIdentifier getLinkId()
    {
        return linkId;
    }

    public void setLinkId(LinkIdentifier linkId)
    {
        this.linkId = linkId;
    }

    public byte getLinkType()
    {
        return linkType;
    }

    public void setLinkType(byte linkType)
    {
        this.linkType = linkType;
    }

    public String getAssociationDisplayName()
    {
        return associationDisplayName;
    }

    public void setAssociationDisplayName(String associationName)
    {
        this.associationDisplayName = associationName;
    }

    public int getProfilePosition()
    {
        return profilePosition;
    }

    public void setProfilePosition(int position)
    {
        this.profilePosition = position;
    }

    public AttributeValue getDataPosition()
    {
        return dataPosition;
    }

    public void setDataPosition(AttributeValue dataItem)
    {
        this.dataPosition = dataItem;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public void setEmpty(boolean empty)
    {
        this.empty = empty;
    }

    @Override
    public boolean equals(Object other)
    {
        // A null argument fails the instanceof test, so equals(null) returns false.
        if(!(other instanceof ProfiledObject))
            return false;
        
        ProfiledObject object = (ProfiledObject)other;
        // Two objects with null link ids count as matching here. A null id on this side against a
        // non-null id on the other side returns false.
        if(linkId == null && object.linkId != null)
            return false;
        if(linkId != null && !(linkId.equals(object.linkId)))
            return false;
        
        // Once the link ids match, the result depends only on the definitions; names, icons,
        // positions and flags are ignored.
        return objectDefinition.equals(object.objectDefinition);
    }
    
    @Override
    public int hashCode()
    {
        // When the model id is 0, only the object name is hashed, so definitions that share a name
        // and have model id 0 get the same hash.
        if (objectDefinition.getModelId() == 0)
            return objectDefinition.getObjectName().hashCode();
        else
            return objectDefinition.hashCode();
    }
    
    @Override
    public String toString()
    {
        // The text is the definition's text, plus ",name" when a type name is set. For example, a
        // definition that prints "X" with type name "T" gives "X,T".
        StringBuilder str = new StringBuilder(objectDefinition.toString());
        if(objectTypeName != null)
            str.append(",").append(objectTypeName);
        return(str.toString());
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    public String getEntityName()
    {
        return entityName;
    }

    @Override
    public int compareTo(ProfiledObject other)
    {
        // Orders by definition only, so link ids and the other profile fields do not affect sort
        // order.
        return objectDefinition.compareTo(other.getObjectDefinition());
    }
}
