/*
 * Extends the six-service holder with thirteen more service client slots, so one object carries
 * nineteen client references for the same server. Its static factory follows the parent's pattern:
 * each client gets the base address plus "/" plus its interface's simple name. The six shared
 * services are handed up to the parent constructor and the rest are kept here. reset first clears
 * the parent's slots, then this class's own. Getters and setters for the shared six are inherited,
 * while the added ones are declared here.
 */
package MITI.server.services;

import MITI.server.services.authentication.Authentication;
import MITI.server.services.authentication.axis.AuthenticationClientImpl;
import MITI.server.services.authorization.Authorization;
import MITI.server.services.authorization.axis.AuthorizationClientImpl;
import MITI.server.services.businessview.BusinessView;
import MITI.server.services.businessview.axis.BusinessViewClientImpl;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.comparison.Comparison;
import MITI.server.services.comparison.axis.ComparisonClientImpl;
import MITI.server.services.configuration.Configuration;
import MITI.server.services.configuration.axis.ConfigurationClientImpl;
import MITI.server.services.connection.Connection;
import MITI.server.services.connection.axis.ConnectionClientImpl;
import MITI.server.services.datapreview.DataPreview;
import MITI.server.services.datapreview.axis.DataPreviewClientImpl;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.documenter.axis.DocumenterClientImpl;
import MITI.server.services.fileaccess.FileAccess;
import MITI.server.services.fileaccess.axis.FileAccessClientImpl;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.glossary.axis.GlossaryClientImpl;
import MITI.server.services.integrationserver.IntegrationServer;
import MITI.server.services.integrationserver.axis.IntegrationServerClientImpl;
import MITI.server.services.license.License;
import MITI.server.services.license.axis.LicenseClientImpl;
import MITI.server.services.lineage.Lineage;
import MITI.server.services.lineage.axis.LineageClientImpl;
import MITI.server.services.log.Log;
import MITI.server.services.log.axis.LogClientImpl;
import MITI.server.services.mapping.Mapping;
import MITI.server.services.mapping.axis.MappingClientImpl;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.axis.OperationClientImpl;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.axis.RepositoryClientImpl;
import MITI.server.services.schedule.Schedule;
import MITI.server.services.schedule.axis.ScheduleClientImpl;
import MITI.server.services.search.Search;
import MITI.server.services.search.axis.SearchClientImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Inherits the parent's slots and accessors, so code that takes the parent type can also be given
 * an instance of this class.
 */
public class Services extends MimbServices {
  /**
   * Starts null, like every added slot below, until a constructor or setter assigns it.
   */
  private Authorization authorization = null;
  private Comparison comparison = null;
  private Configuration configuration = null;
  private Connection connection = null;
  private Documenter documenter = null;
  private Glossary glossary = null;
  private License license = null;
  private Lineage lineage = null;
  private Mapping mapping = null;
  private Schedule schedule = null;
  private Search search = null;
  private DataPreview dataPreview = null;
  private BusinessView businessView = null;
  
  /**
   * Hides the parent's static connect rather than overriding it, so the static type named at the
   * call picks which factory runs. Calling it through the parent gives only six clients, while
   * calling it here builds all nineteen. The URLs follow the same rule as in the parent: for base
   * B the search client is at B/Search. Clients are built in this listed order. A malformed base
   * or any failing client constructor throws before a holder exists, so no partly filled object
   * escapes.
   */
  public static Services connect(String truntime) throws RemoteException, AuthenticationException, MalformedURLException, ServiceException {
    AuthenticationClientImpl authentication = new AuthenticationClientImpl(new URL(truntime + "/" + Authentication.class.getSimpleName()));
    AuthorizationClientImpl authorization = new AuthorizationClientImpl(new URL(truntime + "/" + Authorization.class.getSimpleName()));
    ComparisonClientImpl comparison = new ComparisonClientImpl(new URL(truntime + "/" + Comparison.class.getSimpleName()));
    ConfigurationClientImpl configuration = new ConfigurationClientImpl(new URL(truntime + "/" + Configuration.class.getSimpleName()));
    ConnectionClientImpl connection = new ConnectionClientImpl(new URL(truntime + "/" + Connection.class.getSimpleName()));
    DocumenterClientImpl documenter = new DocumenterClientImpl(new URL(truntime + "/" + Documenter.class.getSimpleName()));
    FileAccessClientImpl fileAccess = new FileAccessClientImpl(new URL(truntime + "/" + FileAccess.class.getSimpleName()));
    GlossaryClientImpl glossary = new GlossaryClientImpl(new URL(truntime + "/" + Glossary.class.getSimpleName()));
    IntegrationServerClientImpl integrationServer = new IntegrationServerClientImpl(new URL(truntime + "/" + IntegrationServer.class.getSimpleName()));
    LicenseClientImpl license = new LicenseClientImpl(new URL(truntime + "/" + License.class.getSimpleName()));
    LineageClientImpl lineage = new LineageClientImpl(new URL(truntime + "/" + Lineage.class.getSimpleName()));
    LogClientImpl log = new LogClientImpl(new URL(truntime + "/" + Log.class.getSimpleName()));
    MappingClientImpl mapping = new MappingClientImpl(new URL(truntime + "/" + Mapping.class.getSimpleName()));
    OperationClientImpl operation = new OperationClientImpl(new URL(truntime + "/" + Operation.class.getSimpleName()));
    RepositoryClientImpl repository = new RepositoryClientImpl(new URL(truntime + "/" + Repository.class.getSimpleName()));
    ScheduleClientImpl schedule = new ScheduleClientImpl(new URL(truntime + "/" + Schedule.class.getSimpleName()));
    SearchClientImpl search = new SearchClientImpl(new URL(truntime + "/" + Search.class.getSimpleName()));
    DataPreviewClientImpl dataPreview = new DataPreviewClientImpl(new URL(truntime + "/" + DataPreview.class.getSimpleName()));
    BusinessViewClientImpl businessView = new BusinessViewClientImpl(new URL(truntime + "/" + BusinessView.class.getSimpleName()));
    
    // Arguments must match the constructor's parameter order exactly. Because several neighbours
    // are different interface types, a swap between two of them would fail to compile, but
    // reordering the list still needs care.
    return new Services(
      authentication, 
      authorization,
      comparison,
      configuration,
      connection,
      documenter,
      fileAccess,
      glossary,
      integrationServer,
      license,
      lineage,
      log,
      mapping,
      operation,
      repository,
      schedule,
      search,
      dataPreview,
      businessView);
  }

