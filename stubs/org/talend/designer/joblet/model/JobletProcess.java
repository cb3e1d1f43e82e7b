/*
 * Stand-in for org.talend.designer.joblet.model.JobletProcess of Talend's EMF model: the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.joblet.model;

import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;

public interface JobletProcess extends ProcessType {
}
