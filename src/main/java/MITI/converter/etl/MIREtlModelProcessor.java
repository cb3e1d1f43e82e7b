/*
 * Splits aggregation transformations whose feature maps hold complex expressions into up to three
 * steps: an expression transformation before, a new aggregation, and an expression transformation
 * after. simplifyAggregation is the entry point: it parses each aggregation's feature maps with a
 * GroupByExpressionAnalyzer and calls processAggregation only when the analyzer reports a complex
 * expression. processAggregation builds the new aggregation and the optional side transformations,
 * moves the old incoming and outgoing classifier maps onto them, then lets rewire add the feature
 * maps still missing along the new chain. A single EtlFeatureMapper is shared by all these steps,
 * and getSourceFeatureFor relies on it to trace copied features back to their originals.
 * checkAggregations runs last and widens each group-by condition map.
 */
package MITI.converter.etl;

import MITI.converter.etl.expression.AbstractExpressionAnalyzer;
import MITI.converter.etl.expression.GroupByExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.Set;

public class MIREtlModelProcessor
{
	private MIRTransformationTaskModel model;
	private FeatureMapper mapper = null;
	private MIRLogger logger = null;

	/**
	 * When it copies a feature, this mapper sets the name and attaches the source's own MIRType
	 * object to the target instead of a cloned type. A source with no type is logged, and the
	 * target is returned with only its name set.
	 */
	private class EtlFeatureMapper extends FeatureMapper
	{
		public EtlFeatureMapper(MIRLogger logger)
		{
			super(logger);
		}

		@Override
		protected MIRFeature copyFeature(MIRFeature sourceFeature, MIRFeature targetFeature)
		{
			targetFeature.setName(sourceFeature.getName());
			
			MIRType dest;
			MIRType source = sourceFeature.getType();
			
			if (source != null)
			{
				dest = source;
				targetFeature.addType(dest);
			}
			else
			{
				// not sure what else to do if this happens
                MBCONV.FEATURE_DOES_NOT_HAVE_A_TYPE.log(logger,sourceFeature.getName());
			}

			return targetFeature;
		}
	}

	private MIREtlModelProcessor(MIRTransformationTaskModel model, MIRLogger logger)
	{
		this.model = model;
		this.logger = logger;
		mapper = new EtlFeatureMapper(logger);
	}

	/**
	 * Works per aggregation output and skips outputs with no "GROUP BY CONDITION" feature or no
	 * incoming map for it. Every other output feature fed by a map without an expression has its
	 * first source added to the condition map, unless the same object is already a source there.
	 * Example: the condition map has sources {x} and output B is mapped directly from b, so the
	 * sources become {x, b}. Running it again adds nothing.
	 */
	static void checkAggregations( MIRTransformationTaskModel model )
	{
		Set<MIRAggregationTransformation> aggs = collectAllAggregations(model);
		for(MIRAggregationTransformation info : aggs )
		{
			MIRTransformationDataSet tds = info.getOutputTransformationDataSet();
			MIRFeature aggConditionFeature = tds.getFeature("GROUP BY CONDITION");
			if( aggConditionFeature == null )
				continue;
			
			MIRFeatureMap aggregationMap = aggConditionFeature.getDestinationOfFeatureMap();
			if( aggregationMap == null )
				continue;

			for( MIRFeature feature : tds.getFeatures() )
			{
				if( feature == aggConditionFeature )
					continue;
				
				MIRFeatureMap fm = feature.getDestinationOfFeatureMap();
				if( fm != null && fm.getExpression() == null )
				{
					MIRFeature source = fm.getSourceFeatures().first();
					
					boolean found = false;
					for( MIRFeature s : aggregationMap.getSourceFeatures() )
					{
						if( s == source )
						{
							found = true;
							break;
						}
					}
					
					if(!found)
					{
						aggregationMap.addSourceFeature(source);
					}
				}
			}
		}
	}

	/**
	 * A new analyzer is made for each aggregation, and only the feature maps of its first
	 * classifier map are parsed. deleteTemporaryFeatures runs whether or not the aggregation was
	 * rewritten. checkAggregations runs after every rewrite and collects aggregations again, so it
	 * also visits the new ones.
	 */
	public static void simplifyAggregation(MIRTransformationTaskModel model, MIRLogger logger)
	{
		MIREtlModelProcessor modelProcessor = new MIREtlModelProcessor(model, logger);

		Set<MIRAggregationTransformation> aggs = collectAllAggregations(model);
		for(MIRAggregationTransformation info : aggs )
		{
			GroupByExpressionAnalyzer analyzer = new GroupByExpressionAnalyzer(model,logger);
			
			for( MIRFeatureMap fm : ((MIRClassifierMap) info.getClassifierMaps().first()).getFeatureMaps() )
				analyzer.parse(fm);
			
			if( analyzer.hasComplexExpression() )
			{
				modelProcessor.processAggregation(info,analyzer);
			}
			
			analyzer.deleteTemporaryFeatures();
		}
		
		checkAggregations( model );
	}

