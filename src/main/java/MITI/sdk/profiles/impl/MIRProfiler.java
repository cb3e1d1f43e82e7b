/*
 * Keeps a static registry of MIR profiles loaded from XML files and a single lazily created auto
 * profile. Each instance uses a DataProvider to turn repository objects into ProfiledObject and
 * ProfiledAttribute views of a chosen profile. Static loaders fill the registry by name, and
 * getProfile resolves a name to a profile, falling back to the Meta Integration profile. Instance
 * queries first match each object to a profile entity by fetching the attributes that entity
 * conditions read. They then list children through the entity's links and groups, batch-fetch
 * extra attributes and build the view objects. Parent paths are walked upward through groups,
 * reverse links and model containment until the requested root is reached.
 */
package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileLinkList;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.SimpleAttributeComparator;
import MITI.sdk.profiles.SimpleLinkComparator;
import MITI.sdk.util.MIRSdkUtil;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.ArrayUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * MIRProfiler provides an API for working with profiled view of the metamodel content.
 */
public class MIRProfiler
{
   /**
    * Loaded profiles by name.
    */
   private static TreeMap<String,MIRProfile> profiles = new TreeMap<String,MIRProfile>();
   /**
    * Serves as the fallback attribute to fetch when a profile names none for a type, and as the
    * marker in getObjectName for using the object's own name.
    */
   private static AttributeIdentifier DEFAULT_NAME_ATTRIBUTE = new AttributeIdentifier((short) 174);
   
   /**
    * Created on first use by loadAutoProfile and shared by every static and instance method.
    */
   private static MIRAutoProfile autoProfile = null;
   
   
   /**
    * Load profile-based ids mapping. The mapping is loaded only once.
    * 
    * @param jarOrDirectory location of the mapping
    * @return mapping of profile-based element types.
    */
   public static MIRAutoProfile loadAutoProfile(
      File jarOrDirectory)
   {
      // Created on the first call only; later calls return the same object and ignore
      // jarOrDirectory, so the first caller's location decides the mapping.
      if(autoProfile == null) autoProfile = new MIRAutoProfile(jarOrDirectory); 
      return autoProfile;
   }
   
   /**
    * Recursively loads all xml profiles, skipping "include" directories.
    * 
    * @param pathToProfiles path to directory, containing MIR profiles 
    * @throws MIRException
    */
   public static void loadProfiles(
      File pathToProfiles) throws MIRException
   {
      // Walks depth-first: directories recurse into every entry, files load only when their name
      // ends in .xml in any letter case, and anything else is ignored.
      if( pathToProfiles.isDirectory() )
      {
        // A directory named include in any case is skipped together with its whole subtree, so no
        // profile under it is registered by this walk.
        if( pathToProfiles.getName().toLowerCase().equals("include") ) return;

        // listFiles returns null when the directory cannot be read; that directory is then
        // silently skipped.
        File[] list = pathToProfiles.listFiles();
        if(list != null)
        {
           for (File file : list)
           {
              loadProfiles(file);
           }
        }
      }
      else if( pathToProfiles.isFile()
               &&
               pathToProfiles.getName().toLowerCase().endsWith(".xml") )
      {
         loadProfile(pathToProfiles);
      }
   }
   
   /**
    * Load a profile from xml file. Path to the file is returned by getPath()
    * of the MIRProfile object. 
    * 
    * @param file xml file
    * @return MIRProfile object, or null if the file is null or cannot be converted to a URL
    * @throws MIRException
    */
   public static MIRProfile loadProfile(
      File file) throws MIRException
   {
      if( file == null ) return null;
      try
      {
         // Going through a URI escapes characters such as spaces; a MalformedURLException here
         // makes the method return null instead of failing.
         URL url = file.toURI().toURL();
         return loadProfile( url );
      }
      catch( MalformedURLException e )
      {
         return null;
      }
   }
   
   /**
    * Reads profile from given url. The profile is registered only if it has no errors.
    * 
    * @param url
    * @return MIRProfile object or null if the url is null
    * @throws MIRException
    */
   public static MIRProfile loadProfile(
      URL url) throws MIRException
   {
      if( url == null ) return null;
      // Ensures the auto profile exists before any profile is parsed; if it already exists this
      // just returns it, otherwise it is created with a null location.
      loadAutoProfile(null);
      MIRProfile profile = new MIRProfile(url);
      // A profile with errors is still returned so the caller can inspect it, but it never enters
      // the registry. A valid profile whose name is already registered replaces the earlier one.
      if( !profile.isErrorsInProfile ) 
      {
         profiles.put(profile.getName(), profile);
      }
      return profile;
   }
   
   /**
    * Get profile id for specified name
    * @param profileName the name of profile or autoProfileName.
    * @return id of the profile
    * @throws MIRException
    */
   public static int getProfileId(
         String profileName) throws MIRException
   {
      // Registered profiles take precedence over the auto profile. With no auto profile, an
      // unknown name yields the Meta Integration id instead of an error.
      MIRProfile profile = profiles.get(profileName);
      
      if(profile != null)
      {
         return profile.getProfileId();
      }
      
      if(autoProfile != null)
      {
         return autoProfile.getProfileId(profileName);
      }
      return ProfileIds.META_INTEGRATION;
   }
   
   /**
    * @return names of loaded profiles.
    */
   public static String[] getProfileNames()
   {
      // Names come out in the TreeMap's sorted order.
      return profiles.keySet().toArray(new String[profiles.size()]);
   }
   
