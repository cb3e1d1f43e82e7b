/*
 * Holds the description of one field: its name, InfoObject, position and type settings. Fields
 * sort by position through compareTo. Length and decimal places are kept as strings, exactly as
 * they were set.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.io.Serializable;

public class BWField implements Comparable<BWField>, Serializable {

    /**
     * Representing <i>FIELDNM</i> of RSDIOBJ table.
     */
    private String  name;

    /**
     * Representing <i>IOBJNM</i> of RSDIOBJ table.
     */
    private String  infoObject;

    /**
     * Representing <i>INT_FIELD</i> of RSDIOBJ table.
     */
    private int     position;

    /**
     * Data type.
     */
    private String  datatype;

    /**
     * Length.
     */
    private String  length;

    /**
     * Decimal places.
     */
    private String  decimalPlaces;

    /**
     * Conversion routine.
     */
    private String  conversionRoutine;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setInfoObject(String infoObject) {
        this.infoObject = infoObject;
    }

    public String getInfoObject() {
        return infoObject;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public String getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setConversionRoutine(String conversionRoutine) {
        this.conversionRoutine = conversionRoutine;
    }

    public String getConversionRoutine() {
        return conversionRoutine;
    }

    /**
     * Ordering uses the position alone. Two fields at position 5 compare as equal even when their
     * names differ, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(BWField rightField) {
        // Any field sorts after null.
        if (rightField == null)
            return 1;

        if (getPosition() < rightField.getPosition())
            return -1;

        if (getPosition() == rightField.getPosition())
            return 0;

        return 1;
    }
}
