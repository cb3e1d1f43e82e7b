package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRPredefinedParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.EscapedStringTokenizer;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Informatica-specific design tree processor.
 *
 */
public class InformaticaDesignProcessor extends DesignTreeProcessor {

    private MIRLogger log;

    /**
     * Default constructor.
     *
     * @param logger MIRLogger for the import bridge
     * @param manager MIRMixManager for the import bridge
     * @param directoryModel directory structure model for the import bridge
     * @param basePath base path passed to the design tree processor
     */
    public InformaticaDesignProcessor (
        MIRLogger          logger,          // IN  - logger
        MIRMixManager      manager,         // IN  - mix manager
        MIRDirectoryStructureModel  directoryModel,   // IN  - directory structure model
        String             basePath)        // IN  - base path
    {
        // initialize super
        super(logger, manager, null, 10, directoryModel, basePath);
        
        // Kept so the parse-error messages below can be logged to the same logger.
        log = logger;
        
        // Finders go into the list in the order added here, with the predefined names first.
        ArrayList finders = new ArrayList();

        // built-in variables and parameters
        MIRPredefinedParameterFinder predefinedFinder = new MIRPredefinedParameterFinder(
                false
                );
        predefinedFinder.addParameter("$$$SessStartTime");
        predefinedFinder.addParameter("SESSSTARTTIME");
        predefinedFinder.addParameter("SYSDATE");
        predefinedFinder.addParameter("WORKFLOWSTARTTIME");
        predefinedFinder.addParameter("?MITI_MAPPLET_INSTANCE_NAME?");
        finders.add(predefinedFinder);

        // user-defined parameter/variables starting with $, $$, or $$$
        MIRSimpleParameterFinder finder = new MIRSimpleParameterFinder(
            "$",
            "",
            " ,;()[]+-=*/|\\\"'!`~%^&$#?<>\t\n\r"
        );
        finders.add(finder);

        // Same prefix as the finder above, but '.' is also an end character. For "$X.Y" the
        // previous finder reads past the dot, while this one stops at "$X".
        finder = new MIRSimpleParameterFinder(
            "$",
            "",
            " .,;()[]+-=*/|\\\"'!`~%^&$#?<>\t\n\r"
        );
        finders.add(finder);

        // Unlike the single-$ finders, this one also ends a name at '@'.
        finder = new MIRSimpleParameterFinder(
            "$$",
            "",
            " .,;()[]+-=*/|\\\"'!`~%^&$#@?<>\t\n\r"
        );
        finders.add(finder);

        // workflow tokens enclosed in ~
        finder = new MIRSimpleParameterFinder(
            "~",
            "~",
            " .,;()[]+-=*/|\\\"'!`%^&$#@?<>\t\n\r"
        );
        // '~' is left out of this finder's end characters because it closes the token as the
        // suffix argument.
        finders.add(finder);

        // set the Informatica parameter/variable finder
        imvParameterFinder  = finders;
    }

    /**
     * Set Informatica-specific native types for unknown operations.
     */
    public void startParsingUnknownOperation(
        MIROperationNode operation
    )
    {
        // The prefix is tested after upper-casing, so ":udf.f" is also typed I.C.
        String operationName = operation.getName().toUpperCase();
        if (operationName.startsWith(":UDF."))
        {
            operation.setNativeType("I.C");
        }
        else
        {
            operation.setNativeType("I");
        }
    }

    /**
     * Customize the logging of simple parse errors
     */
    public void logParseErrorEntriesInformatica()
    {
        // The raw cast lets the inherited list be iterated as entries. Any other element type
        // would throw ClassCastException.
        for (ParseErrorEntry entry: (ArrayList<ParseErrorEntry>) (ArrayList) imvParseErrorEntries)
        {
            // Both ODBC store types, ignoring case, get the ODBC-specific message; all others get
            // the generic one.
            if (entry.imvStoreSystemType.equalsIgnoreCase
                ("ODBC")     ||
                entry.imvStoreSystemType.equalsIgnoreCase
                ("XML ODBC"))
            {
                MBI_IPC.MSG_PARSE_ERROR_ODBC.log(
                    log,
                    entry.imvConnectionName,
                    Integer.toString(entry.imvErrorCount));
            }
            else
            {
                MBI_IPC.MSG_PARSE_ERROR.log(
                    log,
                    entry.imvConnectionName,
                    Integer.toString(entry.imvErrorCount));
            }
        }
    }