   /**
    * Return MIRProfile object for profile with given name.
    * Falls back to the Meta Integration profile if the name was not found.
    * Returns null if the profile has no path. 
    */
   public static MIRProfile getProfile(
      String name)
   {
      // An unknown name silently falls back to the profile registered as Meta Integration; only
      // when that one is also absent does the call throw.
      MIRProfile profile = profiles.get(name);
      
      if(profile == null)
      {
         profile = profiles.get("Meta Integration");
      }
      
      if(profile == null)
      {
         throw new IllegalStateException( "Cannot find profile. Installation is corrupted." );
      }
      
      // A profile without a path is reported on standard error and turned into null, which every
      // instance method treats as an empty result.
      if( profile.getPath() == null )
      {
         System.err.println( "Failed to load profile " + name );
         return null;
      }
         
      return profile;
   }

   /**
    * Check if there is profile with given name.
    * 
    * @param name
    * @return true if a loaded profile or the auto profile knows the name.
    */
   public static boolean existsProfile(
         String name)
   {
      // The auto profile signals an unknown name by throwing MIRException, which is swallowed here
      // and reported as false.
      if(profiles.containsKey(name)) return true;
      
      if(autoProfile != null)
      {
         try
         {
            autoProfile.getProfileId(name);
            return true;
         }
         catch(MIRException e)
         {
         }
      }
      return false;
   }
   
   /**
    * Return profile name (predefined or auto) for scalar profile id.
    * It returns the name of auto profile if the id is not predefined.
    * 
    * @param profileId
    * @param defaultName
    * @return found name or the Meta Integration profile name 
    */
   public static String getAutoProfileName(int profileId, String defaultName)
   {
      // Id 0 skips the id lookup. Otherwise getProfile(int) scans the registry, and if no profile
      // has that id, defaultName is mapped through the auto profile and looked up again by name.
      if(profileId != 0)
      {
         MIRProfile profile = getProfile(profileId);
         if(profile != null) return profile.getName();
      }
      
      // Without an auto profile, or when the mapped name resolves to nothing, the answer is the
      // Meta Integration name.
      if(autoProfile == null) return "Meta Integration";
      
      MIRProfile r = getProfile(autoProfile.getProfileName(defaultName));
      if(r != null) return r.getName();
      return "Meta Integration";
   }
   
   
   /**
    * Every instance query fetches objects, attributes and links through this provider, while the
    * profile registry stays static and is shared by all instances.
    */
   public MIRProfiler(DataProvider dataProvider)
   {
      this.dataProvider = dataProvider;
   }
   
   public ProfiledAttribute[] get(ObjectDefinition od, String profile) throws MIRException
   {
      // Uses the deep attribute fetch and returns null unless exactly one profiled object came
      // back, for example when od is a group node or its type has no entity in the profile.
      Map<ProfiledObject,ProfiledAttribute[]> ret = get(new ObjectDefinition[] {od}, profile, true);
      if(ret == null || ret.size() != 1) return null;
      return ret.values().iterator().next();
   }
   
   public Map<ProfiledObject,ProfiledAttribute[]> 
      shallowGet(ObjectDefinition[] ods, String profileName) throws MIRException
   {
      // false is passed both to profile.getAttributes and to dataProvider.get, so both sides use
      // the reduced attribute set.
      return get(ods, profileName, false);
   }
   
   public Map<ProfiledObject,ProfiledAttribute[]> 
      get(ObjectDefinition[] ods, String profileName) throws MIRException
   {
      return get(ods, profileName, true);
   }
   
   public ProfiledObject getObject(ObjectDefinition od, String profile) throws MIRException
   {
      if( od == null ) return null;
      
      // Only the key is wanted, so the shallow fetch is enough.
      Map<ProfiledObject,ProfiledAttribute[]> ret = get(new ObjectDefinition[] {od}, profile, false);
      if(ret == null || ret.size() != 1) return null;
      return ret.keySet().iterator().next() ;
   }   

   public Map<ProfiledObject,ProfiledAttribute[]> 
      list(ObjectDefinition od, String profile, AttributeIdentifier[] parentAttributes) throws MIRException
   {
      // A ProfiledObjectDefinition carrying a group name is a group node, whose children come from
      // that group's definition rather than from the entity's own links.
      String groupName = getGroupName(od);
      
      if(groupName != null)
      {
         return listGroup(od, groupName, profile, parentAttributes);
      }
      
      // Non-group nodes are listed with fetchAttributes false, so getExtraProperties requests the
      // shallow attribute set.
      return list(od, profile, false, parentAttributes);
   }   
   
   private String getGroupName(ObjectDefinition t)
   {
      // Plain ObjectDefinitions never carry a group name, so only profiled definitions can denote
      // group nodes.
      if(t instanceof ProfiledObjectDefinition)
      {
         return ((ProfiledObjectDefinition)t).getGroupName();
      }
      return null;
   }
   
