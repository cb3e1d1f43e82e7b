package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.InputSignature;

/**
 * Imports an input signature as a projector query table and adds that table to the SQL query's
 * input data sets, so the signature acts as a source.
 */
public class InputSignatureProcessor extends AbstractProjectorProcessor<InputSignature, MIRQueryTable> {
    @Override
    protected void addComponentTable(MIRQueryMapping targetMapping, MIRQueryTable table, InputSignature component) {
        targetMapping.getSqlQuery().addInputTransformationDataSet(table);
    }
}