    /**
     * The same type code is returned for every feature map; the argument is not used.
     */
    public int getTransformationExpressionDbType(
        MIRFeatureMap featureMap
    )
    {
        return 9;
    }

    /**
     * return the ordered parameters for stitching - the parameter file and
     * the file directory parameters are placed last
     *
     * @param runtimeContent the runtime content being processed
     *
     * @return the ordered implementing contents
     */
    @Override
    public ArrayList<MIRDiDesignContent> getParameterContentsOrder(
        MIRDiRuntimeContent runtimeContent
    )
    {

        // Sorts the base-class list in place. Other contents compare equal, and Collections.sort
        // is stable, so they keep the base order. For [parameters.prm, A, FILEDIRECTORY
        // PARAMETERS, B] the result is [A, B, FILEDIRECTORY PARAMETERS, parameters.prm]: the
        // parameter file ends up last, with directory parameters just before it.
        ArrayList<MIRDiDesignContent> contents = super.getParameterContentsOrder(
            runtimeContent
        );
        Collections.sort(contents, new Comparator<MIRDiDesignContent>()
        {
            public int compare(MIRDiDesignContent c1, MIRDiDesignContent c2)
            {
                if(c1.getName().equals(Util.getFileName("parameters.prm")))
                    {
                                return 1;
                }
                if(c2.getName().equals(Util.getFileName("parameters.prm")))
                        {
                        return -1;
                }
                if(c1.getNativeType().equalsIgnoreCase("FILEDIRECTORY PARAMETERS"))
                        {
                        return 1;
                }
                if(c2.getNativeType().equalsIgnoreCase("FILEDIRECTORY PARAMETERS"))
                        {
                        return -1;
                }
                return 0;
            }
           });
        return contents;
    }


    MIRContent GetParentTaskContent(MIRContent parentContent)
    {
        // The starting content is never returned itself; only its ancestors are tested. Null is
        // returned if the chain of type-159 parents ends without reaching such an ancestor.
        MIRContent currentContent = parentContent;
        // walk up the parents until one whose own parent has the task element type
        while (currentContent.getParent().isInstanceOf((short) 159))
        {
            currentContent = (MIRContent) currentContent.getParent();
            if (currentContent != null && currentContent.getParent() != null && currentContent.getParent().getElementType() == 282)
                return currentContent;
            if (currentContent == null)
                break;
        }

        return null;
    }


    public void onRuntimeCompleted(
        MIRModel model
    )
    {
        if (model.isInstanceOf((short) 258))
        {
        }
    }


