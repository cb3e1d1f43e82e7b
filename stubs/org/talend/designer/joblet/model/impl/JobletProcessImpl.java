/*
 * Stand-in for org.talend.designer.joblet.model.impl.JobletProcessImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.designer.joblet.model.impl;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;
import org.talend.designer.joblet.model.JobletProcess;

public class JobletProcessImpl extends ProcessTypeImpl implements JobletProcess {
}
