/*
 * Builds identifiers for ODI repository entities. Unique ids are the entity's global id; display
 * ids combine a prefix with the entity's numeric id and name through the inherited buildDisplayId.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.bridges.oracle.odi.common.AbstractIdGenerator;

import oracle.odi.domain.root.NamedObject;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class OdiIdGenerator extends AbstractIdGenerator
{
   public final static String projectMappingsFolderPrefix = "Mappings";
   public final static String reusableMappingPrefix = "RM";

   /**
    * A null entity gives an empty string rather than an exception.
    */
   @Override
   public String buildUniqueId(AbstractRepositoryEntity abstractRepositoryEntity)
   {
      return abstractRepositoryEntity == null ? "" : abstractRepositoryEntity.getGlobalId();
   }

   /**
    * AbstractOdiEntity is checked first. Entities that are neither AbstractOdiEntity nor
    * NamedObject throw IllegalArgumentException.
    */
   public String buildUniquebuildDisplayId(String prefix, AbstractRepositoryEntity abstractRepositoryEntity)
   {
      if (abstractRepositoryEntity instanceof AbstractOdiEntity)
         return buildDisplayId(prefix, abstractRepositoryEntity.getNumericId(), ((AbstractOdiEntity)abstractRepositoryEntity).getName());
      else if (abstractRepositoryEntity instanceof NamedObject)
         return buildDisplayId(prefix, abstractRepositoryEntity.getNumericId(), ((NamedObject)abstractRepositoryEntity).getName());
      else
         throw new IllegalArgumentException("Unsupported object type to generate display Id");
   }
}