    /**
     * Adjust the lookup connection and query names of a runtime task model
     *
     * @param model MIRModel
     *
     */
    @Override
    public void onRuntimeModelCreated(
        MIRModel model
    )
    {
        super.onRuntimeModelCreated(model);
        MIRDiRuntimeContent runtimeContent =  (MIRDiRuntimeContent) model.getContent();

        if (model.isInstanceOf((short) 258))
        {
            SortedSet<MIRDiDesignContent> designContents = runtimeContent.getImplementationOfDiDesignContents();

            Iterator<MIRDiDesignContent> iterator = designContents.iterator();
            MIRDiDesignContent designContent = null;
            while (iterator.hasNext())
            {
                designContent = iterator.next();

                // The method returns after the first design content of this type, whether or not
                // it was renamed below.
                if (designContent.isInstanceOf((short) 279))
                {
                    String sparent = designContent.getParent().getName();
                    String sname = runtimeContent.getName();
                    // Only a Lookup Procedure whose parent is named "Transformations" is renamed,
                    // and only the task model's first transformation is checked.
                    if((designContent.getNativeType().equals("Lookup Procedure"))  && sparent.equals("Transformations")){

                        MIRTransformation transformation = (MIRTransformation)(((MIRTransformationTaskModel)model).getTransformations().first());

                        if (transformation.isInstanceOf((short) 241) ){
                            MIRLookupTransformation lookupTransformation = (MIRLookupTransformation)transformation;
                            // For a lookup "L" in runtime content "S", "L.LOOKUP.Connection"
                            // becomes "S.LOOKUP.Connection". Names without that text are left
                            // unchanged.
                            lookupTransformation.setConnectionName(
                                    lookupTransformation.getConnectionName().replace(lookupTransformation.getName() + ".LOOKUP.Connection", sname + ".LOOKUP.Connection")
                            );
                            if(lookupTransformation.getClassifierMap("data") != null){
                                // The same rename as the connection, applied to the query text of
                                // the "data" classifier map.
                                String soperation = lookupTransformation.getClassifierMap("data").getOperation();
                                lookupTransformation.getClassifierMap("data").setOperation(
                                        soperation.replace(lookupTransformation.getName() + ".LOOKUP.Query", sname + ".LOOKUP.Query")
                                );
                            }
                        }
                    }
                    // only the first matching design content is processed
                    return;
                }
         }
        }

    }

    /**
     * get the parameter value
     *
     * @param definition parameter
     * @param typeDefinition definition supplying the native type, if any
     *
     * @return parameter value in modified format
     */
    protected String getParameterValue(
        MIRParameterDefinition definition,
        MIRParameterDefinition typeDefinition
    )
    {
        String sparm = definition.getValue();
        if (sparm.isEmpty())
        {
            return sparm;
        }

        String sparmType = definition.getNativeType();
        if (typeDefinition != null)
        {
            sparmType = typeDefinition.getNativeType();
        }

        // The native type of typeDefinition, when given, overrides the definition's own native
        // type.
        if (sparmType.equals("date/time"))
        {
            if (sparm.contains ("'"))
            {
                return sparm;
            }
            else
            if (sparm.contains ("/") ||
                sparm.contains (" ") ||
                sparm.contains ("-"))
            {
                // A date/time value with '/', a space or '-' is wrapped as a quoted string, e.g.
                // x-y becomes CONVERT(CHAR, 'x-y'). A value already holding a quote, or none of
                // these characters, passes unchanged.
                sparm = "CONVERT(CHAR, '" + sparm + "')";
            }
        }

        return sparm;
    }


    /**
     * get used parameter value
     *
     * @param usedParameter used parameter
     *
     * @return parameter value in modified format
     */
    protected String getUsedParameterValue(
        MIRUsedParameter usedParameter
    )
    {
        String sparm = usedParameter.getValue();
        if (sparm.isEmpty())
        {
            return sparm;
        }

        String sparmType = usedParameter.getNativeType();
        // Only NotExprVar values, and only while the parsed map is of type 78, are quoted: abc
        // becomes 'abc', while a value already holding a quote stays as is.
        if (sparmType.equals("NotExprVar"))
        {
            if (imvParsedMap != null &&
                imvParsedMap.isInstanceOf((short) 78))
            {
                if (!sparm.contains ("'"))
                {
                    sparm = "'" + sparm + "'";
                }
            }
        }

        return sparm;
    }

    /**
     * update the newly created runtime step
     *
     * @param runtimeContent the newly created runtime content
     * @param embedding embedding
     */
    @Override
    protected void updateNewRuntimeContent(
        MIRDiRuntimeContent runtimeContent,
        MIRDiEmbedding embedding
    )
    {
        super.updateNewRuntimeContent(runtimeContent, embedding);

        // attach workflow variable order step
        if (embedding != null)
        {
            // The embedding description names the step. When it is empty, the author of the client
            // design content is used instead. If both are empty, nothing is attached.
            String stepName = embedding.getDescription();
            if (stepName.isEmpty())
            {
                MIRContent clientContent = (MIRContent)embedding.getClientDiDesignContent();
                stepName = clientContent.getAuthor();
            }

            if (!stepName.isEmpty())
            {
                // The step name is looked up in the parameter models loaded by the import. A
                // missing entry leaves the runtime content unlinked.
                MIRDiParameterContent parameterContent =
                    (MIRDiParameterContent)MIRInformaticaPowerCenterImport.
                        loadedParameterModels.get(stepName);
                if (parameterContent != null)
                {
                    parameterContent.addImplementationDiRuntimeContent(runtimeContent);
                }
            }
        }
    }

