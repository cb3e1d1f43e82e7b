package MITI.bridges.oracle.dac.Import;

import MITI.MIRException;
import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.messages.MIROracleDAC.MBI_ODAC;

/**
 * This class is used to launch the import of the DAC code built by the DAC bridges.
 * It uses the InformaticaPowerCenterRepository bridge to import the metadata of the DAC
 * source code and exports the result with the MetaIntegrationMultiModelXml bridge.
 */
public class InformaticaRepositoryBridgeMIMBTask extends MIMBTask {

   private BridgeOptions options;
   private String destFolder = null;
   private String subset;

   /**
    * This Task is used to launch the Informatica Bridge on the given repository subset.
    * destFolder is used both as the variable values directory and as the export directory.
    */
   public InformaticaRepositoryBridgeMIMBTask(BridgeOptions options, String subset, String destFolder) {
      super(null);
      this.options = options;
      this.destFolder = destFolder;
      this.subset = subset;
   }

   @Override
   public void prepareParameters() {

      this.setImportBridge("InformaticaPowerCenterRepository");

      try {

         // The generated file path comes from the DAC option set, not the Informatica one, and is
         // passed on as the repository bridge's generated model file path.
         final String generatedFilePath = options.getValue(MBI_ODAC.BP_DAC_PATH_TO_THE_GENERATED_FILE);

        addImportOption(MBI_IPCR.BP_REPOSITORY_SUBSET.getParameterId(), this.subset);
        addImportOption(MBI_IPC.BP_VARIABLE_VALUES_DIR.getParameterId(), this.destFolder);
        
        addImportOption(MBI_IPCR.BP_OBJECT_TYPES.getParameterId(), MBI_IPCR.BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS.getText());
        // The folder filter is always its declared default, so only the subset narrows what is
        // imported.
        addImportOption(MBI_IPCR.BP_FOLDER_NAME_FILTER.getParameterId(), MBI_IPCR.BP_FOLDER_NAME_FILTER.getDefaultValue());


         // The connection and login settings, password included, are copied unchanged from the
         // same Informatica repository options in the caller's set.
         final String informaticaDomain = options.getValue(MBI_IPCR.BP_INFORMATICA_DOMAIN);
         final String securityDomain = options.getValue(MBI_IPCR.BP_SECURITY_DOMAIN);
         final String gatewayHost = options.getValue(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS);
         final String gatewayPort = options.getValue(MBI_IPCR.BP_GATEWAY_PORT_NUMBER);
         final String repositoryName = options.getValue(MBI_IPCR.BP_REPOSITORY_NAME);
         final String repositoryUserName = options.getValue(MBI_IPCR.BP_REPOSITORY_USER_NAME);
         final String repositoryUserPassword = options.getValue(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD);

         addImportOption(MBI_IPCR.BP_INFORMATICA_DOMAIN.getParameterId(), informaticaDomain);
         addImportOption(MBI_IPCR.BP_SECURITY_DOMAIN.getParameterId(), securityDomain);
         addImportOption(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS.getParameterId(), gatewayHost);
         addImportOption(MBI_IPCR.BP_GATEWAY_PORT_NUMBER.getParameterId(), gatewayPort);
         addImportOption(MBI_IPCR.BP_REPOSITORY_NAME.getParameterId(), repositoryName);
         addImportOption(MBI_IPCR.BP_REPOSITORY_USER_NAME.getParameterId(), repositoryUserName);
         addImportOption(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD.getParameterId(), repositoryUserPassword);


         addImportOption(MBI_IPCR.BP_PATH_TO_THE_GENERATED_MODEL_FILE.getParameterId(), generatedFilePath);
         addImportOption(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES.getParameterId(), options.getValue(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES));


         // The export option is keyed by this literal name, not by a parameter constant like the
         // import options.
         final String directoryKey = "Directory";

         setExportBridge("MetaIntegrationMultiModelXml");
         addExportOption(directoryKey, this.destFolder);


      } catch (MIRException e) {
         // A failed lookup stops the remaining options from being added but leaves those already
         // added in place. If it fails before the export bridge is set, no export is configured,
         // and the method still returns normally.
         e.printStackTrace();
      }

   }

   @Override
   public void displayErrorMessage() {

      // not used: we do not want to display a message because we include the task as a sub-task of another
      // one
   }

   @Override
   public void displayStartMessage() {
      // not used: we do not want to display a message because we include the task as a sub-task of another
      // one
   }

}