   private Map<ProfiledObject,ProfiledAttribute[]> 
      listGroup(ObjectDefinition od, String groupName, String profileName, AttributeIdentifier[] parentAttributes) throws MIRException
   {
      // Group children come from two sources: objects of the group's child entity types found
      // under the owner, and objects reached through the group's links. Both go into one map keyed
      // by SimpleLinkComparator, where a later put with an equal key replaces the earlier value.
      MIRProfile profile = getProfile(profileName);
      if(profile == null) return null;

      MIRProfileEntity entity = getProfileEntityByObjId(profile, od);
      if(entity == null) return null;
      
      HashMap<String, MIRProfileGroup> groups = entity.getGroups();
      if(groups == null) return null;
      MIRProfileGroup mggroup = groups.get(groupName);
      if(mggroup == null) return null;
      
      TreeMap<ProfiledObject, ProfiledAttribute[]> 
         ret = new TreeMap<ProfiledObject, ProfiledAttribute[]>(new SimpleLinkComparator());
      
      // A plain ObjectDefinition copy, so the provider receives the owner object rather than the
      // group node.
      ObjectDefinition topObject = new ObjectDefinition(od);
      
      MIRProfileEntity[] entities = mggroup.getChildEntities();
      
      if(entities != null && entities.length > 0)
      {
         short[] types = mggroup.getObjectTypes();
         // A group with child entities but no object types makes the whole group return null, not
         // just skip its first part.
         if(types == null) return null;
         LinkedObject[] lobs = dataProvider.list(topObject, types, null);
         if(lobs == null) return null;
         // Batch-fetches attributes for all listed objects before entities are matched, because
         // entity conditions and names read those attributes; no link list is passed here.
         getExtraProperties(lobs, profile, null, false, parentAttributes);

         for (LinkedObject lob : lobs)
         {
            MIRProfileEntity childEntity = getProfileEntity(entities, lob.getObject());
            
            if(childEntity != null)
            {
               ProfiledObject linked = buildProfiledObject(lob.getObject(), parentAttributes, childEntity, null);
               
               if(linked != null)
               {
                  // Objects found by type have no link, so they get position 0 and
                  // buildProfiledObject's default link type.
                  linked.setProfilePosition(0);
                  ret.put(linked, 
                        buildProfiledAttributes(childEntity, lob.getObject().getAttributes()));
               }
            }
         }
      }
      
      LinkIdentifier[] linkIds = mggroup.getLinks();
      if(linkIds != null)
      {
         LinkedObject[] lobs = 
            dataProvider.list(topObject, linkIds, mggroup.getComplexOrderByAttributes());
      
         if(lobs != null)
         {
            getExtraProperties(lobs, profile, mggroup.getLinkList(), false, parentAttributes);
   
            for (LinkedObject lob : lobs)
            {
               MIRProfileEntity[] childEntities = profile.getProfileEntities(lob.getObject().getObjectType());
               if(childEntities == null) continue;
               MIRProfileEntity childEntity = getProfileEntity(childEntities, lob.getObject());
               if(childEntity == null) continue;
               
               // Only a link that the group declares for this child entity counts.
               MIRProfileLink mgLink = mggroup.getProfileLink(lob.getLinkIdentifier(), childEntity);
              
               // A child reached by a link of type 3 is left out here when its entity declares
               // top-level groups; every other link type passes.
               if(mgLink != null && (mgLink.getType() != 3 || childEntity.getTopLevelGroups() == null))
               {
                  ProfiledObject linked = buildProfiledObject(lob.getObject(), parentAttributes, childEntity, mgLink);

                  if(linked != null)
                  {
                     ret.put(linked, 
                           buildProfiledAttributes(childEntity, lob.getObject().getAttributes()));
                  }
               }
            }
         }
      }
      
      return ret;
   }
   
   public Map<ProfiledObject,ProfiledAttribute[]> listObjects(ObjectDefinition od, String profile) throws MIRException
   {
      // The only caller that passes fetchAttributes true, so the listed children get the deep
      // attribute set.
      return list(od, profile, true, null);
   }
   
   public ProfiledObject[] getObjectPath(ObjectDefinition od, String profile) throws MIRException
   {
      // The root comes from the provider for od.
      return getObjectPath(od, dataProvider.getRoot(od), profile);
   }
   
   /**
    * @param od 
    * @param root
    * @param profileName
    * @return [ <root>, ... <od> ] gives you the path from root down to od.
    * @throws MIRException
    */
   public ProfiledObject[] getObjectPath(ObjectDefinition od, ObjectIdentifier root, String profileName) throws MIRException
   {
      MIRProfile profile = getProfile(profileName);
      if(profile == null) return null;
      
      Stack<ProfiledObject> pos = new Stack<ProfiledObject>(); 
      // computeParentPath appends from od upward, so the stack holds od at the bottom and the
      // topmost node reached on top.
      if(!computeParentPath(
            (od instanceof ProfiledObjectDefinition) ? 
                  new ProfiledObjectDefinition((ProfiledObjectDefinition)od) :
                  new ProfiledObjectDefinition(od),
            new ProfiledObjectDefinition(
                  root,
                  dataProvider.getObjectType(root)  ),
            profile, 
            pos)
      ) return null;
      
      // The path is accepted only if its topmost node matches root; a group placeholder pushed
      // after the root node would sit on top instead.
      if( !root.equals(pos.peek().getObjectDefinition()) ) return null;
      
      ProfiledObject[] ret = new ProfiledObject[pos.size()];
      // Popping reverses the order: a stack [od, group, parent, root] becomes ret [root, parent,
      // group, od].
      for (int i = 0; i < ret.length; i++)
      {
         ret[i] = pos.pop();
      }
      
      return ret;
   }
   
   public static ProfiledAttribute[] buildProfiledAttributes(MIRProfileEntity profEntity, AttributeValue[] attributes)
   {
      if(profEntity == null || attributes == null) return null;
      // The result is ordered by SimpleAttributeComparator; byName links each profile property
      // name to its slot so that real values can overwrite the defaults.
      TreeSet<ProfiledAttribute> ret = new TreeSet<ProfiledAttribute>(new SimpleAttributeComparator());
      TreeMap<String, ProfiledAttribute> byName = new TreeMap<String, ProfiledAttribute>();
      
      MIRProfileProperty[] profileAttributes = profEntity.getProfileAttributes();

      if( profileAttributes != null )
      {
         // Every property the entity declares first gets a slot holding its default value,
         // position, display name and read-only flag, so properties absent from the object still
         // appear.
         for (MIRProfileProperty prop : profileAttributes)
         {
            ProfiledAttribute pa = new ProfiledAttribute(
                  new AttributeValue(prop.getAttributeIdentifier(), prop.getDefaultValue()));
            pa.setProfilePosition(prop.getPosition());
            pa.setDisplayName(prop.getName());
            pa.setReadOnly(prop.getAttributeIdentifier()._isReadOnly());
            ret.add(pa);
            byName.put(prop.getName(), pa);
         }
      }
      
      for (AttributeValue attr : attributes)
      {
         // System UDPs are never shown; other attributes are kept only if the entity declares them
         // or they are UDPs.
         if(attr._isSystemUdp()) continue;
         
         MIRProfileProperty prop = profEntity.getProfileAttribute(attr);
         if(prop != null || attr._isUdp())
         {
            ProfiledAttribute parent = null;
            if( prop != null )
            {
               // A declared attribute replaces the default value in its existing slot instead of
               // adding a second entry, while an undeclared UDP becomes a new entry.
               parent = byName.get(prop.getName());
               parent.setAttributeValue(attr);
            }
            else
            {
               parent = new ProfiledAttribute(attr);
               ret.add(parent);
            }
            // For entities whose element type is an instance of type 58, a non-link attribute
            // takes the read-only flag of the value itself, overriding the flag set from the
            // property identifier.
            if( MIR_Object.isInstanceOf(profEntity.getElementType(), (short) 58)
                  && attr.getLink() == null )
            {
               parent.setReadOnly(attr._isReadOnly());
            }
         }
      }

      // An empty result is null, not an empty array.
      if(ret.size() == 0) return null;
      
      return ret.toArray(new ProfiledAttribute[ret.size()]);
   }   
   