    /**
     * return the default relational store type
     *
     * @return the store type
     */
    public String getDefaultRelationalStoreType()
    {
        return MIRInformaticaPowerCenterImport.defaultDbType;
    }

    protected int getModelProfileId(
        MIRModel model
    )
    {
        return Util.getModelProfileId(model);
    }

    /**
     *  returns the feature associated with a function return value
     *
     *  @param transformation the transformation where the function call occurs
     *  @param expression the expression representing the function
     *
     *  @return the feature corresponding to the return value of the function
     */
    public MIRFeature getFunctionReturnAttribute(
        MIRTransformation    transformation,  // IN - enclosing transformation
        MIRExpressionNode    expression       // IN - possible function call
    )
    {
        String functionName = expression.getName().toUpperCase();
        // The ":LKP." prefix (5 characters) is stripped. The remainder is already upper-cased, so
        // names are compared in upper case.
        if (functionName.startsWith(":LKP."))
        {
            // cache the lookup name
            String lookupName = functionName.substring(5);

            MIRTransformationTaskModel taskModel = transformation.getTransformationTaskModel();
            assert taskModel != null;
            Iterator transformationIterator =
                taskModel.getTransformations().iterator();
            while (transformationIterator.hasNext())
            {
                MIRTransformation candidate = (MIRTransformation)transformationIterator.next();
                // A type-241 candidate, or a type-257 Lookup Procedure, must have a technical name,
                // or a name when the technical name is empty, equal to the upper-cased lookup name.
                if (((candidate.isInstanceOf(                                                (short) 241)) ||
                    (candidate.isInstanceOf((short) 257) &&
                    candidate.getNativeType().equals("Lookup Procedure"))) &&

                    (candidate.getTechnicalName().equals(lookupName) ||
                    (candidate.getTechnicalName().isEmpty() &&
                    candidate.getName().equals(lookupName))))
                {
                    MIRClassifier classifier =
                        null;

                    if (candidate.isInstanceOf
                        ((short) 257))
                    {
                        classifier =
                            (MIRClassifier)
                            ((MIRTransformationTaskCallTransformation)
                             candidate).getOutputConnectionDataSets().first();
                    }
                    else
                    {
                        classifier =
                            (MIRClassifier)
                            candidate.getOutputTransformationDataSets().first();
                    }

                    MIRFeature returnFeature =
                        null;

                    if (classifier != null)
                    {
                        SortedSet<MIRFeature> features = classifier.getFeatures();

                        // check for return
                        Iterator featureIterator = features.iterator();
                        // A feature whose native type contains RETURN wins and ends the scan.
                        // Otherwise the first feature containing both OUTPUT and LOOKUP is kept,
                        // since later ones fail the null test.
                        while (featureIterator.hasNext())
                        {
                            MIRFeature feature =
                                (MIRFeature)featureIterator.next();

                            // specific return parameter
                            if (feature.getNativeType().
                                indexOf("RETURN") >= 0)
                            {
                                returnFeature = feature;
                                break;
                            }

                            // lookup parameter - use only if no return
                            // parameter found
                            if ((returnFeature == null) &&
                                (feature.getNativeType().
                                 indexOf("OUTPUT") >= 0) &&
                                (feature.getNativeType().
                                 indexOf("LOOKUP") >= 0))
                            {
                                returnFeature =
                                    feature;
                            }
                        }

                        // If no feature qualifies, the search continues with the next candidate
                        // transformation.
                        if (returnFeature != null)
                        {
                            return returnFeature;
                        }
                    }
                }

            }
        }
        else
        if (functionName.startsWith(":SEQ."))
        {
            // build the sequence transformation name
            String sequenceName = functionName.substring(5) + " [" + "Sequence" + "]";

            MIRTransformationTaskModel taskModel = transformation.getTransformationTaskModel();
            assert taskModel != null;
            Iterator transformationIterator =
                taskModel.getTransformations().iterator();
            while (transformationIterator.hasNext())
            {
                MIRTransformation candidate = (MIRTransformation)transformationIterator.next();
                // The name is matched upper-cased, so ":seq.x" looks for a technical name "X
                // [Sequence]".
                if ((candidate.isInstanceOf(
                    (short) 252)) &&
                     candidate.getTechnicalName().equals(sequenceName))
                {
                    MIRTransformationDataSet dataSet =
                        (MIRTransformationDataSet)candidate.getOutputTransformationDataSets().
                            first();

                    if (dataSet != null)
                    {
                        MIRFeature feature = null;
                        if (functionName.endsWith("CURRVAL"))
                        {
                            feature = dataSet.getFeature("CURRVAL");
                        }
                        else
                        if (functionName.endsWith("NEXTVAL"))
                        {
                            feature = dataSet.getFeature("NEXTVAL");
                        }

                        // Once a sequence data set is found, its feature is returned even when
                        // null (neither suffix matched), and no further candidates are tried.
                        return feature;
                    }
                }
            }
        }

        return null;
    }