  /**
   * Calls the parent's empty constructor implicitly, so all nineteen slots begin null.
   */
  public Services() {}

  /**
   * Parameters interleave shared and added services in alphabetical order, with data preview and
   * business view last, so positions differ from the parent's constructor.
   */
  public Services(
      Authentication authentication, 
      Authorization authorization,
      Comparison comparison,
      Configuration configuration,
      Connection connection,
      Documenter documenter,
      FileAccess fileAccess,
      Glossary glossary,
      IntegrationServer integrationServer,
      License license,
      Lineage lineage,
      Log log,
      Mapping mapping,
      Operation operation,
      Repository repository,
      Schedule schedule,
      Search search,
      DataPreview dataPreview,
      BusinessView businessView) 
  {
    // Java requires the super call first; it routes the six shared references into the parent's
    // private fields, which this class can then reach only through the inherited accessors.
    super(authentication, fileAccess, integrationServer, log, operation, repository);
    this.authorization = authorization;
    this.comparison = comparison;
    this.configuration = configuration;
    this.connection = connection;
    this.documenter = documenter;
    this.glossary = glossary;
    this.license = license;
    this.lineage = lineage;
    this.mapping = mapping;
    this.schedule = schedule;
    this.search = search;
    this.dataPreview = dataPreview;
    this.businessView = businessView;
  }
  
  /**
   * Must stay in step with the field list: a slot added to this class but left out here would
   * survive a reset.
   */
  @Override
  public void reset() {
    // Clears the six inherited slots first, then the thirteen declared here, so after the call all
    // nineteen getters return null.
    super.reset();
    this.authorization = null;
    this.comparison = null;
    this.configuration = null;
    this.connection = null;
    this.documenter = null;
    this.glossary = null;
    this.license = null;
    this.lineage = null;
    this.mapping = null;
    this.schedule = null;
    this.search = null;
    this.dataPreview = null;
    this.businessView = null;
  }
  
  /**
   * Returns null after the empty constructor, after reset, or when null was supplied.
   */
  public Authorization getAuthorization() {
    return authorization;
  }
  
  /**
   * Replaces only this slot; the others, including the inherited ones, are left as they were.
   */
  public void setAuthorization(Authorization authorization) {
    this.authorization = authorization;
  }
  
  public Comparison getComparison() {
    return comparison;
  }
  
  public void setComparison(Comparison comparison) {
    this.comparison = comparison;
  }
  
  public Configuration getConfiguration() {
    return configuration;
  }
  
  public void setConfiguration(Configuration configuration) {
    this.configuration = configuration;
  }
  
  public Connection getConnection() {
    return connection;
  }
  
  public void setConnection(Connection connection) {
    this.connection = connection;
  }
  
  public Documenter getDocumenter() {
    return documenter;
  }
  
  public void setDocumenter(Documenter documenter) {
    this.documenter = documenter;
  }
  
  public Glossary getGlossary() {
    return glossary;
  }
  
  public void setGlossary(Glossary glossary) {
    this.glossary = glossary;
  }
  
  public License getLicense() {
    return license;
  }
  
  public void setLicense(License license) {
    this.license = license;
  }
  
  public Lineage getLineage() {
    return lineage;
  }
  
  public void setLineage(Lineage lineage) {
    this.lineage = lineage;
  }
  
  public Mapping getMapping() {
    return mapping;
  }
  
  public void setMapping(Mapping mapping) {
    this.mapping = mapping;
  }
  
  public Schedule getSchedule() {
    return schedule;
  }
  
  public void setSchedule(Schedule schedule) {
    this.schedule = schedule;
  }
  
  public Search getSearch() {
    return search;
  }
  
  public void setSearch(Search search) {
    this.search = search;
  }
  
  public DataPreview getDataPreview() {
    return dataPreview;
  }
  
  public void setDataPreview(DataPreview dataPreview) {
    this.dataPreview = dataPreview;
  }
  
  /**
   * The last added slot; like the others, it is null until connect, the full constructor or this
   * setter's partner assigns it.
   */
  public BusinessView getBusinessView() {
    return businessView;
  }
  
  public void setBusinessView(BusinessView businessView) {
    this.businessView = businessView;
  }
}
