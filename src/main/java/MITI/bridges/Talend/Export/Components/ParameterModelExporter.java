/*
 * Turns each parameter content found in a directory structure model into a Talend context
 * repository item: a ".item" resource holding a "Default" context whose string variables mirror
 * the parameter definitions, and a ".properties" resource holding its Property, ContextItem and
 * ItemState. export fills the static repositoryContexts map, and the static lookups search that
 * map by variable name, so they only see contexts exported earlier in the same JVM.
 * replaceVarToContext separately rewrites labels containing variable tokens into Talend string
 * expressions that reference context variables.
 */
package MITI.bridges.Talend.Export.Components;

import MITI.MIRException;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;
import MITI.sdk.util.ObjectCollector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.properties.ContextItem;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.PropertiesFactory;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;
import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

public class ParameterModelExporter {

    /**
     * Shared by all instances and never cleared here; each export adds one entry per parameter
     * content, keyed by the Property generated for it.
     */
    private static Map<Property, ContextType> repositoryContexts = new HashMap<Property, ContextType>();

    /**
     * Returns the id of a Property whose context holds a variable with exactly this name, or null
     * if none; when several contexts define the name, which one wins follows HashMap iteration
     * order.
     */
    public static String getRepositoryContextId(String name) {
        for (Map.Entry<Property, ContextType> propEntry : repositoryContexts.entrySet()) {
            for (Iterator<?> contextVarsIter = propEntry.getValue().getContextParameter().iterator(); contextVarsIter.hasNext();) {
                ContextParameterType contextVar = (ContextParameterType) contextVarsIter.next();
                if (contextVar.getName().equals(name)) {
                    return propEntry.getKey().getId();
                }

            }
        }
        return null;
    }

    /**
     * Same search as getRepositoryContextId, but returns the matching variable itself, or null.
     */
    public static ContextParameterType getParameterType(String name) {
        for (Iterator<Map.Entry<Property, ContextType>> it = repositoryContexts.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Property, ContextType> propEntry = it.next();
            for (Iterator<?> contextVarsIter = propEntry.getValue().getContextParameter().iterator(); contextVarsIter.hasNext();) {
                ContextParameterType contextVar = (ContextParameterType) contextVarsIter.next();
                if (contextVar.getName().equals(name)) {
                    return contextVar;
                }

            }
        }
        return null;
    }

    public void export(final MIRDirectoryStructureModel dsModel) throws MIRException {
        // 281: DI parameter content element type
        ObjectCollector objectCollector = new ObjectCollector(new short[] { 281 });
        Set<MIRDiParameterContent> contents = (Set<MIRDiParameterContent>) (Set) objectCollector.collect(dsModel);
        for (MIRDiParameterContent item : contents) {
            // Backslashes and colons become underscores, e.g. "C:\cfg" gives "C__cfg"; the result
            // names both resources and labels the Property.
            String base_name = item.getName().replace("\\", "_").replace(":", "_");
            XMIResourceImpl ctx = TalendProjectStructure.createContextResource(base_name, ".item");
            EList ctxContents = ctx.getContents();
            ContextType ctxType = TalendFileFactory.eINSTANCE.createContextType();
            // Must match the default context name set in createContextProperties.
            ctxType.setName("Default");
            MIRParameterModel parameterModel = (MIRParameterModel) MIRTalendExport.xmiManager.loadModel(item);
            for (MIRParameterDefinition pdef : (SortedSet<MIRParameterDefinition>) (SortedSet) parameterModel.getParameterDefinitions()) {
                ContextParameterType parameter = TalendFileFactory.eINSTANCE.createContextParameterType();
                TalendStringValidator talendStringValidator = new TalendStringValidator();
                // Lookups by name compare against this validated form, not the raw definition
                // name.
                parameter.setName(talendStringValidator.getValidString(talendStringValidator.talendConnectionName, pdef.getName()));
                parameter.setType("id_String");
                // Every value is typed as a string and wrapped in literal double quotes, so a
                // value abc is stored as "abc" including the quotes.
                parameter.setValue("\"" + pdef.getValue() + "\"");
                parameter.setComment("");
                parameter.setPromptNeeded(false);
                parameter.setPrompt("");

                ctxType.getContextParameter().add(parameter);
            }
            ctxContents.add(ctxType);
            XMIResourceImpl propertyItem = TalendProjectStructure.createContextResource(base_name, ".properties");
            Property jobProp = createContextProperties(propertyItem, ctxType, TalendProjectStructure.getUser(), base_name, "");
            // Registering here is what makes these variables visible to the static lookups.
            repositoryContexts.put(jobProp, ctxType);
            try {
                // An IOException is printed and rethrown as MIRException, which ends the loop, so
                // later contents are not exported.
                ctx.save(null);
                propertyItem.save(null);
            } catch (IOException e) {
                e.printStackTrace();
                throw new MIRException(e.getMessage());
            }
        }

    }

