/*
 * Tracks which element nodes define each variable name while statements are walked, and links
 * every later use or assignment of that name to those nodes. A stack of scope maps holds the
 * state: the constructor adds a base scope, and each pushStatement or pushBranch adds a scope that
 * must later be popped in reverse order. Popping merges the child's assigned entries into the
 * parent so that assignments made inside a scope stay visible after it. Statement types 6 and 21
 * are the exception, taking every entry including declarations. handle sorts each element node
 * into a declaration, an assignment or a use, and use(MIROperationNode) links operation nodes the
 * same way. Lookups scan from the top of the stack down, so inner scopes shadow outer ones.
 */
package MITI.expression.analyzer.decoration;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class MIRVariables {
	
	private MIRParserOptions options = null;
	/**
	 * Index 0 is the base scope; the top entry is the current scope.
	 */
	private Stack<Variables> stack = new Stack<Variables>();
	
	
	public MIRVariables(MIRParserOptions options)
	{
		this.options = options;
		// The base scope has no statement, so its type is -1. declare needs at least two entries,
		// so declarations are only ever recorded in pushed scopes.
		stack.add(new Variables(null));
	}
	
	public MIRParserOptions getOptions()
	{
		return options;
	}
	
	// add variable scope for statement
	public void pushStatement(MIRStatementNode stmt)
	{
		stack.add(new Variables(stmt));
	}
	
	// end of variable scope
	public void popStatement()
	{
		int i = stack.size() -1;
		if (i>=0)
		{
			// When a scope remains below the popped one, the popped entries are merged into it by
			// addAll.
			Variables vars = stack.remove(i);
			if (i>=1)
			{
				stack.lastElement().addAll(vars);
			}
		}
	}
	
	// add branch in the scope
	public void pushBranch(boolean dflt)
	{
		if (!stack.isEmpty())
		{
			Variables vars = stack.lastElement();
			// Under a type-19 statement, the number of branches and whether any was a default are
			// recorded; addAll uses both to decide whether the branches together replace older
			// definitions.
			if (vars.getStatementType() == 19)
			{
				vars.branchCount++;
				vars.hasDefault |= dflt;
			}
		}
		// Each branch gets its own scope with no statement, whatever the enclosing type.
		stack.add(new Variables(null));
	}
	
	// end of branch
	public void popBranch()
	{
		popStatement();
	}
	
	// main function of parsing variables  
	public boolean handle(MIRElementNode elemNode) {
		// Kind 0 or destination type 24 declares. Kind 2 with destination 75 declares under
		// statement type 1 and assigns under type 15. Destination 77 assigns only when the parent
		// is an element of type 115 named "=". An assignment whose name has no declaration falls
		// through to use.
		if (elemNode.getKind() == 0 || elemNode.getDestinationElementType() == 24)
			return declare(elemNode);
		if (elemNode.getKind() == 2) 
		{
			if (elemNode.getDestinationElementType() == 75)
			{
				if (stack.lastElement().getStatementType() == 1) 
				{
					return declare(elemNode);
                }
				else if (stack.lastElement().getStatementType() == 15)
				{
	                if (set(elemNode))
	                    return true;
				}
			}
			else if (elemNode.getDestinationElementType() == 77 && (stack.lastElement().getStatementType() == 0 || stack.lastElement().getStatementType() == 1 || stack.lastElement().getStatementType() == 15) )
			{
				MIRObject parent = elemNode.getParent();
				if (parent.getElementType() == 115 && parent.getName().equals("="))
				{
					if (set(elemNode))
	                    return true;
				}
			}
		}
		return use(elemNode);
	}
	
	// find variable per element node
	public MIRElementNode get(MIRObject parent) {
		// Returns the first node recorded for the name in the innermost compatible entry, declared
		// or not, or null.
		Variable var = get(parent, false);
		if (var!=null)
			return var.nodes.get(0);
		return null;
	}
	
	// find variable per object
	private Variable get(MIRObject obj, boolean must_declared) {
		// When must_declared is true, a scope holding only an assigned entry yields null, so the
		// search moves on to outer scopes.
		for (int i=stack.size()-1; i>=0; i--) {
			Variable var = stack.get(i).get(obj, must_declared);
			if (var!=null)
				return var;
		}
		return null;
	}
	
	// add variable declaration
	private boolean declare(MIRElementNode elemNode) {
		Variables vars = null;
		int i = stack.size() -1;
		if (i>=1)
		{ 
			vars = stack.get(i);
			// A top scope of statement type 12 hands its declarations to the scope beneath it.
			if (vars.getStatementType() == 12)
				vars = stack.get(i-1);
		}
		if (vars != null)
		{
			vars.add(elemNode, true);
			return true;
		}
		return false;
	}
	
    // set variable assignment
	private boolean set(MIRElementNode elemNode) {
		Variables vars = null;
		// The assignment is recorded one level below the top scope, not in the top scope itself.
		int i = stack.size() -2;
		if (i>=0)
			vars = stack.get(i);
		if (vars != null)
		{
			Variable var = get(elemNode, true);
			if (var!=null)
			{
				vars.add(elemNode, false);
				// For a declared type-24 variable, the assigned node's last name part also
				// references every node of the declaration.
				if (var.type==24)
				{
					for (MIRElementNode x: var.nodes)
					{
						MIRElementNamePart part = MIRDecorUtil.getLastPart(elemNode);
						if (!part.containsReferencedElement(x))
							part.addReferencedElement(x);
					}
				}
				return true;
			}
		}
		return false;	
	}
	
	// set variable reference in another operation
	public boolean use(MIROperationNode opNode) {
		// The innermost match whose entry is complete ends the search; an incomplete match keeps
		// collecting references from outer scopes.
		for (int i=stack.size()-1; i>=0; i--) {
			if (stack.get(i).set(opNode))
			   return true;
		}
		return false;
	}
	
	//set variable reference in expression
	private boolean use(MIRElementNode elemNode) {
		for (int i=stack.size()-1; i>=0; i--) {
			if (stack.get(i).set(elemNode))
				 return true;
		}
		return false;
	}
	
	// **********************************************
	
	private class VariableName
	{
		private String name;
		
		VariableName(MIRObject obj)
		{
			name = obj.getName();
		}
		
		@Override
		public int hashCode() 
		{
			// Upper-casing keeps the hash equal for names that compareNames treats as equal when
			// case is ignored.
			return name.toUpperCase().hashCode();
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (obj instanceof VariableName)
			{
				return options.compareNames(name, ((VariableName)obj).name);
			}
			return false;
		}
	}
	
	// info about variable
	private class Variable extends VariableName 
	{
		/**
		 * type is the destination type of the defining node, and nodes are all the nodes that may
		 * supply the current value.
		 */
		private short type;
	    private boolean declare;
	    private boolean complete;
        private ArrayList<MIRElementNode> nodes = new ArrayList<MIRElementNode>();
	    
	    Variable(MIRElementNode elemNode, boolean declare)
	    {
	    	super(elemNode);
	    	this.type = elemNode.getDestinationElementType();
	    	this.declare = declare;
	    	this.complete = true;
	    	nodes.add(elemNode);
	    }
	    
	    public void add(Variable var)
	    {
	    	// Merging keeps the entry complete only if both sides were complete.
	    	complete &= var.complete;
	    	nodes.addAll(var.nodes);
	    }
	    
	    public boolean isDeclared()
	    {
	    	return declare;
	    }
	    
	    public boolean isComplete()
	    {
	    	return complete;
	    }
	    
	    public boolean checkCompatible(MIRObject obj)
	    {
	    	// The type to compare is the element type, overridden by the destination type of an
	    	// element node, the source type of a name part, or 23 for an operation node. Type 0
	    	// matches anything, and a type-24 entry also accepts 75 or 77.
	    	short t = obj.getElementType();
	    	if (obj instanceof MIRElementNode)
	    		t = ((MIRElementNode)obj).getDestinationElementType();
	    	else if ((Object)obj instanceof MIRElementNamePart)
	    		t = ((MIRElementNamePart)(Object)obj).getSourceElementType();
	    	else if (obj instanceof MIROperationNode)
	    		t = 23;
	    	return (t == 0 || 
	    			type == t ||
	    			(type == 24 && 
	    			 (t == 77 || t == 75))
	    		   );
	    }
	    
	    public ArrayList<MIRElementNode> getValues()
	    {
	    	return nodes;
	    }
	}
	
	// set of variables for the scope
	private class Variables
	{
		private MIRStatementNode stmt = null;
		private int branchCount = 0;
		private boolean hasDefault = false;
		private HashMap<VariableName, Variable> vars = new HashMap<VariableName, Variable>();
		Variables(MIRStatementNode stmt)
		{
			this.stmt = stmt;
		}
		
		int getStatementType()
		{
			if (stmt!=null)
				return stmt.getStatementType();
			return -1;
		}
		
		void addAll(Variables other)
		{
			// Other parents skip declared entries, so declarations stay inside the scope that made
			// them.
			if (getStatementType() != 6 && getStatementType() != 21)
			{
				for (Variable var: other.vars.values())
				{
					if (var.isDeclared())
						continue;
					// This lookup works because Variable is a VariableName with the same equality.
					Variable old = vars.get(var); 
			    	if (other.getStatementType() == 19) 
			    	{
	                    // Example: two branches, one of them a default, each assign X once, so X
	                    // has 2 nodes and branchCount is 2; X stays complete, and below the
	                    // parent's older X nodes are cleared and replaced.
	                    var.complete &= other.hasDefault && var.nodes.size()==other.branchCount;
	                }
					if (old==null)
					{
						vars.put(var, var);
					}
					else
					{		
			            // A type-19 parent only accumulates nodes, one per branch.
			            if (var.isComplete() && getStatementType() != 19)
			            	old.nodes.clear();
			            old.add(var);
					}
				}
			}
			else
				vars.putAll(other.vars);
		}
		
	    Variable get(MIRObject obj, boolean must_declared) {
	    	Variable var = vars.get(new VariableName(obj));
	    	if (var!=null && var.checkCompatible(obj)) 
	    	{
	    		if (must_declared && !var.isDeclared())
	    			return null;
	    		return var;
	    	}
	    	return null;
	    }
		
		void add(MIRElementNode elemNode, boolean declare)
	    {
			Variable var = new Variable(elemNode, declare); 
			// An assignment inherits the declared flag and type from a declared entry in this same
			// scope, so must_declared lookups still find the name.
			if (!declare)
			{
				Variable old = vars.get(var); 
				if (old!=null && old.declare)
				{
					var.declare = old.declare;
					var.type = old.type;
				}
			}
			vars.put(var, var);
		}
		
		boolean set(MIRElementNode elemNode)
		{
			VariableName name = new VariableName(elemNode);
			Variable var = vars.get(name);
			if (var!=null && var.checkCompatible(elemNode))
			{
				// Each defining node, or its query node when it has one, is added to the last name
				// part once.
				MIRElementNamePart part = MIRDecorUtil.getLastPart(elemNode);
				for (MIRElementNode x: var.getValues())
				{
					if (x.getQueryNode()!=null)
					{
						if (!part.containsReferencedElement(x.getQueryNode()))
							part.addReferencedElement(x.getQueryNode());
					}
					else if (!part.containsReferencedElement(x))
						part.addReferencedElement(x);
				}  
			    // A kind-2 node becomes the name's single value in this scope. The return value is
			    // still the completeness of the entry that was found.
			    if (elemNode.getKind() == 2)
			    {
			    	add(elemNode, false);
				}
			    return var.complete;
			}
			return false;
		}
		
		boolean set(MIROperationNode opNode)
		{
			VariableName name = new VariableName(opNode);
			Variable var = vars.get(name);
			if (var!=null && var.checkCompatible(opNode))
			{
				for (MIRElementNode x: var.getValues())
				{
					if (x.getQueryNode()!=null)
					{
						if (!opNode.containsReferencedElement(x.getQueryNode()))
							opNode.addReferencedElement(x.getQueryNode());
					}
					else if (!opNode.containsReferencedElement(x))
						opNode.addReferencedElement(x);
				}
				return var.complete;
			}
			return false;
		}
	}
}