	private static Set<MIRAggregationTransformation> collectAllAggregations(MIRTransformationTaskModel model)
	{
		// 219: aggregation transformation element type
		ObjectCollector collector = new ObjectCollector(new short[] {219});
		return collector.collect(model);
	}

	/**
	 * Walks upstream from source through the first source classifier of each incoming classifier
	 * map until it reaches target, a data set with no incoming map, or a map with no sources.
	 * Features are stitched while the recursion unwinds, so the upstream data sets get their maps
	 * before downstream features look them up. Features that already have an incoming map are left
	 * alone. Features with no match upstream are logged and stay unmapped.
	 */
	private void rewire(MIRTransformationDataSet source, MIRTransformationDataSet target)
	{
		if(source == target )
		{
			return;
		}

		MIRClassifierMap cm = source.getDestinationOfClassifierMap();
		
		if( cm == null )
			return;
		
		if( cm.getSourceClassifiers().size() <= 0 )
			return;
		
		MIRTransformationDataSet tds = (MIRTransformationDataSet) cm.getSourceClassifiers().first();
		rewire(tds,target);
		
		for( MIRFeature feature : source.getFeatures() )
		{
			if(feature.getDestinationOfFeatureMap()!=null)
				continue;
			
			MIRFeature real = getSourceFeatureFor( feature, tds, target );

			if( real != null )
			{
				/* make new feature map */
				MIRFeatureMap newFM = new MIRFeatureMap();
				newFM.addDestinationFeature(feature);
				cm.addFeatureMap(newFM);
				newFM.addSourceFeature(real);
			}
			else
			{
                MBCONV.CAN_NOT_STITCH_FEATURE.log(logger,source.getParent().getName(),source.getName(),feature.getName());
			}
		}
	}

	/**
	 * The first attempt asks the mapper for target's original and then for that original's copy in
	 * from. If there is none, the search continues only through an incoming classifier map with an
	 * empty name. It tries that map's source classifiers in order and stops at to. When a match is
	 * found, a counterpart of its original is obtained in from and fed from the match by a new
	 * feature map, so a pass-through data set gains the column it lacked.
	 */
	private MIRFeature getSourceFeatureFor(MIRFeature target, MIRClassifier from, MIRClassifier to)
	{
		MIRFeature fc = mapper.getCopyOfOriginalFeature(from,mapper.getOriginalFeatureFromCopy(target));
		if( fc == null )
		{
			MIRClassifierMap cm = from.getDestinationOfClassifierMap();
			if( cm != null )
			{
				String name = cm.getName();
				if( name.isEmpty() )
				{
					for( MIRClassifier c : cm.getSourceClassifiers() )
					{
						if( c == to )
							break;
						
						fc = getSourceFeatureFor(target,c,to);
						if( fc != null )
							break;
					}
					
					if( fc != null )
					{
						MIRFeature cp = mapper.getOriginalFeatureFromCopy(fc);
						
						MIRFeature twin = mapper.getOrAdd( cp, from );
						MIRFeatureMap newFM = new MIRFeatureMap();
						newFM.addDestinationFeature(twin);
						newFM.addSourceFeature(fc);
						
						cm.addFeatureMap(newFM);
						fc = twin;
					}
				}
			}
		}
		
		return fc;
	}
	
