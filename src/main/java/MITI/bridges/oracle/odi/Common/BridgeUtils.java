/*
 * Adds two helpers to the shared ODI bridge utilities: one wraps the current system time as a
 * MIRDate, the other detaches the loaded model from the content objects found in a directory
 * structure.
 */
package MITI.bridges.oracle.odi.Common;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.util.ObjectCollector;

import java.util.Date;
import java.util.Set;

public class BridgeUtils extends MITI.bridges.oracle.odi.common.utils.BridgeUtils
{
    /**
     * Utility function to return the current system date
     */
    public static MIRDate getCurrentDate()
    {
        // The time is read on each call, so every call returns a fresh value.
        Date now = new Date();
        return new MIRDate(now);
    }
    
    /**
     * Walks the whole structure depth-first with a collector limited to the one type code it is
     * given, then calls removeModel on each gathered object; the unchecked cast treats every
     * gathered object as a MIRContent.
     */
    public static void detachModels(MIRDirectoryStructureModel directoryStructure) throws MIRException
    {
        // collect all content objects of the directory structure
        ObjectCollector collector = new ObjectCollector(new short[]{159});
        directoryStructure.depthTraversal(collector);
        for (MIRContent content : (Set<MIRContent>) (Set) collector.getObjects())
            content.removeModel();
    }
}