    /**
     *  returns the name to use for the feature corresponding to a function
     *  return value
     *
     *  @param expression the expression representing the function
     *
     *  @return the feature name to use for the return value of the function
     */
    public String getFunctionReturnAttributeName(
        MIRExpressionNode    expression      // IN - possible function call
    )
    {
        String functionName = expression.getName().toUpperCase();
        if (functionName.startsWith(":LKP."))
        {
            // ":lkp.a" becomes ":LKP.A()". Sequence names are returned upper-cased but otherwise
            // unchanged.
            functionName += "()";
            return functionName;
        }
        else
        if (functionName.startsWith(":SEQ."))
        {
            return functionName;
        }

        return "";
    }

    /**
     *  returns the name to use for the feature corresponding to the
     *  variable target of an update function
     *
     *  @param operation the function call
     *
     *  @return the feature name to use for the variable corresponding to
     *          the argument of the function
     */
    public String getFunctionUpdateAttributeName(
        MIROperationNode           operation      // IN - function call
    )
    {
        String functionName = operation.getName().toUpperCase();
        if (functionName.compareToIgnoreCase("SETMAXVARIABLE") == 0 ||
            functionName.compareToIgnoreCase("SETMINVARIABLE") == 0 ||
            functionName.compareToIgnoreCase("SETCOUNTVARIABLE") == 0)
        {
            // get the function arguments
            List<MIRExpressionNode> arguments =
                operation.getExpressionNodeByPosition();
            if (arguments.size() > 0)
            {
                // first argument is the variable
                MIRExpressionNode argument = arguments.get(0);

                // For example SETMAXVARIABLE with first argument $$M gives "SETMAXVARIABLE($$M)".
                // The argument name keeps its own case. Without arguments, "" is returned.
                return functionName + "(" + argument.getName() + ")";
            }
        }

        return "";
    }

