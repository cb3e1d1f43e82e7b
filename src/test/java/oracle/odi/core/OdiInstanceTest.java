// Tests of the ODI SDK stand-in (stubs/oracle/odi): the repository file loads, is searched, and keeps what is persisted.
package oracle.odi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.persistence.transaction.support.TransactionTemplate;
import oracle.odi.core.repository.RepositoryException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProcedureLineCmd;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiUserProcedure;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.finder.IOdiTechnologyFinder;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.xrefs.expression.Expression;

public class OdiInstanceTest
{
    @TempDir
    Path temp;

    private Path copyRepository() throws Exception
    {
        Path file = temp.resolve("repository.xml");
        Files.copy(new File("src/test/resources/odi/repository.xml").toPath(), file, StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static OdiInstance open(Path file, String workRepository)
    {
        return OdiInstance.createInstance(new OdiInstanceConfig(
            new MasterRepositoryDbInfo("jdbc:odi:" + file, "oracle.jdbc.OracleDriver", "ODI_MASTER", "master"),
            new WorkRepositoryDbInfo(workRepository)));
    }

    @Test
    public void findersReturnWhatTheFileHolds() throws Exception
    {
        OdiInstance instance = open(copyRepository(), "WORKREP");
        instance.authenticate("SUPERVISOR", "sunopsis");
        IOdiEntityManager em = instance.createEntityManager();

        Collection<OdiProject> projects = em.findAll(OdiProject.class);
        assertEquals(1, projects.size());
        OdiFolder folder = projects.iterator().next().getFolders().get(0);
        assertEquals("Loads", folder.getName());
        Mapping mapping = em.findById(Mapping.class, 130L);
        assertEquals(folder, mapping.getFolder());
        assertEquals(2, em.findAll(OdiModel.class).size());

        // sources, targets and the attributes the join condition names come from the connections and the text
        List<String> sources = new ArrayList<>();
        for (IMapComponent component : mapping.getComponents())
            if (component.isSource())
                sources.add(component.getName());
        assertEquals(List.of("CUSTOMERS", "ORDERS"), sources);
        JoinComponent join = (JoinComponent) mapping.getComponents().get(2);
        List<String> referenced = new ArrayList<>();
        for (IExpressionReferencedObject object : join.getJoinCondition().getReferencedObjects())
            referenced.add(object.getQualifiedName());
        assertEquals(List.of("CUSTOMERS.CUST_ID", "ORDERS.CUST_ID"), referenced);
        assertTrue(mapping.getComponents().get(5).isTarget());

        OdiContext context = em.findAll(OdiContext.class).iterator().next();
        assertEquals("ORA_SRV.SALES", em.findById(OdiModel.class, 51).getObjectLocation(context).getPhysicalSchema().getName());
        IOdiScenarioFinder scenarios = (IOdiScenarioFinder) em.getFinder(OdiScenario.class);
        assertEquals(OdiPackage.class, scenarios.findByTag(new Tag("PKG_LOAD_SALES", "001")).getSourceComponentClass());
        assertNull(scenarios.findByTag(new Tag("PKG_LOAD_SALES", "002")));
    }

    @Test
    public void wrongWorkRepositoryOrUserIsRefused() throws Exception
    {
        Path file = copyRepository();
        RepositoryException e = assertThrows(RepositoryException.class, () -> open(file, "NOSUCHREP"));
        assertTrue(e.getMessage().contains("NOSUCHREP"));
        assertThrows(RepositoryException.class, () -> open(file, "WORKREP").authenticate("SUPERVISOR", "wrong"));
    }

    @Test
    public void persistedObjectIsSavedAndReadBack() throws Exception
    {
        Path file = copyRepository();
        OdiInstance instance = open(file, "WORKREP");
        IOdiEntityManager em = instance.getTransactionalEntityManager();
        OdiFolder folder = em.findById(OdiFolder.class, 110L);
        OdiContext context = em.findAll(OdiContext.class).iterator().next();
        OdiTechnology beanShell = ((IOdiTechnologyFinder) em.getFinder(OdiTechnology.class)).findByCode("BEANSHELL");

        // a failing transaction keeps nothing
        assertThrows(IllegalStateException.class, () -> new TransactionTemplate(instance.getTransactionManager()).execute(() -> {
            em.persist(new OdiUserProcedure(folder, "DROPPED"));
            throw new IllegalStateException();
        }));
        new TransactionTemplate(instance.getTransactionManager()).execute(() -> {
            OdiUserProcedure procedure = new OdiUserProcedure(folder, "CUSTOM_FUNCTIONS");
            procedure.addLine("Excel Custom Functions");
            procedure.setDefaultSourceTechnology(beanShell);
            OdiProcedureLineCmd command = new OdiProcedureLineCmd();
            command.setExecutionContext(context);
            command.setTechnology(beanShell);
            command.setExpression(new Expression("<?\nx = 1;\n?>", null, Expression.SqlGroupType.NONE));
            procedure.getLines().get(0).setOnTargetCommand(command);
            em.persist(procedure);
            return null;
        });

        IOdiEntityManager reread = open(file, "WORKREP").createEntityManager();
        Collection<OdiUserProcedure> procedures = reread.findAll(OdiUserProcedure.class);
        assertEquals(1, procedures.size());
        OdiUserProcedure procedure = procedures.iterator().next();
        assertEquals("CUSTOM_FUNCTIONS", procedure.getName());
        assertEquals("Excel Custom Functions", procedure.getLines().get(0).getName());
        assertTrue(Files.readString(file).contains("x = 1;"));
        assertEquals(1, reread.findAll(OdiProject.class).size());
    }
}
