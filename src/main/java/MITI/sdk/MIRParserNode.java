package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * An abstract expression node with an optional condition. The link is one-to-one, held by
 * hasConditionExpressionNode here and by hasConditionOfParserNode on the expression node.
 */
public abstract class MIRParserNode extends MIRExpressionNode {

	@Override
	public short getElementType() {
		return 116;
	}

	// ---------------------------------------------------------------------------
	// PROTECTED ASSOCIATIONS
	// ---------------------------------------------------------------------------

	/** Association <i>Condition Expression Node</i> */
	protected transient MIRExpressionNode hasConditionExpressionNode = null;

	/**
	 * Add an <i>Condition Expression Node</i> role to that parsernode.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param expressionnode - a <i>Condition Expression Node</i> object.
	 * @exception IllegalArgumentException - if the expressionnode is null
	 * @exception IllegalArgumentException - if the expressionnode introduces a cycle
	 * @exception IllegalArgumentException - if the expressionnode is already related to a expressionnode by the <i>Condition Expression Node</i> association.
	 */
	public final void addConditionExpressionNode( MIRExpressionNode expressionnode ) {
		if( expressionnode == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParserNode","ConditionExpressionNode"));
		if( expressionnode._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParserNode","ConditionExpressionNode"));
		if( hasConditionExpressionNode != null ) {
			if( hasConditionExpressionNode._equals(expressionnode) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParserNode","ConditionExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParserNode","ConditionExpressionNode)"));
		}
		// The other end is single-valued too, so an expression node that is already the condition
		// of any parser node is refused.
		if( expressionnode.hasConditionOfParserNode != null ) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode","ConditionOfParserNode"));

		// Both references are set together, and removeConditionExpressionNode clears both.
		// Changing one without the other leaves the two ends disagreeing.
		hasConditionExpressionNode = expressionnode;
		expressionnode.hasConditionOfParserNode = this;
	}

	/**
	 * Get the <i>Condition Expression Node</i> role from that parsernode.
	 * 
	 * @return a expressionnode object, or null if none exists.
	 */
	public final MIRExpressionNode getConditionExpressionNode() {
		return hasConditionExpressionNode;
	}

	/**
	 * Remove the <i>Condition Expression Node</i> role from that parsernode.
	 * 
	 * @return boolean - Flag indicating that the expressionnode was removed.
	 */
	public final boolean removeConditionExpressionNode() {
		if( hasConditionExpressionNode != null ) {
			hasConditionExpressionNode.hasConditionOfParserNode = null;
			hasConditionExpressionNode = null;
			return true;
		}
		return false;
	}

	// ---------------------------------------------------------------------------
	// META-DATA
	// ---------------------------------------------------------------------------

	/** <code>MIRMetaClass</code> instance for this element type. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the <code>MIRMetaClass</code> for this element type. */
	public static MIRMetaClass staticGetMetaClass() {
		if( metaClass == null ) {
			// isAbstract is true to match the abstract class declaration.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(),(short) 116, // elementType
				"ParserNode", // elementName
				true // isAbstract
			);

			new MIRMetaLink(metaClass,(short)268,"ConditionExpressionNode",true,(byte)3,(short) 113,(short)294);
		}
		return metaClass;
	}

	/** Get the <code>MIRMetaClass</code> for this element. */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	
}
