/*
 * Holds the property values of one Talend item: label, description, purpose, item file path,
 * parent folder and group folder type, plus a version and dates converted on construction. The
 * version string is parsed to a float, the java.util.Date values become MIRDate values, and
 * isNewest compares versions as floats.
 */
package MITI.bridges.Talend.Import;

import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;

public class ModelProperty 
{
    String label; 
    String description; 
    float version = 0; 
    MIRDate creationDate;
    MIRDate modificationDate;
    String itemFilePath;
    String purpose;
    MIRFolder _parentFolder;
    String _groupFolderNativeType;

    public ModelProperty(String label, 
            String description, 
            String version, 
            java.util.Date creationDate, 
            java.util.Date modificationDate, 
            String purpose,
            String itemFilePath, 
            MIRFolder parentFolder,
            String groupFolderNativeType) { 
        this.label = label; 
        this.description = description; 
        try {
                // A missing or unparsable version leaves 0, and then isNewest is false for any
                // non-negative argument.
                this.version = Float.parseFloat(version);
        }catch(Exception ex) {}
        this.purpose = purpose; 
        this.itemFilePath = itemFilePath;
        
        // One Calendar serves both dates. A null date leaves its MIRDate field null, so the
        // matching getter returns null.
        java.util.Calendar cal = java.util.Calendar.getInstance();
               
        if (creationDate != null) 
        {
        	this.creationDate = new MIRDate();
        	cal.setTime(creationDate);
        	this.creationDate.set(cal);        	
        }

        if (modificationDate != null) 
        {
        	this.modificationDate = new MIRDate();
        	cal.setTime(modificationDate);
        	this.modificationDate.set(cal);        	
        }
        _parentFolder = parentFolder;
        _groupFolderNativeType = groupFolderNativeType;
    }

    public MIRDate getModificationDate() { 
        return this.modificationDate;
    }

    public MIRDate getCreationDate() { 
        return this.creationDate;
    }

    /**
     * The login name is not available
     * @return always "" 
     */
    public String getPropertyLoginName() { 

        return "";
    }

    public String getPurpose() { 
        return purpose;
    }

    public String getDescription() { 
        return description;
    }

    /**
     * Uses float formatting: "1" comes back as "1.0" and "0.1" as "0.1".
     */
    public String getVersion() { 
        return String.valueOf(version);
    }

    public String getLabel() { 
        return label;
    }

    /**
     * The comparison is strict. Version 0.2 against "0.1" gives true, equal versions give false,
     * and an unparsable argument counts as 0.
     */
    boolean isNewest(String version) { 
    	float thisVersion = 0;

        try {
            thisVersion = Float.parseFloat(version);
        }catch(Exception ex) {}
       
        return this.version > thisVersion;
    }

    public String getItemFilePath() { 
        return itemFilePath;
    }

    /**
     * Produces text such as "myJob.0.1 (path)": the label and the float version joined by a dot.
     */
    public String toString() { 
        return label+"."+version+" ("+itemFilePath+")";
    }

    public MIRFolder getParentFolder() {
        return _parentFolder;
    }

    public String getGroupFolderNativeType() {
        return _groupFolderNativeType;
    }
}
