package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryJoin;

import java.util.HashMap;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Turns a join component into a query join selector. Its condition is the component's join
 * condition, and its type is translated from the ODI join type name through a fixed table.
 */
public class JoinProcessor extends AbstractSelectorProcessor<JoinComponent, MIRQueryJoin> {

    /**
     * Maps ODI join type names to the byte codes passed to setJoinType. Lookups are
     * case-sensitive, so any other spelling finds no entry.
     */
    private static final HashMap<String, Byte> joinTypesMapping;

    static {
        joinTypesMapping = new HashMap<>();
        joinTypesMapping.put("INNER", (byte) 0);
        joinTypesMapping.put("CROSS", (byte) 4);
        joinTypesMapping.put("LEFT_OUTER", (byte) 2);
        joinTypesMapping.put("RIGHT_OUTER", (byte) 3);
        joinTypesMapping.put("NATURAL", (byte) 1);
    }

    @Override
    protected void selectorCreated(JoinComponent component, MIRQueryJoin join) throws PropertyException {
        // Example: 'LEFT_OUTER' gives 2; an unknown or null name leaves the join type unset and
        // only logs a debug message.
        Byte type = joinTypesMapping.get(component.getJoinType());
        if (type != null)
            join.setJoinType(type);
        else
            BridgeUtils.debugMsg("unsupported join type " + component.getJoinType());
    }

    @Override
    protected ImportElement<MIRQueryJoin, JoinComponent> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        return new ImportElement<>(new MIRQueryJoin(), input, output);
    }

    @Override
    protected MapExpression getSelectorCondition(JoinComponent join, MapConnectorPoint targetPoint) throws PropertyException {
        return join.getJoinCondition();
    }
}
