/*
 * Keeps the query mapping model being built, plus the transforms created for parsed SQL
 * statements. The parse tree is walked so that push is called first for a node, then run, then pop
 * on the way back up. push records a transform per node and stacks it, run builds its inputs, and
 * pop builds its outputs and unstacks it. getParent exposes the innermost statement still open,
 * and named variables are shared across all statements.
 */
package MITI.bridges.sqlscript.Import;

import MITI.bridges.sqlscript.Import.transform.StatementTransform;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStatementNode;

import java.util.Stack;
import java.util.TreeMap;

/**
 * Transformations from parsed SQL statements
 */
public class Transforms
{
	private MIRQueryMapping model = null;
	private Stack<StatementTransform> stack = new Stack<StatementTransform>();
	/**
	 * A TreeMap with no comparator orders nodes by their natural ordering. run and pop find a
	 * transform only for nodes that push recorded.
	 */
	private TreeMap<MIRStatementNode, StatementTransform> statements = new TreeMap<MIRStatementNode, StatementTransform>();
	/**
	 * A later variable with the same name replaces the earlier one.
	 */
	private TreeMap<String, MIRClassifier> variables = new TreeMap<String, MIRClassifier>();

	public MIRQueryMapping getModel()
	{
		return model;
	}

	protected MIRQueryMapping newModel()
	{
		model = new MIRQueryMapping();
		model.setName("Model");
		return model;
	}

	/**
	 * PUSH (on the way down)
	 *
	 * @param node
	 *            parse tree node to handle
	 */
	protected void push(final MIRStatementNode node)
	{
		final StatementTransform transform = StatementTransform.create(this, node);
		// When create returns null, the node is neither recorded nor stacked, so run and pop skip
		// it and the stack stays balanced.
		if (transform != null)
		{
			this.statements.put(node, transform);
			this.stack.push(transform);
		}
	}

	/**
	 * RUN (on the way down)
	 *
	 * @param node
	 */
	protected void run(final MIRStatementNode node)
	{
		final StatementTransform transform = this.statements.get(node);
		if (transform != null)
		{
			transform.buildInputs(node);
		}
	}

	/**
	 * POP (on the way up)
	 *
	 * @param node
	 */
	protected void pop(final MIRStatementNode node)
	{
		final StatementTransform transform = this.statements.get(node);
		if (transform != null)
		{
			transform.buildOutputs(node);
			// The pop comes after buildOutputs, so getParent still returns this transform while
			// its outputs are built.
			this.stack.pop();
		}
	}

	public StatementTransform getParent()
	{
		// Returns null when no statement is open.
		if (!this.stack.isEmpty())
			return this.stack.peek();
		else
			return null;
	}

	public StatementTransform get(final MIRStatementNode node)
	{
		return this.statements.get(node);
	}

	public void addVariable(final MIRClassifier variable)
	{
		this.variables.put(variable.getName(), variable);
	}

	public MIRClassifier getVariable(final String name)
	{
		return this.variables.get(name);
	}
}
