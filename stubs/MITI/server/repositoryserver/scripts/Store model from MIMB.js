// Store model from MIMB (shipped with the repository server stand-in)
// Started by the Metadata Repository export on the harvestable content it exports to: stores the
// model it uploaded (parameter xmiFilePath, the server directory that holds the model file) as the
// content of a new version of that content, which becomes the content's represented version, and
// adds the uploaded attachments (attachmentCount, attachment[0], ...) to the version.
var repository = getServices().getRepository();
var session = getSession();

var model = null;
var files = new File(xmiFilePath).listFiles();
if (files == null)
    throw "No uploaded directory " + xmiFilePath;
// the model file among the uploaded files: a model other than a directory structure if there is one
for (var i = 0; i < files.length; i++) {
    if (files[i].isFile() && files[i].getName().endsWith(".xml")) {
        var object = null;
        try {
            object = MIRMIXImport.load(files[i], Packages.MITI.util.log.MIRLogger.getLogger());
        } catch (e) {
            printWarning(files[i].getName() + " is no model file: " + e);
        }
        if (object instanceof MIRModel && (model == null || model instanceof MIRDirectoryStructureModel))
            model = object;
    }
}
if (model == null)
    throw "No model file in " + xmiFilePath;

var versions = repository.singleList(session, operationObjectId, [MIRAssociationType.CONTENT__VERSION], null).getLinks();
var version = repository.createVersion(session, operationObjectId, "Version " + (versions.length + 1), null);
repository.saveModel(session, version, model, false);
print("Stored the model " + model.getName() + " as " + version.getObjectName() + " of " + operationObjectId.getObjectName());

for (var i = 0; i < attachmentCount; i++) {
    var path = this["attachment[" + i + "]"];
    repository.saveAttachment(session, version, new File(path).getName(), path, "");
}

if (typeof configurationPath != "undefined" && configurationPath != null)
    printWarning("The version is not added to the configuration " + configurationPath + ": this repository server holds no configurations.");
