/*
 * Single entry point that imports one object and its dependencies into the shared repository
 * subset.
 */
package MITI.bridges.oracle.odi.Import.subset;

import MITI.MIRException;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;

public interface ISubsetProcessor {
	public void process() throws AdapterException, MappingException, MIRException;
}
