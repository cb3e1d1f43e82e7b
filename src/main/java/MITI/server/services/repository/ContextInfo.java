/*
 * A ModelInfo that also carries a parent identifier and an int array of stitching ids. Both stay
 * null until a setter or the two-argument constructor sets them.
 */
package MITI.server.services.repository;

import MITI.server.services.common.mir.ObjectIdentifier;

public class ContextInfo extends ModelInfo {

    private ObjectIdentifier parentId = null;
	private int[] stitchingIds = null;

    public ContextInfo() {

    }

    public ContextInfo(ObjectIdentifier oid) {
        super(oid);

    }

    public ContextInfo(ModelInfo minfo) {
        super(minfo);

    }

    public ContextInfo(ModelInfo minfo, int[] sids) {
        super(minfo);
        // The caller's array is kept by reference, so later changes to it show through
        // getStitchingIds.
        this.stitchingIds = sids;
    }

    public ObjectIdentifier getParentId() {
        return parentId;
    }
    public void setParentId(ObjectIdentifier parentId) {
        this.parentId = parentId;
    }

	public int[] getStitchingIds() {
		return stitchingIds;
	}
	public void setStitchingIds(int[] stitchingIds) {
		this.stitchingIds = stitchingIds;
	}

}
