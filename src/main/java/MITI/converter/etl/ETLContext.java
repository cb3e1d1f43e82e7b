/*
 * Holds shared static state: a transformation task model and two maps pairing connection packages
 * and derived types with counterparts.
 */
package MITI.converter.etl;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Map;

public class ETLContext {
    public static MIRTransformationTaskModel model;
    public static Map<MIRConnectionPackage, MIRConnectionPackage> connectionPackageMap;

    public static Map<MIRDerivedType, MIRDerivedType> derivedTypeMap;
}