	/*
	 * major idea here:	agg re-connection is very hard,
	 * so we create an additional one with minimal changes...
	 */
	private void processAggregation( MIRAggregationTransformation oldAgg, GroupByExpressionAnalyzer analyzer)
	{
		// The new aggregation is built first, while the old one's maps are still in place to be
		// read. The variables left and right end up as the outermost data sets of the new chain
		// and bound the rewire walk.
		MIRAggregationTransformation newAgg = createNewAggregationTransformation(oldAgg,analyzer.getAggregationFeatureMaps());
		
		MIRTransformationDataSet oldAggInput = oldAgg.getInputTransformationDataSet();
		MIRTransformationDataSet oldAggOutput = oldAgg.getOutputTransformationDataSet();
		
		MIRTransformationDataSet newAggInput = newAgg.getInputTransformationDataSet();
		MIRTransformationDataSet newAggOutput = newAgg.getOutputTransformationDataSet();
		
		MIRTransformationDataSet left = newAggInput;
		MIRTransformationDataSet right = newAggOutput;

		// When the analyzer found non-aggregate expression maps, a left expression transformation
		// takes over the old input's incoming map, and its output feeds the new aggregation's
		// input.
		Set<AbstractExpressionAnalyzer.Stuff> ls = analyzer.getExpressionMaps();
		
		if( ls.size() > 0 )
		{
			MIRExpressionTransformation leftTransformation = createLeftExpressionTransformation(oldAgg,ls);
			MIRTransformationDataSet leftTransformationOutput = leftTransformation.getOutputTransformationDataSet();

			MIRClassifierMap leftTransformationClassifierMap = new MIRClassifierMap();
			leftTransformationClassifierMap.addSourceClassifier(leftTransformationOutput);
			leftTransformationClassifierMap.addDestinationClassifier(newAggInput);
			
			model.addClassifierMap(leftTransformationClassifierMap);
			
			left = leftTransformation.getInputTransformationDataSet();
		}
		else
		{
			/* rewire the old input */
			/* aggregation has one singe cm for inputs */
			MIRClassifierMap cm = oldAggInput.getDestinationOfClassifierMap();
			if( cm != null )
			{
				for( MIRFeatureMap fm : cm.getFeatureMaps() )
				{
					MIRFeature oldFeature = fm.getDestinationFeature();
					MIRFeature newFeature = mapper.getOrAdd(oldFeature,newAggInput);
					
					fm.removeDestinationFeature();
					fm.addDestinationFeature(newFeature);
				}
				
				cm.removeDestinationClassifier();
				cm.addDestinationClassifier(newAggInput);
			}
		}
		
		// The aggregate expression maps follow the same pattern on the output side: a right
		// expression transformation reads the new aggregation's output.
		Set<AbstractExpressionAnalyzer.Stuff> rs = analyzer.getAggExpressionMaps();
		
		if( rs.size() > 0 )
		{
			MIRExpressionTransformation rightTransformation = createRightExpressionTransformation(oldAgg,rs);
			MIRTransformationDataSet rightTransformationInput = rightTransformation.getInputTransformationDataSet();
			
			MIRClassifierMap rightTransformationClassifierMap = new MIRClassifierMap();
			rightTransformationClassifierMap.addSourceClassifier(newAggOutput);
			rightTransformationClassifierMap.addDestinationClassifier(rightTransformationInput);
			
			model.addClassifierMap(rightTransformationClassifierMap);
			
			right = rightTransformation.getOutputTransformationDataSet();
		}
		else
		{
			/* rewire the old output */
			if( oldAggOutput.getSourceOfClassifierMapCount() > 0 )
			{
				MIRClassifierMap cm = oldAggOutput.getSourceOfClassifierMaps().first();
				for(MIRFeatureMap fm : cm.getFeatureMaps())
				{
					MIRFeature oldFeature = fm.getSourceFeatures().first();
					MIRFeature newFeature = mapper.getOrAdd(oldFeature,newAggOutput);
					
					fm.removeSourceFeatures();
					fm.addSourceFeature(newFeature);
				}
				
				cm.removeSourceClassifiers();
				cm.addSourceClassifier(newAggOutput);
			}
		}
		
		// The walk runs upstream from the downstream end to the upstream end and fills feature
		// maps missing anywhere in the new chain. After that the old aggregation is deleted and
		// the new one is registered in the model.
		rewire(right,left);
		oldAgg.delete();
		
		model.addTransformationUniqueName(newAgg);
	}
	
