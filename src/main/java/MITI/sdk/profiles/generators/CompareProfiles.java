package MITI.sdk.profiles.generators;

import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;

import java.io.File;
import java.util.HashSet;

/**
 * Compares the expanded profiles against their old versions and prints the differences.
 */
public class CompareProfiles
{
    // List of warnings that are not printed when checking for diffs
    private static String[] IGNORED_WARNINGS = {
            "Missing old property: Model Id",
            "Missing old property: Object Id",
            "Missing old property: Element Type",
            "Found new property: Bridge Name",
            "Found new property: Bridge Version",
            "Found new property: Encoding",
            "Found new property: Format Name",
            "Found new property: Format Version",
            "Found new property: Source",
            "Found new property: Tool Name",
            "Found new property: Tool Version",
            "Found new property: Vendor Name",
    };

    /**
     * Compares the profiles of two directories given as arguments (new, then old), by default
     * the developer directories below. Both directories are resolved against the working directory and must exist, because
     * listFiles returns null otherwise. Only files whose names appear in both, ignoring case, are
     * compared. The listing of the expanded folder also contains the old subfolder itself.
     */
    public static void main(String[] args)
    {
        File newProfileDir = new File(args.length > 1 ? args[0] : "../../../sdk/Profiles/expanded");
        File oldProfileDir = new File(args.length > 1 ? args[1] : "../../../sdk/Profiles/expanded/old");

        File[] newProfiles, oldProfiles;
        newProfiles = newProfileDir.listFiles();
        oldProfiles = oldProfileDir.listFiles();

        for(File newProfile : newProfiles)
        {
            for(File oldProfile : oldProfiles)
            {
                if (newProfile.getName().equalsIgnoreCase(oldProfile.getName()))
                {
                    // The old file is passed first. "Missing old ..." then means present in the
                    // old profile and absent from the new one.
                    compareProfiles(oldProfile, newProfile);
                    // Only the first old file with a matching name is used.
                    break;
                }
            }                
        }
    }

    private static void compareProfiles(File file1, File file2)
    {
        System.out.println("\n\n-----------------------------------------------");
        System.out.println("Comparing profile: " + file1.getName());
        MIRProfile profile1 = new MIRProfile(file1);
        MIRProfile profile2 = new MIRProfile(file2);

        // Check for shared entities
        HashSet<MIRProfileEntity> profile2FoundEntities = new HashSet<MIRProfileEntity>();
        for(MIRProfileEntity entity1 : profile1.getProfileEntities())
        {
            boolean EntityFound = false;
            for(MIRProfileEntity entity2 : profile2.getProfileEntities())
            {
                // Every entity of the same name in the new profile is compared, so one old entity
                // can be compared more than once.
                if (entity1.getName().equals(entity2.getName()))
                {
                    // Keep track of profile2 entities in case one is not used by profile1
                    profile2FoundEntities.add(entity2);
                    
                    EntityFound = true;
                    compareEntities(entity1, entity2);
                }
            }
            // Check for one found.
            if (!EntityFound)
                printWarning("Missing old entity: " + entity1.toString());
        }
        
        // Check for entities missed in first profile.
        for(MIRProfileEntity entity2 : profile2.getProfileEntities())
        {
            // Check for entity two found in entity one
            if (!profile2FoundEntities.contains(entity2))
            {
            }
        }
    }

    private static void compareEntities(MIRProfileEntity entity1, MIRProfileEntity entity2)
    {
        System.out.println("Comparing entity: " + entity1.toString());
        compareStrings(entity1.getName(), entity2.getName(), "Name");
        compareStrings(entity1.getGroupName(), entity2.getGroupName(), "Group");
        compareStrings(entity1.getIcon(), entity2.getIcon(), "Icon");
        compareStrings(entity1.getGroupIcon(), entity2.getGroupIcon(), "Group icon");
        
        
        // Check for shared properties
        HashSet<MIRProfileProperty> profile2FoundProperties = new HashSet<MIRProfileProperty>();
        for(MIRProfileProperty property1 : entity1.getProfileAttributes())
        {
            boolean PropertyFound = false;
            for(MIRProfileProperty property2 : entity2.getProfileAttributes())
            {
                // Properties are paired by name, and only their paths are compared. A property is
                // reported as new only when no old property shares its name.
                if (property1.getName().equals(property2.getName()))
                {
                    // Compare the paths of properties with the same name
                    compareStrings(property1.getPath(), property2.getPath(),
                                   "Property '" + property1.getName() + "' path");

                    PropertyFound = true;                    
                    
                    // Keep track of profile2 properties in case one is not used by profile1
                    profile2FoundProperties.add(property2);
                }
            }

            // Check for one found.
            if (!PropertyFound)
                printWarning("Missing old property: " + property1.getName());
        }
        
        // Check for properties missed in profile.
        for(MIRProfileProperty property2 : entity2.getProfileAttributes())
        {
            // Check is property two found in entity one
            if (!profile2FoundProperties.contains(property2))
                printWarning("Found new property: " + property2.getName());
        }
        
        // Check for shared links
        HashSet<MIRProfileLink> profile2FoundLinks = new HashSet<MIRProfileLink>();
        // A null link list is treated as having no links. Links are paired by path rather than
        // name, and only their names are compared.
        if (entity1.getProfileLinks() != null)
            for(MIRProfileLink link1 : entity1.getProfileLinks())
            {
                boolean LinkFound = false;
                if (entity2.getProfileLinks() != null)
                    for(MIRProfileLink link2 : entity2.getProfileLinks())
                    {
                        if (link1.getPath().equals(link2.getPath()))
                        {
                            // Compare the names of links with the same path
                            compareStrings(link1.getName(), link2.getName(),
                                           "Link '" + link1.getName() + "' name");
        
                            LinkFound = true;                    
                            
                            // Keep track of profile2 Link in case one is not used by profile1
                            profile2FoundLinks.add(link2);
                        }
                    }
        
                // Check for one found.
                if (!LinkFound)
                    printWarning("Missing old link: " + link1.getPath());
            }
        
        if (entity2.getProfileLinks() != null)
            for(MIRProfileLink link2 : entity2.getProfileLinks())
            {
                // Check is Link two found in entity one
                if (!profile2FoundLinks.contains(link2))
                    printWarning("Found new link: " + link2.getPath());
            }
    }

    /**
     * The else belongs to the inner if. Both null returns true, and only the old value being null
     * warns here. A non-null old value against a null new one fails equals below and warns there.
     * Callers ignore the result.
     */
    private static boolean compareStrings(String name1, String name2, String msgHeader)
    {
        if (name1 == null)
        if (name2 == null)
            return true;
        else
        {
            printWarning(msgHeader + " is different: \"" + name1 + "\" != \"" + name2 + "\"");
            return false;
        }

        // Both names not null
        if (name1.equals(name2))
            return true;
        
        printWarning(msgHeader + " is different: \"" + name1 + "\" != \"" + name2 + "\"");
        return false;
    }

    /**
     * Matching is exact and case-sensitive. Only property warnings are listed, so entity and link
     * warnings always print.
     */
    private static void printWarning(String warning )
    {
        // Check for warning to print
        for (String ignore : IGNORED_WARNINGS)
        {
            if (ignore.equals(warning))
                return;
        }
        System.out.println("****** " + warning);
    }
}
