/*
 * An ObjectIdentifier extended with a numeric type code, technical and business profile ids and
 * four boolean flags, all held in plain fields behind getters and setters. Each profile-name
 * accessor looks up its id through MIRProfiler on every call. The type code is classified by
 * passing it to ContentType.
 */
package MITI.server.services.repository;

import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.contents.ContentType;

public class ModelInfo extends ObjectIdentifier {

    private int type;
    private int technicalProfileId;
    private int businessProfileId;
    private boolean saved;
    private boolean cached;
    private boolean searchable;
    private boolean traceable;

    public ModelInfo() {

    }

    public ModelInfo(ObjectIdentifier oid) {
        super(oid);

    }

    /**
     * Copies every field declared in this class after passing minfo to the ObjectIdentifier
     * constructor. A field added to this class must be added here too, or ContextInfo(ModelInfo)
     * will silently drop it.
     */
    public ModelInfo(ModelInfo minfo) {
        super(minfo);

        this.type = minfo.type;
        this.technicalProfileId = minfo.technicalProfileId;
        this.businessProfileId = minfo.businessProfileId;
        this.saved = minfo.saved;
        this.cached = minfo.cached;
        this.searchable = minfo.searchable;
        this.traceable = minfo.traceable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTechnicalProfileId() {
        return technicalProfileId;
    }

    public void setTechnicalProfileId(int technicalProfileId) {
        this.technicalProfileId = technicalProfileId;
    }

    public String technicalProfileName() {
        return profileName(technicalProfileId);
    }

    public int getBusinessProfileId() {
        return businessProfileId;
    }

    public void setBusinessProfileId(int businessProfileId) {
        this.businessProfileId = businessProfileId;
    }

    public String businessProfileName() {
        return profileName(businessProfileId);
    }

    /**
     * Looks the id up in MIRProfiler and returns the profile's name, or null when no profile comes
     * back. Both profile-name accessors can therefore yield null, and callers must check for it.
     */
    private String profileName(int profId) {
        MIRProfile prof = MIRProfiler.getProfile(profId);
        if (prof != null)
            return prof.getName();
        else
            return null;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public boolean isTraceable() {
        return traceable;
    }
    public void setTraceable(boolean traceable) {
        this.traceable = traceable;
    }


    /**
     * These three tests pass the stored type code to ContentType, so their answers depend only on
     * type and change whenever setType is called.
     */
    public boolean _isMappingModel() {
        return ContentType.isMappingModel(type);
    }

    public boolean _isMultiModel() {
        return ContentType.isMultiModel(type);
    }

    public boolean _isStoreModel() {
        return ContentType.isStoreModel(type);
    }

}