    /**
     *  adds the features referenced by the variable argument of an update
     *  function (SETMAXVARIABLE, SETMINVARIABLE, SETCOUNTVARIABLE)
     *
     *  @param transformation the transformation enclosing the function
     *  @param operation the function call
     *  @param features the list to which the features are added
     */
    public void getFunctionUpdateArguments(
        MIRTransformation        transformation,    // IN - the enclosing transformation
        MIROperationNode               operation,      // IN - function call
        ArrayList<MIRFeature>  features // IN - where to put features
    )
    {
        String functionName = operation.getName().toUpperCase();
        if (functionName.compareToIgnoreCase("SETMAXVARIABLE") == 0 ||
            functionName.compareToIgnoreCase("SETMINVARIABLE") == 0 ||
            functionName.compareToIgnoreCase("SETCOUNTVARIABLE") == 0)
        {
            // get the function arguments
            List<MIRExpressionNode> arguments =
                operation.getExpressionNodeByPosition();
            if (arguments.size() > 0)
            {
                // make sure it is an element node
                MIRExpressionNode argument = arguments.get(0);
                if (argument.isInstanceOf((short) 111))
                {
                    MIRElementNode elementNode = (MIRElementNode)argument;

                    List<MIRElementNamePart> nameParts = elementNode.getElementNamePartByPosition();

                    // For a qualified name, only the first element referenced by the last name
                    // part is appended to the caller's list.
                    if (nameParts.size() > 0)
                    {
                        /* get the last element name part */
                        MIRElementNamePart lastPart = nameParts.get(nameParts.size() - 1);

                        /* check for a feature */
                        MIRFeature feature = (MIRFeature) lastPart.getReferencedElements().first();
                        if (feature != null)
                        {
                            features.add(feature);
                        }
                    }
                }
            }
        }
    }

    /**
     * test whether the string appears to be an
     * workflow task variable
     *
     * @param element element being tested
     * @param name name of the possible variable
     *
     * @return the variable name, or empty if not a task variable
     */
    public String getTransformationTaskVariableName(
        MIRElement          element,
        String           name
    )
    {
        String si = "";
        if (!element.isInstanceOf((short) 258))
        {
            return si;
        }

        // Only "$$" names count, and only when the variable data set holds a feature with exactly
        // that name. For example, "$$N" is returned as is when present, otherwise "".
        if (name.startsWith("$$"))
        {
            MIRConnectionDataSet ds =
                ((MIRTransformationTaskModel) element).getVariableConnectionDataSet();
            if (ds != null)
            {
                MIRFeature variable = ds.getFeature(name);

                if (variable != null)
                {
                    si = name;
                }
            }
        }

        return si;
    }

    /**
     * Detect a query parameter name.
     *
     * @param name text being tested
     *
     * @return the engine dependent parameter name
     * (or empty if not a parameter or not data dependent)
     */
    public String getQueryParameterName
    (
        String           name
    )
    {
        String upperName = name.toUpperCase();
        // "?P?" gives "P". The length test makes "??" give "". The ":TU." prefix is matched
        // ignoring case, but the returned text keeps its original case.
        if (name.length() > 2 &&
            name.startsWith("?") && name.endsWith("?"))
        {
            return name.substring(1, name.length() - 1);

        }
        else
        if (upperName.startsWith(":TU."))
        {
            return name.substring(4);
        }

        return "";
    }

