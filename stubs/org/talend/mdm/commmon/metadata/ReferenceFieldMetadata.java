/*
 * Stand-in for the Talend MDM metadata library's org.talend.mdm.commmon.metadata.ReferenceFieldMetadata:
 * a field holding a foreign key (X_ForeignKey annotation) to a field of another entity.
 */
package org.talend.mdm.commmon.metadata;

public class ReferenceFieldMetadata extends FieldMetadata {

	ComplexTypeMetadata referencedType;
	FieldMetadata referencedField;
	boolean fkIntegrity = true;

	ReferenceFieldMetadata(String name) {
		super(name);
	}

	public ComplexTypeMetadata getReferencedType() {
		return referencedType;
	}

	public FieldMetadata getReferencedField() {
		return referencedField;
	}

	public boolean isFKIntegrity() {
		return fkIntegrity;
	}
}