   /**
    * Set once by the constructor.
    */
   private DataProvider dataProvider = null;
   
   private boolean computeParentPath(ProfiledObjectDefinition od, ProfiledObjectDefinition root, MIRProfile profile, List<ProfiledObject> ret)
      throws MIRException
   {
      // Resolving the entity also renames od through getProfileEntityByObjId, which is why only
      // copies are passed in.
      MIRProfileEntity entity = getProfileEntityByObjId(profile, od);
      if(entity == null) return false;

      String groupName = getGroupName(od);
      
      ProfiledObject current = null;
      
      // A group node becomes a placeholder built from the owner entity's group; a plain object is
      // built without link data, so it gets the default link type.
      if( groupName != null)
      {
         MIRProfileGroup mggroup = entity.getGroups() == null ? null : entity.getGroups().get(groupName);
         
         if(mggroup == null) return false;

         current = buildGroupProfiledObject(od, mggroup);
      }
      else
      {
         current = buildProfiledObject(od, null, entity, null);         
      }
      
      ret.add(current);

      String parentGroupName = entity.getGroupName();
      
      // When the entity declares a group name, a placeholder node carrying only that name is
      // inserted above the object, so the path shows the group between the object and its parent.
      if(parentGroupName != null && parentGroupName.length() > 0)
      {
         ProfiledObject go = new ProfiledObject();
         go.getObjectDefinition().setObjectName(parentGroupName);
         go.getObjectDefinition().setGroupName(parentGroupName);
         ret.add(go);
      }
      
      // Reaching root ends the walk successfully; the current node and any group placeholder are
      // already in ret.
      if(root.equals(od)) return true;
      
      List<ProfiledObjectDefinition> parents = listParents(od, root, entity, profile);
      if(parents == null || parents.size() == 0) return false;
      
      // With exactly one parent, the walk continues in the same list.
      if(parents.size() == 1)
      {
         ProfiledObjectDefinition parent = parents.get(0);
         // For a top-level model type other than 286, outside the Meta Integration profile, the
         // parent is resolved with the profile the provider reports for it, so the walk can move
         // into another profile.
         if( MIRSdkUtil.isTopLevelModelType(od.getObjectType())  
               && od.getObjectType() != 286
               && ! MIRAutoProfile.isMetaIntegrationProfile(profile.getName()))
         {
            profile = getProfile(dataProvider.getAutoProfile(parent)); 
         }
         return computeParentPath(parent, root, profile, ret);
      }
      
      // With several candidate parents, each is tried in its own scratch list so a failed branch
      // leaves ret untouched; the first branch that reaches root is appended and the rest are not
      // tried.
      for (ProfiledObjectDefinition profiledObjectDefinition : parents)
      {
         List<ProfiledObject> tmp = new ArrayList<ProfiledObject>();
         if(computeParentPath(profiledObjectDefinition, root, profile, tmp))
         {
            ret.addAll(tmp);
            return true;
         }
      }
      
      return false;
   }
   