	/**
	 * The copy is driven by the old output: its group-by condition becomes a new MIRCondition
	 * whose sources are mapped to counterparts in the new input, and a missing condition is
	 * logged. Each aggregate entry becomes a feature map with copied expression, output
	 * destination and input sources.
	 */
	private MIRAggregationTransformation createNewAggregationTransformation(MIRAggregationTransformation old, Set<AbstractExpressionAnalyzer.Stuff> aggs)
	{
		MIRAggregationTransformation ntr = createAggregationTransformation(old);
		
		MIRTransformationDataSet tds1 = ntr.getInputTransformationDataSet();
		MIRTransformationDataSet tds2 = ntr.getOutputTransformationDataSet();
	
		// This is the internal classifier map that createAggregationTransformation created from
		// input to output. The new maps all go into it.
		MIRClassifierMap cm = tds2.getDestinationOfClassifierMap();
		
		MIRTransformationDataSet oldTds1 = old.getOutputTransformationDataSet();
		MIRFeature oldFeature = oldTds1.getFeature("GROUP BY CONDITION");

		if( oldFeature != null )
		{
			MIRCondition aggCondition = new MIRCondition();
			aggCondition.setName("GROUP BY CONDITION");
			tds2.addFeature(aggCondition);
			
			/* copy mapping */
			MIRFeatureMap oldConditionMapping = oldFeature.getDestinationOfFeatureMap();
			if( oldConditionMapping != null )
			{
				MIRFeatureMap nfm = new MIRFeatureMap();
				cm.addFeatureMap(nfm);
				nfm.addDestinationFeature(aggCondition);
				
				for(MIRFeature s : oldConditionMapping.getSourceFeatures())
				{
					nfm.addSourceFeature( mapper.getOrAdd(s, tds1) );
				}
			}
		}
		else
		{
            MBCONV.AGGREGATION_NO_CONDITION.log(logger,old.getName());
		}

		for(AbstractExpressionAnalyzer.Stuff s : aggs)
		{
			BLIB.DBG_DEBUG.log("converting expression for " + s.destination.getName());

            MIRFeatureMap newFeatureMap = new MIRFeatureMap();
			cm.addFeatureMap(newFeatureMap);

            MIRFeature destinationFeature = mapper.getOrAdd(s.destination, tds2);
            newFeatureMap.addDestinationFeature(destinationFeature);

            for(MIRFeature source : s.sourceFeatures)
			{
				BLIB.DBG_DEBUG.log("->adding source feature" + source.getName());
                MIRFeature sourceFeature = mapper.getOrAdd(source, tds1);
                newFeatureMap.addSourceFeature(sourceFeature);
			}
			
			TableBlock.copyExpression(s.expression,newFeatureMap,mapper,logger);
		}

		/* copy left over direct map aka group by columns ... */
		for( MIRFeatureMap fm : oldTds1.getDestinationOfClassifierMap().getFeatureMaps() )
		{
			if( fm.getExpression() != null )
				continue;
			
			MIRFeature df = fm.getDestinationFeature();
			// 255: plain feature element type
			if( df.getElementType() != 255 )
				continue;
			
			MIRFeature ndf = mapper.getOrAdd(df,tds2);
			
			MIRFeatureMap nfm = new MIRFeatureMap();
			nfm.addDestinationFeature(ndf);
			cm.addFeatureMap(nfm);
			
			for( MIRFeature sf : fm.getSourceFeatures() )
			{
				MIRFeature nsf = mapper.getOrAdd(sf,tds1);
				if( nsf != null )
					nfm.addSourceFeature(nsf);
			}
		}
		
		return ntr;
	}
	
	/**
	 * The old aggregation's output passes its first outgoing classifier map to the new
	 * transformation's output, with each feature map re-sourced to the matching feature there.
	 * Each expression is then copied into the new transformation's single classifier map. The
	 * original expression is deleted only after copyExpression has read it.
	 */
	private MIRExpressionTransformation createRightExpressionTransformation(MIRAggregationTransformation aggTrans, Set<AbstractExpressionAnalyzer.Stuff> stuffs)
	{
		MIRTransformationDataSet oldAggInput = aggTrans.getOutputTransformationDataSet();
		
		MIRClassifierMap oldClassifierMap = null;
		if(oldAggInput.getSourceOfClassifierMapCount()>0)
			oldClassifierMap = oldAggInput.getSourceOfClassifierMaps().first();
		
		MIRExpressionTransformation ntr = createExpressionTransformation("right" + aggTrans.getName() + "_Expression");
		model.addTransformationUniqueName(ntr);
		
		if(oldClassifierMap != null)
		{
			/* rewire source */
			MIRTransformationDataSet ds1 = ntr.getOutputTransformationDataSet();
			
			for( MIRFeatureMap fm : oldClassifierMap.getFeatureMaps() )
			{
				MIRFeature oldFeature = fm.getSourceFeatures().first();
				MIRFeature newFeature = mapper.getOrAdd( oldFeature, ds1 );
				
				fm.removeSourceFeatures();
				fm.addSourceFeature(newFeature);
			}
			
			oldClassifierMap.removeSourceClassifiers();
			oldClassifierMap.addSourceClassifier(ds1);
		}

		/* create expression copy */

		MIRTransformationDataSet ds1 = ntr.getInputTransformationDataSet();
		MIRTransformationDataSet ds2 = ntr.getOutputTransformationDataSet();

		/* this is only one cm at this moment ...*/
		MIRClassifierMap classifierMap = (MIRClassifierMap)ntr.getClassifierMaps().first();
		
		for(AbstractExpressionAnalyzer.Stuff s : stuffs)
		{
            MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
            featureMap.addDestinationFeature( mapper.getOrAdd(s.destination, ds2) );

			for(MIRFeature source : s.sourceFeatures)
			{
				featureMap.addSourceFeature( mapper.getOrAdd(source, ds1) );
			}
			
			TableBlock.copyExpression(s.expression,featureMap,mapper,logger);
			s.expression.delete();
		}
		
		return ntr;
	}

