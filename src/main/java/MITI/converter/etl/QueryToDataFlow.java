/*
 * Builds a new transformation task model from a query mapping. It copies the name, metadata
 * origin, types and store connections, and records which old types and connection packages each
 * copy came from. The model and the connection-package and derived-type maps are placed in static
 * ETLContext fields just before QueryBlock.fromQuery converts the SQL query, so the ETLContext
 * values last set by the most recent convert call with a query are in effect. baseTypeMap is
 * filled here but not published.
 */
package MITI.converter.etl;

import MITI.lineage.links.ModelLineageAugmenter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.Map;

public class QueryToDataFlow
{
	/**
	 * These maps key each object in the query mapping to its copy in the new model. They are
	 * instance fields, so entries from earlier convert calls on the same instance stay in them.
	 */
	Map<MIRConnectionPackage,MIRConnectionPackage> connectionPackageMap = new HashMap<>();
	HashMap<MIRDerivedType,MIRDerivedType> derivedTypeMap = new HashMap<MIRDerivedType, MIRDerivedType>();
	HashMap<MIRBaseType,MIRBaseType> baseTypeMap = new HashMap<MIRBaseType, MIRBaseType>();

	public MIRTransformationTaskModel convert(MIRQueryMapping input, MIRLogger logger)
	{
		BLIB.DBG_DEBUG.log("Converting query mapping '" + input.getName() + "'...");
		MIRTransformationTaskModel retval	= new MIRTransformationTaskModel();
		MIRMetadataOrigin metadataOrigin  = input.getMetadataOrigin();

		retval.setName(input.getName());

		if( metadataOrigin != null )
		{
			MIRMetadataOrigin no = new MIRMetadataOrigin(metadataOrigin);
			retval.addMetadataOrigin(no);
		}

		// Copy types
		copyTypes(input,retval);

		// store connections
		copyStoreConnections(input,retval);

		// Augment model with lineage information
		new ModelLineageAugmenter(input);

		MIRSqlQuery query = input.getSqlQuery();
		if (query != null)
		{
			ETLContext.model = retval;
			ETLContext.connectionPackageMap = connectionPackageMap;
			ETLContext.derivedTypeMap = derivedTypeMap;

			QueryBlock.fromQuery(query,logger);
		}
		else
		{
			// Without a query, the returned model holds only the copied name, origin, types and
			// connections.
			MBCONV.ERR_NO_SQLQUERY.log();
		}

		return retval;
	}

	/**
	 * Copying happens in two passes. The first pass copies base and derived types and skips every
	 * other kind. The second pass links each copied derived type to its copied base type, which
	 * works no matter where the base appears in getTypes order. Links are skipped when either copy
	 * is missing.
	 */
	private void copyTypes(MIRModel qm, MIRModel dfm)
	{
		BLIB.DBG_DEBUG.log("Copying types...");

		for (MIRType t : qm.getTypes())
		{
			final MIRBaseType n;
			final MIRDerivedType a;
			switch(t.getElementType())
			{
				case 4 : // base type
					n = new MIRBaseType((MIRBaseType)t);
					dfm.addType(n);
					baseTypeMap.put((MIRBaseType) t,n);
					break;

				case 5 : // derived type
					a = new MIRDerivedType((MIRDerivedType)t);
					dfm.addType(a);
					derivedTypeMap.put((MIRDerivedType) t,a);
					break;
			}
		}

		/* link the copied derived types to their copied base types */
		for (MIRType t : qm.getTypes())
		{
			switch(t.getElementType())
			{
				case 5 :
					final MIRDerivedType derivedQuery = (MIRDerivedType) t;
					final MIRConcreteType concreteType = derivedQuery.getDerivedFromConcreteType();
					if( concreteType != null )
					switch(concreteType.getElementType())
					{
						case 4 :
							final MIRBaseType baseQuery = (MIRBaseType) concreteType;
							final MIRDerivedType derivedDfm = derivedTypeMap.get(derivedQuery);
							final MIRBaseType baseDfm = baseTypeMap.get(baseQuery);
							if( derivedDfm != null && baseDfm != null )
								derivedDfm.addDerivedFromConcreteType(baseDfm);
							break;
					}
					break;
			}
		}

		/* some undefined types */
		MIRBaseType t = new MIRBaseType();
		t.setDataType("undefined");
		t.setName("base_undefined");

		dfm.addType(t);

		MIRDerivedType d = new MIRDerivedType();
		d.setDataType("undefined");
		d.setName("undefined");
		dfm.addType(d);

		d.addDerivedFromConcreteType(t);
		// HashMap accepts a null key, so looking up a null derived type in this map yields the
		// "undefined" derived type.
		derivedTypeMap.put(null,d);
	}

	private void copyStoreConnections(MIRQueryMapping qm,MIRTransformationTaskModel dfm)
	{
		BLIB.DBG_DEBUG.log("Copying Store Connections...");

		for(MIRStoreConnection sc : qm.getStoreConnections())
		{
			// Each store connection and each of its packages is copied. Every original package
			// maps to its copy so later lookups can find the new one.
			MIRStoreConnection n = new MIRStoreConnection(sc);
			dfm.addStoreConnection(n);

			for(MIRConnectionPackage cp : sc.getConnectionPackages())
			{
				MIRConnectionPackage ncp = new MIRConnectionPackage(cp);
				n.addConnectionPackage(ncp);
				connectionPackageMap.put(cp,ncp);
			}
		}
	}
}