   private List<ProfiledObjectDefinition> listParents(ProfiledObjectDefinition od, ProfiledObjectDefinition root, MIRProfileEntity entity, MIRProfile profile) throws MIRException
   {
      List<ProfiledObjectDefinition> ret = new ArrayList<ProfiledObjectDefinition>();
      
      String groupName = getGroupName(od);

      if( groupName != null )  //if it is a group node
      {
         // A copy is cleared, so od itself keeps its group name.
         ProfiledObjectDefinition r = new ProfiledObjectDefinition(od);
         r.setGroupName(null);
         ret.add(r);
      }
      else if(entity.getTopLevelGroups() != null)  //if its model type declared at top level
      {
         // The parent is od's model object, read in the current profile and wrapped as a group
         // node named after the entity's first top-level group.
         ObjectIdentifier modelId = new ObjectIdentifier(od.getModelId(), 1);
         ProfiledObject modObj = getObject(
               new ObjectDefinition(modelId, dataProvider.getObjectType(modelId)), 
               profile.getName());
         
         ProfiledObjectDefinition r = new ProfiledObjectDefinition(modObj.getObjectDefinition());
         r.setGroupName(entity.getTopLevelGroups()[0].getName());
         ret.add(new ProfiledObjectDefinition(r));
      }
      else if(MIRSdkUtil.isTopLevelModelType(od.getObjectType()))
      {
         // Top-level model types find their container through the provider; a null id yields null,
         // which callers treat as no parent.
         ObjectIdentifier parentId = dataProvider.getInternalContentId(od, root);
         if(parentId == null) return null;
         
         ObjectDefinition parent = dataProvider.get(parentId, new AttributeIdentifier[0]);
         ret.add( new ProfiledObjectDefinition(parent) );
      }
      else
      {
         // Otherwise the provider lists objects over the entity's getLinks(true) links, and each
         // reached object becomes a candidate only if the profile maps it to an entity with a
         // matching parent link.
         LinkedObject[] parentNodes = dataProvider.list(
            od, entity.getLinks(true), 
            entity.getListAttributes(false, true));

         if(parentNodes != null) for (LinkedObject parent : parentNodes)
         {
            MIRProfileEntity[] parentEntities = 
               profile.getProfileEntities(parent.getObject().getObjectType());
            if(parentEntities == null) continue;
            
            MIRProfileEntity parentEntity = getProfileEntity(parentEntities, parent.getObject());
            if(parentEntity == null) continue;
            
            MIRProfileLink parentLink = 
               entity.getParentProfileLink(parent.getLinkIdentifier(), parentEntity);
            
            if(parentLink != null)
            {
               // A link owned by a group makes the parent that group node of the reached object;
               // otherwise the reached object counts only if the reverse link from its entity is a
               // child link type.
               if(parentLink.getOwnerGroup() != null)
               {
                  ProfiledObjectDefinition p 
                     = new ProfiledObjectDefinition((ObjectDefinition)parent.getObject());
                  p.setGroupName(parentLink.getOwnerGroup().getName());
                  ret.add(new ProfiledObjectDefinition(p));
               }
               else
               {
                  MIRProfileLink revParentLink = 
                     parentEntity.getProfileLink(parentLink.getLinkIdentifier().reverseLink(), entity);
                  if(revParentLink != null && revParentLink.isChildLinkType())
                  {
                     ret.add(new ProfiledObjectDefinition((ObjectDefinition)parent.getObject()));
                  }
               }
            }
         }
      }

      return ret;
   }
   
   private Map<ProfiledObject,ProfiledAttribute[]> 
      get(ObjectDefinition[] ods, String profileName, boolean fetchExtraASimple) throws MIRException
   {
      // All objects are fetched in one provider call with the union of the attributes their types
      // need.
      MIRProfile profile = getProfile(profileName);
      if(profile == null) return null;
      
      TreeMap<ObjectDefinition,MIRProfileEntity[]> profEntities = new TreeMap<ObjectDefinition,MIRProfileEntity[]>();
      TreeSet<AttributeIdentifier> attributes = new TreeSet<AttributeIdentifier>();
      
      for (ObjectDefinition od : ods)
      {
         // A single group node anywhere in ods makes the whole call return null.
         if(getGroupName(od) != null) return null;
         
         MIRProfileEntity[] entities = profile.getProfileEntities(od.getObjectType());
         // Objects whose type has no entity are still sent to the provider but are skipped
         // afterwards, because no entity list is stored for them.
         if(entities == null || entities.length == 0) continue;
         profEntities.put(od, entities);
         
         AttributeIdentifier[] attrs = profile.getAttributes(od.getObjectType(), fetchExtraASimple);
         if(attrs != null) for (AttributeIdentifier attr : attrs)
         {
            attributes.add(attr);
         }
      }
      
      if(profEntities.size() == 0) return null;
      
      // An empty attribute set is passed as null rather than as an empty array.
      AttributeIdentifier[] attrs = attributes.size()==0 ? null : attributes.toArray(new AttributeIdentifier[attributes.size()]); 
         
      ObjectDefinition[] fetched = dataProvider.get(
            ods,
            attrs,
            fetchExtraASimple);
      
      if(fetched == null || fetched.length == 0) return null;
      Map<ProfiledObject,ProfiledAttribute[]> ret = 
         new TreeMap<ProfiledObject,ProfiledAttribute[]>();
      for (ObjectDefinition parent: fetched)
      {
         // Null entries and entries of type -1 are skipped without error.
         if(parent == null || parent.getObjectType() == -1) continue;
         
         // The entity list is found with the fetched object as key, so this relies on the fetched
         // definition comparing equal to the requested one; on a miss getProfileEntity gets null
         // and the object is skipped.
         MIRProfileEntity propEntity = getProfileEntity(profEntities.get(parent), parent);
         if(propEntity == null) continue;

         ProfiledObject topPO = buildProfiledObject(parent, null, propEntity, null);
         if(topPO == null) continue;
         
         ret.put(topPO,
            buildProfiledAttributes(propEntity, parent.getAttributes()));
      }
      
      return ret;      
   }
   