    /**
     * Links the ContextItem and Property in both directions and adds the item, its ItemState and
     * the Property to the resource; the Property gets a fresh UUID as id, and that id is what
     * getRepositoryContextId returns.
     */
    private static Property createContextProperties(XMIResourceImpl item, ContextType context, User author, String displayName, String description) {
        EList rcContents = item.getContents();
        final ContextItem contextItem = PropertiesFactory.eINSTANCE.createContextItem();
        contextItem.getContext().add(context);
        contextItem.setDefaultContext("Default");
        rcContents.add(contextItem);
        Property jobProperty = PropertiesFactory.eINSTANCE.createProperty();
        jobProperty.setAuthor(author);
        ItemState state = PropertiesFactory.eINSTANCE.createItemState();
        state.setPath("");
        rcContents.add(state);
        contextItem.setState(state);
        jobProperty.setId(EcoreUtil.generateUUID());
        jobProperty.setLabel(displayName);
        jobProperty.setDescription(description);
        jobProperty.setStatusCode("DEV");
        jobProperty.setItem(contextItem);
        jobProperty.setVersion("0.1");
        rcContents.add(jobProperty);
        contextItem.setProperty(jobProperty);

        return jobProperty;
    }

    /**
     * Each match of var must supply group 1, the whole token, and group 2, the variable name. The
     * text is cut at each token into literal pieces and "context." references, with dots and
     * dollar signs in the name turned into underscores. The pieces are then joined with " + ",
     * escaping backslashes and quotes and quoting the literals. Example: "Hello #a.b# world" gives
     * roughly "Hello " + context.a_b + " world". With no match, the text comes back unchanged and
     * unquoted.
     */
    private static String replaceVar(String rmLabel, String var) {
        String txt = rmLabel;
        List<String> split = new ArrayList<String>();
        String txt2 = txt;
        Matcher matcher = Pattern.compile(var).matcher(txt);
        while (matcher.find()) {
            String vv = matcher.group(1);
            String vvv = matcher.group(2);
            // Searching only the remaining text keeps each cut after the previous one.
            int start = txt2.indexOf(vv);
            split.add(txt2.substring(0, start));
            split.add("context." + vvv.replace(".", "_").replace("$", "_"));
            txt2 = txt2.substring(start + vv.length());
        }
        split.add(txt2);
        if (split.size() > 1) {
            String res = "";
            for (String s : split) {
                // Blank pieces are dropped, so "#a# #b#" becomes context.a + context.b and the
                // space is lost.
                if (s.trim().length() == 0)
                    continue;
                if (res.length() > 0)
                    res += " + ";
                s = s.replace("\\", "\\\\").replace("\"", "\\\"");
                if (s.startsWith("context.")) {
                    res += s;
                } else {
                    res += " \"" + s + "\" ";
                }
            }
            txt = res;
        }
        return txt;
    }

    /**
     * The #name# form is tried first; $name, $$name and ~name~ tokens are tried only if that pass
     * changes nothing. For example, "$DIR/file" gives context.DIR + "/file", since "/" ends a
     * name. Blank input yields the empty string literal "".
     */
    public static String replaceVarToContext(String rmLabel) {
        final String ID_PATTERN = "((?:[\\$]{1,2}|\\~)([^,;()\\[\\]+\\-=*/|\\\\\\\"\\'!`~%^&$#?<>\\s]+)\\~{0,1})";
        String txt = replaceVar(rmLabel, "(#([^]()\\[+*/|\\\\\"'!`~%^&#@?<>=\\s-]+)#)");
        if (txt.equals(rmLabel))
            txt = replaceVar(txt, ID_PATTERN);

        if (rmLabel.trim().isEmpty())
            txt = "\"\"";

        return txt;
    }
}
