package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.OutputSignature;

/**
 * Output signature importer
 *
 */
public class OutputSignatureProcessor extends AbstractProjectorProcessor<OutputSignature, MIRQueryTable>
{
}