   private Map<ProfiledObject,ProfiledAttribute[]> 
      list(ObjectDefinition od, String profile, boolean fetchAttributes, AttributeIdentifier[] parentAttributes) throws MIRException
   {
      // Group placeholders with null attributes come first, then the children reached over the
      // entity's links.
      MIRProfile prof = getProfile(profile);
      if(prof == null) return null;

      MIRProfileEntity entity = getProfileEntityByObjId(prof, od);
      if(entity == null) return null;
      
      TreeMap<ProfiledObject,ProfiledAttribute[]> ret 
         = new TreeMap<ProfiledObject,ProfiledAttribute[]>(new SimpleLinkComparator());
      
      HashMap<String, MIRProfileGroup> groups = entity.getGroups();
      if(groups != null)
      {
         for (MIRProfileGroup group : groups.values())
         {
            // A group flagged to show only with children is listed in full just to test that it is
            // not empty.
            if(group.isShowOnlyWhenHasChildren())
            {
               Map<ProfiledObject,ProfiledAttribute[]> children = 
                  listGroup(od, group.getName(), profile, null);
               if(children == null || children.size() <= 0) continue;
            }
            ProfiledObject po = buildGroupProfiledObject(od, group);
            ret.put(po, null);
         }         
      }
      
      LinkIdentifier[] linkIds = entity.getLinks(false);
      
      // Without links only the group placeholders are returned.
      LinkedObject[] lobs = linkIds == null ? null : dataProvider.list(od, linkIds, entity.getComplexOrderByAttributes());
      
      if(lobs != null)
      {
         // Fetches order-by and profile attributes for all children at once, before any entity is
         // matched.
         getExtraProperties(lobs, prof, entity.getProfileLinkList(), fetchAttributes, parentAttributes);



         for (LinkedObject lob : lobs)
         {
            short type = lob.getObject().getObjectType();
            
            MIRProfileLink[] mgLinks = entity.getProfileLinkList().getProfileLinks(lob.getLinkIdentifier());
            if(mgLinks == null || mgLinks.length == 0) continue;
            
            // Candidates are the children, of every profile link for this link id, whose element
            // type equals the child's type. Conditional ones go to the front because
            // getProfileEntity takes the first match: with unconditional A and conditional B both
            // matching, the list becomes [B, A] and B is chosen.
            LinkedList<MIRProfileEntity> profEnts = new LinkedList<MIRProfileEntity>();
                  
            for (MIRProfileLink mgLink : mgLinks)
            {
               MIRProfileEntity[] children = mgLink.getChildren();
               
               for (MIRProfileEntity child : children)
               {
                  if(child.getElementType() == type)
                  {
                     if(child.getCondition() == null)
                     {
                        profEnts.addLast(child);
                     }
                     else //Conditional entities go first
                     {
                        profEnts.addFirst(child);
                     }
                  }
               }
            }
            
            MIRProfileEntity childEntity = getProfileEntity(profEnts.toArray(new MIRProfileEntity[0]), lob.getObject());
            if(childEntity == null) continue;
            
            // The link is looked up again for the entity actually chosen.
            MIRProfileLink mgLink = entity.getProfileLink(lob.getLinkIdentifier(), childEntity);
           
            // Same type-3 rule as in listGroup.
            if(mgLink != null && (mgLink.getType() != 3 || childEntity.getTopLevelGroups() == null))
            {
               ProfiledObject linked = buildProfiledObject(lob.getObject(), parentAttributes, childEntity, mgLink);
   
               if(linked != null)
               {
                  ret.put(linked, 
                        buildProfiledAttributes(childEntity, lob.getObject().getAttributes()));
               }
            }
         }
      }
      
      return ret;
   }

   private ProfiledObject buildGroupProfiledObject(
      ObjectDefinition od,
      MIRProfileGroup group) 
      throws MIRException
   {
      // The placeholder keeps od's identity but takes the group's name as both object name and
      // group name, plus the group's icon, position and owner entity name; no attributes are
      // copied.
      ProfiledObject po = new ProfiledObject();
      
      ProfiledObjectDefinition newDef = new ProfiledObjectDefinition(od);
      newDef.setObjectName(group.getName());
      newDef.setGroupName(group.getName());
      po.setObjectDefinition(newDef);
      
      po.setIconName(group.getIcon());
      po.setProfilePosition(group.getPosition());
      po.setEntityName(group.getOwner().getName());
      
      return po;
   }
   
   private MIRProfileEntity getProfileEntityByObjId(MIRProfile profile, ObjectDefinition od) throws MIRException
   {
      // Entity conditions and names read attributes, so the object is re-fetched with the shallow
      // attribute set for its type, or with only the default name attribute when the profile names
      // none.
      MIRProfileEntity[] entities = profile.getProfileEntities(od.getObjectType());
      if(entities == null) return null;
      
      AttributeIdentifier[] attrIds = profile.getAttributes(od.getObjectType(), false);
      if(attrIds == null || attrIds.length == 0)
         attrIds = new AttributeIdentifier[] {DEFAULT_NAME_ATTRIBUTE};
      
      ObjectDefinition tmp = dataProvider.get(od, attrIds);
      
      if(tmp == null) return null;
      
      MIRProfileEntity ret = getProfileEntity(entities, tmp);
      // Side effect: the caller's od takes the name chosen for the matched entity.
      if(ret != null)
         od.setObjectName(getObjectName(ret, tmp));
      
      return ret;
   }

