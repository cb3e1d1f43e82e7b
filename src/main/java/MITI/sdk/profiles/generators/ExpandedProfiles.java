/*
 * Loads every .xml profile found directly inside a folder, reports missing icon files for its
 * entities, and writes each loaded profile to an "expanded" folder under its profile name. The
 * "expanded" and "icons" folders are siblings of the folder that holds the profiles. A
 * MIRException for one file is printed, and processing goes on with the next file.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.impl.MIRProfiler;

import java.io.File;
import java.net.MalformedURLException;

/**
 * Generates the expanded profiles and checks for missing default icons.
 */
public class ExpandedProfiles
{
    /**
     * Generate profiles to the folder "expanded".
     * 
     * @param profilesFolder The folder containing the profile files.
     */
    public static void run(File profilesFolder) throws MIRException ,MalformedURLException
    {
        // The folder must exist and be a directory, because listFiles returns null otherwise.
        // Subfolders and files that are not .xml are skipped.
        File[] profileFiles = profilesFolder.listFiles();
        for (File profileFile : profileFiles)
            if (profileFile.isFile() && profileFile.getName().endsWith(".xml"))
                generateFile(profileFile);
    }

    private static void generateFile( File profileFile ) throws MIRException, MalformedURLException
    {
        File profileFolder = profileFile.getParentFile();
        // For a profile at Profiles/src/A.xml, output goes to Profiles/expanded and icons are read
        // from Profiles/icons.
        File expandedFolder = new File(profileFolder.getParentFile(), "expanded");
        File resFolder = new File(profileFolder.getParentFile(), "icons");

        System.out.println("Loading profile from: " + profileFile.getName());
        MIRProfile profile = null; 
        try
        {
            // Load profiles xml file
            profile = MIRProfiler.loadProfile(profileFile);
            // A profile flagged with errors after loading is reported and not written.
            if (profile.isErrorsInProfile)
            {
                System.out.println("Errors in profile: " + profile.getName());
                return;
            }

            // Check for missing icon images
            for (MIRProfileEntity entity : profile.getProfileEntities())
            {
                // Entities whose element type is an instance of type 58 get no icon check.
                if (!MIR_Object.isInstanceOf(entity.getElementType(), (short) 58))
                {
                    verifyIconFile(entity, entity.getGroupIcon(), resFolder);
                    // A null icon becomes "", which sends verifyIconFile to the default-icon
                    // check. A null group icon is passed as it is, so it is not checked.
                    verifyIconFile(entity, entity.getIcon()==null ? "" : entity.getIcon(), resFolder);
                }
            }

            // Save profile to file
            profile.printProfile(new File(expandedFolder, profile.getName() + ".xml"));
            // The profile file has already been written when this flag is read again.
            if (profile.isErrorsInProfile)
                System.out.println("Errors in profile: " + profile.getName() + "; ");
       }
        catch (MIRException ex)
        {
            // Only MIRException is caught here. A MalformedURLException still propagates and stops
            // the loop in run.
            System.out.println("Errors in profile: " + profileFile.getName() + "; " + ex.getMessage());
        }
    }

    private static void verifyIconFile(MIRProfileEntity entity, String iconName, File resFolder)
    {
        if (iconName != null)
        {
            // Explicit icons are looked up in a subfolder named after the entity's profile.
            MIRProfile profile = entity.getProfile();
            if (iconName.length() > 0)
            {
                // Icon file relative to the profile's icon folder
                File iconFile = new File(resFolder, profile.getName() + "/" + iconName);
                if (!iconFile.exists())
                {
                }
            }
            else
            {
                // Use default through ElementType
                String iconFileName = MIRElementType.toString(entity.getElementType()) + ".png";
                // Default icons are named after the element type plus ".png" and sit under "Meta
                // Integration" in the icons folder. Missing ones go to standard error.
                File iconFile = new File(resFolder, "Meta Integration/" + iconFileName);
                if (!iconFile.exists())
                {
                    System.err.println("Missing default icon: " + iconFileName);
                }
            }
        }
    }
}