	/**
	 * This is the mirror image of the right side. The old input's incoming classifier map now ends
	 * at the new transformation's input, each destination feature is replaced by its counterpart
	 * there, and the expressions are copied and then deleted.
	 */
	private MIRExpressionTransformation createLeftExpressionTransformation(MIRAggregationTransformation aggTrans, Set<AbstractExpressionAnalyzer.Stuff> stuffs)
	{
		MIRTransformationDataSet oldAggInput = aggTrans.getInputTransformationDataSet();
		
		MIRClassifierMap classifierMap = oldAggInput.getDestinationOfClassifierMap();
		
		MIRExpressionTransformation ntr = createExpressionTransformation("left" + aggTrans.getName() + "_Expression");
		model.addTransformationUniqueName(ntr);
		
		if(classifierMap != null)
		{
			/* rewire input */
			MIRTransformationDataSet ds1 = ntr.getInputTransformationDataSet();
			
			for(MIRFeatureMap fm : classifierMap.getFeatureMaps())
			{
				MIRFeature oldFeature = fm.getDestinationFeature();
				fm.removeDestinationFeature();
				fm.addDestinationFeature( mapper.getOrAdd(oldFeature,ds1) );
			}
			
			classifierMap.removeDestinationClassifier();
			classifierMap.addDestinationClassifier(ds1);
		}

		/* create expression copy */

		MIRTransformationDataSet ds1 = ntr.getInputTransformationDataSet();
		MIRTransformationDataSet ds2 = ntr.getOutputTransformationDataSet();

		/* this is only one cm at this moment ...*/
		classifierMap = (MIRClassifierMap) ntr.getClassifierMaps().first();
		
		for(AbstractExpressionAnalyzer.Stuff s : stuffs)
		{
            MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
            featureMap.addDestinationFeature( mapper.getOrAdd(s.destination, ds2) );

			for(MIRFeature source : s.sourceFeatures)
			{
				featureMap.addSourceFeature( mapper.getOrAdd(source, ds1) );
			}
			
			TableBlock.copyExpression(s.expression,featureMap,mapper,logger);
			s.expression.delete();
		}
		
		return ntr;
	}

	/**
	 * The new transformation has one classifier map from a data set named "input" to one named
	 * "output". Callers fetch that map with getClassifierMaps().first(). The map starts empty.
	 */
	private MIRExpressionTransformation createExpressionTransformation(String name)
	{
		MIRExpressionTransformation ntr = new MIRExpressionTransformation();
		ntr.setName(name);

        MIRClassifierMap classifierMap = new MIRClassifierMap();
        ntr.addClassifierMap(classifierMap);
		
		MIRTransformationDataSet ds1 = new MIRTransformationDataSet();
		ds1.setName("input");
		MIRTransformationDataSet ds2 = new MIRTransformationDataSet();
		ds2.setName("output");
		
		ntr.addInputTransformationDataSet(ds1);
		ntr.addOutputTransformationDataSet(ds2);
		
		classifierMap.addSourceClassifier(ds1);
		classifierMap.addDestinationClassifier(ds2);
		
		return ntr;
	}
	
	/**
	 * The old aggregation's name and native type carry over, and the data flow gets the same
	 * single input-to-output layout as an expression transformation. Its internal classifier map
	 * is reached later through the output's getDestinationOfClassifierMap.
	 */
	private MIRAggregationTransformation createAggregationTransformation(MIRAggregationTransformation old)
	{
		MIRAggregationTransformation ntr = new MIRAggregationTransformation();
		ntr.setName(old.getName());
		ntr.setNativeType(old.getNativeType());
		
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		ntr.addClassifierMap(classifierMap);
		
		MIRTransformationDataSet ds1 = new MIRTransformationDataSet();
		ds1.setName("input");
		MIRTransformationDataSet ds2 = new MIRTransformationDataSet();
		ds2.setName("output");
		
		classifierMap.addSourceClassifier(ds1);
		classifierMap.addDestinationClassifier(ds2);
		
		ntr.addInputTransformationDataSet(ds1);
		ntr.addOutputTransformationDataSet(ds2);
		
		return ntr;
	}
}
