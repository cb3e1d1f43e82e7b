/*
 * Evaluates Talend expressions that reference context variables and globalMap entries by running
 * them as JavaScript through an Evaluator. Each public entry point chooses a context: a named one
 * with the process default as fallback, or one passed in directly. It then collects the context's
 * parameters and rewrites globalMap.get calls into string literals with replaceGlobalMapVariable.
 * buildClassForContext generates a context object, and evaluateExpression runs that object
 * together with the expression. The job name comes from the static ETLProcessor2.currentJobName
 * stack. When evaluation yields null, the input expression is returned unchanged.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.js.Evaluator;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.mozilla.javascript.WrappedException;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;

public class ContextProcessor extends TalendAbstractProcessor {

	@Override
	public void loadCWModel(MIRFolder baseFolder, File file, MIRFolder mirAlgorithmFolder) throws Exception {
	}

	/**
	 * Performs a linear search with a case-insensitive name match, and the first match wins.
	 * Entries that are not ContextTypeImpl are skipped. The result is null when nothing matches,
	 * including when the name is null, since equalsIgnoreCase(null) is false.
	 */
	private static ContextTypeImpl findContextTypeImpl(ProcessTypeImpl processType, String defaultValue) {
		ContextTypeImpl contextImpl = null;
		@SuppressWarnings("unchecked")
		EList<EObject> contexts = (EList<EObject>) processType.getContext();
		for (EObject o : contexts) {
			if (o instanceof ContextTypeImpl) {
				ContextTypeImpl itr = (ContextTypeImpl) o;
				if (itr.getName().equalsIgnoreCase(defaultValue)) {
					contextImpl = itr;
					break;
				}
			}
		}
		return contextImpl;
	}

	/**
	 * Works like parseContextEntries but also declares each non-empty name in mapVariables as a
	 * JavaScript variable holding its own name. For example, "row1" becomes var row1 = "row1";. An
	 * expression using such an identifier then evaluates to its name. These declarations are
	 * appended after the context class, so they exist before the expression runs.
	 */
	public static String parseContextEntriesEx(NodeTypeWrapper node, String bodyStr, String restrictCurrentContext, List<String> mapVariables) {
		String resultStr = "";
		// The process is read before the body check, so the node needs a process even when the
		// body is empty.
		ProcessType process = node.getProcess().getProcessType(); // should not be null!!
		ProcessTypeImpl processImpl = (ProcessTypeImpl) process;
		if (bodyStr != null && !bodyStr.isEmpty()) {
			ContextTypeImpl contextImpl = getSelectedContext(processImpl, restrictCurrentContext);
			List<ContextParameterTypeImpl> contextList = buildContextVarList(contextImpl);
			bodyStr = replaceGlobalMapVariable(bodyStr);
			StringBuilder jsCode = new StringBuilder();
			buildClassForContext(contextList, jsCode);

			for (String name : mapVariables) {
				if (!name.isEmpty()) {
					String js = String.format("var %s = \"%s\";\n", name, name);
					jsCode.append(js);
				}
			}
			BLIB.DBG_DEBUG.log("Input Expression:" + bodyStr);
			resultStr = evaluateExpression(node.getLabel(), bodyStr, jsCode);
			if (resultStr == null) {
				resultStr = bodyStr;
			}
		} else {
			resultStr = bodyStr;
		}
		return resultStr;
	}

	/**
	 * Returns the named context, falling back to the process default context.
	 */
	private static ContextTypeImpl getSelectedContext(ProcessTypeImpl processImpl, String restrictCurrentContext) {
		ContextTypeImpl contextImpl = findContextTypeImpl(processImpl, restrictCurrentContext);
		if (contextImpl == null) {
			contextImpl = findContextTypeImpl(processImpl, processImpl.getDefaultContext());
		}
		return contextImpl;
	}

	/**
	 * Keeps the parameters in declaration order. A null context yields an empty list, which
	 * produces a context object with no fields whose get returns the requested name plus "_fake".
	 */
	private static List<ContextParameterTypeImpl> buildContextVarList(ContextTypeImpl contextImpl) {
		List<ContextParameterTypeImpl> contextList = new ArrayList<>();
		HashSet<String> uniqueCurrentContextIds = new HashSet<>();
		if (contextImpl != null) {
			@SuppressWarnings("unchecked")
			EList<EObject> params = (EList<EObject>) contextImpl.getContextParameter();
			for (EObject p : params) {
				if (p instanceof ContextParameterTypeImpl) {
					ContextParameterTypeImpl param = (ContextParameterTypeImpl) p;
					contextList.add(param);
					uniqueCurrentContextIds.add(param.getRepositoryContextId());
				}
			}
		}
		return contextList;
	}

	public static String parseContextEntries(NodeTypeWrapper node, String bodyStr, String restrictCurrentContext) {
		String resultStr = "";
		ProcessType process = node.getProcess().getProcessType(); // should not be null!!
		ProcessTypeImpl processImpl = (ProcessTypeImpl) process;
		if (bodyStr != null && !bodyStr.isEmpty()) {
			ContextTypeImpl contextImpl = getSelectedContext(processImpl, restrictCurrentContext);
			List<ContextParameterTypeImpl> contextList = buildContextVarList(contextImpl);
			bodyStr = replaceGlobalMapVariable(bodyStr);
			StringBuilder jsCode = new StringBuilder();
			buildClassForContext(contextList, jsCode);
			resultStr = evaluateExpression(node.getLabel(), bodyStr, jsCode);
			if (resultStr == null) {
				resultStr = bodyStr;
			}
		} else {
			resultStr = bodyStr;
		}
		return resultStr;
	}

	/**
	 * Appends JavaScript defining a "context" object that exposes the context parameters.
	 */
	private static void buildClassForContext(List<ContextParameterTypeImpl> contextList, StringBuilder jsCode) {
		// peek reads the innermost job name without removing it. The name becomes a global jobName
		// variable available to the expression.
		if (!ETLProcessor2.currentJobName.empty()) {
			String jobName = ETLProcessor2.currentJobName.peek();
			jsCode.append("var jobName=\"" + jobName+"\";");
		}
		StringBuilder condition = new StringBuilder();
		jsCode.append("function ContextClass() {\n");
		for (ContextParameterTypeImpl param : contextList) {
			String quoteSym = "";
			// String-like types, date types and empty raw values are quoted. Other values are emitted as bare
			// JavaScript literals.
			if (param.getType().equals("id_Character" ) || param.getType().equals("id_String") || param.getType().equals("id_Password") || param.getType().equals("id_Directory") || param.getType().equals("id_File") || param.getType().equals("id_Date") || param.getRawValue().isEmpty()) { // '"'
				quoteSym = "\"";
			}
			// Backslashes are escaped before quotes, so the backslashes added for quotes are not
			// doubled. For example, a String parameter dir with raw value a"b is emitted as
			// this.dir = "a\"b";.
			String js = String.format("this.%s = %s%s%s;\n", param.getName(), quoteSym, param.getRawValue().replace("\\", "\\\\").replace("\"", "\\\""), quoteSym);
			jsCode.append(js);
			// Each parameter also gets a switch case, so context.get("name") returns the same
			// value as the field.
			condition.append("case \""+param.getName()+"\":\n");
			condition.append("return "+quoteSym+param.getRawValue().replace("\\", "\\\\").replace("\"", "\\\"")+quoteSym+";\n");
			condition.append("break;\n");
		}
		
		jsCode.append("this.get = function(val){\n");
		
		jsCode.append("switch(val){\n");
		jsCode.append(condition);
		jsCode.append("default:\n");
		// An unknown name returns the name plus "_fake", which is the same suffix that replaceVar
		// adds to globalMap keys.
		jsCode.append(String.format("return val+'%s';\n", "_fake"));
		jsCode.append("}\n");			
		jsCode.append("}\n");		
		
		
		jsCode.append("}\n");
		jsCode.append("var context = new ContextClass();\n");
	}
	

	/**
	 * Both steps run on one Evaluator, so the expression sees the definitions from the first step.
	 * A failure in the first step is only logged, and the expression is still evaluated.
	 */
	private static String evaluateExpression(String label, String bodyStr, StringBuilder jsCode) {
		String jobName = "";
		if (!ETLProcessor2.currentJobName.empty()) {
			jobName = ETLProcessor2.currentJobName.peek();
		}
		Evaluator eval = new Evaluator();
		try {
			eval.execute(jsCode.toString());
		} catch (WrappedException e) {
			// For a WrappedException, the message is taken from the wrapped cause when one exists.
			Throwable err = e.getCause();
			if (err == null) {
				err = e;
			}
			MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(jsCode.toString(), err.getMessage(), label, jobName);
		} catch (Exception e) {
			MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(jsCode.toString(), e.getMessage(), label, jobName);
		}
		
		try {
			bodyStr = bodyStr.trim();
			// The expression becomes the argument of setResult, where a trailing ";" would be a
			// syntax error. For example, context.dir + "/in"; becomes setResult(context.dir +
			// "/in");.
			if (bodyStr.endsWith(";")) {
				bodyStr = bodyStr.substring(0, bodyStr.length() - 1);
			}
			String js = String.format("setResult(%s);", bodyStr);
			eval.execute(js);
		} catch (WrappedException e) {
			Throwable err = e.getCause();
			if (err == null) {
				err = e;
			}
			MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(bodyStr, err.getMessage(), label, jobName);
		} catch (Exception e) {
			MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(bodyStr, e.getMessage(), label, jobName);
		}
		
		// The value is read back with getResult. A null result makes every caller fall back to the
		// unrewritten input.
		String resultStr = eval.getResult();
		return resultStr;
	}

	/**
	 * Uses the given context directly, with no process lookup. "context" is used as the label in
	 * warnings.
	 */
	public static String parseContextEntries(String bodyStr, ContextTypeImpl contextImpl) {
		String resultStr = "";
		if (bodyStr != null && !bodyStr.isEmpty()) {
			List<ContextParameterTypeImpl> contextVarList = buildContextVarList(contextImpl);
			bodyStr = replaceGlobalMapVariable(bodyStr);
			StringBuilder jsCode = new StringBuilder();
			buildClassForContext(contextVarList, jsCode);
			resultStr = evaluateExpression("context", bodyStr, jsCode);
			if (resultStr == null) {
				resultStr = bodyStr;
			}
		} else {
			resultStr = bodyStr;
		}
		return resultStr;
	}

	@Override
	public void processCWModel(ProjectStructure.ProjectItem projectItem) {
	}
	
	public static String replaceGlobalMapVariable(String bodyStr) {
		// The pattern matches an optional parenthesised cast such as (String), then
		// globalMap.get("key"); group 2 captures the key. For example,
		// (String)globalMap.get("row1.name") + "x" becomes "row1_name_fake" + "x".
		String resultStr = replaceVar(bodyStr, "((?:\\([^,;()+\\-=*/|\\\\\"\\'!`~%^&$#?<>\\s]+\\))?\\s*globalMap\\.get\\(\"([^,;()\\[\\]+\\-=*/|\\\\\"\\'!`~%^&$#?<>\\s]+)\"\\))", "_fake");
		// A blank body becomes an empty JavaScript string literal, so evaluation yields an empty
		// string rather than a syntax error.
		if (bodyStr.trim().isEmpty()) {
			resultStr = "\"\"";
		}
		return resultStr;
	}

	/**
	 * @param bodyStr
	 *            expression
	 * @param pattern
	 *            regex to find expression for replace
	 * @param postfix
	 *            add to variable name for avoid different global and default variable with
	 *            the same name
	 * @return result expression string
	 */
	private static String replaceVar(String bodyStr, String pattern, String postfix) {
		// Group 1 is the whole text to replace and group 2 is the identifier. Each match's text is
		// located by indexOf in the remaining suffix. The text before it and the quoted
		// replacement are kept, and the suffix is then cut past the match.
		List<String> strlist = new ArrayList<String>();
		String strToFind = bodyStr;

		Pattern p = Pattern.compile(pattern);

		Matcher m = p.matcher(bodyStr);
		while (m.find()) {
			String matchStr = m.group(1);
			String idStr = m.group(2);
			int index = strToFind.indexOf(matchStr);
			strlist.add(strToFind.substring(0, index));
			String newStr = "\"" + idStr.replace(".", "_") + postfix + "\"";
			strlist.add(newStr);

			strToFind = strToFind.substring(index + matchStr.length());
		}
		strlist.add(strToFind);

		String resultStr = bodyStr;
		// With no match, the input is returned exactly as given. Otherwise the pieces are joined
		// with whitespace-only pieces dropped, so a blank gap between two replaced calls
		// disappears.
		if (strlist.size() > 1) {
			resultStr = "";
			for (String str : strlist) {
				if (str.trim().length() == 0) {
					continue;
				}
				resultStr += str;
			}
		}
		return resultStr;
	}
}