   /*
    * Fetches the simple Order By attributes and the profile attributes of all
    * listed objects in a single call instead of a separate fetch per object.
    */
   private void getExtraProperties(LinkedObject[] obs, MIRProfile mprofile, 
         MIRProfileLinkList profLinkList, boolean deep, AttributeIdentifier[] parentAttributes) throws MIRException
   {
      // orderByFetch maps each object to itself and acts as a set under ObjectDefinition ordering,
      // so an object listed twice is fetched only once.
      if(obs == null) return;
      
      TreeMap<ObjectDefinition,ObjectDefinition> orderByFetch = new TreeMap<ObjectDefinition,ObjectDefinition>();
      TreeSet<AttributeIdentifier> attributes = new TreeSet<AttributeIdentifier>();
      
      for (LinkedObject lob : obs)
      {
         // Link id -1 marks an object with no link; only linked objects can contribute a simple
         // order-by attribute from their profile links.
         if( !lob.getLinkIdentifier().equals((short) -1) )
         {
            MIRProfileLink[] mgLinks = profLinkList.getProfileLinks(lob.getLinkIdentifier());
            if(mgLinks == null || mgLinks.length == 0) continue ;
            
            for (MIRProfileLink mgLink : mgLinks)
            {
               AttributeIdentifier orderByAttr = mgLink.getOrderBy();
               
               if(orderByAttr != null && orderByAttr._isSimple())
               {
                  attributes.add(orderByAttr);
                  orderByFetch.put(lob.getObject(), lob.getObject());
               }
            }
         }
         
         short type = lob.getObject().getObjectType();
         // Objects whose type has no entity in the profile get no profile attributes and are
         // fetched only if an order-by attribute already added them.
         if(mprofile.getProfileEntities( type ) == null) continue;

         if( parentAttributes != null )
         {
            // Requested parent attributes force a fetch for every profiled object, even when its
            // type needs no further attributes.
            orderByFetch.put(lob.getObject(), lob.getObject());
         }
         
         // deep selects the extended attribute set; it is true only when list is called with
         // fetchAttributes true.
         AttributeIdentifier[] furtherAttrs = mprofile.getAttributes(type, deep);
         if(furtherAttrs == null || furtherAttrs.length <= 0) continue;

         for (AttributeIdentifier furtherAttr : furtherAttrs)
         {
            attributes.add(furtherAttr);
         }
         
         orderByFetch.put(lob.getObject(), lob.getObject());
      }
      
      if(orderByFetch.size() > 0)
      {
         // All attributes go into one request for all collected objects, so an object may receive
         // attributes its own type does not need.
         if( parentAttributes != null )
         {
            for (AttributeIdentifier parentAttribute : parentAttributes)
            {
               attributes.add(parentAttribute);
            }
         }
         
         ObjectDefinition[] complexFetched = dataProvider.get(
               orderByFetch.values().toArray(new ObjectDefinition[orderByFetch.size()]),
               attributes.toArray(new AttributeIdentifier[attributes.size()]),
               false);
         
         // Fetched attributes are merged into the instance stored in the map, found again through
         // the same ordering.
         for (ObjectDefinition fetched : complexFetched)
         {
            ObjectDefinition orig = orderByFetch.get(fetched);
            if(orig != null) orig._addAttributes(fetched.getAttributes());
         }
         
         // When another LinkedObject holds an equal but separate instance, it takes the attributes
         // of the stored instance, so every listed copy sees the fetched values.
         for (LinkedObject lob : obs)
         {
            ObjectDefinition origLob = lob.getObject();
            ObjectDefinition fetchedOrigLob = orderByFetch.get(origLob);
            if(fetchedOrigLob != null && fetchedOrigLob != origLob)
            {
               origLob.setAttributes(fetchedOrigLob.getAttributes());
            }
         }
      }
   }

   /**
    * Returns the first entity in array order whose element type equals the object's type and whose
    * condition matches its attributes, so callers set precedence through the array order.
    */
   private MIRProfileEntity getProfileEntity(MIRProfileEntity[] entities, ObjectDefinition lob) throws MIRException
   {
      if(entities == null) return null;
      
      HashSet<MIRProfileEntity> conditionalEntities = new HashSet<MIRProfileEntity>();
      MIRProfileEntity ret = null;
      
      short linkedType = lob.getObjectType();
      AttributeValue[] attributes = lob.getAttributes();
   
      for (MIRProfileEntity childEntity : entities)
      {
         if(childEntity.getElementType() == linkedType
               &&
            childEntity.matchCondition(attributes))
         {
            if(childEntity.getCondition() != null)
                  conditionalEntities.add(childEntity);
            
            if(ret == null) ret = childEntity;
         }
      }
      
      // Two or more matching conditional entities are an ambiguity and raise MIRException naming
      // them; one conditional match plus any number of unconditional ones is allowed.
      if(conditionalEntities.size() > 1)
      {
         throw new MIRException(
               PRFLR.MORE_THAN_ONE_ENTITY_MATCHES.getMessage(
                  lob.toString(), 
                  ArrayUtil.toString(conditionalEntities)));
      }
      
      return ret;
   }


   /**
    * @param obj
    * @param parentAttributes
    * @param entity
    * @param mplink null if no direct parent association available
    */
   public static ProfiledObject buildProfiledObject(
         ObjectDefinition obj,
         AttributeIdentifier[] parentAttributes,
         MIRProfileEntity entity,
         MIRProfileLink mplink)
   {
      return buildProfiledObject(new ProfiledObject(), obj, parentAttributes, entity, mplink);
   }
   
   private static ProfiledObject buildProfiledObject(
      ProfiledObject po, 
      ObjectDefinition obj, 
      AttributeIdentifier[] parentAttributes,
      MIRProfileEntity entity,
      MIRProfileLink mplink)
   {
      // Only identity, name, type and entity id are copied; other attributes of obj are copied
      // only when listed in parentAttributes and present.
      po.getObjectDefinition().setModelId(obj.getModelId());
      po.getObjectDefinition().setObjectId(obj.getObjectId());
      po.getObjectDefinition().setObjectName(getObjectName(entity, obj));
      po.getObjectDefinition().setObjectType(obj.getObjectType());
      po.getObjectDefinition().setEntityType(entity.getId());
      if(parentAttributes != null)
      {
         for (AttributeIdentifier attr : parentAttributes)
         {
            AttributeValue v = obj.getAttributeValue(attr);
            if(v == null) continue;
            po.getObjectDefinition()._addAttribute(v);
         }
      }
      
      po.setObjectTypeName(entity.getDisplayName());
      po.setEntityName(entity.getName());
      po.setIconName(entity.getIcon());
      // Entities with top-level groups get no group name or group icon on the node.
      if(entity.getTopLevelGroups() == null)
      {
         po.setGroupName(entity.getGroupName());
         po.setGroupIconName(entity.getGroupIcon());
      }
      // A node is marked empty when its entity declares no links and no groups, whatever data the
      // object holds.
      po.setEmpty(entity.getLinkCount()==0 && entity.getGroupCount()==0);
      if(mplink != null)
      {
         po.setLinkId(mplink.getLinkIdentifier());
         po.setLinkType(mplink.getType());
         po.setAssociationDisplayName(mplink.getName());
         po.setProfilePosition(mplink.getPosition());
      }
      else
      {
         // Without a link the node gets link type 3, the same value the type-3 checks in list and
         // listGroup compare against, and no profile position.
         po.setLinkType((byte) 3);
      }
      
      AttributeValue[] childAttributes = obj.getAttributes();
      if(childAttributes == null) return po;
      
      // The data position is the value of the link's order-by attribute, set only when that value
      // is non-empty.
      for (AttributeValue attr : childAttributes)
      {
         String s = attr.getValue();
         if (s != null && s.length() != 0) // it is filled
         {
            if (mplink != null && attr.equals(mplink.getOrderBy()))
            {
               po.setDataPosition(attr);
            }
         }
      }
      return po;
   }

