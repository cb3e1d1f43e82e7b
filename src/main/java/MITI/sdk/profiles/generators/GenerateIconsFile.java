/*
 * Writes a CSV table with one row per entity of the "Meta Integration Original.xml" profile. Each
 * row gives the entity name, its .gif icon if that file exists, and four yes/no columns. Two of
 * those columns come from static sets built once, when the class loads, by testing every concrete
 * meta class among element ids 0 to 346 against fixed lists of ancestor types. The last two come
 * from direct instance-of checks against types 77 and 75.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.impl.MIRProfiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.HashSet;

public class GenerateIconsFile
{
    /**
     * Filled only by the static initializer and only read afterwards. A type may land in both
     * sets, because the two tests are independent.
     */
    private static HashSet<Short> ignoreTypes = new HashSet<Short>();
    private static HashSet<Short> debugOnlyTypes = new HashSet<Short>();
    static {       
        // Classify the concrete element types as debug only and/or ignored
        for (short elementType=0;elementType<347; elementType++)
        {
            // Ids with no meta class and abstract meta classes are skipped, so both sets hold only
            // concrete types.
            MIRMetaClass metaType = MIRMetaClass.getByElementType(elementType);
            if (metaType == null || metaType.isAbstract())
                continue;       
            if (MIR_Object.isInstanceOf(metaType.getID(), (short) 19) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 27) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 54) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 56) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 53) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 62) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 63) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 151) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 76) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 78) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 197) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 262) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 98) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 112) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 113) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 110) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 117) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 69) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 70) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 71) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 317))
                debugOnlyTypes.add(metaType.getID());
            // Since && binds tighter than ||, the type 58 clause adds a type only if it derives
            // from 58 and from neither 158 nor 31. Any of the other five ancestors is enough on
            // its own.
            if (MIR_Object.isInstanceOf(metaType.getID(), (short) 330) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 175) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 58) && !MIR_Object.isInstanceOf(metaType.getID(), (short) 158) && !MIR_Object.isInstanceOf(metaType.getID(), (short) 31) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 202) ||
                MIR_Object.isInstanceOf(metaType.getID(), (short) 204) || 
                MIR_Object.isInstanceOf(metaType.getID(), (short) 311))
                ignoreTypes.add(metaType.getID());
        }
    }

    /**
     * Generates a csv icon file for all element types in the profile.
     *           Ignore column marks the types found in the ignore list.
     *           Debug column marks the types found in the debug only list.
     *
     * @param metaDirectory Directory with meta profiles and Directory with images in "Meta Integration" directory
     * @exception java.io.FileNotFoundException If the csv file cannot be created
     * @exception MIRException If the profile cannot be loaded
     */
    public void generateIconsFile(String metaDirectory)
        throws FileNotFoundException, MIRException
    {
        // Create print stream
        File iconsFile = new File(metaDirectory + "../IconFile.csv");
        // The path is joined without a separator, so metaDirectory should end with one. For
        // example, "meta/" gives "meta/../IconFile.csv", a file in the parent of the meta
        // directory.
        System.out.print("Writing icos file to: " + iconsFile.getAbsolutePath());
        // Creates the file or empties an existing one. It throws FileNotFoundException if the file
        // cannot be opened.
        PrintStream printStream = new PrintStream(iconsFile);
        // The header names six columns. Each data row ends with a comma after its last value, for
        // example "Foo,Foo.gif,no,yes,no,yes,".
        printStream.println("Element Type, Icon, Ignore, Debug, isFeature, isClassifier");

        // Load profiles xml file
        MIRProfile profile = MIRProfiler.loadProfile(new File(metaDirectory + "/" + "Meta Integration Original" + ".xml"));

        // Loop through all
        for (MIRProfileEntity entity : profile.getProfileEntities())
        {
            StringBuilder line = new StringBuilder();

            line.append(entity.getName()).append(",");
            // The name comes from MIRElementType.getName plus ".gif", unlike the toString plus
            // ".png" default icons checked by ExpandedProfiles.
            String iconFileName = MIRElementType.getName(entity.getElementType()) + ".gif";
            File iconFile = new File(metaDirectory + "/Meta Integration/" + iconFileName);
            // When no such file exists, the icon cell is left empty, but its comma is still
            // written to keep the columns aligned.
            if (iconFile.exists())
                line.append(iconFile.getName()).append(",");
            else
                line.append("").append(",");
                
            // Looks the entity's element type up in the set built by the static initializer.
            if (ignoreTypes.contains(entity.getElementType()))
                line.append("yes").append(",");
            else
                line.append("no").append(",");
                
            if (debugOnlyTypes.contains(entity.getElementType()))
                line.append("yes").append(",");
            else
                line.append("no").append(",");
                
            if (MIR_Object.isInstanceOf(entity.getElementType(), (short) 77))
                line.append("yes").append(",");
            else      
                line.append("no").append(",");
                
            if (MIR_Object.isInstanceOf(entity.getElementType(), (short) 75))
                line.append("yes").append(",");
            else
                line.append("no").append(",");
  
            // println writes the builder's text followed by a line separator.
            printStream.println(line);
        }
        // The stream is closed only after every entity has been written.
        printStream.close();
    }
}