    public void processFlatFileQuery(
        MIRConnectionDataSet connectionDataSet,
        MIRClassifierMap flatFileQuery
    )
    {
        // Tokens are read in a fixed order: file name, descriptor type, code page, date format,
        // decimal separator, rows to skip, null string, trim spaces, then the delimited-only
        // delimiter, escape character and preserve-delimiters flag.
        String query = flatFileQuery.getOperation();

        // A null or empty query leaves the data set and its descriptor untouched.
        if ( (query == null) || (query.isEmpty()) )
            return;

        int rec = 0;

        EscapedStringTokenizer tokenizer = new EscapedStringTokenizer(query);

        /* The first thing in the query string is the file name.*/
        connectionDataSet.setName(tokenizer.getNextToken());

        String sname = tokenizer.getNextToken();
        // The file name is already applied here, so a query holding only a file name still renames
        // the data set.
        if (sname == null)
            return;

        MIRFlatFileDescriptor descriptor;
        // A non-numeric type token throws NumberFormatException. An unknown type returns, keeping
        // any existing descriptor.
        int descriptorType = Integer.parseInt(sname);
        switch (descriptorType)
        {
            case 325 :
            {
                descriptor = new MIRDelimitedFileDescriptor();
                break;
            }
            case 326 :
            {
                descriptor = new MIRFixedWidthFileDescriptor();
                break;
            }
            default:
            {
                return;
            }
        }

        sname =  tokenizer.getNextToken();
        descriptor.setCodePage(sname);

        sname = tokenizer.getNextToken();
        if (sname != null)
        {
            descriptor.setDateFormat(sname);
        }

        sname = tokenizer.getNextToken();
        if (sname != null)
        {
            descriptor.setDecimalSeparator(sname);
        }

        sname = tokenizer.getNextToken();
        if (sname != null)
        {
            // Throws NumberFormatException if the token is not an integer.
            descriptor.setFirstRowsToSkip(Integer.parseInt(sname));
        }

        sname = tokenizer.getNextToken();
        if (sname != null)
        {
            descriptor.setNullCharacterString(sname);
        }

        sname = tokenizer.getNextToken();
        if (sname != null)
        {
            // Any token other than "true", ignoring case, gives false.
            descriptor.setTrimSpaces(Boolean.parseBoolean(sname));
        }

        if (descriptor.isInstanceOf((short) 326))
        {
            if (rec > 0)
            {
                sname = tokenizer.getNextToken();
                ((MIRFixedWidthFileDescriptor)descriptor).setPrefixLength(Integer.parseInt(sname));
            }

            if (rec > 0)
            {
                sname = tokenizer.getNextToken();
                ((MIRFixedWidthFileDescriptor)descriptor).setSuffixLength(Integer.parseInt(sname));
            }
        }
        else
        if (descriptor.isInstanceOf((short) 325))
        {
            sname = tokenizer.getNextToken();
            if (sname != null)
            {
                ((MIRDelimitedFileDescriptor)descriptor).setDelimiter(sname);
            }

            sname = tokenizer.getNextToken();
            if (sname != null)
            {
                ((MIRDelimitedFileDescriptor)descriptor).setEscapeCharacter(sname);
            }

            sname = tokenizer.getNextToken();
            if (sname != null)
            {
                ((MIRDelimitedFileDescriptor)descriptor).setPreserveDelimiters(
                    Boolean.parseBoolean(sname));
            }
        }

        // The old descriptor is deleted before the new one is added, so the transformation keeps
        // only one.
        MIRConnectedTransformation connectedTransformation =
            connectionDataSet.getConnectedTransformation();
        MIRFlatFileDescriptor ff = connectedTransformation.getFlatFileDescriptor();
        if (ff != null)
        {
            //get rid of existing one
            ff.delete();
        }
        connectedTransformation.addFlatFileDescriptor(descriptor);
    }

    public void startStatement(MIRStatementNode statementNode)
    {

        if (statementNode.getExpression() != null && statementNode.getExpression().getClassifierMap() != null)
        {

           MIRClassifierMap  classifierMap = statementNode.getExpression().getClassifierMap();
            if (classifierMap.getTransformation() != null && classifierMap.getTransformation().getNativeType().equals("SQL Transform"))
            {
                // The cast relies on every "SQL Transform" being a
                // MIRGenericConnectedTransformation; any other class would throw
                // ClassCastException.
                MIRGenericConnectedTransformation transformation = (MIRGenericConnectedTransformation)classifierMap.getTransformation();
                // Statement type 1 marks the query as position-based; every other statement type
                // clears the flag.
                if (statementNode.getStatementType() == 1)
                {
                    transformation.setPositionBasedQuery(true);
                }
                else
                {
                    transformation.setPositionBasedQuery(false);

                    MIRConnectionDataSet output = transformation.getConnectionDataSet("QUERY OUTPUT");
                    if (output != null)
                    {
                        ArrayList<MIRConnectionDataAttribute> attrs = new ArrayList<MIRConnectionDataAttribute>();
                        SortedSet<MIRFeature> features =  output.getFeatures();
                        for (MIRFeature feature:  features)
                        {
                            if (feature.getNativeType().equals("output port"))
                            {
                               attrs.add( (MIRConnectionDataAttribute) feature);
                            }
                        }
                    }

                }
            }
        }

    }


}
