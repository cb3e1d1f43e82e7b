package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStatementNode;

import java.util.TreeMap;

/**
 * MIR decoration pool used to decorate expression trees.
 *
 */
public class MIRDecors {
	
	private TreeMap<MIRObject, MIRDecor> decors = new TreeMap<MIRObject, MIRDecor>();
	
	
	protected boolean hasDecor(MIRExpressionNode node) {
		return decors.containsKey(node);
	}
		
	protected MIRDecor getDecor(MIRExpressionNode node) {
		return decors.get(node);
	}
	
	
	protected MIRDecor buildDecor(MIRExpressionNode node, boolean data, boolean condition) {
		MIRStatementDecor decor = null;
		
		// statement nodes open their own statement decoration; other nodes share their parent's
		if(node.getElementType() == 134) {
			decor = new MIRStatementDecor(this, (MIRStatementNode)node);
		} else {
			// Parents must be decorated before their children; an undecorated parent makes get
			// return null and this line throws.
			decor = decors.get(node.getParent()).getStatementDecor();
		}
		
		MIRDecor newDecor = new MIRDecor(decor, data, condition);
		// Decorating the same node again replaces its earlier entry.
		decors.put(node, newDecor);
		
		return(newDecor);
	}
	
}