   private static String getObjectName(MIRProfileEntity entity, ObjectDefinition obj)
   {
      //special processing for names
      
      AttributeIdentifier nameAttr = entity.getAttributeByName("Name"); //should not localize
      
      // When the profile's Name attribute is the default name attribute, or obj holds no value for
      // it, the object's own name is used; otherwise the value of the profile's attribute is
      // returned.
      if(!DEFAULT_NAME_ATTRIBUTE.equals(nameAttr))
      {
         AttributeValue value = obj.getAttributeValue(nameAttr);
         if(value != null) return value.getValue();
      }
      
      return obj.getObjectName();
   }
   
   /**
    * Gets the first found parent around the profiled tree of the node
    * @param od
    * @param root
    * @param profileName
    * @param loadAttributes
    * @return null if there is no parent entity for the node or it is on the top.
    * @throws MIRException
    */
   public ProfiledObject getParent(ObjectDefinition od, ObjectDefinition root, String profileName, boolean loadAttributes) throws MIRException
   {
      MIRProfile profile = getProfile(profileName);
      if(profile == null) return null;

      // The root has no parent.
      if(od.equals(root)) return null;
      
      // Copies keep od and root unchanged when getProfileEntityByObjId renames the object it
      // resolves.
      ProfiledObjectDefinition profiledChild = (od instanceof ProfiledObjectDefinition) ? 
            new ProfiledObjectDefinition((ProfiledObjectDefinition)od) :
            new ProfiledObjectDefinition(od);
      ProfiledObjectDefinition profiledRootParent = (root instanceof ProfiledObjectDefinition) ? 
            new ProfiledObjectDefinition((ProfiledObjectDefinition)root) :
            new ProfiledObjectDefinition(root);
            
      MIRProfileEntity entity = getProfileEntityByObjId(profile, profiledChild);
      if(entity == null) return null;

      List<ProfiledObjectDefinition> parents = listParents(profiledChild, profiledRootParent, entity, profile);
      if(parents == null) return null;

      // Only the first candidate that resolves is used: the body always returns unless the
      // profile, the entity or the group cannot be resolved, in which case it moves on.
      for (ProfiledObjectDefinition profiledParent : parents)
      {
         // Same profile switch as in computeParentPath; it tests the child's type, so the
         // condition is the same for every candidate.
         if( MIRSdkUtil.isTopLevelModelType(od.getObjectType())  
               && od.getObjectType() != 286
               && ! MIRAutoProfile.isMetaIntegrationProfile(profileName))
         {
            profile = getProfile(
                  dataProvider.getAutoProfile(profiledParent)); 
            if(profile == null) continue;
         }
         
         MIRProfileEntity parentEntity = getProfileEntityByObjId(profile, profiledParent);
         if(parentEntity == null) continue;
         ProfiledObject parent = null;
         
         String parentGroupName = getGroupName(profiledParent);
      
         // The name comes from the child's entity, so a child whose entity declares a group name
         // gets a group placeholder as its parent.
         String parentEntityGroupName = entity.getGroupName();
         
         if(parentGroupName != null)
         {
            MIRProfileGroup mggroup = parentEntity.getGroups() == null ? null : 
               parentEntity.getGroups().get(parentGroupName);
            if(mggroup == null) continue;
            
            parent = buildGroupProfiledObject(profiledParent, mggroup);
         }
         else if(parentEntityGroupName != null && parentEntityGroupName.length() > 0)
         {
            parent = new ProfiledObject();
            parent.getObjectDefinition().setObjectName(parentEntityGroupName);
            parent.getObjectDefinition().setGroupName(parentEntityGroupName);
         }
         
         if(parent != null) 
         {
            // With loadAttributes, the placeholder's definition is re-read from the provider with
            // a null attribute list and rebuilt with the parent entity.
            if(loadAttributes)
            {
               return buildProfiledObject( 
                     dataProvider.get(parent.getObjectDefinition(), null), //get with all attributes
                     null, parentEntity, null);
            }
            else
            {
               return parent;
            }
         }

         // A plain parent is built from its definition without link data.
         return buildProfiledObject(profiledParent, null, parentEntity, null);
      }
      
      return null;
   }
   
   public MIRProfileEntity getProfileEntity(String profileName, ProfiledObject child) throws MIRException
   {
      MIRProfile profile = getProfile(profileName);
      if(profile == null) return null;

      // An entity name stored on the object takes precedence over matching by type and condition,
      // which would need a fetch.
      if(child.getEntityName() != null)
         return profile.getProfileEntity(child.getEntityName());
      
      return getProfileEntityByObjId(profile, child.getObjectDefinition());
   }
   
   public static MIRProfileEntity getProfileEntity(int profileEntityId)
   {
      // The owning profile id is derived from the entity id through MIRProfileId, and that profile
      // is then asked for the entity by id.
      MIRProfile p = getProfile(MIRProfileId.getProfileId(profileEntityId));
      if( p != null)
      {
         return p.getProfileEntityById(profileEntityId);
      }
      return null;
   }
   
   public static MIRProfile getProfile(int profileId)
   {
      // Linear scan in name order: the first profile with the id wins, and an unknown id gives
      // null.
      for (MIRProfile profile : profiles.values())
      {
         if(profile.getProfileId() == profileId) return profile;
      }
      return null;
   }
}
